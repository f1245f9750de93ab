/*
 * Shows a three-page font picker. onCreateView inflates the layout, wires a back arrow that calls
 * MainActivity.backtoeditext, and gives the pager its pages from MyPagerAdapter through the child
 * fragment manager. SlidingTabLayout is bound to that pager after the adapter is set, so it can
 * read the page titles, and it paints an amber indicator under the tabs. The adapter builds its
 * titles from string resources when it is constructed and creates a new page fragment for each
 * position the pager asks for.
 */
package com.rendavel.photowriter.fragments.charctersarabic.editingtext.fontss;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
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
import com.rendavel.photowriter.views.CustomViewPager;
import com.rendavel.photowriter.views.SlidingTabLayout;

/**
 * The type Fonts parent fragment.
 */
public class FontsParentFragment extends Fragment {

    private Resources res;

    private CustomViewPager pager;
    private MyPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.font_view_pager, container, false);
        res = getResources();
        ImageView check = (ImageView) rootView.findViewById(R.id.check_image);
        // Acts on press rather than release: ACTION_DOWN returns to the text editor. Returning
        // true for DOWN and UP consumes both, and any other action returns false.
        check.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent motionEvent) {
                boolean isTouch = false;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ((MainActivity) getActivity()).backtoeditext();
                        isTouch = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        isTouch = true;
                        break;
                }
                return isTouch;
            }
        });
        check.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_arrow_back)
                .color(Color.WHITE).sizeDp(24));


        pager = (CustomViewPager) rootView.findViewById(R.id.pager);
        pager.setPagingEnabled(false);
        // The child fragment manager nests the page fragments inside this fragment, so their
        // lifecycle follows this fragment rather than the activity.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(),getActivity());
        pager.setAdapter(pagerAdapter);

        final SlidingTabLayout tabs = (SlidingTabLayout) rootView.findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                // Every tab position gets the same amber colour.
                return getResources().getColor(R.color.md_amber_500);
            }
        });
        return rootView;
    }





    /**
     * The type My pager adapter.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * The Titel items.
         */
        private static  String[] TITEL_ITEMS;
        /**
         * getCount returns this value, so the pager only asks for positions 0, 1 and 2, and each
         * has a case in getItem and a title in TITEL_ITEMS.
         */
        private static int NUM_ITEMS = 3;
        Context ctx;

        /**
         * Instantiates a new My pager adapter.
         *
         * @param fragmentManager the fragment manager
         * @param activity        the activity
         */
        public MyPagerAdapter(FragmentManager fragmentManager
                ,Context activity) {
            super(fragmentManager);
            ctx=activity;
            // This static array is rebuilt by each constructor call and shared by all instances.
            // Its order must match the getItem positions: Arabic fonts, English fonts, then user
            // fonts.
            TITEL_ITEMS=new String[]{ctx.getString(R.string.font_arabic),
                    ctx.getString(R.string.english_font),ctx.getString(R.string.myfonts)};
        }

        // Returns total number of pages


        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Pages 0 and 1 both use ArabicFontsFragment and differ only by the "arabic" or
            // "english" argument; page 2 lists the user's fonts.
            switch (position) {
                case 0:
                    fragment=ArabicFontsFragment.newInstance(0,"arabic");
                    break;
                case 1:
                    fragment=ArabicFontsFragment.newInstance(0,"english");
                    break;
                case 2:
                    fragment=UserFontsFragment.newInstance(0,"user");
                    break;
            }
            return fragment;
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {

            return TITEL_ITEMS[position];
        }

    }

}
