/*
 * onCreate picks the starting list from the local database by the session's selected category,
 * shows it in a RecyclerView through QuestionsAdapter, then requests class_id's questions from the
 * server. The asynchronous callback, in the Campus category only, empties both the in-memory list
 * and the stored campus questions, rebuilds them together from the reply and notifies the adapter.
 * The callback clears and refills the object already held in QuestionsList rather than assigning a
 * new one.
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

import com.selvitro.Database.DatabaseHandler;
import com.selvitro.Model.LoginModel;
import com.selvitro.R;
import com.selvitro.Rest.ApiInterFace;
import com.selvitro.Rest.Rest;
import com.selvitro.Utils.SessionManager;
import com.selvitro.adapters.QuestionsAdapter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the questions for class_id. The list starts from the local database for the selected
 * category; in the Campus category it is replaced by the server's list when that arrives.
 */
public class QuestionsActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView question_rv;
    ImageView back_arrow;
    TextView title_txt;
    QuestionsAdapter adapter;
    LinearLayoutManager manager;
    DatabaseHandler databaseHandler;
    /**
     * Starts as an empty list; onCreate swaps in the database's list for General or Campus and
     * keeps the empty one for any other category.
     */
    ArrayList<LoginModel.GeneralQuestion> QuestionsList=new ArrayList<>();
    String class_id="";
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        class_id=getIntent().getStringExtra("class_id");

        databaseHandler=new DatabaseHandler(QuestionsActivity.this);
        sessionManager=new SessionManager(this);
        QuestionsList.clear();
        // The category match ignores case; with no recognised category the screen shows an empty
        // list, and the server reply is later ignored because the category is not Campus.
        if (sessionManager.getSelectedCat().equalsIgnoreCase("General")){
            Log.e("General","manu");
            QuestionsList=databaseHandler.getGeneralQuestions();
        }
        else if (sessionManager.getSelectedCat().equalsIgnoreCase("Campus")){
            Log.e("campus","msnu");
            QuestionsList=databaseHandler.getQuestions();
        }else {
            Toast.makeText(this, "Please select category on main Dashboard", Toast.LENGTH_SHORT).show();
        }
        question_rv=findViewById(R.id.question_rv);
        back_arrow=findViewById(R.id.back_arrow);
        title_txt=findViewById(R.id.title_txt);
        manager=new LinearLayoutManager(QuestionsActivity.this);
        question_rv.setLayoutManager(manager);
        // Built only after QuestionsList holds the category's list, so the first layout shows the
        // stored questions before the server replies.
        adapter=new QuestionsAdapter(QuestionsActivity.this,QuestionsList);
        question_rv.setAdapter(adapter);
        title_txt.setText("Questions");
        back_arrow.setOnClickListener(this);
        // The request goes out in every category, but only a Campus reply is used.
        getQuestionsList();
    }

    @Override
    public void onClick(View v) {
        // back_arrow is the only view registered with this listener.
        if(v==back_arrow){
            finish();
        }
    }

    public void getQuestionsList(){
        ApiInterFace apiInterFace = Rest.getClient().create(ApiInterFace.class);
        // class_id comes from the "class_id" intent extra read in onCreate.
        Call<ResponseBody> responseBodyCall=apiInterFace.questions_list(class_id,"YOUR_API_KEY");
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Without a body only a toast appears, and the stored list stays on screen.
                if(response.body()==null){
                    Toast.makeText(QuestionsActivity.this, "Please wait for sometime", Toast.LENGTH_SHORT).show();
                }else {
                    String data="";
                    // On a read failure data stays "", so new JSONObject throws and the catch only
                    // refreshes the unchanged list.
                    try {
                        data=response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        Log.e("question_list",jsonObject.toString());
                        // The class's questions replace the list only in the Campus category, and
                        // are kept as the campus questions that SkillTest steps through.
                        if(jsonObject.getBoolean("success") && sessionManager.getSelectedCat().equalsIgnoreCase("Campus")){
                            QuestionsList.clear();
                            // Deleted before parsing, so the table is replaced, not appended: a
                            // reply with 3 questions leaves exactly those 3 stored, and if parsing
                            // stops partway the table keeps only the questions added before the
                            // failure.
                            databaseHandler.deleteQuestions();
                            JSONObject Datajobj=jsonObject.getJSONObject("data");
                            JSONArray objectArray=Datajobj.getJSONArray("questions");
                            for(int i=0;i<objectArray.length();i++){
                                LoginModel.GeneralQuestion generalQuestion=new LoginModel.GeneralQuestion();
                                JSONObject questionObj=objectArray.getJSONObject(i);
                                generalQuestion.question=questionObj.getString("question");
                                generalQuestion.answer=questionObj.getString("answer");
                                generalQuestion.finish_content=questionObj.getString("finish_content");
                                // Besides the fields the objective test reads, this also reads
                                // "objective"; every key must be present, since getString throws
                                // on a missing one.
                                generalQuestion.objective=questionObj.getString("objective");
                                generalQuestion.objective_answer=questionObj.getString("objective_answer");
                                generalQuestion.objective_options=questionObj.getString("objective_options");
                                generalQuestion.slider_question=questionObj.getString("slider_question");
                                generalQuestion.start_content=questionObj.getString("start_content");
                                QuestionsList.add(generalQuestion);
                                // Each question is stored as soon as it is parsed, in reply order.
                                databaseHandler.addQuestions(generalQuestion);
                            }
                            // One refresh after the loop covers the whole rebuilt list.
                            adapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("exception",e.toString());
                        // A question that fails to parse ends the list; the rows read before it show.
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
