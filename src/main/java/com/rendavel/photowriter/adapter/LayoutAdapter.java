/*
 * Shows a list of layer entries, each stored as one string that is either an image location or
 * plain text. getItemViewType sorts each entry by substring. onCreateViewHolder inflates an image
 * row or a text row to match, and onBindViewHolder loads the image with Picasso or sets the text.
 * The three methods must agree on the two type codes, because onBindViewHolder casts the holder
 * based on the type it was created for.
 */
package com.rendavel.photowriter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavel.photowriter.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.widget.TwoWayView;

public class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.MainViewHolder> {

    /**
     * Only the starting capacity of mItems, not a limit on the number of layers.
     */
    private static final int COUNT = 100;
    private final List<String> mItems;
    private final TwoWayView mRecyclerView;
    private final Context mContext;

    private int mCurrentItemId = 0;

    /**
     * Returned by getItemViewType and switched on in both create and bind, so the values must stay
     * distinct.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_GROUP = 1;
    public LayoutAdapter(Context context, TwoWayView recyclerView) {
        mContext = context;
        mItems = new ArrayList<String>(COUNT);
        mRecyclerView = recyclerView;
    }

    /**
     * The entry always goes to the end of the list; position is only passed on to
     * notifyItemInserted and should be the old size.
     */
    public void addItem( String test, int position) {
        int insertPosition = position;

        mCurrentItemId++;
        mItems.add( test);

        notifyItemInserted(insertPosition);
    }

    /**
     * Out-of-range positions throw IndexOutOfBoundsException; position 0 causes a full refresh,
     * any other position a single removal.
     */
    public void removeItem(int position) {
        final int removePosition = position;

        mItems.remove(removePosition);

        if (removePosition == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(removePosition);
        }
    }

    /**
     * Each layout's root view is cast directly, so image_layer_item must have an ImageView root
     * and text_layer_item a TextView root. For any view type other than the two known ones, the
     * null check falls back to a text row.
     */
    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        MainViewHolder holder = null;

        switch (viewType) {
            case TYPE_IMAGE:
                final ImageView imgView= (ImageView) mInflater.inflate(
                        R.layout.image_layer_item, parent, false);
                holder = new SimpleViewHolder(imgView);
                break;
            case TYPE_GROUP:
                final TextView textView= (TextView) mInflater.inflate(
                        R.layout.text_layer_item, parent, false);
                holder = new TextViewHolder(textView);
                break;
        }

        if (holder == null) {
            final TextView defaultView= (TextView) mInflater.inflate(
                    R.layout.text_layer_item, parent, false);
            holder = new TextViewHolder(defaultView);
        }

        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_IMAGE;
        if (mItems.get(position).contains("file:///android_asset/") || mItems.get(position).contains("Ketegram/content/") ){
            viewType = TYPE_IMAGE;
        }
        else
        {
            viewType = TYPE_GROUP;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_IMAGE:
                final SimpleViewHolder imageViewHolder = (SimpleViewHolder) holder;
                if (mItems.get(position).contains("Ketegram/content/")) {
                    // Both image branches scale to 100 by 100 pixels before display.
                    Picasso.with(mContext).load(new File(mItems.get(position))).resize(100, 100).into(imageViewHolder.title);
                }else {
                    Picasso.with(mContext).load(mItems.get(position)).resize(100, 100).into(imageViewHolder.title);
                }

                break;
            case TYPE_GROUP:
                final TextViewHolder groupViewHolder = (TextViewHolder) holder;

                    // Text rows show the raw entry and force black text, so a recycled row never
                    // keeps an earlier color.
                    groupViewHolder.title.setText(mItems.get(position));
                    groupViewHolder.title.setTextColor(mContext.getResources().getColor(R.color.md_black_1000));

                break;
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Common parent so one adapter type can hold both row kinds; bind downcasts it according to
     * getItemViewType.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {

        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class SimpleViewHolder extends MainViewHolder {
        public final ImageView title;

        public SimpleViewHolder(View view) {
            super(view);
            title = (ImageView) view.findViewById(R.id.layer_item);
        }
    }


    public class TextViewHolder extends MainViewHolder {
        public final TextView title;

        public TextViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.layer_item);
        }
    }


}
