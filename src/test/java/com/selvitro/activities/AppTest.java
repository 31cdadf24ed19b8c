package com.selvitro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * Runs the screens under Robolectric against the server replacement of stubs/, started once per
 * test JVM on a free port of 127.0.0.1; Rest reads its address from "selvitro.base_url".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        if (System.getProperty("selvitro.base_url") == null) {
            try {
                String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
                Process server = new ProcessBuilder(java, "stubs/StubServer.java", "0")
                        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
                Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
                String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
                System.setProperty("selvitro.base_url", line.substring(line.indexOf("http")));
            } catch (Exception e) {
                throw new IllegalStateException("the server replacement did not start", e);
            }
        }
    }

    /** Runs the main looper until the condition holds, failing after about five seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for the reply that a screen logs under this tag. */
    static void waitForReply(String tag) throws InterruptedException {
        waitFor(() -> !ShadowLog.getLogsForTag(tag).isEmpty());
    }

    /** The text view `id` in row `row` of a list. */
    static TextView text(RecyclerView list, int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /** Opens the screen that `from` started last, which must be of class `type`. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through the login screen, as a user does, and returns it once it has its reply. */
    static LoginActivity login(String uid, String mobile) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_username)).setText(uid);
        ((EditText) login.findViewById(R.id.ed_mobile_number)).setText(mobile);
        login.findViewById(R.id.txt_login).performClick();
        waitForReply("Login response");
        return login;
    }
}
