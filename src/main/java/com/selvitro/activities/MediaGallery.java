/*
 * Shows a media gallery list fetched from the server for the client id stored in SessionManager.
 * arrayList is shared by reference with MediaAdapter. getMediaGallery, called once from onCreate,
 * appends one MediaBeens per JSON gallery item to that list and then calls notifyDataSetChanged,
 * so the RecyclerView redraws from the same list. On a null body the list stays empty and only a
 * toast shows.
 */
package com.selvitro.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.R;
import com.selvitro.Rest.ApiInterFace;
import com.selvitro.Rest.Rest;
import com.selvitro.Utils.SessionManager;
import com.selvitro.adapters.MediaAdapter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaGallery extends AppCompatActivity implements View.OnClickListener
{

    RecyclerView gallery_rv;
    TextView title_txt;
    ImageView back_arrow;
    MediaAdapter adapter;
    /**
     * The adapter holds this same list, so items appended in the callback become visible after
     * notifyDataSetChanged without creating a new adapter.
     */
    ArrayList<MediaBeens> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_gallery);

        gallery_rv = findViewById(R.id.gallery_rv);
        title_txt = findViewById(R.id.title_txt);
        back_arrow = findViewById(R.id.back_arrow);

        gallery_rv.setLayoutManager(new LinearLayoutManager(MediaGallery.this));
        adapter = new MediaAdapter(MediaGallery.this,arrayList);
        gallery_rv.setAdapter(adapter);
        title_txt.setText("Media Gallery");
        back_arrow.setOnClickListener(this);
        getMediaGallery();
    }

    @Override
    public void onClick(View v) {
        if(v == back_arrow) {
            finish();
        }
    }

    public void getMediaGallery() {
        // This logs the stored client uid, while the request below sends the stored client id.
        Log.e("client id",""+new SessionManager(MediaGallery.this).getClientuId());
        ApiInterFace service = Rest.getClient().create(ApiInterFace.class);
        // A new SessionManager is created for each read. The last argument is a fixed token
        // string.
        Call<ResponseBody> call1 = service.gallery_client_list(new SessionManager(MediaGallery.this).getClientId(),"YOUR_APP_TOKEN");
        call1.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for a non-2xx status, so the gallery stays empty and
                // only a toast appears.
                if(response.body() == null) {
                    Toast.makeText(MediaGallery.this, "Please wait for sometime", Toast.LENGTH_SHORT).show();
                } else {

                    String result = "";
                    try {
                        // If reading the body fails, result stays empty, and the JSONObject
                        // constructor then throws into the catch block below.
                        result = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONObject jo = new JSONObject(result);
                        Log.e("Gallery response", jo.toString());
                        // When success is false or missing, no items are added. A missing key
                        // throws, and the catch block still refreshes the adapter.
                        if(jo.getBoolean("success")) {
                            JSONObject obj = jo.getJSONObject("data");
                            JSONArray gallery = obj.getJSONArray("gallery");
                            // Each item needs "img", "url" and "title". A missing key throws and
                            // ends the loop; the catch block notifies the adapter of the items
                            // already added.
                            for(int i=0;i<gallery.length();i++)
                            {
                                MediaBeens mediaBeens = new MediaBeens();
                                mediaBeens.image = gallery.getJSONObject(i).getString("img");
                                mediaBeens.url = gallery.getJSONObject(i).getString("url");
                                mediaBeens.title = gallery.getJSONObject(i).getString("title");
                                arrayList.add(mediaBeens);
                            }
                            // Runs on the main thread, since Retrofit on Android delivers
                            // callbacks there, which allows the adapter to be touched directly.
                            adapter.notifyDataSetChanged();
                        }
                    } catch(JSONException e){
                        e.printStackTrace();
                        Log.e("exception",e.toString());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * An inner, non-static class, so each instance is tied to a MediaGallery. It holds the "img",
     * "url" and "title" strings of one gallery item.
     */
    public class MediaBeens {
        public String image,url,title;
    }
}
