/*
 * Opens the FAQ and Feedback screens, which wait for no server reply. FAQ must list ten rows.
 * Feedback must offer six types with "Feedback" preselected, and both submit and back must close
 * it.
 */
package com.selvitro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FaqFeedbackTest extends AppTest {

    @Test
    public void faqShowsTenRows() {
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
        RecyclerView list = faq.findViewById(R.id.faq_rv);
        assertEquals(10, list.getAdapter().getItemCount());
        // A child count above zero shows the rows were actually laid out, not only counted by the
        // adapter.
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void feedbackOffersTheTypesAndSubmitOrBackCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Spinner types = feedback.findViewById(R.id.spinner_cat);
        assertEquals(6, types.getCount());
        assertEquals("Feedback", types.getSelectedItem());
        feedback.findViewById(R.id.txt_submit).performClick();
        assertTrue(feedback.isFinishing());
        // A second screen is built because the first is already finishing after its submit.
        FeedbackActivity other = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        other.findViewById(R.id.back_arrow).performClick();
        assertTrue(other.isFinishing());
    }
}
