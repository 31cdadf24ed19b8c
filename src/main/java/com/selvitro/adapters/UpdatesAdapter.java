/*
 * Shows CoursesModel entries as rows with each entry's title and matter, inflated from
 * updates_adapter, and forwards a tapped row's position to the callback set through
 * setOnItmeClicked. It reads the caller's list directly, so the caller changes that list and then
 * notifies the adapter for rows to update.
 */
package com.selvitro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.Model.CoursesModel;
import com.selvitro.R;

import java.util.ArrayList;

public class UpdatesAdapter extends RecyclerView.Adapter<UpdatesAdapter.MyViewHolder> {
    public Context context;
    LayoutInflater inflater;
    OnClicked onClicked;
    ArrayList<CoursesModel> notificationList;

    public UpdatesAdapter(Context context,ArrayList<CoursesModel> lis) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        // Keeps the caller's list reference, so getItemCount and binding follow whatever that list
        // holds at the time.
        notificationList = lis;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.updates_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txt_title.setText(notificationList.get(position).title);
        holder.txt_des.setText(notificationList.get(position).matter);
        // Each bind replaces the listener a recycled holder carried and captures this row's
        // position at bind time.
        holder.noti_Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered a tap is ignored.
                if(onClicked!=null){
                    onClicked.setOnClickedItem(position);
                }
            }
        });

    }

    public void setOnItmeClicked(OnClicked onClicked) {
        this.onClicked = onClicked;
    }


    @Override
    public int getItemCount() {
        // An empty list yields zero rows, so nothing is bound until the caller fills it and
        // notifies.
        return notificationList .size() ;
    }

    public interface OnClicked {
        void setOnClickedItem(int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout noti_Card;
        TextView txt_title,txt_des;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_des = itemView.findViewById( R.id.txt_des);
            txt_title = itemView. findViewById(R.id.txt_title);
            noti_Card = itemView.findViewById(R.id.noti_Card);

        }
    }

}
