/*
 * Supplies a horizontal list of color swatches: each row is a circular shape filled with one
 * stored ARGB int. Callers add colors with addItem and remove them with removeItem. Each method
 * changes the backing list and then notifies the RecyclerView, which calls onCreateViewHolder and
 * onBindViewHolder to draw the rows. Row 0 is treated specially: it also carries a white fill icon
 * on top of its color.
 */
package com.rendavel.photowriter.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.rendavel.photowriter.R;

import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.widget.TwoWayView;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.SimpleViewHolder> {

    /**
     * Only the initial capacity of the list; more than 100 colors can still be added.
     */
    private static final int COUNT = 100;
    /**
     * Color ints in display order; index i is drawn in row i.
     */
    private final List<Integer> mItems;
    private final TwoWayView mRecyclerView;
    private final Context mContext;

    private int mCurrentItemId = 0;

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView title;

        public SimpleViewHolder(View view) {
            super(view);
            title = (ImageView) view.findViewById(R.id.layer_item);
        }
    }

    public ColorAdapter(Context context, TwoWayView recyclerView) {
        mContext = context;
        mItems = new ArrayList<Integer>(COUNT);
        mRecyclerView = recyclerView;
    }

    /**
     * The color is always appended to the end. position goes only to notifyItemInserted, so it has
     * to equal the list size before the call for the view and the data to agree. For example, with
     * 3 colors the caller passes 3.
     */
    public void addItem( int test, int position) {
        int insertPosition = position;

        mCurrentItemId++;
        mItems.add( test);

        notifyItemInserted(insertPosition);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list. Removing row 0 triggers a
     * full refresh because the next color becomes the new row 0 and must be rebound to gain the
     * fill icon, which a plain removal notice would not do.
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
     * Inflates a fresh image_layer_item for each new holder; the holder keeps the layer_item
     * ImageView so binding needs no further lookup.
     */
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater li = LayoutInflater.from(mContext);
        final View itemView = li.inflate(R.layout.image_layer_item, parent, false);

        return new SimpleViewHolder(itemView);
    }



    /**
     * Both branches do the same work. setBackground exists only from Jelly Bean on, so older
     * devices use setBackgroundDrawable; the annotation keeps the build from rejecting the newer
     * call.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        int sdk = Build.VERSION.SDK_INT;
        if(sdk < Build.VERSION_CODES.JELLY_BEAN) {
            if (position == 0){
                holder.title.setImageDrawable(new IconicsDrawable(mContext, GoogleMaterial.Icon.gmd_format_color_fill).color(Color.WHITE).sizeDp(20));
            } else {
                // A recycled holder may have shown row 0: only that row keeps the fill icon.
                holder.title.setImageDrawable(null);
            }
            // mutate gives this row its own copy of the shape's state, so setting its color does
            // not recolor other rows that loaded the same drawable.
            holder.title.setBackgroundDrawable(mContext.getResources().getDrawable( R.drawable.circel_color).mutate());
            // The cast requires circel_color to be a shape drawable. If it is not, binding throws
            // ClassCastException.
            GradientDrawable bgShape = (GradientDrawable)holder.title.getBackground();
            // Fills the circle with the stored int; for example, 0xFFFF0000 yields an opaque red
            // swatch.
            bgShape.setColor(mItems.get(position));
            holder.title.setBackgroundDrawable(bgShape);
        } else {
            if (position == 0){
                holder.title.setImageDrawable(new IconicsDrawable(mContext, GoogleMaterial.Icon.gmd_format_color_fill).color(Color.WHITE).sizeDp(20));
            } else {
                // A recycled holder may have shown row 0: only that row keeps the fill icon.
                holder.title.setImageDrawable(null);
            }
            holder.title.setBackground(mContext.getResources().getDrawable( R.drawable.circel_color).mutate());
            GradientDrawable bgShape = (GradientDrawable)holder.title.getBackground();
            bgShape.setColor(mItems.get(position));
            holder.title.setBackground(bgShape);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

}
