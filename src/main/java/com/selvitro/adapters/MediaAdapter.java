/*
 * Lists gallery entries as rows showing a Glide-loaded image and a title, and opens PhotoGallery
 * with the entry's url when the image is tapped. It reads the caller's list of
 * MediaGallery.MediaBeens directly, so the count and rows follow that list. Binding starts the
 * activity itself; the callback from setOnItmeClicked is only stored.
 */
package com.selvitro.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selvitro.R;
import com.selvitro.activities.MediaGallery;
import com.selvitro.activities.PhotoGallery;

import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MyViewHolder> {
    public Context context;
    LayoutInflater inflater;
    OnClicked onClicked;
    ArrayList<MediaGallery.MediaBeens> arrayList;
    public MediaAdapter(Context context, ArrayList<MediaGallery.MediaBeens> lis) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        arrayList = lis;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Glide is tied to the constructor's context, and the holder's ImageView is reused as the
        // target when the row is recycled.
        Glide.with(context).load(arrayList.get(position).image).into(holder.dummy_image);
        holder.title.setText(arrayList.get(position).title);

        // Only the image reacts to taps, not the title; the url is read from the list at tap time,
        // using the position captured at bind time.
        holder.dummy_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PhotoGallery.class);
                i.putExtra("url", arrayList.get(position).url);
                // The activity is started from the context passed to the constructor.
                context.startActivity(i);
            }
        });


    }

    public void setOnItmeClicked(OnClicked onClicked) {
        this.onClicked = onClicked;
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnClicked {
        void setOnClickedItem(int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView dummy_image;
        TextView title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dummy_image = itemView.findViewById(R.id.dummy_image);
            title = itemView.findViewById(R.id.title);

        }
    }

}
