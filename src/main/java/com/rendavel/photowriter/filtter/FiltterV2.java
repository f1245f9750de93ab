/*
 * Shows the photo filter choices in a single horizontal row and applies the one that is tapped. A
 * fixed list of Type values feeds MainAdapter, and a click listener maps the tapped position back
 * to its Type. It then builds the matching Picasso Transformation and passes it to the hosting
 * MainActivity's doFilter. The order of dataSet is the only link between a row position and its
 * filter: reordering entries changes which filter a position applies, yet the switch keys on the
 * Type itself and needs no change.
 */
package com.rendavel.photowriter.filtter;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendavel.photowriter.MainActivity;
import com.rendavel.photowriter.R;
import com.rendavel.photowriter.Type;
import com.rendavel.photowriter.adapter.MainAdapter;
import com.rendavel.photowriter.filtter2.AmaroTransform;
import com.rendavel.photowriter.filtter2.BallrenaCover;
import com.rendavel.photowriter.filtter2.ColorHalfTransform;
import com.rendavel.photowriter.filtter2.EarlyBirdTransform;
import com.rendavel.photowriter.filtter2.FaOneCover;
import com.rendavel.photowriter.filtter2.FaThreeCover;
import com.rendavel.photowriter.filtter2.FaTowCover;
import com.rendavel.photowriter.filtter2.LOMOTransformation;
import com.rendavel.photowriter.filtter2.MilkCover;
import com.rendavel.photowriter.filtter2.SeaCover;
import com.rendavel.photowriter.filtter2.TenderPetals;
import com.rendavel.photowriter.filtter2.ToneCover;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.GrayscaleTransformation;
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.ContrastFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.InvertFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.KuwaharaFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.PixelationFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.SepiaFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.SketchFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.SwirlFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.ToonFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.VignetteFilterTransformation;

public class FiltterV2 extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView  = inflater.inflate(R.layout.fragment_filtter_v2, container, false);


        RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.list);
        // A grid with a span count of 1, laid out horizontally, gives one row that scrolls
        // sideways.
        recyclerView.setLayoutManager(new  GridLayoutManager(getActivity(),1,LinearLayoutManager.HORIZONTAL,false));


        // Final so the click listener below can read it. It is the same list handed to the
        // adapter, so a clicked position indexes it directly.
        final List<Type> dataSet = new ArrayList<>();

        dataSet.add(Type.GR);
        dataSet.add(Type.TN);
        dataSet.add(Type.SP);
        dataSet.add(Type.CT);
        dataSet.add(Type.IT);
        dataSet.add(Type.PL);
        dataSet.add(Type.SH);
        dataSet.add(Type.SL);
        dataSet.add(Type.BS);
        dataSet.add(Type.KA);
        dataSet.add(Type.VE);
        dataSet.add(Type.ED);
        dataSet.add(Type.LT);
        dataSet.add(Type.AO);
        dataSet.add(Type.CF);
        dataSet.add(Type.TP);
        dataSet.add(Type.TC);
        dataSet.add(Type.SEA);
        dataSet.add(Type.MK);
        dataSet.add(Type.FA1);
        dataSet.add(Type.FA2);
        dataSet.add(Type.FA3);
        dataSet.add(Type.BA);

        recyclerView.setAdapter(new MainAdapter(getActivity(),dataSet));


        // RecyclerItemClickListener turns touches on the list into item callbacks that carry the
        // adapter position.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    // The cast of getActivity() to MainActivity at the end assumes this fragment
                    // is hosted by that activity; any other host would throw a ClassCastException.
                    @Override public void onItemClick(View view, int position) {

                        // Each of the 23 types added above has a case, so every position sets a
                        // transformation. A Type added to dataSet without a case here would reach
                        // doFilter as null.
                        Transformation transformation = null;
                        switch (dataSet.get(position)){
                            case GR:
                                transformation = new GrayscaleTransformation();
                                break;
                            case TN:
                                // The GPU-based transformations take the activity context, as do
                                // the filtter2 covers. The grayscale, early bird, LOMO, amaro and
                                // color half transforms are built without one.
                                transformation = new ToonFilterTransformation(getActivity());
                                break;
                            case SP:
                                transformation = new SepiaFilterTransformation(getActivity());
                                break;
                            case CT:
                                // A contrast of 2.0, where the GPU contrast filter's neutral
                                // setting is 1.0.
                                transformation = new ContrastFilterTransformation(getActivity(), 2.0f);
                                break;
                            case IT:
                                transformation = new InvertFilterTransformation(getActivity());
                                break;
                            case PL:
                                // 20 is the pixel block size; larger values give coarser blocks.
                                transformation = new PixelationFilterTransformation(getActivity(), 20);
                                break;
                            case SH:
                                transformation = new SketchFilterTransformation(getActivity());
                                break;
                            case SL:
                                // Swirl with radius 0.5 and angle 1.0, centred in the middle of
                                // the image in coordinates running from 0 to 1.
                                transformation = new SwirlFilterTransformation(getActivity(), 0.5f, 1.0f, new PointF(0.5f, 0.5f));
                                break;
                            case BS:
                                // A brightness of 0.5 shifts the image brighter, from the filter's
                                // neutral 0.
                                transformation = new BrightnessFilterTransformation(getActivity(), 0.5f);
                                break;
                            case KA:
                                // Kuwahara radius 25; a larger radius smooths more and takes more
                                // GPU work.
                                transformation = new KuwaharaFilterTransformation(getActivity(), 25);
                                break;
                            case VE:
                                // A black vignette centred on the image, with a start of 0.0 and
                                // an end of 0.75 for the darkened edge.
                                transformation = new VignetteFilterTransformation(getActivity(), new PointF(0.5f, 0.5f)
                                        , new float[] { 0.0f, 0.0f, 0.0f }, 0.0f, 0.75f);
                                break;
                            case ED:
                                transformation = new EarlyBirdTransform();
                                break;
                            case LT:
                                transformation = new  LOMOTransformation();
                                break;
                            case AO:
                                transformation = new  AmaroTransform();
                                break;
                            case CF:
                                transformation = new  ColorHalfTransform(4,10,10,13);
                                break;
                            case TP:
                                transformation = new TenderPetals(getActivity());
                                break;
                            case TC:
                                transformation = new ToneCover(getActivity());
                                break;
                            case SEA:
                                transformation = new SeaCover(getActivity());
                                break;
                            case MK:
                                transformation = new MilkCover(getActivity());
                                break;
                            case FA1:
                                transformation = new FaOneCover(getActivity());
                                break;
                            case FA2:
                                transformation = new FaTowCover(getActivity());
                                break;
                            case FA3:
                                transformation = new FaThreeCover(getActivity());
                                break;
                            case BA:
                                transformation = new BallrenaCover(getActivity());
                                break;
                        }

                        ((MainActivity) getActivity()).doFilter(transformation);

                    }

                    // Long presses are received but do nothing.
                    @Override public void onItemLongClick(View view, int position) {
                    }
                })
        );
        return rootView;
    }



}
