/*
 * Builds a screen with a hidden check button and a tab strip over a pager of fifteen character
 * pages. onCreateView inflates the layout, wires the check button to ask the hosting MainActivity
 * to close everything when touched, then attaches MyPagerAdapter to the ViewPager and links the
 * SlidingTabLayout to it. The adapter supplies each page as an EFragment built from a type number
 * and a key string. It titles each tab from a fixed array whose order matches the switch in
 * getItem.
 */
package com.rendavel.photowriter.fragments.charctersarabic;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.R;
import com.rendavel.photowriter.views.SlidingTabLayout;

public class EmjoiFragment extends Fragment
{
    private MyPagerAdapter pagerAdapter;
    private Resources res;
    private ViewPager pager;

    public EmjoiFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_emjoi, container, false);

        res = getResources();

        final ImageView check = (ImageView) rootView.findViewById(R.id.check_image);
        // The button starts hidden, and a GONE view gets no touches, so the listener below only
        // fires once the view is made visible.
        check.setVisibility(View.GONE);
        check.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Only DOWN and UP are consumed; other actions such as MOVE return false.
                // Returning true on DOWN keeps the rest of the gesture coming to this listener.
                boolean consume = false;

                switch (event.getAction())
                {
                    // The cast requires the host activity to be MainActivity; any other host
                    // throws ClassCastException here.
                    case MotionEvent.ACTION_DOWN:
                    {
                        ((MainActivity) getActivity()).clossAll();

                        // termina consumiendo la acción, así no se propaga hacia atrás
                        consume = true;
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    {

                        // termina consumiendo la acción
                        consume = true;

                        break;
                    }
                    default:
                        break;

                }

                return consume;
            }

        });
        check.setImageDrawable(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_check)
                .color(Color.WHITE)
                .sizeDp(24));



        // Get the ViewPager and set it's PagerAdapter so that it can display items
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        // The child fragment manager makes the pages children of this fragment, so their lifecycle
        // follows this fragment rather than the activity.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);


        SlidingTabLayout tabs = (SlidingTabLayout) rootView.findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width

        pager.setAdapter(pagerAdapter);

        tabs.setViewPager(pager);

        // Setting Custom Color for the Scroll bar indicator of the Tab View
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer()
        {
            @Override
            public int getIndicatorColor(int position)
            {
                // Returns the same amber for every position, so the indicator color does not
                // change between tabs.
                return getResources().getColor(R.color.md_amber_500);
            }

        });


        return rootView;

    }

    /**
     * Static nested, so it holds no reference to the enclosing fragment and needs only the manager
     * passed in.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter
    {

        /**
         * Must equal the length of TITEL_ITEMS and the number of cases in getItem. A larger count
         * would make getPageTitle throw ArrayIndexOutOfBoundsException and getItem return null.
         */
        private static int NUM_ITEMS = 15;
        private static String[] TITEL_ITEMS = {
                 "حروف","حركات" ,"ب" ,"هـ" ,"ميم" ,"ح" ,"د" ,"س" ,"ص" ,"ل" ,"ف" ,"ع" ,"ط" ,"ك" ,"ر" ,
        };

        public MyPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position)
        {
            // Positions 0 and 1 get their own type numbers 0 and 1. Positions 2 to 14 all use type
            // 2 with a different key; for example, position 8 gives newInstance(2, "sad").
            switch (position) {
                case 0:
                    return EFragment.newInstance(0,"hrof");

                case 1:
                    return EFragment.newInstance(1,"tashkelah");

                case 2:// b
                    return EFragment.newInstance(2,"b");
                case 3://h
                    return EFragment.newInstance(2,"h");
                case 4://m
                    return EFragment.newInstance(2,"m");
                case 5://7a
                    return EFragment.newInstance(2,"7a");
                case 6://d
                    return EFragment.newInstance(2,"d");
                case 7://s
                    return EFragment.newInstance(2,"s");
                case 8://sad
                    return EFragment.newInstance(2,"sad");
                case 9://l
                    return EFragment.newInstance(2,"l");
                case 10://f
                    return EFragment.newInstance(2,"f");
                case 11://o
                    return EFragment.newInstance(2,"o");
                case 12://ta
                    return EFragment.newInstance(2,"ta");
                case 13://k
                    return EFragment.newInstance(2,"k");
                case 14://r
                    return EFragment.newInstance(2,"r");

                // Unreachable while getCount stays 15, since positions run 0 to 14.
                default:
                    return null;
            }

        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position)
        {
            // Indexes directly with no bounds check; position 4 yields the fifth title.
            return TITEL_ITEMS[position];
        }

    }


}
