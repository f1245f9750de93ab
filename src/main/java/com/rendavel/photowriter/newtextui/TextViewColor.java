/*
 * Lets the user pick a text color for MainActivity from strips of swatches or from a free color
 * dialog, and offers a back arrow that returns to text editing. onCreateView builds the fixed
 * strip from a hard-coded hex list, while updatefragmrnt fills two more strips from color lists
 * passed in later. Every pick follows the same path: the color is saved in AppPrefes under
 * "shadow_color", then handed to MainActivity.text_color together with the stored "left_shadow"
 * and "right_shadow" values. updatefragmrnt relies on onCreateView having run first, since it uses
 * the pickers assigned there.
 */
package com.rendavel.photowriter.newtextui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.graphics.Palette;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.R;
import com.rendavel.photowriter.model.AppPrefes;
import com.rendavel.photowriter.model.colorh.LineColorPicker;
import com.rendavel.photowriter.model.colorh.OnColorChangedListener;

import java.util.ArrayList;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TextViewColor#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TextViewColor extends Fragment {

    /**
     * Bundle keys for the two factory arguments; newInstance writes under these strings and
     * onCreate reads under the same ones.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private LineColorPicker horizontalPicker;
    private LineColorPicker verticalPicker;
    private LineColorPicker morecolor;
    AppPrefes app;
    int shadow = R.color.md_black_1000;
    /**
     * Hex strings for the fixed strip, parsed in onCreateView in this order, so the first entry,
     * black, becomes the initially selected color.
     */
    String[] pallete = {"#000000", "#FFFFFF", "#F44336", "#E91E63",
            "#9C27B0",
            "#673AB7",
            "#3F51B5",
            "#2196F3",
            "#03A9F4",
            "#00BCD4",
            "#009688",
            "#4CAF50",
            "#8BC34A",
            "#CDDC39",
            "#FFEB3B",
            "#FFC107",
            "#FF9800",
            "#FF5722",
            "#795548",
            "#9E9E9E",
            "#607D8B"};
    int left, right;
    private String mParam1;
    private String mParam2;

    public TextViewColor() {
        // Required empty public constructor
    }


    /**
     * The arguments go into a Bundle through setArguments rather than into fields, so the
     * framework can hand them back to onCreate when it recreates the fragment.
     */
    public static TextViewColor newInstance(String param1, String param2) {
        TextViewColor fragment = new TextViewColor();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Preferences are opened here, before any listener below can fire, because every color
        // callback writes and reads through app.
        app = new AppPrefes(getActivity(), "app");
        View rootView = inflater.inflate(R.layout.fragment_text_view_color, container, false);
        ImageView check = (ImageView) rootView.findViewById(R.id.check_image);
        check.setOnTouchListener(new View.OnTouchListener() {


            // Acts on ACTION_DOWN rather than on a click, so the return happens as soon as the
            // finger lands; returning true for DOWN and UP keeps the gesture on this view, while
            // other actions report false.
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                boolean RESULT = false;
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        RESULT = true;
                        ((MainActivity) getActivity()).backtoeditext();
                        break;

                    case MotionEvent.ACTION_UP:
                        RESULT = true;
                        break;
                }
                return RESULT;
            }
        });
        check.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_arrow_back)
                .color(Color.WHITE)
                .sizeDp(24));
        FloatingActionButton colorimage = (FloatingActionButton) rootView.findViewById(R.id.color_image);
        colorimage.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                boolean RESULT = false;
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        RESULT = true;
                        // Opens a free color dialog seeded with indigo 500, and the true flag lets
                        // it offer alpha as well. Only onOk applies a color; onCancel leaves the
                        // saved color untouched.
                        AmbilWarnaDialog dialog = new AmbilWarnaDialog(getActivity(), getActivity().getResources().getColor(R.color.md_indigo_500), true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                            @Override
                            public void onOk(AmbilWarnaDialog dialog, int color) {

                                // Saving before calling text_color keeps the stored color equal to
                                // the one just applied.
                                app.SaveIntData("shadow_color", color);

                                ((MainActivity) getActivity()).text_color(color, app.getIntData("left_shadow"),
                                        app.getIntData("right_shadow"));


                            }

                            @Override
                            public void onCancel(AmbilWarnaDialog dialog) {
                            }
                        });
                        dialog.show();
                        break;

                    case MotionEvent.ACTION_UP:
                        RESULT = true;
                        break;
                }
                return RESULT;
            }
        });
        colorimage.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_paint)
                .color(Color.BLACK)
                .actionBar());


        horizontalPicker = (LineColorPicker) rootView.findViewById(R.id.picker);
        verticalPicker = (LineColorPicker) rootView.findViewById(R.id.picker2);
        morecolor = (LineColorPicker) rootView.findViewById(R.id.picker_more);


        // Color.parseColor turns each "#RRGGBB" into an opaque ARGB int, so "#F44336" becomes
        // 0xFFF44336; a malformed entry would throw IllegalArgumentException here.
        int[] colors = new int[pallete.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(pallete[i]);
        }


        horizontalPicker.setColors(colors);
        horizontalPicker.setSelectedColor(colors[0]);
        horizontalPicker.getColor();

        OnColorChangedListener onChangeListener
                = new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                Log.d("", "Selectede color " + Integer.toHexString(c));
                // Mirrors the pick into the field, then saves and applies it exactly as the
                // dialog's onOk does.
                shadow = c;

                app.SaveIntData("shadow_color", c);
                ((MainActivity) getActivity()).text_color(c, app.getIntData("left_shadow"),
                        app.getIntData("right_shadow"));
            }
        };
        horizontalPicker.setOnColorChangedListener(onChangeListener);
        return rootView;
    }

    /**
     * Called from outside once colors are available. An empty list skips its strip entirely and
     * leaves that strip's visibility and colors as they were. Otherwise each call replaces the
     * strip's colors, preselects the first entry and installs a fresh listener.
     */
    public void updatefragmrnt(List<Integer> colors, List<Palette.Swatch> palette) {
        if (!colors.isEmpty()) {
            verticalPicker.setVisibility(View.VISIBLE);

            verticalPicker.setColors(toArray(colors));
            verticalPicker.setSelectedColor(toArray(colors)[0]);
            OnColorChangedListener onChangeListener
                    = new OnColorChangedListener() {
                @Override
                public void onColorChanged(int c) {
                    Log.d("", "Selectede color " + Integer.toHexString(c));

                    shadow = c;

                    app.SaveIntData("shadow_color", c);
                    ((MainActivity) getActivity()).text_color(c, app.getIntData("left_shadow"),
                            app.getIntData("right_shadow"));
                }
            };
            verticalPicker.setOnColorChangedListener(onChangeListener);
        }

        if (!palette.isEmpty()) {
            morecolor.setVisibility(View.VISIBLE);

            // Swatches are reduced to their RGB ints in palette order, so three swatches give a
            // three-color strip with the first swatch selected.
            List<Integer> test = new ArrayList<>();

            for (int i = 0; i < palette.size(); i++) {
                test.add(palette.get(i).getRgb());
            }

            morecolor.setColors(toArray(test));
            morecolor.setSelectedColor(toArray(test)[0]);
            OnColorChangedListener onChangeListener
                    = new OnColorChangedListener() {
                @Override
                public void onColorChanged(int c) {
                    Log.d("", "Selectede color " + Integer.toHexString(c));

                    shadow = c;

                    app.SaveIntData("shadow_color", c);
                    ((MainActivity) getActivity()).text_color(c, app.getIntData("left_shadow"),
                            app.getIntData("right_shadow"));
                }
            };
            morecolor.setOnColorChangedListener(onChangeListener);
        }


    }


    /**
     * Copies the boxed list into a primitive array in iteration order, as setColors needs. A null
     * element would throw NullPointerException on unboxing, and an empty list gives an empty
     * array.
     */
    int[] toArray(List<Integer> list) {
        int[] ret = new int[list.size()];
        int i = 0;
        for (Integer e : list)
            ret[i++] = e.intValue();
        return ret;
    }
}
