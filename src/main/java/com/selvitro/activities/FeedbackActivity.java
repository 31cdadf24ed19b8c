/*
 * Shows a feedback form with a category spinner filled from the fixed feedbacks array. Both the
 * back arrow and the submit button simply finish the activity, so the spinner selection and any
 * entered text are never read or sent from this code.
 */
package com.selvitro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvitro.R;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {
    TextView txt_submit, title_text;
    ImageView back_arrow;
    Spinner spinner_cat;
    /**
     * The spinner shows the first entry, "Feedback", at position 0 until the user picks another
     * item.
     */
    String[] feedbacks = {"Feedback", "type 1", "type 2", "type 3", "type 4", "type 5"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        txt_submit = findViewById(R.id.txt_submit);
        title_text = findViewById(R.id.title_txt);
        back_arrow = findViewById(R.id.back_arrow);
        spinner_cat = findViewById(R.id.spinner_cat);
        back_arrow.setOnClickListener(this);
        txt_submit.setOnClickListener(this);
        title_text.setText("Feedback");
        init();
    }

    private void init() {
        // A raw ArrayAdapter over the array. simple_spinner_item draws the closed spinner, and the
        // next line sets the layout for the open drop-down list.
        ArrayAdapter aa = new ArrayAdapter(FeedbackActivity.this, android.R.layout.simple_spinner_item, feedbacks);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_cat.setAdapter(aa);
    }

    @Override
    public void onClick(View v) {
        if (v == back_arrow) {
            finish();
        } else if (v == txt_submit) {
            finish();
        }
    }
}
