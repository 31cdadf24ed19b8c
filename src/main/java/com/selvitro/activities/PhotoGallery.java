/*
 * Displays, in a WebView with JavaScript turned on, whatever address the launching intent passes
 * as the "url" extra, under a "Gallery" title; the back arrow acts like the system back button.
 */
package com.selvitro.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvitro.R;

public class PhotoGallery extends Activity {

    TextView title;
    ImageView back;
    WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);

        title = findViewById(R.id.title_txt);
        back = findViewById(R.id.back_arrow);
        webView = findViewById(R.id.webView);
        // Read once here and loaded as given; nothing else chooses the page.
        String text = getIntent().getStringExtra("url");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(text);

        title.setText("Gallery");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }
}
