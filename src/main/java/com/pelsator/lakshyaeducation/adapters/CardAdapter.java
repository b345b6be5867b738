/*
 * Binds a list of DataModel items to RecyclerView cards. onCreateViewHolder inflates card_item and
 * caches its three views in a ViewHolder, and onBindViewHolder fills them for one position.
 * Picasso fetches the item's image URL into the ImageView off the main thread.
 */
package com.pelsator.lakshyaeducation.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsator.lakshyaeducation.R;
import com.pelsator.lakshyaeducation.models.DataModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows each co-curricular item as a card with its image, name and description.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    private Context context;
    private ArrayList<DataModel> items;

    /**
     * Keeps the caller's list itself, not a copy, so the card count follows that list's current
     * size.
     */
    public CardAdapter(Context context, ArrayList<DataModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataModel item = items.get(position);
        holder.name.setText(item.getName());
        holder.desc.setText(item.getDescc());
        // The URL from getImg goes to Picasso unchanged, and the image fills the view when it
        // arrives.
        Picasso.with(context).load(item.getImg()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The three views are looked up once per inflated card, so rebinding a recycled card on scroll
     * skips findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView desc;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.cardImage);
            name = (TextView) itemView.findViewById(R.id.cardName);
            desc = (TextView) itemView.findViewById(R.id.cardDesc);
        }
    }
}
