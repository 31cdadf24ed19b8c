package com.selvitro;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selvitro.Utils.SessionManager;
import com.selvitro.activities.Dashboard;
import com.selvitro.activities.LoginActivity;

/**
 * The launcher: opens the Dashboard for a logged-in session, else the login screen, and closes.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new SessionManager(MainActivity.this).getLogin()) {
            startActivity(new Intent(MainActivity.this, Dashboard.class));
        } else {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
        finish();
    }
}
