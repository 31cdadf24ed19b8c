/*
 * Shows the FAQ screen as a vertical RecyclerView backed by FaqAdapter, with a fixed title and a
 * back arrow that finishes the activity. The adapter gets only the context, so the list content
 * comes from the adapter itself and not from anything loaded here.
 */
package com.selvitro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.R;
import com.selvitro.adapters.FaqAdapter;

public class FaqActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView back_arrow;
    RecyclerView faq_rv;
    FaqAdapter adapter;
    LinearLayoutManager manager;
    TextView txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        back_arrow = findViewById(R.id.back_arrow);
        faq_rv = findViewById(R.id.faq_rv);
        txt_title = findViewById(R.id.title_txt);
        txt_title.setText("FAQ");
        manager = new LinearLayoutManager(FaqActivity.this);
        // The adapter receives only the context. No data is fetched or passed in from this
        // activity.
        adapter = new FaqAdapter(FaqActivity.this);
        faq_rv.setLayoutManager(manager);
        faq_rv.setAdapter(adapter);
        back_arrow.setOnClickListener(FaqActivity.this);
    }

    @Override
    public void onClick(View v) {
        if (v == back_arrow) {
            finish();
        }
    }
}
