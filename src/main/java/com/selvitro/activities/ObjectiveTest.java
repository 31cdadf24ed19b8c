/*
 * Runs a four-option quiz on objective questions fetched from the server for the session's client,
 * and scores each question on its first tap. onCreate binds the views and listeners, hides Next
 * and calls getQuestionsList. The asynchronous reply fills questionsList, sizes both progress bars
 * to the question count and calls setQuestion for index 0. Each option listener compares its
 * letter with objective_answer, colours its own row and counts a correct or wrong answer, then
 * sets answerDone. Next advances current_ques and calls setQuestion, which resets the rows, clears
 * answerDone and hides Next on the last question.
 */
package com.selvitro.activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.selvitro.Model.LoginModel;
import com.selvitro.R;
import com.selvitro.Rest.ApiInterFace;
import com.selvitro.Rest.Rest;
import com.selvitro.Utils.SessionManager;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ObjectiveTest extends AppCompatActivity {
    LinearLayout a_back,b_back,c_back,d_back;
    TextView ans_a,ans_b,ans_c,ans_d,next,correct_ans_txt,incorrect_ans_txt,ques_no,ques;
    /**
     * Filled only by the getQuestionsList callback and indexed by current_ques, which only ever
     * grows by one per Next press.
     */
    ArrayList<LoginModel.GeneralQuestion> questionsList=new ArrayList<>();
    TextView title_txt;
    int current_ques=0;
    /**
     * A question skipped with Next before any tap adds to neither tally, so the two can sum to
     * less than the question count.
     */
    int correctAns=0,wrongAns=0;
    ProgressBar wrong_progress,progress;
    /**
     * Set by the first tap on any option so further taps cannot change the score. setQuestion
     * clears it for the next question; it starts set, so taps before a question is shown are
     * ignored.
     */
    boolean answerDone=true;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_objective_test);
        title_txt=findViewById(R.id.title_txt);
        title_txt.setText("Objective Test");
        ImageView back_arrow=findViewById(R.id.back_arrow);
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ans_a=findViewById(R.id.ans_a);
        ans_b=findViewById(R.id.ans_b);
        ans_c=findViewById(R.id.ans_c);
        ans_d=findViewById(R.id.ans_d);
        next=findViewById(R.id.next);
        correct_ans_txt=findViewById(R.id.correct_ans_txt);
        incorrect_ans_txt=findViewById(R.id.incorrect_ans_txt);
        ques_no=findViewById(R.id.ques_no);
        ques=findViewById(R.id.ques);
        wrong_progress=findViewById(R.id.wrong_progress);
        progress=findViewById(R.id.progress);
        a_back=findViewById(R.id.a_back);
        b_back=findViewById(R.id.b_back);
        c_back=findViewById(R.id.c_back);
        d_back=findViewById(R.id.d_back);
        // Hidden until questions arrive, so current_ques cannot move while questionsList is still
        // empty.
        next.setVisibility(View.GONE);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on whether or not the current question was answered.
                current_ques++;
                setQuestion();
            }
        });
        ans_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(answerDone){
                    return;
                }
                // The letter match ignores case, so an objective_answer of "a" or "A" both score
                // option A; after a wrong pick only the tapped row is coloured, and the right row
                // is not marked.
                if(questionsList.get(current_ques).objective_answer.equalsIgnoreCase("A")){
                    a_back.setBackground(getResources().getDrawable(R.drawable.correct_ans));
                    addCorrect();
                } else{
                    a_back.setBackground(getResources().getDrawable(R.drawable.wrong_ans));
                    addWrong();
                }
                // Set after scoring, so a second tap on any option cannot count again for this
                // question.
                answerDone=true;
            }
        });
        ans_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(answerDone){
                    return;
                }
                if(questionsList.get(current_ques).objective_answer.equalsIgnoreCase("B")){
                    b_back.setBackground(getResources().getDrawable(R.drawable.correct_ans));
                    addCorrect();
                } else{
                    b_back.setBackground(getResources().getDrawable(R.drawable.wrong_ans));
                    addWrong();
                }
                answerDone=true;
            }
        });
        ans_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(answerDone){
                    return;
                }
                if(questionsList.get(current_ques).objective_answer.equalsIgnoreCase("C")){
                    c_back.setBackground(getResources().getDrawable(R.drawable.correct_ans));
                    addCorrect();
                } else{
                    c_back.setBackground(getResources().getDrawable(R.drawable.wrong_ans));
                    addWrong();
                }
                answerDone=true;
            }
        });
        ans_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(answerDone){
                    return;
                }
                if(questionsList.get(current_ques).objective_answer.equalsIgnoreCase("D")){
                    d_back.setBackground(getResources().getDrawable(R.drawable.correct_ans));
                    addCorrect();
                } else{
                    d_back.setBackground(getResources().getDrawable(R.drawable.wrong_ans));
                    addWrong();
                }
                answerDone=true;
            }
        });


        getQuestionsList();
    }

    /**
     * progress has its max set to the question count, so with 10 questions and 3 correct it shows
     * 3 of 10.
     */
    void addCorrect(){
        correctAns=correctAns+1;
        progress.setProgress(correctAns);
        correct_ans_txt.setText("Correct Answers ("+correctAns+")");
    }
    void addWrong(){
        wrongAns=wrongAns+1;
        wrong_progress.setProgress(wrongAns);
        incorrect_ans_txt.setText("Incorrect Answers ("+wrongAns+")");
    }
    /**
     * Marked for API 16 because it leads to setQuestion, whose View.setBackground calls need it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void getQuestionsList(){
        SessionManager sessionManager=new SessionManager(ObjectiveTest.this);
        ApiInterFace apiInterFace = Rest.getClient().create(ApiInterFace.class);
        // The client id from SessionManager selects whose questions the server returns.
        Call<ResponseBody> responseBodyCall=apiInterFace.objective_questions_list(sessionManager.getClientId(),"YOUR_API_KEY");
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A reply without a body only shows a toast; nothing loads and Next stays hidden.
                if(response.body()==null){
                    Toast.makeText(ObjectiveTest.this, "Please wait for sometime", Toast.LENGTH_SHORT).show();
                }else {
                    String data="";
                    // If reading the body fails, data stays "" and the JSONObject constructor
                    // below throws, landing in the JSONException catch.
                    try {
                        data=response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Emptied first, so each reply replaces earlier questions rather than
                        // appending to them.
                        questionsList.clear();
                        JSONObject jsonObject=new JSONObject(data);
                        Log.e("question_list",jsonObject.toString());
                        // A reply whose success flag is false leaves the list empty and the screen
                        // unchanged.
                        if(jsonObject.getBoolean("success")){
                            JSONObject Datajobj=jsonObject.getJSONObject("data");
                            JSONArray objectArray=Datajobj.getJSONArray("questions");
                            for(int i=0;i<objectArray.length();i++){
                                LoginModel.GeneralQuestion generalQuestion=new LoginModel.GeneralQuestion();
                                JSONObject questionObj=objectArray.getJSONObject(i);
                                // getString throws on a missing key, so one incomplete question
                                // jumps to the catch: the questions before it stay in the list,
                                // but setQuestion is never called and nothing is shown.
                                generalQuestion.question=questionObj.getString("question");
                                generalQuestion.answer=questionObj.getString("answer");
                                generalQuestion.finish_content=questionObj.getString("finish_content");
                                generalQuestion.objective_answer=questionObj.getString("objective_answer");
                                generalQuestion.objective_options=questionObj.getString("objective_options");
                                generalQuestion.slider_question=questionObj.getString("slider_question");
                                generalQuestion.start_content=questionObj.getString("start_content");
                                questionsList.add(generalQuestion);
                            }
                            // An empty list shows nothing.
                            if(questionsList.isEmpty()){
                                return;
                            }
                            // With a single question, setQuestion hides Next again straight away,
                            // since index 0 is also the last.
                            next.setVisibility(View.VISIBLE);
                            progress.setMax(questionsList.size());
                            wrong_progress.setMax(questionsList.size());
                            setQuestion();
                        }

                    } catch (JSONException e) {
                        // Parse errors are only logged; the screen keeps whatever it showed
                        // before.
                        e.printStackTrace();
                        Log.e("exception",e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    /**
     * Shows questionsList[current_ques] and readies it for one answer. Example: with 5 questions
     * and current_ques 4, 4 equals size-1, so Next is hidden and the test ends there.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void  setQuestion(){
        if(current_ques==questionsList.size()-1){
            next.setVisibility(View.GONE);
        }
        LoginModel.GeneralQuestion question=questionsList.get(current_ques);
        ques_no.setText(""+(current_ques+1));
        ques.setText(question.question);
        // objective_options is split on commas and the first four parts fill A to D in order, so
        // "Red,Blue,Green,Yellow" puts Green on C; at least four parts are expected.
        String options[]=question.objective_options.split(",");
        ans_a.setText(options[0]);
        ans_b.setText(options[1]);
        ans_c.setText(options[2]);
        ans_d.setText(options[3]);
        // Cleared only after the texts are set, so the new question can be scored once.
        answerDone=false;
        // Returns every row to the neutral drawable, erasing the correct or wrong colour left from
        // the previous question.
        a_back.setBackground(getResources().getDrawable(R.drawable.dark_blue_round));
        b_back.setBackground(getResources().getDrawable(R.drawable.dark_blue_round));
        c_back.setBackground(getResources().getDrawable(R.drawable.dark_blue_round));
        d_back.setBackground(getResources().getDrawable(R.drawable.dark_blue_round));
    }
}
