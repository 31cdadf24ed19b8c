/*
 * Covers the Questions list and SkillTest for both categories. questions logs in and picks the
 * category on the Dashboard as a user would, so the list comes from the login reply or the class
 * reply. campusOverStored seeds one campus question, then opens Questions directly to see what a
 * failed or broken class reply leaves. The SkillTest cases move the main looper forward with
 * idleFor to time the speech. The question is spoken about one second after it shows and the
 * answer about 2.5 seconds later. Mute, pause and a step forward each stop speech that is still
 * pending.
 */
package com.selvitro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.Database.DatabaseHandler;
import com.selvitro.Model.LoginModel;
import com.selvitro.R;
import com.selvitro.Utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class QuestionsSkillTest extends AppTest {
    SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    /** Logs in, chooses the category on the Dashboard and opens Questions with its reply in. */
    QuestionsActivity questions(int category) throws Exception {
        // U200 is the login that leads to Dashboard.
        Dashboard dashboard = next(login("U200", "9123456780"), Dashboard.class);
        dashboard.findViewById(category).performClick();
        dashboard.findViewById(R.id.questions).performClick();
        QuestionsActivity questions = next(dashboard, QuestionsActivity.class);
        // This waits until the screen logs its reply under "question_list", so the rows are filled
        // when the method returns.
        waitForReply("question_list");
        return questions;
    }

    /**
     * The row must be laid out, or the view holder lookup returns null. The tests idle the main
     * looper before reading rows.
     */
    static String row(QuestionsActivity questions, int i) {
        return text(questions.findViewById(R.id.question_rv), i, R.id.txt_question_name).getText().toString();
    }

    /** Taps row i and checks that SkillTest opens on that row's question and answer. */
    static SkillTest tapRow(QuestionsActivity questions, int i) {
        RecyclerView list = questions.findViewById(R.id.question_rv);
        // Tapping a row's item view opens SkillTest on that row's question.
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        SkillTest skill = next(questions, SkillTest.class);
        assertEquals(row(questions, i), skill.txt_question.getText().toString());
        // The answer is checked against QuestionsList because the rows show only the question.
        assertEquals(questions.QuestionsList.get(i).answer, skill.txt_answer.getText().toString());
        return skill;
    }

    @Test
    public void generalListsTheLoginQuestionsAndSkillTestStepsThroughThem() throws Exception {
        // After this login the log is cleared, so the wait inside questions can end only on a
        // reply logged from then on.
        login("U200", "9123456780");
        ShadowLog.clear();
        QuestionsActivity questions = questions(R.id.cat_general);
        shadowOf(Looper.getMainLooper()).idle();
        // The General category lists the three questions stored at login.
        assertEquals(3, ((RecyclerView) questions.findViewById(R.id.question_rv)).getAdapter().getItemCount());
        assertEquals("Tell me about yourself.", row(questions, 0));
        SkillTest skill = tapRow(questions, 1);
        // From row 1, forward shows row 2 and backward returns to row 1.
        skill.forward_click.performClick();
        assertEquals(row(questions, 2), skill.txt_question.getText().toString());
        skill.backward_click.performClick();
        assertEquals(row(questions, 1), skill.txt_question.getText().toString());
    }

    @Test
    public void campusListsTheClassQuestionsAndSkillTestStepsThroughThem() throws Exception {
        QuestionsActivity questions = questions(R.id.cat_campus);
        shadowOf(Looper.getMainLooper()).idle();
        // The Campus rows come from the class reply for client 1, whose questions name Green
        // Valley College.
        assertEquals("Why did you choose Green Valley College?", row(questions, 0));
        // Campus and general questions are read from separate stores, with three in each.
        assertEquals(3, new DatabaseHandler(questions).getQuestions().size());
        assertEquals(3, new DatabaseHandler(questions).getGeneralQuestions().size());
        SkillTest skill = tapRow(questions, 2);
        // Forward from the last row stays on it; the list does not wrap round.
        skill.forward_click.performClick();
        assertEquals(row(questions, 2), skill.txt_question.getText().toString());
        skill.backward_click.performClick();
        assertEquals(row(questions, 1), skill.txt_question.getText().toString());
    }

    /** Opens Questions in the Campus category over one stored question, with the class's reply in. */
    QuestionsActivity campusOverStored(String classId) throws Exception {
        // The stored question is saved as a campus question before the screen opens, so a failed
        // reply has something to fall back on.
        LoginModel.GeneralQuestion stored = new LoginModel.GeneralQuestion();
        stored.question = "Stored campus question";
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addQuestions(stored);
        // The category is set directly on the session here, without going through the Dashboard.
        session.setSelectedCat("Campus");
        QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class,
                new Intent().putExtra("class_id", classId)).setup().get();
        waitForReply("question_list");
        shadowOf(Looper.getMainLooper()).idle();
        return questions;
    }

    @Test
    public void failedClassReplyKeepsTheStoredCampusQuestions() throws Exception {
        // The reply for class "9" fails, so the list keeps the one stored question.
        assertEquals("Stored campus question", row(campusOverStored("9"), 0));
    }

    @Test
    public void classReplyBrokenPartwayShowsTheQuestionsReadBeforeTheBreak() throws Exception {
        QuestionsActivity questions = campusOverStored("9");
        ShadowLog.clear();
        // The same screen fetches again for class "2". Its reply breaks after the first question,
        // and that one question replaces the stored one.
        questions.class_id = "2";
        questions.getQuestionsList();
        waitForReply("question_list");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, questions.QuestionsList.size());
        assertEquals("Why did you choose Hill Top School?", row(questions, 0));
    }

    @Test
    public void skillTestSpeaksUnlessMutedAndGoesHome() {
        LoginModel.GeneralQuestion question = new LoginModel.GeneralQuestion();
        question.question = "Why this course?";
        question.answer = "It teaches practical skills.";
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addGeneralQuestions(question);
        session.setSelectedCat("General");
        SkillTest skill = Robolectric.buildActivity(SkillTest.class).setup().get();
        // After about 1.1 seconds the question has been spoken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Why this course?", shadowOf(skill.textToSpeech).getLastSpokenText());
        // About 2.5 seconds after that, the answer is the last text spoken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("It teaches practical skills.", shadowOf(skill.textToSpeech).getLastSpokenText());

        // Muting swaps the icon to volume. A step forward while muted then speaks nothing for
        // three seconds.
        skill.mute.performClick();
        assertEquals(R.mipmap.volume, shadowOf(skill.mute.getDrawable()).getCreatedFromResId());
        shadowOf(skill.textToSpeech).clearLastSpokenText();
        skill.forward_click.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(skill.textToSpeech).getLastSpokenText());
        // Unmuting swaps the icon back and speaks the current question again about a second later.
        skill.mute.performClick();
        assertEquals(R.mipmap.mute, shadowOf(skill.mute.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Why this course?", shadowOf(skill.textToSpeech).getLastSpokenText());

        skill.home_click.performClick();
        next(skill, Dashboard.class);
    }

    @Test
    public void skillTestSpeaksNothingWhilePausedNorAPreviousAnswerAfterAStep() {
        for (String text : new String[]{"First question", "Second question"}) {
            LoginModel.GeneralQuestion question = new LoginModel.GeneralQuestion();
            question.question = text;
            // The answers become "First answer" and "Second answer".
            question.answer = text.replace("question", "answer");
            new DatabaseHandler(RuntimeEnvironment.getApplication()).addGeneralQuestions(question);
        }
        session.setSelectedCat("General");
        ActivityController<SkillTest> controller = Robolectric.buildActivity(SkillTest.class).setup();
        SkillTest skill = controller.get();
        // Pausing before the first speech holds it: nothing is spoken in three seconds. Resuming
        // starts the one-second delay again.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(skill.textToSpeech).getLastSpokenText());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("First question", shadowOf(skill.textToSpeech).getLastSpokenText());

        // This lets the first answer finish before the step forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        shadowOf(skill.textToSpeech).clearLastSpokenText();
        skill.forward_click.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // After the step, the first question's answer is not spoken. The second question comes
        // about 1.1 seconds after the step.
        assertNull(shadowOf(skill.textToSpeech).getLastSpokenText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Second question", shadowOf(skill.textToSpeech).getLastSpokenText());
    }

    @Test
    public void skillTestWithoutCategoryAsksForOne() {
        // With no category stored, the screen only shows this toast.
        Robolectric.buildActivity(SkillTest.class).setup();
        assertEquals("Please select category on main Dashboard", ShadowToast.getTextOfLatestToast());
    }
}
