/*
 * Supplies a RecyclerView with a fixed count of rows, each inflated from the faq_adapter layout.
 * Binding sets nothing on a row, and the callback given to setOnItmeClicked is stored without
 * being read here, so every row appears exactly as the layout inflates.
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

import com.selvitro.R;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.MyViewHolder> {
    public Context context;
    LayoutInflater inflater;
    OnClicked onClicked;


    public FaqAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

    }

    public void setOnItmeClicked(OnClicked onClicked) {
        this.onClicked = onClicked;
    }


    @Override
    public int getItemCount() {
        // The count is a constant, so ten rows are shown whatever data the screen has.
        return 10 ;
    }

    public interface OnClicked {
        void setOnClickedItem(int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout noti_Card;
        TextView txt_title,txt_des;

        /**
         * No view is looked up, so the holder's fields stay null.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);


        }
    }

}
