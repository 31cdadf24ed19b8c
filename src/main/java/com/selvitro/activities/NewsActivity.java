/*
 * Shows the news list screen: a vertical RecyclerView with NewsAdapter, a fixed title, and a back
 * arrow that finishes the activity. No data is fetched here.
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
import com.selvitro.adapters.NewsAdapter;

public class NewsActivity extends AppCompatActivity implements View.OnClickListener
{

    RecyclerView news_rv;
    NewsAdapter adapter;
    LinearLayoutManager manager;
    TextView title_txt;
    ImageView back_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        news_rv = findViewById(R.id.news_rv);
        title_txt = findViewById(R.id.title_txt);
        manager = new LinearLayoutManager(NewsActivity.this);
        news_rv.setLayoutManager(manager);
        // The adapter gets the context and null as its second argument. This activity never
        // supplies or updates list data afterwards.
        adapter = new NewsAdapter(NewsActivity.this,null);
        news_rv.setAdapter(adapter);
        title_txt.setText("News");
        // The back arrow is looked up after the adapter is set, but before the listener is
        // attached, so the listener sees a bound view.
        back_arrow = findViewById(R.id.back_arrow);
        back_arrow.setOnClickListener(NewsActivity.this);
    }

    @Override
    public void onClick(View v) {
        if(v == back_arrow) {
            finish();
        }
    }


}
