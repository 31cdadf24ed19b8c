/*
 * Logs a user in with a UID and mobile number. On a successful reply it stores the identity and
 * client details in SessionManager, replaces the locally stored general questions, and routes
 * either to EnterStudentInfo or to Dashboard. Login shows a non-cancelable progress dialog, sends
 * the request asynchronously, and both callbacks dismiss that dialog. Any JSON key the parser
 * requires that is missing throws and skips the rest of the processing, including navigation.
 * Values already written to the session or the database before that point remain.
 */
package com.selvitro.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selvitro.Database.DatabaseHandler;
import com.selvitro.Model.LoginModel;
import com.selvitro.R;
import com.selvitro.Rest.ApiInterFace;
import com.selvitro.Rest.Rest;
import com.selvitro.Utils.SessionManager;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    EditText ed_username, ed_mobile_number;
    TextView txt_login;
    /**
     * Set from the reply's data.ask_info. Only the string "1" (equalsIgnoreCase) sends the user to
     * EnterStudentInfo.
     */
    String ask_info = "";
    SessionManager manager;
    DatabaseHandler databaseHandler;
    /**
     * A new dialog is created on each Login call and closed by whichever callback runs.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        manager = new SessionManager(LoginActivity.this);
        databaseHandler = new DatabaseHandler(LoginActivity.this);
        ed_username = findViewById(R.id.ed_username);
        txt_login = findViewById(R.id.txt_login);
        ed_mobile_number = findViewById(R.id.ed_mobile_number);
        init();
    }

    private void init() {

        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, on untrimmed text. The request below sends the
                // untrimmed values, while the session later stores trimmed ones.
                if (ed_username.getText().toString().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please Enter UID", Toast.LENGTH_SHORT).show();
                } else if (ed_mobile_number.getText().toString().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please Enter Mobile Number", Toast.LENGTH_SHORT).show();

                } else {
                    Login();
                }

            }
        });

    }

    public void Login() {
        // Because the dialog cannot be cancelled, it blocks further taps until a callback
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading ....");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiInterFace service = Rest.getClient().create(ApiInterFace.class);
        // Arguments are passed in this order: UID, fixed token string, mobile number.
        Call<ResponseBody> call = service.login_validate(ed_username.getText().toString(), "YOUR_APP_TOKEN", ed_mobile_number.getText().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is dismissed first, so it is closed on every later path, including a
                // null body or a parse error.
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.body() == null) {
                    Toast.makeText(LoginActivity.this, "No response from server.\nPlease try again.", Toast.LENGTH_SHORT).show();
                } else {
                    String result = "";
                    try {
                        result = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    try {
                        JSONObject jo = new JSONObject(result);
                        Log.e("Login response", jo.toString());
                        // Processing runs only when success is true. A false value leaves the user
                        // on this screen with no message.
                        if (jo.getBoolean("success")) {
                            JSONObject jsonObject_data = jo.getJSONObject("data");
                            // If "ask_info" is missing, the exception stops processing before
                            // anything is stored in the session.
                            ask_info = jsonObject_data.getString("ask_info");
                            manager.setUid(ed_username.getText().toString().trim());
                            manager.setMobileNumber(ed_mobile_number.getText().toString().trim());
                            JSONArray jsonArray_client_info = jsonObject_data.getJSONArray("client_info");
                            // Each client entry overwrites the same session values, so the last
                            // entry wins. For example, with entries whose client_id values are "a"
                            // and then "b", the session ends up holding "b". client_uid is stored
                            // only when present, so an entry without it leaves any earlier stored
                            // value in place.
                            for (int i = 0; i < jsonArray_client_info.length(); i++) {
                                LoginModel.ClientInfo clientInfo = new LoginModel.ClientInfo();
                                JSONObject jsonObject_clientinfo = jsonArray_client_info.getJSONObject(i);
                                clientInfo.client_id = jsonObject_clientinfo.getString("client_id");
                                if(jsonObject_clientinfo.has("client_uid")){
                                    clientInfo.client_uid = jsonObject_clientinfo.getString("client_uid");
                                    manager.setClientuId(jsonObject_clientinfo.getString("client_uid"));
                                }
                                clientInfo.client_name = jsonObject_clientinfo.getString("client_name");
                                clientInfo.client_type = jsonObject_clientinfo.getString("client_type");
                                manager.setClientId(jsonObject_clientinfo.getString("client_id"));
                                manager.setClientName(jsonObject_clientinfo.getString("client_name"));
                                manager.setClientType(jsonObject_clientinfo.getString("client_type"));
                            }

                            // "colleges_list" must be a JSON array. If it is absent, getJSONArray
                            // throws before the general questions are cleared or stored.
                            JSONArray jsonArray_colleges_list = jsonObject_data.getJSONArray("colleges_list");
                            for (int i = 0; i < jsonArray_colleges_list.length(); i++) {
                                LoginModel.CollegesList collegesList = new LoginModel.CollegesList();
                                JSONObject jsonObject_colleges_list = jsonArray_colleges_list.getJSONObject(i);
                                collegesList.college_id = jsonObject_colleges_list.getString("college_id");
                                collegesList.college_name = jsonObject_colleges_list.getString("college_name");
                            }
                            // The table is cleared before inserting, so each login replaces the
                            // questions rather than adding to them. If a later entry fails to
                            // parse, the table keeps only the questions inserted before the
                            // failure.
                            databaseHandler.deleteGeneralQuestions();
                            JSONArray jsonArray_general_questions = jsonObject_data.getJSONArray("general_questions");
                            for (int i = 0; i < jsonArray_general_questions.length(); i++) {
                                LoginModel.GeneralQuestion generalQuestion = new LoginModel.GeneralQuestion();
                                JSONObject jsonObject_general_questions = jsonArray_general_questions.getJSONObject(i);
                                // All eight keys are required for each question entry. getString
                                // throws on any missing key.
                                generalQuestion.question = jsonObject_general_questions.getString("question");
                                generalQuestion.answer = jsonObject_general_questions.getString("answer");
                                generalQuestion.finish_content = jsonObject_general_questions.getString("finish_content");
                                generalQuestion.objective = jsonObject_general_questions.getString("objective");
                                generalQuestion.objective_answer = jsonObject_general_questions.getString("objective_answer");
                                generalQuestion.objective_options = jsonObject_general_questions.getString("objective_options");
                                generalQuestion.slider_question = jsonObject_general_questions.getString("slider_question");
                                generalQuestion.start_content = jsonObject_general_questions.getString("start_content");
                                databaseHandler.addGeneralQuestions(generalQuestion);
                            }
                            // In the "1" branch this activity is not finished, so the user returns
                            // to the login screen when EnterStudentInfo closes. The login flag is
                            // false here and is set to true by EnterStudentInfo after a successful
                            // submit.
                            if (ask_info.equalsIgnoreCase("1")) {
                                Intent intent = new Intent(LoginActivity.this, EnterStudentInfo.class);
                                startActivity(intent);
                                manager.setLogin(false);
                            } else {
                                Intent intent = new Intent(LoginActivity.this, Dashboard.class);
                                startActivity(intent);
                                manager.setLogin(true);
                                finish();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("exception", e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // the dialog is not cancelable, so it must be closed here as well
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
