/*
 * Shows one news item from three intent extras: title, date and matter. The date is rewritten with
 * a month name from Utils.getMonthName, and the back arrow finishes the screen.
 */
package com.selvitro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvitro.R;
import com.selvitro.Utils.Utils;

public class NewsDetail extends AppCompatActivity implements View.OnClickListener {

    ImageView back_arrow;
    TextView title_txt,date,txt_news_title,txt_des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        txt_des = findViewById(R.id.txt_des);
        txt_news_title = findViewById(R.id.txt_news_title);
        title_txt = findViewById(R.id.title_txt);
        date = findViewById(R.id.date);
        title_txt.setText("News Details");
        back_arrow = findViewById(R.id.back_arrow);
        back_arrow.setOnClickListener(NewsDetail.this);
        String title = getIntent().getStringExtra("title");
        String date_string = getIntent().getStringExtra("date");
        String mater = getIntent().getStringExtra("matter");
        // The date extra must be a day/month/year string with slashes. For example, "12/05/2020"
        // becomes "12 " + getMonthName("05") + " 2020". A missing extra makes split throw a
        // NullPointerException, and fewer than three parts throws ArrayIndexOutOfBoundsException.
        String[] date_arr = date_string.split("/");
        date.setText(date_arr[0] + " " + Utils.getMonthName(date_arr[1]) + " " + date_arr[2]);
        // title and matter may be null if the extras are absent. setText then shows empty text.
        txt_news_title.setText(title);
        txt_des.setText(mater);
    }

    @Override
    public void onClick(View v) {
        if (v == back_arrow) {
            finish();
        }
    }
}
