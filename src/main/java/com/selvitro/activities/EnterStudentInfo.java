/*
 * Collects a student's full name, date of birth and email, checks them, and sends them to the
 * server along with the uid and mobile number that SessionManager holds. Tapping the date field
 * opens a DatePickerDialog. onDateSet writes the chosen day into the shared calendar, and getDate
 * either rejects a future date or writes it into the field as dd/MM/yyyy. Submit checks the fields
 * in a fixed order and calls enterDetail only when all of them pass. The asynchronous reply marks
 * the session as logged in and closes the screen only when its JSON has success set to true.
 */
package com.selvitro.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selvitro.R;
import com.selvitro.Rest.ApiInterFace;
import com.selvitro.Rest.Rest;
import com.selvitro.Utils.SessionManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterStudentInfo extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    ImageView back_click;
    TextView title_text,submit;
    EditText ed_full_name,ed_dob,ed_email;
    SessionManager sessionManager;
    /**
     * Holds the date the picker opens on and the date that getDate checks and formats. It starts
     * at the moment the activity is created, and it keeps each picked date, so reopening the
     * picker shows the last choice.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Holds the last accepted date as text. enterDetail reads the date from the field instead of
     * from this value.
     */
    String selectDate = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_student_info);
        sessionManager = new SessionManager(EnterStudentInfo.this);
        initViews();
    }

    private void initViews() {
        back_click = findViewById(R.id.back_arrow);
        title_text = findViewById(R.id.title_txt);
        ed_full_name = findViewById(R.id.ed_full_name);
        ed_dob = findViewById(R.id.ed_dob);
        ed_email = findViewById(R.id.ed_email);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        ed_dob.setOnClickListener(this);
        back_click.setOnClickListener(this);
        title_text.setText("Student Information");
    }

    @Override
    public void onClick(View view) {
        // The checks stop at the first failure, so only one toast appears. For example, with an
        // empty name and an empty email only "Please enter full name" shows. The empty checks use
        // untrimmed text, the email pattern tests trimmed text, and enterDetail sends the
        // untrimmed text.
        if(view ==submit) {
            if(ed_full_name.getText().toString().isEmpty()) {
                Toast.makeText(EnterStudentInfo.this, "Please enter full name", Toast.LENGTH_SHORT).show();
            } else if(ed_dob.getText().toString().isEmpty()) {
                Toast.makeText(EnterStudentInfo.this, "Please enter Date of birth", Toast.LENGTH_SHORT).show();
            } else if(ed_email.getText().toString().isEmpty()) {
                Toast.makeText(EnterStudentInfo.this, "Please enter email", Toast.LENGTH_SHORT).show();
            }
            else if (!Patterns.EMAIL_ADDRESS.matcher(ed_email.getText().toString().trim()).matches()) {
                Toast.makeText(EnterStudentInfo.this, "Please enter valid email", Toast.LENGTH_SHORT).show();
            } else {
                enterDetail();
            }
        } else if(view == ed_dob) {
            // Calendar months are zero-based, and onDateSet receives the month in the same
            // zero-based form, so the values pass between the picker and the calendar without
            // adjustment.
            new DatePickerDialog(EnterStudentInfo.this,DatePickerDialog.THEME_HOLO_DARK,this,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if(view == back_click) {
            finish();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.MONTH,month);
        calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
        getDate();
    }

    private void getDate() {
        // For example, 5 March 2001 is formatted as "05/03/2001".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // The calendar keeps a rejected future date, so the picker reopens on it. Picking today
        // passes this check because the time of day is still the moment the activity was created,
        // which is earlier than now. A rejected date empties the field, so submit asks for one.
        if(calendar.getTimeInMillis() > System.currentTimeMillis()) {
            Toast.makeText(EnterStudentInfo.this, "Invalid Date", Toast.LENGTH_SHORT).show();
            ed_dob.setText("");
            ed_dob.setHint("Select Date");
        } else {
            selectDate = simpleDateFormat.format(calendar.getTime());
            ed_dob.setText(selectDate);
        }
    }

    public void enterDetail() {
        ApiInterFace service = Rest.getClient().create(ApiInterFace.class);
        // Every value is read from the fields at the moment submit is tapped, and the session
        // values come from SessionManager. The last argument is a fixed token string.
        Call<ResponseBody> call = service.submitStudentDetail(sessionManager.getUid(),sessionManager.getMobileNumber(),ed_full_name.getText().toString(),ed_dob.getText().toString(),ed_email.getText().toString(),"YOUR_APP_TOKEN");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves the body null for a non-2xx HTTP status, so a server error only
                // shows this toast.
                if (response.body() == null) {
                    Toast.makeText(EnterStudentInfo.this, "Please wait for sometime", Toast.LENGTH_SHORT).show();
                } else {
                    String result = "";
                    try {
                        // If reading the body fails, result stays empty, and the JSONObject
                        // constructor below then throws a JSONException that the second catch
                        // handles.
                        result = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    try {
                        JSONObject jo = new JSONObject(result);
                        Log.e("detail response", jo.toString());
                        // getBoolean throws if "success" is missing. A false value leaves the
                        // screen open without any message.
                        if (jo.getBoolean("success")) {
                            sessionManager.setLogin(true);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("exception", e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

}
