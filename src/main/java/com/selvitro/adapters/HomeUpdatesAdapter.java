/*
 * Renders CoursesModel entries as rows showing each entry's title and matter, and passes a tapped
 * row's position to the callback set through setOnItmeClicked. The adapter reads straight from the
 * caller's list, so the caller changes that list and then notifies the adapter.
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

public class HomeUpdatesAdapter extends RecyclerView.Adapter<HomeUpdatesAdapter.MyViewHolder> {
    public Context context;
    LayoutInflater inflater;
    OnClicked onClicked;
    ArrayList<CoursesModel> list;


    public HomeUpdatesAdapter(Context context,ArrayList<CoursesModel> list) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        // Only the reference is stored, so the count and the bound rows follow later changes to
        // the caller's list once it notifies the adapter.
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_items,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txt_title.setText(list.get(position).title);
        holder.txt_des.setText(list.get(position).matter);
        // Each bind sets a fresh listener, replacing the one a recycled holder carried for its
        // previous row; it keeps the position from bind time.
        holder.noti_Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered callback a tap does nothing.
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
        return list.size() ;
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
