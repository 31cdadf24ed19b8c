package com.selvitro.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.R;
import com.selvitro.Utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UpdatesGalleryTest extends AppTest {

    @Before
    public void loggedInClient() {
        new SessionManager(RuntimeEnvironment.getApplication()).setClientId("1");
    }

    @Test
    public void updatesListTheClientNotificationsAndOpenTheirDetail() throws Exception {
        UpdatesActivity updates = Robolectric.buildActivity(UpdatesActivity.class).setup().get();
        RecyclerView list = updates.findViewById(R.id.updates_rv);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Placement drive on Monday", text(list, 0, R.id.matter).getText().toString());
        assertEquals("05 Mar", text(list, 0, R.id.date).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.noti_Card).performClick();
        NewsDetail detail = next(updates, NewsDetail.class);
        assertEquals("21 Nov 2026", detail.date.getText().toString());
        assertEquals("Mock interview results", detail.txt_news_title.getText().toString());
        assertEquals("Results of the mock interviews are on the notice board.", detail.txt_des.getText().toString());
    }

    @Test
    public void galleryShowsTheClientImagesAndOpensOneInTheWebView() throws Exception {
        MediaGallery gallery = Robolectric.buildActivity(MediaGallery.class).setup().get();
        RecyclerView list = gallery.findViewById(R.id.gallery_rv);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Sports meet", text(list, 1, R.id.title).getText().toString());
        ImageView image = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dummy_image);
        waitFor(() -> image.getDrawable() != null);

        image.performClick();
        PhotoGallery photo = next(gallery, PhotoGallery.class);
        assertEquals(System.getProperty("selvitro.base_url") + "images/gallery1.png", shadowOf(photo.webView).getLastLoadedUrl());
    }
}
