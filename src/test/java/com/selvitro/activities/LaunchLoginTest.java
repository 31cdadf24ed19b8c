/*
 * Covers launch routing and the login screen against the server replacement. A launch opens Login
 * until the login flag is set. Empty fields are refused, UID first. U100 with 9876543210 is a new
 * user, who is stored and sent to EnterStudentInfo. U200 with 9123456780 goes straight to
 * Dashboard. An unknown pair stores nothing.
 */
package com.selvitro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;


import com.selvitro.Database.DatabaseHandler;
import com.selvitro.MainActivity;
import com.selvitro.R;
import com.selvitro.Utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LaunchLoginTest extends AppTest {
    SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    @Test
    public void launchOpensLoginUntilLoggedInThenDashboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        next(main, LoginActivity.class);
        // MainActivity closes itself once it has started the next screen.
        assertTrue(main.isFinishing());

        // Only the stored flag changes between the two launches, so the second one must choose
        // Dashboard.
        session.setLogin(true);
        next(Robolectric.buildActivity(MainActivity.class).setup().get(), Dashboard.class);
    }

    @Test
    public void emptyFieldsAreRefusedWithToasts() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_login).performClick();
        // With both fields empty, the UID toast comes first.
        assertEquals("Please Enter UID", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.ed_username)).setText("U100");
        login.findViewById(R.id.txt_login).performClick();
        assertEquals("Please Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void newUserIsStoredAndAskedForStudentInfo() throws Exception {
        LoginActivity login = login("U100", "9876543210");
        next(login, EnterStudentInfo.class);
        // The login screen stays open and the login flag stays false. The flag is set only once
        // student info is saved, as StudentInfoTest checks.
        assertFalse(login.isFinishing());
        assertFalse(session.getLogin());
        assertEquals("U100", session.getUid());
        assertEquals("9876543210", session.getMobileNumber());
        assertEquals("1", session.getClientId());
        assertEquals("CL-001", session.getClientuId());
        assertEquals("Green Valley College", session.getClientName());
        assertEquals("College", session.getClientType());
        // The same login reply fills the local database with three general questions.
        DatabaseHandler db = new DatabaseHandler(login);
        assertEquals(3, db.getGeneralQuestions().size());
        assertEquals("Tell me about yourself.", db.getGeneralQuestions().get(0).question);
    }

    @Test
    public void userWithStudentInfoGoesToDashboard() throws Exception {
        LoginActivity login = login("U200", "9123456780");
        next(login, Dashboard.class);
        assertTrue(login.isFinishing());
        assertTrue(session.getLogin());
    }

    @Test
    public void unknownLoginStoresNothing() throws Exception {
        // The uid is a known one, but with another mobile the pair is unknown.
        LoginActivity login = login("U100", "1111111111");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(session.getLogin());
        // The uid reads as "" because nothing was stored.
        assertEquals("", session.getUid());
    }
}
