/*
 * Shows a list of image URLs in a RecyclerView with one ImageView per cell. The holder finds
 * celebImage once, and each bind hands the URL at that position to Picasso, which downloads it and
 * sets it into the cell.
 */
package com.pelsator.lakshyaeducation.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelsator.lakshyaeducation.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One gallery image a cell, loaded from its URL.
 */
public class CelebrationRecyclerAdapter extends RecyclerView.Adapter<CelebrationRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> imageUrls;

    /**
     * The list is kept by reference, and getItemCount reads its size on each call, so three URLs
     * give three cells.
     */
    public CelebrationRecyclerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.celeb_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The URL is passed unchanged, so any doubled slashes in it reach the server as written.
        Picasso.with(context).load(imageUrls.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.celebImage);
        }
    }
}
