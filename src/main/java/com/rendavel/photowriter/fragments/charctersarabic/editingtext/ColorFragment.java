/*
 * Shows a list of colors and sends the one tapped to the host MainActivity through Main_Color.
 * onCreateView and reload each build a fresh ColorAdapter and refill both it and the colors list.
 * The colors come either from a Palette extracted asynchronously from a bitmap, or from nine fixed
 * material colors when there is no bitmap. The click listener maps a list position to an entry in
 * colors, except position 0, which opens a color picker dialog instead. Both fill paths share the
 * Ladapter and colors fields, so reload depends on onCreateView having run, and a palette result
 * is kept only while its adapter is still current.
 */
package com.rendavel.photowriter.fragments.charctersarabic.editingtext;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.R;
import com.rendavel.photowriter.adapter.ColorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.TwoWayView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorFragment extends Fragment {

    /**
     * Assigned by ButterKnife.inject in onCreateView and null before that, so reload depends on
     * the view having been created.
     */
    @InjectView(R.id.list) TwoWayView mRecyclerView;
    /**
     * Current adapter, replaced on each onCreateView or reload; its identity is what tells a
     * pending palette callback whether its result is still wanted.
     */
    ColorAdapter Ladapter;
    /**
     * Colors read by position in the click listener. The list belongs to the fragment rather than
     * the view, so it outlives view recreation and has to be cleared before every refill.
     */
    List<Integer> colors = new ArrayList<Integer>();

    /**
     * Builds a fragment whose arguments bundle holds the page under someInt and the title under
     * someTitle.
     */
    public static ColorFragment newInstance(int page, String title) {
        ColorFragment fragmentFirst = new ColorFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragmentFirst.setArguments(args);

        return fragmentFirst;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.font_list, container, false);
        // Injection must come before every mRecyclerView call below, since the field stays null
        // until the injector assigns it.
        ButterKnife.inject(this,rootView);

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLongClickable(true);

        Ladapter = new ColorAdapter(getActivity(),mRecyclerView);
        // Entry 0 of MainActivity.photoCache is the palette source; a null there selects the fixed
        // color path below.
        Bitmap imageCoverBitmap = MainActivity.photoCache.get(0);
        mRecyclerView.setAdapter(Ladapter);

        // Clearing matters when the view is recreated on the same instance: without it, the new
        // colors would be appended after the old ones and click positions would map to stale
        // entries.
        colors.clear();
        Ladapter.notifyDataSetChanged();

        if (imageCoverBitmap != null) {
            // Palette extraction runs off the main thread with up to 24 colors. Until onGenerated
            // is called back, both the adapter and colors are empty. A fragment detached by then,
            // or an adapter replaced by reload, takes none of its colors.
            final ColorAdapter job = Ladapter;
            Palette.generateAsync(imageCoverBitmap,
                    24,
                    new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            // This check must run before any getResources call below, because
                            // those calls need the fragment to be attached.
                            if (!isAdded() || job != Ladapter) {
                                return;
                            }
                            // Each getter takes a fallback that it returns when the palette lacks
                            // that swatch. Without a vibrant swatch, the first two entries fall
                            // back to indigo and red; with one, both entries are the same vibrant
                            // color.
                            Ladapter.addItem(palette.getVibrantColor(getResources().getColor(R.color.md_indigo_500)), 0);
                            Ladapter.addItem(palette.getVibrantColor(getResources().getColor(R.color.md_red_500)), 0);
                            Ladapter.addItem(palette.getDarkVibrantColor(getResources().getColor(R.color.md_blue_500)), 0);
                            Ladapter.addItem(palette.getLightVibrantColor(getResources().getColor(R.color.md_pink_500)), 0);
                            Ladapter.addItem(palette.getMutedColor(getResources().getColor(R.color.md_green_500)), 0);
                            Ladapter.addItem(palette.getDarkMutedColor(getResources().getColor(R.color.md_orange_500)), 0);
                            Ladapter.addItem(palette.getLightMutedColor(getResources().getColor(R.color.md_indigo_500)), 0);
                            // Title and body text colors are taken only from a vibrant swatch that
                            // is present, so one palette fill adds 9 entries with it and 7
                            // without.
                            Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
                            if(vibrantSwatch != null)
                            {
                                Ladapter.addItem(vibrantSwatch.getTitleTextColor(),0);
                                Ladapter.addItem(vibrantSwatch.getBodyTextColor(),0);
                            }
                            // colors receives the same values, added in the same call order as the
                            // adapter items above, because the click listener looks a tapped
                            // position up here.
                            colors.add(palette.getVibrantColor(getResources().getColor(R.color.md_indigo_500)));
                            colors.add(palette.getVibrantColor(getResources().getColor(R.color.md_red_500)));
                            colors.add(palette.getDarkVibrantColor(getResources().getColor(R.color.md_blue_500)));
                            colors.add(palette.getLightVibrantColor(getResources().getColor(R.color.md_pink_500)));
                            colors.add(palette.getMutedColor(getResources().getColor(R.color.md_green_500)));
                            colors.add(palette.getDarkMutedColor(getResources().getColor(R.color.md_orange_500)));
                            colors.add(palette.getLightMutedColor(getResources().getColor(R.color.md_indigo_500)));
                            if(vibrantSwatch != null)
                            {
                                colors.add(vibrantSwatch.getTitleTextColor());
                                colors.add(vibrantSwatch.getBodyTextColor());
                            }
                        }

                    });
        }else{
            // Fixed set of nine colors used when there is no bitmap: indigo appears first and
            // seventh, and white and black close the set.
            Ladapter.addItem(getResources().getColor(R.color.md_indigo_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_red_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_blue_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_pink_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_green_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_orange_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_indigo_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_white_1000),0);
            Ladapter.addItem(getResources().getColor(R.color.md_black_1000),0);
            colors.add(getResources().getColor(R.color.md_indigo_500));
            colors.add(getResources().getColor(R.color.md_red_500));
            colors.add(getResources().getColor(R.color.md_blue_500));
            colors.add(getResources().getColor(R.color.md_pink_500));
            colors.add(getResources().getColor(R.color.md_green_500));
            colors.add(getResources().getColor(R.color.md_orange_500));
            colors.add(getResources().getColor(R.color.md_indigo_500));
            colors.add(getResources().getColor(R.color.md_white_1000));
            colors.add(getResources().getColor(R.color.md_black_1000));
        }

        // One listener serves every position. It reads colors at tap time, so it sees whatever the
        // latest fill from onCreateView or reload left there.
        ItemClickSupport itemClick = ItemClickSupport.addTo(mRecyclerView);
        itemClick.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View child, int position, long id) {
                // Position 0 never reads colors. Every other position indexes colors directly, so
                // a tap at position 3 sends colors.get(3) to Main_Color.
                if (position == 0) {
                    // First item opens the custom color picker
                    AmbilWarnaDialog dialog = new AmbilWarnaDialog(getActivity(), getActivity().getResources().getColor(R.color.md_indigo_500), true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            ((MainActivity) getActivity()).Main_Color(color);
                        }

                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                        }
                    });
                    // The picker opens at indigo; onOk forwards the chosen color to Main_Color,
                    // while onCancel does nothing.
                    dialog.show();

                }else{
                    ((MainActivity) getActivity()).Main_Color(colors.get(position));
                }
            }
        });

        return rootView;
    }



    /**
     * Swaps in a new adapter and refills it for btm, repeating the two fill paths of onCreateView;
     * a null btm gives the fixed nine colors. The click listener set in onCreateView keeps working
     * afterwards, because it reads the colors field that this method refills.
     */
    public void reload (Bitmap btm) {


        // A new adapter object, rather than a cleared one, is what makes any palette job still
        // pending from an earlier fill fail its job check and drop its result.
        Ladapter = new ColorAdapter(getActivity(),mRecyclerView);
        mRecyclerView.setAdapter(Ladapter);

        colors.clear();
        Ladapter.notifyDataSetChanged();

        if (btm != null) {
            final ColorAdapter job = Ladapter;
            Palette.generateAsync(btm,
                    24,
                    new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            // Same guard as in onCreateView: skip the fill when the fragment is
                            // detached, or when a later reload has replaced the adapter.
                            if (!isAdded() || job != Ladapter) {
                                return;
                            }
                            Ladapter.addItem(palette.getVibrantColor(getResources().getColor(R.color.md_indigo_500)), 0);
                            Ladapter.addItem(palette.getVibrantColor(getResources().getColor(R.color.md_red_500)), 0);
                            Ladapter.addItem(palette.getDarkVibrantColor(getResources().getColor(R.color.md_blue_500)), 0);
                            Ladapter.addItem(palette.getLightVibrantColor(getResources().getColor(R.color.md_pink_500)), 0);
                            Ladapter.addItem(palette.getMutedColor(getResources().getColor(R.color.md_green_500)), 0);
                            Ladapter.addItem(palette.getDarkMutedColor(getResources().getColor(R.color.md_orange_500)), 0);
                            Ladapter.addItem(palette.getLightMutedColor(getResources().getColor(R.color.md_indigo_500)), 0);
                            Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
                            if(vibrantSwatch != null)
                            {
                                Ladapter.addItem(vibrantSwatch.getTitleTextColor(),0);
                                Ladapter.addItem(vibrantSwatch.getBodyTextColor(),0);
                            }
                            colors.add(palette.getVibrantColor(getResources().getColor(R.color.md_indigo_500)));
                            colors.add(palette.getVibrantColor(getResources().getColor(R.color.md_red_500)));
                            colors.add(palette.getDarkVibrantColor(getResources().getColor(R.color.md_blue_500)));
                            colors.add(palette.getLightVibrantColor(getResources().getColor(R.color.md_pink_500)));
                            colors.add(palette.getMutedColor(getResources().getColor(R.color.md_green_500)));
                            colors.add(palette.getDarkMutedColor(getResources().getColor(R.color.md_orange_500)));
                            colors.add(palette.getLightMutedColor(getResources().getColor(R.color.md_indigo_500)));
                            if(vibrantSwatch != null)
                            {
                                colors.add(vibrantSwatch.getTitleTextColor());
                                colors.add(vibrantSwatch.getBodyTextColor());
                            }
                        }

                    });
        }else{
            // Same fixed nine colors as in onCreateView, so a null bitmap yields identical lists
            // on either path.
            Ladapter.addItem(getResources().getColor(R.color.md_indigo_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_red_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_blue_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_pink_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_green_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_orange_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_indigo_500),0);
            Ladapter.addItem(getResources().getColor(R.color.md_white_1000),0);
            Ladapter.addItem(getResources().getColor(R.color.md_black_1000),0);
            colors.add(getResources().getColor(R.color.md_indigo_500));
            colors.add(getResources().getColor(R.color.md_red_500));
            colors.add(getResources().getColor(R.color.md_blue_500));
            colors.add(getResources().getColor(R.color.md_pink_500));
            colors.add(getResources().getColor(R.color.md_green_500));
            colors.add(getResources().getColor(R.color.md_orange_500));
            colors.add(getResources().getColor(R.color.md_indigo_500));
            colors.add(getResources().getColor(R.color.md_white_1000));
            colors.add(getResources().getColor(R.color.md_black_1000));
        }

    }

}
