/*
 * Tests EnterStudentInfo against the server replacement. open stores the uid and mobile in the
 * session before building the screen, because the screen sends them with the details typed in.
 * submit fills the three fields and taps submit. The tests cover the order of field checks and the
 * date picker's refusal of future dates. A save for U200 sets the login flag and closes the
 * screen, while U999 leaves it open and logged out.
 */
package com.selvitro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.selvitro.R;
import com.selvitro.Utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class StudentInfoTest extends AppTest {
    SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    /**
     * The uid and mobile must be stored before buildActivity, so the screen submits them with the
     * details.
     */
    EnterStudentInfo open(String uid, String mobile) {
        session.setUid(uid);
        session.setMobileNumber(mobile);
        return Robolectric.buildActivity(EnterStudentInfo.class).setup().get();
    }

    void submit(EnterStudentInfo screen, String name, String dob, String email) {
        ((EditText) screen.findViewById(R.id.ed_full_name)).setText(name);
        ((EditText) screen.findViewById(R.id.ed_dob)).setText(dob);
        ((EditText) screen.findViewById(R.id.ed_email)).setText(email);
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void fieldsAreCheckedInOrder() {
        EnterStudentInfo screen = open("U200", "9123456780");
        // Fields are checked in order: name, date of birth, email, then email format. Each toast
        // names the first field that fails.
        submit(screen, "", "", "");
        assertEquals("Please enter full name", ShadowToast.getTextOfLatestToast());
        submit(screen, "Ravi", "", "");
        assertEquals("Please enter Date of birth", ShadowToast.getTextOfLatestToast());
        submit(screen, "Ravi", "14/02/2003", "");
        assertEquals("Please enter email", ShadowToast.getTextOfLatestToast());
        // "ravi@" is not empty but fails the format check.
        submit(screen, "Ravi", "14/02/2003", "ravi@");
        assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void datePickerRefusesFutureDates() {
        EnterStudentInfo screen = open("U200", "9123456780");
        EditText dob = screen.findViewById(R.id.ed_dob);
        // January 1 of next year is always a future date.
        pick(dob, Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        assertEquals("Invalid Date", ShadowToast.getTextOfLatestToast());
        // A refused date leaves the field empty with only the hint, so submit still asks for the
        // date of birth.
        assertEquals("Select Date", dob.getHint().toString());
        submit(screen, "Ravi", dob.getText().toString(), "ravi@example.com");
        assertEquals("Please enter Date of birth", ShadowToast.getTextOfLatestToast());
        // The month is zero-based, so 1 means February. It shows as "14/02/2003", day first.
        pick(dob, 2003, 1, 14);
        assertEquals("14/02/2003", dob.getText().toString());
    }

    void pick(EditText dob, int year, int month, int day) {
        dob.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // The positive button hands the date to the listener, and idling runs whatever it posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedInfoLogsInAndCloses() throws Exception {
        EnterStudentInfo screen = open("U200", "9123456780");
        submit(screen, "Ravi Kumar", "14/02/2003", "ravi@example.com");
        // The screen logs the server's reply under "detail response".
        waitForReply("detail response");
        assertTrue(screen.isFinishing());
        assertTrue(session.getLogin());
    }

    @Test
    public void infoOfUnknownUserKeepsTheScreenOpen() throws Exception {
        // The server does not know U999, so the screen stays open and no login is stored.
        EnterStudentInfo screen = open("U999", "9123456780");
        submit(screen, "Ravi Kumar", "14/02/2003", "ravi@example.com");
        waitForReply("detail response");
        assertFalse(screen.isFinishing());
        assertFalse(session.getLogin());
    }
}
