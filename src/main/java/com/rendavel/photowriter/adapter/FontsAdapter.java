/*
 * Supplies a list of font previews, where each item is a font path and the adapter's name picks
 * how that path is loaded and what sample text is shown. "arabic" and "english" load typefaces
 * from the app's assets, while "user" loads them from a file path. addItem and removeItem change
 * the list and notify the RecyclerView, which then binds rows through onBindViewHolder.
 */
package com.rendavel.photowriter.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendavel.photowriter.R;
import com.rendavel.photowriter.model.AppPrefes;

import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.widget.TwoWayView;

public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.SimpleViewHolder> {

     private final List<String> mItems;
    private final TwoWayView mRecyclerView;
    private final Context mContext;
    AppPrefes app;
    /**
     * Must be non-null because onBindViewHolder calls equals on it; only "arabic", "english" and
     * "user" produce a preview.
     */
    String name;
    private int mCurrentItemId = 0;

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public SimpleViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.layer_item);
        }
    }

    public FontsAdapter(Context context, TwoWayView recyclerView, String name) {
        mContext = context;
        mItems = new ArrayList<String>();
        app = new AppPrefes(mContext, "app");
        this.name = name;
        mRecyclerView = recyclerView;
    }

    /**
     * Appends at the end whatever position is given; position is only reported to
     * notifyItemInserted, so it should equal the size before the call.
     */
    public void addItem(String test, int position) {
        int insertPosition = position;

        mCurrentItemId++;
        mItems.add(test);
        notifyItemInserted(insertPosition);
    }

    /**
     * Throws IndexOutOfBoundsException when position is out of range; removing row 0 refreshes
     * every row instead of animating one removal.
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

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater li = LayoutInflater.from(mContext);
        final View itemView = li.inflate(R.layout.text_layer_item, parent, false);

        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // Builds a Typeface from the row's path on every bind. A bad asset or file path makes
        // Typeface creation fail. For any other name, only the text size is set, so a recycled row
        // keeps its previous text and typeface.
        if (name.equals("arabic")){
            holder.title.setText("ابجد هوز");
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), mItems.get(position));
            holder.title.setTypeface(tf);
        }else if (name.equals("english")){
            holder.title.setText("ABC abc");
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), mItems.get(position));
            holder.title.setTypeface(tf);
        }else if (name.equals("user")){
            holder.title.setText("ABC ابج");
            // Here the stored string is a filesystem path, not an asset name.
            Typeface tf = Typeface.createFromFile(mItems.get(position));
            holder.title.setTypeface(tf);
        }
        // Text size is in scaled pixels, the default unit of setTextSize(float).
        holder.title.setTextSize(30);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

}
