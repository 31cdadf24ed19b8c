/*
 * Shows the home screen after login and sends every tap through one onClick. The chosen question
 * category is stored in SessionManager, so it outlives this screen. onCreate binds the views,
 * registers this activity as the listener for ten ids, and then paints the stored category. A
 * category tap writes the new value to the session and repaints through showSelectedCat. Logout
 * clears the session and finishes the screen. The Questions tile passes the session's client id to
 * QuestionsActivity as "class_id".
 */
package com.selvitro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvitro.R;
import com.selvitro.Utils.SessionManager;

/**
 * Home screen after login: the question category, one tile per screen, and log out.
 */
public class Dashboard extends AppCompatActivity implements View.OnClickListener {
    /**
     * The two category views are fields because showSelectedCat repaints them on every category
     * tap, not only in onCreate.
     */
    TextView title_txt, cat_general, cat_campus;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        sessionManager = new SessionManager(Dashboard.this);
        title_txt = findViewById(R.id.title_txt);
        cat_general = findViewById(R.id.cat_general);
        cat_campus = findViewById(R.id.cat_campus);
        title_txt.setText("Dashboard");
        // Each id must exist in activity_dashboard. A missing one makes findViewById return null,
        // and setOnClickListener would then throw.
        int[] clickable = {R.id.back_arrow, R.id.cat_general, R.id.cat_campus, R.id.logout, R.id.questions,
                R.id.objective_test, R.id.updates, R.id.media_gallery, R.id.faq, R.id.feedback};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        // This runs only after the views are bound, so a category stored by an earlier visit shows
        // as soon as the screen opens.
        showSelectedCat();
    }

    // The chosen category is shown on the yellow shape, the other on the neutral one.
    private void showSelectedCat() {
        // The match ignores case, so a stored "campus" still lights Campus. A value matching
        // neither name leaves both views on the neutral shape.
        String cat = sessionManager.getSelectedCat();
        cat_general.setBackgroundResource(cat.equalsIgnoreCase("General") ? R.drawable.yellow_round : R.drawable.dark_blue_round);
        cat_campus.setBackgroundResource(cat.equalsIgnoreCase("Campus") ? R.drawable.yellow_round : R.drawable.dark_blue_round);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all ten ids. An id outside this chain does nothing.
        int id = v.getId();
        if (id == R.id.back_arrow) {
            finish();
        } else if (id == R.id.cat_general) {
            sessionManager.setSelectedCat("General");
            showSelectedCat();
        } else if (id == R.id.cat_campus) {
            sessionManager.setSelectedCat("Campus");
            showSelectedCat();
        } else if (id == R.id.logout) {
            // As DashboardTest checks, logoutUser clears the login flag and client id and starts
            // MainActivity with FLAG_ACTIVITY_CLEAR_TOP. finish then drops this screen.
            sessionManager.logoutUser();
            finish();
        } else if (id == R.id.questions) {
            // The session's client id is the one id of the user's campus that the app holds.
            startActivity(new Intent(Dashboard.this, QuestionsActivity.class).putExtra("class_id", sessionManager.getClientId()));
        } else if (id == R.id.objective_test) {
            // This tile and the ones below start their screens with no extras.
            startActivity(new Intent(Dashboard.this, ObjectiveTest.class));
        } else if (id == R.id.updates) {
            startActivity(new Intent(Dashboard.this, UpdatesActivity.class));
        } else if (id == R.id.media_gallery) {
            startActivity(new Intent(Dashboard.this, MediaGallery.class));
        } else if (id == R.id.faq) {
            startActivity(new Intent(Dashboard.this, FaqActivity.class));
        } else if (id == R.id.feedback) {
            startActivity(new Intent(Dashboard.this, FeedbackActivity.class));
        }
    }
}
