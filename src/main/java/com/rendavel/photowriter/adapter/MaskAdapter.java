/*
 * Shows a list of image locations as 100-by-100 thumbnails in a RecyclerView, with Picasso loading
 * each one into the item_icon view of the filtter_item layout. Callers fill the list through
 * addItem and shrink it through removeItem. Both change the backing list first and then send the
 * change notice, so getItemCount already matches when the RecyclerView reacts.
 */
package com.rendavel.photowriter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rendavel.photowriter.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MaskAdapter extends RecyclerView.Adapter<MaskAdapter.SimpleViewHolder> {
    private final Context mContext;
    private final List<String> mItems;


    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView title;
        public SimpleViewHolder(View holder) {
            super(holder);
            title = (ImageView) holder.findViewById(R.id.item_icon);
        }
    }

    public MaskAdapter(Context context) {
        mContext = context;
        mItems = new ArrayList<String>();

    }

    public void addItem(String test,int positon) {

        mItems.add(test);notifyItemInserted(positon);
    }

    public void removeItem(int position) {

        // Removing the first item redraws the whole list instead of animating one removal; any
        // other position reports only that row as removed.
        mItems.remove(position);

        if (position == 0) {
            notifyDataSetChanged();
        }else notifyItemRemoved(position);

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.filtter_item, viewGroup, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder viewHolder, final int position) {
        // A recycled holder may still have an earlier load pending, and cancelling it stops an
        // older image from landing in the view after the new one is requested.
        Picasso.with(mContext).cancelRequest(viewHolder.title );

        Picasso
                .with( mContext )
                .load(mItems.get(position) )
                .resize(100,100)
                .centerInside()
                .noFade()
                .into(viewHolder.title );

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

}
