/*
 * Shows each CoursesModel entry as a card with its title and a day-and-month label built from its
 * date, alternating two backgrounds by row. Taps go to the registered OnClicked callback with the
 * row position, which UpdatesActivity uses to open the detail screen. The list is the caller's own
 * object, refilled by the activity and followed by a notify call.
 */
package com.selvitro.adapters;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.Model.CoursesModel;
import com.selvitro.R;
import com.selvitro.Utils.Utils;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {
    public Context context;
    LayoutInflater inflater;
    OnClicked onClicked;
    ArrayList<CoursesModel> notificationList;


    public NewsAdapter(Context context,ArrayList<CoursesModel> lis) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        notificationList = lis;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.news_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The view held in matter shows the entry's title; the entry's matter text is not shown in
        // this row.
        holder.matter.setText(notificationList.get(position).title);

        // Each date must contain at least one "/", or index 1 below throws. For "A/B/C" the parts
        // are A, B and C, and the label is A, a space, then Utils.getMonthName(B); C is dropped.
        String[] splitString = notificationList.get(position).date.split("/");
        holder.date.setText(splitString[0]+" "+ Utils.getMonthName(splitString[1]));
        holder.noti_Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClicked!=null){
                    onClicked.setOnClickedItem(position);
                }
            }
        });
        // Positions 0 and 2 get dark_blue_round, 1 and 3 yellow_round; both branches set a
        // background so a recycled card never keeps its previous row's one.
        if(position%2==0){

            holder.layout_back.setBackground(context.getResources().getDrawable(R.drawable.dark_blue_round));
        }
        else{
            holder.layout_back.setBackground(context.getResources().getDrawable(R.drawable.yellow_round));
        }
    }

    public void setOnItmeClicked(OnClicked onClicked) {
        this.onClicked = onClicked;
    }


    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public interface OnClicked {
        void setOnClickedItem(int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView matter;
        LinearLayout noti_Card,layout_back;
        TextView date;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            Log.e("","");
            matter = itemView.findViewById(R.id.matter);
            date = itemView. findViewById(R.id.date);
            layout_back = itemView. findViewById(R.id.layout_back);
            noti_Card = itemView.findViewById(R.id.noti_Card);

        }
    }

}
