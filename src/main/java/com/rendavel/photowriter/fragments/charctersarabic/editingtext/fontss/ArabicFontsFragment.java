package com.rendavel.photowriter.fragments.charctersarabic.editingtext.fontss;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.R;
import com.rendavel.photowriter.adapter.FontsAdapter;
import com.rendavel.photowriter.fragments.charctersarabic.EFragment;

import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * A list of fonts, by default those of assets folder "key" ("arabic" or "english"); a tap sets the
 * font of the selected text.
 */
public class ArabicFontsFragment extends Fragment {

    /**
     * Click positions index into this list, in the order the adapter got them.
     */
    List<String> fonts = new ArrayList<String>();

    public static ArabicFontsFragment newInstance(int page, String key) {
        return EFragment.withArgs(new ArabicFontsFragment(), page, key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.font_list, container, false);
        TwoWayView mRecyclerView = (TwoWayView) rootView.findViewById(R.id.list);
        String key = getArguments().getString("someTitle");
        FontsAdapter adapter = new FontsAdapter(getActivity(), mRecyclerView, key);
        mRecyclerView.setAdapter(adapter);

        fonts = listFonts(key);
        for (int i = 0; i < fonts.size(); i++) {
            adapter.addItem(fonts.get(i), i);
        }

        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View child, int position, long id) {
                ((MainActivity) getActivity()).setFonts(fonts.get(position));
            }
        });
        return rootView;
    }

    /**
     * The font paths FontsAdapter and setFonts read: "<key>/<file>" inside the assets.
     */
    protected List<String> listFonts(String key) {
        return EFragment.listAssets(getActivity(), key, key + "/");
    }
}
