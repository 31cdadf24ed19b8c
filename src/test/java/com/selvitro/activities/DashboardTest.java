/*
 * Checks the Dashboard against the stored session. A category tap must be saved and painted, each
 * tile must start its own screen, and logout must clear the session and lead back to login through
 * MainActivity. The session field wraps the test application, so it reads back the values the
 * screen writes through its own SessionManager.
 */
package com.selvitro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvitro.MainActivity;
import com.selvitro.R;
import com.selvitro.Utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DashboardTest extends AppTest {
    /**
     * This is built on the application context, so the assertions see what Dashboard stored.
     */
    SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    @Test
    public void categoryChoiceIsStoredAndShown() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.cat_campus).performClick();
        assertEquals("Campus", session.getSelectedCat());
        // getCreatedFromResId reports the drawable resource a background came from. That checks
        // the yellow or neutral choice without comparing pixels.
        assertEquals(R.drawable.yellow_round, shadowOf(dashboard.cat_campus.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dark_blue_round, shadowOf(dashboard.cat_general.getBackground()).getCreatedFromResId());
        dashboard.findViewById(R.id.cat_general).performClick();
        assertEquals("General", session.getSelectedCat());
        assertEquals(R.drawable.yellow_round, shadowOf(dashboard.cat_general.getBackground()).getCreatedFromResId());
    }

    @Test
    public void eachTileOpensItsScreen() {
        // The client id is stored before the screen opens, so the Questions intent must carry "1"
        // as class_id.
        session.setClientId("1");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        int[] tiles = {R.id.questions, R.id.objective_test, R.id.updates, R.id.media_gallery, R.id.faq, R.id.feedback};
        Class<?>[] screens = {QuestionsActivity.class, ObjectiveTest.class, UpdatesActivity.class,
                MediaGallery.class, FaqActivity.class, FeedbackActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            dashboard.findViewById(tiles[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass of the loop sees
            // only the intent its own tap started.
            Intent intent = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (i == 0) {
                assertEquals("1", intent.getStringExtra("class_id"));
            }
        }
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToLogin() throws Exception {
        // U200 with this mobile is the login that leads to Dashboard, so logout runs on a real
        // logged-in session.
        Dashboard dashboard = next(login("U200", "9123456780"), Dashboard.class);
        dashboard.findViewById(R.id.logout).performClick();
        assertTrue(dashboard.isFinishing());
        assertFalse(session.getLogin());
        assertEquals("", session.getClientId());
        // peekNextStartedActivity leaves the intent queued, so next can still open MainActivity
        // from it.
        assertTrue((shadowOf(dashboard).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        Activity main = next(dashboard, MainActivity.class);
        // MainActivity, now without a login, must go on to LoginActivity.
        next(main, LoginActivity.class);
    }
}
