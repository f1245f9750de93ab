/*
 * Shows the text-styling panel and forwards each control to the hosting MainActivity. Clicks on
 * the style, alignment, font and colour buttons call its methods, and the seek bars and shadow
 * range bar pass their values to it as they move. onCreateView inflates the layout, lets
 * ButterKnife fill the fields and attach the @OnClick handlers, colours the icons and installs the
 * change listeners; onDestroyView releases the fields again. The colour buttons and the shadow bar
 * write selectors, flags and pin indices into one preferences store. Every handler casts
 * getActivity() to MainActivity, so the fragment must be hosted by that activity.
 */
package com.rendavel.photowriter.newtextui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.appyvet.rangebar.RangeBar;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.R;
import com.rendavel.photowriter.discreteseekbar.DiscreteSeekBar;
import com.rendavel.photowriter.model.AppPrefes;

public class TextDefauktFragment extends Fragment {


    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Filled by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset in
     * onDestroyView, so these view fields are valid only while the view exists.
     */
    @InjectView(R.id.btn_add_text)
    FloatingActionButton btn_add_text;
    @InjectView(R.id.btn_bold_text)
    ImageButton btn_bold_text;
    @InjectView(R.id.btn_italic_text)
    ImageButton btn_italic_text;
    @InjectView(R.id.btn_underline_text)
    ImageButton btn_underline_text;
    @InjectView(R.id.btn_color_text)
    ImageButton btn_color_text;
    @InjectView(R.id.btn_border_color_text)
    ImageButton btn_border_color_text;
    @InjectView(R.id.btn_background_text)
    ImageButton btn_background_text;
    @InjectView(R.id.aling_right)
    ImageButton aling_right;
    @InjectView(R.id.aling_center)
    ImageButton aling_center;
    @InjectView(R.id.aling_left)
    ImageButton aling_left;
    @InjectView(R.id.discreteseekbar_text_size)
    DiscreteSeekBar discreteseekbar_text_size;


    @InjectView(R.id.size_tashkeel)
    DiscreteSeekBar size_tashkeel;

    @InjectView(R.id.alpha_text)
    DiscreteSeekBar alpha_text;
    @InjectView(R.id.line_space)
    DiscreteSeekBar line_space;
    @InjectView(R.id.range_shado)
    RangeBar shadow;

    /**
     * Preferences store named app, created in onCreateView. The colour handlers and the shadow
     * listener use it, which relies on the view having been created first.
     */
    AppPrefes app;
    private String mParam1;
    private String mParam2;
    /**
     * These flags only choose the icon colour for the bold and underline toggles, with true
     * showing white and false black; no shown code reads them to decide the text style.
     */
    boolean isBold = true;
    boolean isUnderLine = true;

    @OnClick(R.id.btn_add_text)
    public void btnaddtext() {
        ((MainActivity) getActivity()).add_text();
    }

    @OnClick(R.id.btn_underline_text)
    public void btn_underline_text() {

        // Flips the flag, repaints the icon to match, then calls underlinetext() on every click
        // regardless of the flag. From the start value true, the first click gives false and a
        // black icon, and the second gives true and white again.
        if (isUnderLine) {
            isUnderLine = false;
            btn_underline_text.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_underlined).color(Color.BLACK).sizeDp(20));

        } else {
            isUnderLine = true;
            btn_underline_text.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_underlined).color(Color.WHITE).sizeDp(20));

        }
        ((MainActivity) getActivity()).underlinetext();
    }

    @OnClick(R.id.btn_bold_text)
    public void btn_bold_text() {

        // Same toggle as underline: the flag and icon colour alternate on each click, and
        // boldtext() takes no argument, so both branches call it the same way.
        if (isBold) {
            isBold = false;
            btn_bold_text.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_bold).color(Color.BLACK).sizeDp(20));

        } else {
            isBold = true;
            btn_bold_text.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_bold).color(Color.WHITE).sizeDp(20));

        }
        ((MainActivity) getActivity()).boldtext();
    }

    /**
     * Italic has no flag, so its icon stays white however often it is clicked.
     */
    @OnClick(R.id.btn_italic_text)
    public void btn_italic_text() {

        ((MainActivity) getActivity()).italictext();
    }

    @OnClick(R.id.btn_change_font_text)
    public void btn_change_font() {

        ((MainActivity) getActivity()).open_font_contaner();
    }

    /**
     * The colour buttons differ mainly in the selector written under text_color before the
     * container opens: 0 here, 1 for background, 2 for border and 3 for tashkeel. Here isShadow is
     * saved false after open_color_contaner returns.
     */
    @OnClick(R.id.btn_color_text)
    public void btn_color_text() {

        app.SaveIntData("text_color", 0);
        ((MainActivity) getActivity()).open_color_contaner();
        app.saveBoolean("isShadow", false);


    }

    @OnClick(R.id.btn_background_text)
    public void btn_background_text() {

        app.SaveIntData("text_color", 1);
        ((MainActivity) getActivity()).open_color_contaner();
        app.saveBoolean("isShadow", false);

    }

    @OnClick(R.id.btn_border_color_text)
    public void btn_border_color_text() {

        // Unlike the other colour handlers, this one writes isShadow as true, and it writes both
        // keys before the container opens.
        app.SaveIntData("text_color", 2);
        app.saveBoolean("isShadow", true);

        ((MainActivity) getActivity()).open_color_contaner();

    }

    /**
     * Each alignment handler passes one Gravity constant to MainActivity and repaints all three
     * icons so that only the chosen one is black; before any click, all three are white.
     */
    @OnClick(R.id.aling_right)
    public void aling() {

        ((MainActivity) getActivity()).aling(Gravity.RIGHT);
        aling_left.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_align_left).color(Color.WHITE).sizeDp(20));
        aling_right.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_align_right).color(Color.BLACK).sizeDp(20));
        aling_center.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_align_center).color(Color.WHITE).sizeDp(20));


    }

    @OnClick(R.id.aling_left)
    public void alingz() {

        ((MainActivity) getActivity()).aling(Gravity.LEFT);
        aling_left.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_align_left).color(Color.BLACK).sizeDp(20));
        aling_right.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_align_right).color(Color.WHITE).sizeDp(20));
        aling_center.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_align_center).color(Color.WHITE).sizeDp(20));
    }

    @OnClick(R.id.aling_center)
    public void alingx() {

        ((MainActivity) getActivity()).aling(Gravity.CENTER);
        aling_left.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_align_left).color(Color.WHITE).sizeDp(20));
        aling_right.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_align_right).color(Color.WHITE).sizeDp(20));
        aling_center.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_align_center).color(Color.BLACK).sizeDp(20));
    }

    /**
     * Writes selector 3, then isShadow false, in the same order as btn_color_text.
     */
    @OnClick(R.id.btn_change_color_tashkeel)
    public void btn_change_color_tashkeel() {

        app.SaveIntData("text_color", 3);
        ((MainActivity) getActivity()).open_color_contaner();
        app.saveBoolean("isShadow", false);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TextDefauktFragment.
     */
    public static TextDefauktFragment newInstance(String param1, String param2) {
        // The strings go into the fragment's argument Bundle rather than into fields, because
        // Android keeps setArguments data when it recreates the fragment through the empty
        // constructor.
        TextDefauktFragment fragment = new TextDefauktFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public TextDefauktFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, as when the fragment is built through the constructor directly, both
        // strings stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Created before inflation so that it exists for every handler and listener installed
        // below.
        app = new AppPrefes(getActivity(), "app");
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_text_defaukt, container, false);

        // Must run before any use of the view fields. It throws if the layout lacks a required id,
        // and it also attaches the @OnClick handlers.
        ButterKnife.inject(this, rootView);


        // icone
        btn_add_text.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_mode_edit).color(Color.BLACK).sizeDp(24));
        // Icons start white; bold and underline take the colour of their flag, so a recreated
        // view shows the flags as they were.
        btn_bold_text.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_bold).color(isBold ? Color.WHITE : Color.BLACK).sizeDp(20));
        btn_italic_text.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_italic).color(Color.WHITE).sizeDp(20));
        btn_underline_text.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_underlined).color(isUnderLine ? Color.WHITE : Color.BLACK).sizeDp(20));
        btn_color_text.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_color_fill).color(Color.WHITE).sizeDp(20));
        btn_border_color_text.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_color_fill).color(Color.WHITE).sizeDp(20));
        btn_background_text.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_invert_colors).color(Color.WHITE).sizeDp(20));
        aling_left.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_align_left).color(Color.WHITE).sizeDp(20));
        aling_right.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_align_right).color(Color.WHITE).sizeDp(20));
        aling_center.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_format_align_center).color(Color.WHITE).sizeDp(20));


        // fromUser is not checked, so programmatic progress changes reach sizetext as well as
        // drags; starting and stopping tracking need no action.
        discreteseekbar_text_size.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                ((MainActivity) getActivity()).sizetext(value);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        size_tashkeel.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {


                ((MainActivity) getActivity()).sizetashkeel(value);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Casting to float before dividing keeps the fraction: 75 becomes 0.75f, whereas integer
        // division would give 0 for every value below 100.
        alpha_text.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {


                ((MainActivity) getActivity()).alphatext((float) value / 100);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {


            }
        });


        // The range becomes -30 to 100, and the raw value, negative values included, goes straight
        // to textlinespace.
        line_space.setMax(100);
        line_space.setMin(-30);
        line_space.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                ((MainActivity) getActivity()).textlinespace(value);

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Stores both pin indices under left_shadow and right_shadow, then passes them with the
        // saved shadow_color to text_color. These are positions on the bar; the pin value strings
        // are ignored.
        shadow.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                app.SaveIntData("left_shadow", leftPinIndex);
                app.SaveIntData("right_shadow", rightPinIndex);
                ((MainActivity) getActivity()).text_color(app.getIntData("shadow_color"), leftPinIndex, rightPinIndex);

            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields after the view is torn down; the bold and underline flags
        // are kept, since they live on the fragment.
        ButterKnife.reset(this);
    }
}
