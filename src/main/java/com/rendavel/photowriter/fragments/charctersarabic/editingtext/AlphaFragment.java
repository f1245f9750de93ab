/*
 * Shows a discrete slider and forwards each progress change to the host activity as an image
 * alpha, dividing the slider value by 100.
 */
package com.rendavel.photowriter.fragments.charctersarabic.editingtext;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.R;
import com.rendavel.photowriter.discreteseekbar.DiscreteSeekBar;

public class AlphaFragment extends Fragment implements DiscreteSeekBar.OnProgressChangeListener {

    public AlphaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_alpha, container, false);



        DiscreteSeekBar sl_discrete = (DiscreteSeekBar) rootView.findViewById(R.id.slider_sl_discrete);
        // Registers this fragment so the slider's changes reach onProgressChanged below.
        sl_discrete.setOnProgressChangeListener(this);

        return rootView;
    }

    /**
     * Runs for user drags and programmatic changes alike, since fromUser is ignored; for example,
     * value 40 becomes alpha 0.4f. The host must be MainActivity or the cast throws.
     */
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        ((MainActivity) getActivity()).alphaimage(value / 100.0f);
    }
    /**
     * Touch start and stop need no action; only the value is passed on.
     */
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }
    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

}
