/*
 * Builds the background editing screen: a four-tab pager of filter, pattern, mask and color pages,
 * with a floating check button and a delete image above it. Both buttons forward their actions to
 * the hosting MainActivity, and every handler casts getActivity(), so the host must be that class.
 * The tab colorizer also switches the check button's role: for each position it is asked about, it
 * rewrites the button's icon, tint and click listener. The check button's touch listener then
 * reads that click listener to decide whether to handle the press itself.
 */
package com.rendavel.photowriter.background;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.R;
import com.rendavel.photowriter.filtter.FiltterV2;
import com.rendavel.photowriter.fragments.charctersarabic.editingtext.ColorFragment;
import com.rendavel.photowriter.fragments.charctersarabic.editingtext.mask.MaskFragment;
import com.rendavel.photowriter.views.CustomViewPager;
import com.rendavel.photowriter.views.SlidingTabLayout;

public class BackgroundParentFragment extends Fragment
{


    ImageView delete;
    SlidingTabLayout tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_emjoi, container, false);

        final FloatingActionButton check = (FloatingActionButton) rootView.findViewById(R.id.check_image);
        delete = (ImageView) rootView.findViewById(R.id.delete_filter);

        // Acts on press rather than release. Consuming both down and up means this listener
        // receives the whole gesture, except while the button is the red clear button: its click
        // listener then gets the gesture.
        check.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A click listener is present only after the colorizer's branch for tabs 0 and 2
                // has set one; the other branch sets it back to null, so this test follows the
                // last position the colorizer handled.
                if (check.hasOnClickListeners()) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ((MainActivity)getActivity() ).clossAll();
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                }
                return false;
            }
        });

        // Runs delete_filter on the first touch, and consuming the release as well keeps the whole
        // gesture with this listener.
        delete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ((MainActivity)getActivity()).delete_filter();return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                }
                return false;
            }
        });

        // Sets the starting icons; the colorizer later swaps the check icon according to the tab.
        check.setImageDrawable( new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_check)
                .color(Color.WHITE)
                .sizeDp( 24 ) );

        delete.setImageDrawable( new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_clear)
                .color(Color.WHITE)
                .sizeDp( 24 ) );
        CustomViewPager pager = (CustomViewPager) rootView.findViewById(R.id.pager);
        pager.setPagingEnabled(false);
        // Using the child fragment manager ties the page fragments to this fragment's lifetime
        // rather than to the activity's.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), getActivity());
         tabs = (SlidingTabLayout) rootView.findViewById(R.id.tabs);

        tabs.setDistributeEvenly(true);

        pager.setAdapter(pagerAdapter);

        tabs.setViewPager(pager);

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {

                // Tabs 0 and 2 (filter and mask in getItem) turn the check button into a red clear
                // button whose click calls delete_filter; the other tabs take the click away.
                if (position == 0 || position == 2){
                    check.setImageDrawable( new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_clear)
                            .color(Color.WHITE)
                            .sizeDp( 24 ) );
                    // Every state maps to the same red, so whichever row matches first gives the
                    // same result. For example, an enabled button matches the first row and a
                    // disabled one the second, and both get md_red_700.
                    int[][] states = new int[][] {
                            new int[] { android.R.attr.state_enabled}, // enabled
                            new int[] {-android.R.attr.state_enabled}, // disabled
                            new int[] {-android.R.attr.state_checked}, // unchecked
                            new int[] { android.R.attr.state_pressed}  // pressed
                    };
                    int[] colors = new int[] {
                            getResources().getColor( R.color.md_red_700 ),
                            getResources().getColor( R.color.md_red_700 ),
                            getResources().getColor( R.color.md_red_700 ),
                            getResources().getColor( R.color.md_red_700 )
                    };
                    ColorStateList myList = new ColorStateList(states,colors);

                    check.setBackgroundTintList(myList);
                    check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity)getActivity()).delete_filter();
                        }
                    });

                }else {
                    check.setImageDrawable( new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_check)
                            .color(Color.WHITE)
                            .sizeDp( 24 ) );
                    // This branch follows the same pattern as above, but all four states map to
                    // amber, the same color the indicator uses.
                    int[][] states = new int[][] {
                            new int[] { android.R.attr.state_enabled}, // enabled
                            new int[] {-android.R.attr.state_enabled}, // disabled
                            new int[] {-android.R.attr.state_checked}, // unchecked
                            new int[] { android.R.attr.state_pressed}  // pressed
                    };
                    int[] colors = new int[] {
                            getResources().getColor( R.color.md_amber_500 ),
                            getResources().getColor( R.color.md_amber_500 ),
                            getResources().getColor( R.color.md_amber_500 ),
                            getResources().getColor( R.color.md_amber_500 )
                    };
                    ColorStateList myList = new ColorStateList(states,colors);

                    check.setBackgroundTintList(myList);
                    // Clearing the listener lets the touch listener above handle presses again,
                    // which run clossAll.
                    check.setOnClickListener(null);
                }

                // Whatever the position, the indicator itself stays amber; only the check button
                // changes.
                return getResources().getColor(R.color.md_amber_500);

            }
        });

        return rootView;
    }
    /**
     * Maps page positions 0 to 3 to the filter, pattern, mask and color fragments, and the titles
     * array keeps the same order so each tab label matches its page.
     */
    public  static  class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Must equal both the number of cases in getItem and the length of TITEL_ITEMS; a larger
         * count would reach the null default and index past the titles.
         */
        private static int NUM_ITEMS = 4;
        /**
         * Because this field is static, each new adapter overwrites the titles for all instances
         * with strings from the context it was given.
         */
        private static String TITEL_ITEMS[];

        Context ctx ;

        public MyPagerAdapter(FragmentManager fragmentManager,Context activity) {
            super(fragmentManager);

            ctx = activity;
            TITEL_ITEMS = new String[]{ctx.getString(R.string.filter),ctx.getString(R.string.pattern_background_tab),ctx.getString(R.string.mask_background_tab),ctx.getString(R.string.color_background_tabs)};

        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a page only when its fragment manager holds no
            // fragment for that position, so each page is built once and then reused.
            switch (position) {
                case 0:
                    return new FiltterV2();
                case 1:
                    return BorderFragment.newInstance(0, "patterns");
                case 2:
                    return MaskFragment.newInstance(0, "mask");
                case 3:
                    return new ColorFragment();
                default:
                    return null;
            }
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 3 would throw here, since the array has four entries.
            return TITEL_ITEMS[position];
        }


    }

}
