/*
 * Reads the stored questions of the session's selected category and shows one question with its
 * answer at a time, speaking both aloud through TextToSpeech while a talking animation plays.
 * setQuestions displays item click, cancels any pending timer, poller and speech, and unless muted
 * calls setQuestionToSpeeh, whose one-second timer speaks the question and starts the
 * isTTSSpeaking poller. When the poller finds the engine idle with isQues set, it clears isQues
 * and calls setAnswerToSpeeh; once the answer ends, it stops the animation. The handler, timer,
 * click and the flags are shared by the click handlers, lifecycle methods and these callbacks.
 */
package com.selvitro.activities;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.selvitro.Database.DatabaseHandler;
import com.selvitro.Model.LoginModel;
import com.selvitro.R;
import com.selvitro.Utils.SessionManager;

import java.util.ArrayList;
import java.util.Locale;

public class SkillTest extends AppCompatActivity implements View.OnClickListener {
    DatabaseHandler databaseHandler;
    /**
     * Chosen once in onCreate and never refreshed; any other category leaves it empty, and
     * setQuestions then does nothing.
     */
    ArrayList<LoginModel.GeneralQuestion> QuestionsList=new ArrayList<>();
    TextView txt_question,txt_answer,title_txt;
    ImageView forward_click,backward_click,home_click,back_arrow,talking_girl,mute;
    /**
     * Index of the shown question; starts at the "position" extra when present, else 0, and the
     * arrows move it by one, stopping at 0 and at size-1.
     */
    int click=0;
    TextToSpeech textToSpeech;

    SessionManager manager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_test);
        databaseHandler=new DatabaseHandler(SkillTest.this);
        manager=new SessionManager(this);
        if (manager.getSelectedCat().equalsIgnoreCase("General")){
            Log.e("General","");
            QuestionsList=databaseHandler.getGeneralQuestions();
        }
        else if (manager.getSelectedCat().equalsIgnoreCase("Campus")){
            Log.e("campus","");
            QuestionsList=databaseHandler.getQuestions();
        }else {
            Toast.makeText(this, "Please select category on main Dashboard", Toast.LENGTH_SHORT).show();
        }

        if(getIntent().hasExtra("position")){
            click=getIntent().getIntExtra("position",0);
        }
        txt_answer=findViewById(R.id.txt_answer);
        txt_question=findViewById(R.id.txt_question);
        title_txt=findViewById(R.id.title_txt);
        home_click=findViewById(R.id.home_click);
        forward_click=findViewById(R.id.forward_click);
        backward_click=findViewById(R.id.backward_click);
        back_arrow=findViewById(R.id.back_arrow);
        talking_girl=findViewById(R.id.talking_girl);
        mute=findViewById(R.id.mute);
        backward_click.setOnClickListener(this);
        forward_click.setOnClickListener(this);
        home_click.setOnClickListener(this);
        back_arrow.setOnClickListener(this);
        mute.setOnClickListener(this);
        title_txt.setText("Skill Test");
        // Runs before textToSpeech is created, which is why setQuestions checks it for null; the
        // first speak call waits for the one-second timer, by which time the field is set.
        setQuestions();
        Log.e("QuestionsList",""+QuestionsList.size());
        // A failed init or unsupported language is only toasted or logged; nothing else checks the
        // engine's readiness.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS){
                    int result = textToSpeech.setLanguage(Locale.US);

                    if(result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){
                        Log.e("TTS", "The Language is not supported!");
                    }else{
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                }else {
                    Toast.makeText(getApplicationContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * While set, no new speech is scheduled, and a timer already pending ends without speaking.
     */
    boolean isMuted=false;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        if(v==back_arrow){
            finish();
        }else if(v==backward_click){
            // Stops at the first question; pressing back there replays it, since setQuestions
            // always re-runs.
            if(click!=0){
                click=click-1;
            }
            setQuestions();
        }else if(v==mute){
            // Unmuting restarts speech from the current item's question rather than from where it
            // stopped.
            if(isMuted){
                mute.setImageDrawable(getResources().getDrawable(R.mipmap.mute));
                isMuted=false;
                setQuestions();
            }else {
                mute.setImageDrawable(getResources().getDrawable(R.mipmap.volume));
                isMuted=true;
                // Muting stops the animation, the poller and the current utterance, but leaves a
                // pending timer to fire and return on isMuted.
                AnimationDrawable animation_speaking = (AnimationDrawable) talking_girl.getBackground();
                animation_speaking.stop();
                handler.removeCallbacksAndMessages(null);
                if(textToSpeech!=null){
                    textToSpeech.stop();
                }
            }
        }else if(v==home_click){
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity.
            startActivity(new Intent(SkillTest.this, Dashboard.class));
            finishAffinity();
        }else if(v==forward_click){
            // With 3 questions click stops at 2; forward there just replays the third question.
            if(click!=QuestionsList.size()-1){
                click=click+1;
            }
            setQuestions();
        }
    }
    /**
     * isSpeeking records that the animation was started and still needs stopping; isQues marks
     * that the question is being spoken and the answer is still to come.
     */
    boolean isSpeeking,isQues;
    Handler handler=new Handler();
    /**
     * The pending one-second delay before the question or the answer is spoken, null once it has
     * fired. setQuestions and onPause cancel it, and onResume starts a pending one over, which
     * after onCreate only restarts its one second.
     */
    CountDownTimer timer;
    /**
     * Starts a self-rescheduling poll: the first check comes one second after the question's speak
     * call, then one every 500 ms until removeCallbacksAndMessages clears the handler. It keeps
     * running through the answer, so the same loop sees both utterances end.
     */
    public void isTTSSpeaking(){
        Runnable runnable = new Runnable() {
            public void run() {
//                Check if text to speech is done
                if(!textToSpeech.isSpeaking()){
                    Log.e("Not Speeking","Not Speeking");
                    // The first idle check after the question hands over to the answer and clears
                    // isQues, so this happens once per question.
                    if(isQues){
                        isQues=false;
                        setAnswerToSpeeh();
                    }else{
                        Log.e("Stop Speeking","Stop Speeking");
                        // The flag makes the animation stop once; later idle polls find it false
                        // and do nothing.
                        if(isSpeeking){
                            AnimationDrawable animation_speaking = (AnimationDrawable) talking_girl.getBackground();
                            animation_speaking.stop();
                            isSpeeking=false;
                        }
                    }
                }
//                Start 500ms checker
                handler.postDelayed(this, 500);
            }
        };
//        Start 1000ms delayed
        handler.postDelayed(runnable, 1000);
    }
    private void setQuestions(){
        if(QuestionsList.size()!=0){
            // Dropping the old poller and timer first keeps callbacks scheduled for the previous
            // item from starting speech over this one.
            handler.removeCallbacksAndMessages(null);
            if(timer!=null){
                timer.cancel();
            }
            if(textToSpeech!=null){
                textToSpeech.stop();
            }
            txt_question.setText(""+QuestionsList.get(click).question);
            txt_answer.setText(""+QuestionsList.get(click).answer);
            // Reset so the poller started for this question goes on to the answer after it.
            isQues=true;
            isSpeeking=false;
            AnimationDrawable animation_speaking = (AnimationDrawable) talking_girl.getBackground();
            animation_speaking.stop();
            if(!isMuted){
                setQuestionToSpeeh();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling and speech while hidden; a still-pending timer keeps its object so
        // onResume can restart it, but speech already under way is not resumed.
        handler.removeCallbacksAndMessages(null);
        if(timer!=null){
            timer.cancel();
        }
        textToSpeech.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(timer!=null){
            timer.cancel();
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine created in onCreate.
        textToSpeech.shutdown();
    }

    void setQuestionToSpeeh(){
        // A single-tick countdown used as a one-second delay; onTick does nothing.
        timer=new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Nulled on firing so onResume does not restart a delay that has already run.
                timer=null;
                if(isMuted){
                    return;
                }
                AnimationDrawable animation_speaking = (AnimationDrawable) talking_girl.getBackground();
                animation_speaking.start();
                isSpeeking=true;
                // QUEUE_FLUSH drops anything still queued; the call returns at once, and the
                // poller started next tracks when speech ends.
                int speech = textToSpeech.speak(QuestionsList.get(click).question, TextToSpeech.QUEUE_FLUSH, null);
                isTTSSpeaking();
                if (speech == TextToSpeech.ERROR) {
                    Log.e("TTS", "Error in converting Text to Speech!");
                }
            }
        };
        timer.start();

    }

    /**
     * Same one-second delay as for the question, but it starts no poller: the one begun for the
     * question is still running and sees the answer finish.
     */
    void setAnswerToSpeeh(){
        timer=new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                timer=null;
                if(isMuted){
                    return;
                }
                Log.e("Start Speeking","Start Speeking");
                AnimationDrawable animation_speaking = (AnimationDrawable) talking_girl.getBackground();
                animation_speaking.start();
                isSpeeking=true;
                // Reads click when the timer fires, so it speaks the answer of whichever question
                // is shown then.
                int speech = textToSpeech.speak(QuestionsList.get(click).answer, TextToSpeech.QUEUE_FLUSH, null);
                if (speech == TextToSpeech.ERROR) {
                    Log.e("TTS", "Error in converting Text to Speech!");
                }
            }
        };
        timer.start();

    }
}
