/*
 * Shows a scrollable list of notifications fetched from the server and opens a detail screen for
 * the one tapped. onCreate binds the views, hands the shared notificationList to a NewsAdapter,
 * then calls getNotification, whose asynchronous callback refills that same list and tells the
 * adapter to redraw. Taps come back from the adapter through its OnClicked callback, which reads
 * the tapped entry out of the list again.
 */
package com.selvitro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.Model.CoursesModel;
import com.selvitro.R;
import com.selvitro.Rest.ApiInterFace;
import com.selvitro.Rest.Rest;
import com.selvitro.Utils.SessionManager;
import com.selvitro.adapters.NewsAdapter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class UpdatesActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView updates_rv;
    LinearLayoutManager manager;
    /**
     * The adapter holds this same list object, so every clear and add done in getNotification
     * changes what it shows once notifyDataSetChanged runs.
     */
    ArrayList<CoursesModel> notificationList = new ArrayList<>();
    NewsAdapter adapter;
    TextView title_txt;
    ImageView back_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updates);

        updates_rv = findViewById(R.id.updates_rv);
        title_txt = findViewById(R.id.title_txt);
        back_arrow = findViewById(R.id.back_arrow);
        manager = new LinearLayoutManager(UpdatesActivity.this);
        updates_rv.setLayoutManager(manager);
        adapter = new NewsAdapter(UpdatesActivity.this,notificationList);
        updates_rv.setAdapter(adapter);
        title_txt.setText("Updates");

        back_arrow.setOnClickListener(this);
        adapter.setOnItmeClicked(new NewsAdapter.OnClicked() {
            @Override
            public void setOnClickedItem(int position) {
                // The position indexes this list, so title, date and matter all come from one
                // entry and are passed as extras under those three keys.
                startActivity(new Intent(UpdatesActivity.this,NewsDetail.class).putExtra("title",notificationList.get(position).title).
                        putExtra("date",notificationList.get(position).date).putExtra("matter",notificationList.get(position).matter));
            }
        });

        getNotification();
    }


    @Override
    public void onClick(View v) {

        // Only the back arrow is registered with this listener, so a click here closes the screen.
        if(v==back_arrow){
            finish();
        }

    }
    public void getNotification(){
    final ApiInterFace apiInterFace = Rest.getClient().create(ApiInterFace.class);
        Log.e("UID",new SessionManager(UpdatesActivity.this).getClientuId());
    // enqueue runs the request off the main thread, and Retrofit on Android delivers onResponse on
    // the main thread, so the list and the adapter can be changed directly inside the callback.
    Call<ResponseBody> call = apiInterFace.notifications_list(new SessionManager(UpdatesActivity.this).getClientId(),"YOUR_API_KEY");
    call.enqueue(new retrofit2.Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            // Retrofit leaves the body null for a non-success HTTP code, so such a reply only
            // shows a toast and keeps the entries already on screen.
            if(response.body()==null){
                Toast.makeText(UpdatesActivity.this, "Please wait for sometime", Toast.LENGTH_SHORT).show();
            }else{
                String apiresponse = "";
                try
                {
                    apiresponse = response.body().string(); //converting response to string data to print
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {

                    JSONObject jsonObject = new JSONObject(apiresponse);
                    Log.e("Notification response",""+jsonObject.toString());
                    // When success is false nothing is cleared or redrawn, so the previous entries
                    // stay; a reply without a success key throws and lands in the catch block.
                    if(jsonObject.getBoolean("success")){
                        // Clearing before refilling makes a repeat call replace the entries
                        // instead of appending duplicates.
                        notificationList.clear();
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray array = data.getJSONArray("notifications");
                        // Each entry needs title, matter and date. A missing key throws partway
                        // through, after the clear, so the list keeps only the entries before it,
                        // and the catch block notifies the adapter of them.
                        for(int i =0;i<array.length();i++){
                            JSONObject obj = array.getJSONObject(i);
                                CoursesModel notification = new CoursesModel();
                                notification.title = obj.getString("title");
                                notification.matter = obj.getString("matter");
                                notification.date = obj.getString("date");
                                notificationList.add(notification);
                        }
                        adapter.notifyDataSetChanged();

                    }

                } catch (JSONException jsonExecption) {
                    jsonExecption.printStackTrace();
                    Log.e("exception",jsonExecption.toString());
                    adapter.notifyDataSetChanged();
                }
            }

        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
        }
    });
}

}
