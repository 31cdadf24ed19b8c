/*
 * Launches the app at MainActivity, takes the intent it started, and builds that screen from the
 * intent's class name. The screen is made visible and its decor view is drawn into a PNG at
 * target/screen.png. NATIVE graphics mode lets the drawing produce real pixels.
 */
package com.selvitro.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selvitro.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command, not a test (`mvn test` leaves it out): the app launched at
 * MainActivity against the server replacement, and the screen it opens saved to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The class is loaded by the name in the intent and cast to Activity. Passing the intent
        // on keeps its extras.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().visible().get();
        // visible() gives the decor view a laid-out size. A zero width or height would make
        // createBitmap throw.
        save(screen, "target/screen.png");
        System.out.println("StartApp: " + screen.getClass().getSimpleName() + " shown, saved as target/screen.png");
    }

    static void save(Activity screen, String path) throws Exception {
        View view = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
