/*
 * Lists Type constants as colored labels: each row shows a constant's name on a background color
 * chosen for that constant. The adapter keeps the caller's list itself rather than a copy, so
 * getItemCount and binding read whatever the list holds at that moment. RecyclerView calls
 * onCreateViewHolder to inflate rows and onBindViewHolder to fill them.
 */
package com.rendavel.photowriter.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendavel.photowriter.R;
import com.rendavel.photowriter.Type;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list passed to the constructor is stored as is; changes the caller makes later appear
     * after the RecyclerView is notified.
     */
    private List<Type> mDataSet;


    public MainAdapter(Context context, List<Type> data) {
        mContext = context;
        mDataSet = data;
    }


    /**
     * Every row uses layout_list_item, and ViewHolder finds its R.id.title TextView once at
     * creation.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.
                from(mContext).
                inflate(R.layout.layout_list_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * The label is the enum constant's declared name; for example, SEA shows "SEA" on a light blue
     * background. A null entry in the list throws NullPointerException.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.title.setText(mDataSet.get(position).name());
        final Resources resources = mContext.getResources();
         // Each of the 23 Type constants has a case here. A constant added without a case keeps
         // whatever background a recycled row last had. Colors are not unique: GR and VE share
         // blue grey 300, and SL and CF share deep orange 300.
         switch (mDataSet.get(position)) {
            case GR:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_blue_grey_300));
                break;
            case TN:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_yellow_300));
                break;
            case SP:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_brown_300));
                break;
            case CT:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_red_300));
                break;
            case IT:
                // IT is the only case with a black background rather than a tinted one.
                holder.title.setBackgroundColor(resources.getColor(R.color.md_black_1000));
                break;
            case PL:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_amber_300));
                break;
            case SH:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_deep_purple_300));
                break;
            case SL:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_deep_orange_300));
                break;
            case BS:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_grey_300));
                break;
            case KA:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_cyan_300));
                break;
            case VE:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_blue_grey_300));
                break;
            case ED:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_brown_500));
                break;
            case LT:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_indigo_300));
                break;
            case AO:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_green_300));
                break;
            case CF:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_deep_orange_300));
                break;
            case TP:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_light_blue_300));
                break;
            case TC:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_yellow_A700));
                break;
            case SEA:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_light_blue_200));
                break;
            case MK:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_teal_300));
                break;
            // FA1, FA2 and FA3 use increasingly strong shades of deep purple accent: A100, A200
            // and A400.
            case FA1:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_deep_purple_A100));
                break;
            case FA2:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_deep_purple_A200));
                break;
            case FA3:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_deep_purple_A400));
                break;
            case BA:
                holder.title.setBackgroundColor(resources.getColor(R.color.md_blue_A400));
                break;
        }
    }

    /**
     * Reads the shared list's current size on every call, so it reflects any edits the caller has
     * made.
     */
    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Static nested class, so unlike LayoutAdapter's holders it keeps no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

}
