/*
 * Drives ObjectiveTest with different client ids in the session. Id "1" has three questions, while
 * "2" and "9" give none. open stores the id before building the screen and waits for the
 * "question_list" log entry, so each test starts with the reply already applied. Taps are checked
 * through the option backgrounds, the counters and the progress bars.
 */
package com.selvitro.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.selvitro.R;
import com.selvitro.Utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class ObjectiveTestTest extends AppTest {

    /**
     * The client id is stored before buildActivity, since the screen's request answers to the id
     * in the session.
     */
    ObjectiveTest open(String clientId) throws Exception {
        new SessionManager(RuntimeEnvironment.getApplication()).setClientId(clientId);
        ObjectiveTest test = Robolectric.buildActivity(ObjectiveTest.class).setup().get();
        waitForReply("question_list");
        return test;
    }

    /**
     * Gives the drawable resource a view's background was created from, such as correct_ans,
     * wrong_ans or dark_blue_round.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void tapsScoreOncePerQuestionAndNextStopsAtTheLast() throws Exception {
        ObjectiveTest test = open("1");
        assertEquals("1", test.ques_no.getText().toString());
        assertEquals("Which word means very happy?", test.ques.getText().toString());
        assertEquals("Sad", test.ans_a.getText().toString());
        assertEquals("Tired", test.ans_d.getText().toString());
        assertEquals(3, test.progress.getMax());

        // Tapping a and then b on the same question scores only the first tap. b stays neutral and
        // the wrong count stays at 1.
        test.ans_a.performClick();
        test.ans_b.performClick();
        assertEquals(R.drawable.wrong_ans, background(test.a_back));
        assertEquals(R.drawable.dark_blue_round, background(test.b_back));
        assertEquals("Incorrect Answers (1)", test.incorrect_ans_txt.getText().toString());
        assertEquals(1, test.wrong_progress.getProgress());
        assertEquals(0, test.progress.getProgress());

        // Next moves to question 2 and resets every option to the neutral shape.
        test.next.performClick();
        assertEquals("2", test.ques_no.getText().toString());
        assertEquals(R.drawable.dark_blue_round, background(test.a_back));
        test.ans_c.performClick();
        assertEquals(R.drawable.correct_ans, background(test.c_back));
        assertEquals("Correct Answers (1)", test.correct_ans_txt.getText().toString());
        assertEquals(1, test.progress.getProgress());
        // Next stays visible on question 2 of 3 and disappears once the last question shows.
        assertEquals(View.VISIBLE, test.next.getVisibility());

        test.next.performClick();
        assertEquals("What is 15 percent of 200?", test.ques.getText().toString());
        assertEquals(View.GONE, test.next.getVisibility());
    }

    @Test
    public void collegeWithoutQuestionsShowsNoneAndIgnoresTaps() throws Exception {
        // Both ids give no question. The text stays blank, a tap scores nothing and Next stays
        // hidden.
        for (String clientId : new String[]{"2", "9"}) {
            // Clearing the log stops the previous pass's entry from ending this pass's wait too
            // early.
            ShadowLog.clear();
            ObjectiveTest test = open(clientId);
            test.ans_a.performClick();
            assertEquals("", test.ques.getText().toString());
            assertEquals(0, test.wrong_progress.getProgress());
            assertEquals(View.GONE, test.next.getVisibility());
        }
    }
}
