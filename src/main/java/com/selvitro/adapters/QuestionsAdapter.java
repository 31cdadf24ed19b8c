/*
 * Lists general questions as cards showing each question's text in alternating colours, and opens
 * SkillTest when a card is tapped. The adapter reads the caller's list directly, and only the row
 * position is sent on to the new screen.
 */
package com.selvitro.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.Model.LoginModel;
import com.selvitro.R;
import com.selvitro.activities.SkillTest;

import java.util.ArrayList;

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.MyViewHolder> {
    public Context context;
    LayoutInflater inflater;
    OnClicked onClicked;
    ArrayList<LoginModel.GeneralQuestion> QuestionsList;


    public QuestionsAdapter(Context context, ArrayList<LoginModel.GeneralQuestion> lis) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        QuestionsList = lis;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.questions_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txt_question_name.setText(QuestionsList.get(position).question);

        if(position%2==0){
            // Even positions use colorPrimary and odd ones colorPrimaryDark, so rows 0, 1, 2 go
            // primary, dark, primary; setting a colour on both branches keeps a recycled card from
            // keeping the other one.
            holder.card_layout.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        else{
            holder.card_layout.setCardBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }

        holder.card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SkillTest.class);
                // The int position from bind time is the only extra, under the key "position"; the
                // question text itself is not sent.
                intent.putExtra("position",position);
                context.startActivity(intent);

            }
        });
    }

    /**
     * Binding here opens SkillTest directly, so the stored callback is not read in this adapter.
     */
    public void setOnItmeClicked(OnClicked onClicked) {
        this.onClicked = onClicked;
    }


    @Override
    public int getItemCount() {
        return QuestionsList.size();
    }

    public interface OnClicked {
        void setOnClickedItem(int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_title,txt_question_name;
        LinearLayout layout_back;

        CardView card_layout;

        /**
         * Only card_layout and txt_question_name are looked up; txt_title and layout_back stay
         * null.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            card_layout = itemView. findViewById(R.id.card_layout);
            txt_question_name = itemView. findViewById(R.id.txt_question_name);

        }
    }

}
