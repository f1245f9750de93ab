/*
 * Runs a photo-design editor: a square stage holds a background picture and stacked image and text
 * layers. A picked photo is cropped and comes back through onActivityResult. It then either
 * becomes the background, whose cached crop file is reloaded through Picasso with filter and blend
 * transformations, or is shaped in a polygon dialog and added as a layer. Layers live in a static
 * list whose indices match the layers adapter. A layer counts as selected while its inner view is
 * focusable, and getEdit and getImage search for it. A saved int, "color" or "text_color", decides
 * what each color pick changes.
 */
package com.rendavel.photowriter;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.appyvet.rangebar.RangeBar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.rendavel.photowriter.adapter.LayoutAdapter;
import com.rendavel.photowriter.discreteseekbar.DiscreteSeekBar;
import com.rendavel.photowriter.fragments.charctersarabic.editingtext.ColorFragment;
import com.rendavel.photowriter.model.AppPrefes;
import com.rendavel.photowriter.model.MaskTransformation;
import com.rendavel.photowriter.model.SingleFingerView;
import com.rendavel.photowriter.newtextui.TextViewColor;
import com.rendavel.photowriter.overly.Add;
import com.rendavel.photowriter.overly.Darken;
import com.rendavel.photowriter.overly.Lighting;
import com.rendavel.photowriter.overly.Multibl;
import com.rendavel.photowriter.overly.Overlyy;
import com.rendavel.photowriter.overly.Screen;
import com.rendavel.photowriter.views.SquareLayout;
import com.rendavel.photowriter.views.edittextcustem.AutoResizeEditText;
import com.rendavel.photowriter.views.edittextcustem.SingleFingerTextViewView;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

import net.grobas.view.PolygonImageView;
import net.steamcrafted.loadtoast.LoadToast;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.TwoWayView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity also listens to the blend-mode segmented group; its checked segment picks which
 * blend transformation is applied to the background.
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Holds at most one bitmap, always under key 0, because update_color clears it before each
     * put.
     */
    public static SparseArray<Bitmap> photoCache = new SparseArray<Bitmap>(1);
    /**
     * Its "color" int routes Main_Color and its "text_color" int routes text_color.
     */
    static AppPrefes app;
    /**
     * The image view of the selected image layer, set by onlyoneImage, oneClickImage and getImage.
     * It can still point at a layer that has since been deselected, so code that tints or fades
     * checks getImage first.
     */
    static ImageView current;
    /**
     * Every layer on the stage, in the order added. Index z here is the same index given to
     * Ladapter.addItem and removeItem, which is how a tap in the layers list finds its layer; adds
     * and removes must keep both in step.
     */
    private static List<View> allViews = new ArrayList<View>();
    /**
     * Request code for picking a photo that becomes a layer, apart from Crop's own pick code used
     * for the background.
     */
    private static int pickimage = 6;
    LayoutAdapter Ladapter;
    @InjectView(R.id.list_test_view)
    TwoWayView TXTmRecyclerView;
    @InjectView(R.id.add_image)
    ImageButton add_image;
    @InjectView(R.id.add_text)
    ImageButton add_text;
    @InjectView(R.id.picl)
    ImageButton addpick;
    @InjectView(R.id.blend_contaner)
    LinearLayout blend_contaner;
    @InjectView(R.id.imagetools)
    ImageButton charoptions;
    @InjectView(R.id.color_linaer)
    LinearLayout color_contaner;
    @InjectView(R.id.contaner_edite_text)
    LinearLayout containr_edit_text;
    /**
     * Set by a first back press and cleared 2000 ms later by the handler posted in onBackPressed.
     */
    boolean doubleBackToExitPressedOnce;
    /**
     * The text view last found by getEdit or made by add_text; span edits write through it.
     */
    AutoResizeEditText editabel;
    /**
     * The filter last applied by doFilter, kept so a later blend mode can be applied on top of it.
     */
    Transformation fillter;
    @InjectView(R.id.filter_background)
    ImageButton filterbackground;
    @InjectView(R.id.slide_)
    LinearLayout hrof_contaner;
    /**
     * True from doFilter until delete_filter; onCheckedChanged then runs fillter before the blend.
     */
    boolean isFilterd;
    @InjectView(R.id.laynear_color_contaner_layout)
    LinearLayout laynear_color_contaner_layout;
    @InjectView(R.id.laynear_fonts_contaner)
    LinearLayout laynear_fonts_contaner;
    @InjectView(R.id.stage)
    SquareLayout layout;
    @InjectView(R.id.lianer_stickers_android)
    LinearLayout lianer_stickers_android;
    @InjectView(R.id.linear_background_contaner)
    LinearLayout linear_background_contaner;
    LoadToast lt;
    AdView mAdView;
    InterstitialAd mInterstitialAd;
    @InjectView(R.id.list)
    TwoWayView mRecyclerView;
    /**
     * The current blend transformation; its class is the blend mode the user picked, and
     * setBitmapOverBitmap rebuilds the same class around a new overlay bitmap.
     */
    Transformation maskTransformation;
    Menu menu;
    @InjectView(R.id.test)
    ImageButton openChar;
    String otherpath;
    /**
     * Path of the cropped background file. Every filter and blend reloads from this file rather
     * than from the shown picture, so effects replace one another instead of piling up.
     */
    String path_image;
    Resources res;
    @InjectView(R.id.gpuimage)
    ImageView resultView;
    /**
     * The polygon preview inside the dialog built by pickimage; null until pickimage has run.
     */
    PolygonImageView resulta;
    SegmentedGroup segmented5;
    @InjectView(R.id.slide_controller)
    LinearLayout slide_controller;
    @InjectView(R.id.slide_shadow)
    LinearLayout slide_shadow;
    @InjectView(R.id.text_color_parent)
    LinearLayout text_color_parent;
    @InjectView(R.id.textview_contaner)
    LinearLayout textview_contaner;
    @InjectView(R.id.toolbarBottom)
    LinearLayout toolbarBottom;
    Toolbar toolbarTop;
    /**
     * The overlay bitmap that blend modes combine with the background; null until makeMaskImage or
     * setBitmapOverBitmap supplies one.
     */
    Bitmap blend = null;
    /**
     * Images chosen together; alphaimage and the tint case of Main_Color use them only when no
     * single image is selected.
     */
    List<ImageView> selectAllImage = new ArrayList<>();
    boolean allmode = true;
    boolean border = false;
    int globa_postion = 0;
    /**
     * Bitmaps of image layers, appended each time an image layer is added.
     */
    List<Bitmap> srcBmp = new ArrayList<Bitmap>();
    List<String> string = new ArrayList<String>();
    int i = 0;
    /**
     * Shadow offsets stored by text_color mode 2 and read by Main_Color mode 2; both stay 0 until
     * then.
     */
    int leftshadow = 0;
    int rightshadow = 0;
    Target target;

    /**
     * Shows the text-editing panel and hides the other tool panels and the banner ad.
     */
    @OnClick(R.id.add_text)
    public void addtext() {
        open(containr_edit_text);
        close(slide_controller);
        close(color_contaner);
        close(laynear_color_contaner_layout);
        close(laynear_fonts_contaner);
        close(slide_shadow);
        close(hrof_contaner);
        close(linear_background_contaner);
        hideAd();
    }

    /**
     * Sets color mode 5, so the next color Main_Color receives fills the background view, then
     * opens the background panel in place of the color panel and bottom toolbar.
     */
    @OnClick(R.id.filter_background)
    public void filter() {
        app.SaveIntData("color", 5);
        open(linear_background_contaner);
        close(color_contaner);
        close(toolbarBottom);
        hideAd();
    }

    /**
     * Starts the picker under request code pickimage; onActivityResult sends the result to
     * beginCroponther, which leads to a new layer.
     */
    @OnClick(R.id.add_image)
    public void addimage(View v) {
        Crop.pickImage(this, pickimage);
    }

    /**
     * Starts the picker with Crop's default code, so the result goes to beginCrop and becomes the
     * background.
     */
    @OnClick(R.id.picl)
    public void pic(View view) {
        Crop.pickImage(this);
    }

    /**
     * Opens the stickers panel alone, hiding the other panels, the bottom toolbar and the ad.
     */
    @OnClick(R.id.test)
    public void test(View view) {
        close(slide_controller);
        close(color_contaner);
        close(laynear_color_contaner_layout);
        close(laynear_fonts_contaner);
        close(slide_shadow);
        close(hrof_contaner);
        open(lianer_stickers_android);
        close(textview_contaner);
        close(linear_background_contaner);
        close(toolbarBottom);
        hideAd();
    }

    /**
     * Opens the color panel without changing the saved color mode, so colors go wherever the last
     * selection pointed them.
     */
    @OnClick(R.id.imagetools)
    public void color(View view) {
        close(slide_controller);
        open(color_contaner);
        close(laynear_color_contaner_layout);
        close(laynear_fonts_contaner);
        close(slide_shadow);
        close(hrof_contaner);
        close(textview_contaner);
        close(linear_background_contaner);
        hideAd();
    }

    ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmain);
        // Must run before any @InjectView field is read; setupimage, setupIcons and the list setup
        // below all use them.
        ButterKnife.inject(this);
        lt = new LoadToast(this);
        lt.setText("loading...");
        ((UILApplication) getApplication()).getTracker(UILApplication.TrackerName.APP_TRACKER);

        //setup google ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        requestNewInterstitial();
        mAdView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        // The interstitial is shown as soon as it finishes loading; onCreate requests it once, so
        // it appears once per activity.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        // Checked-segment changes go to onCheckedChanged, which applies the chosen blend mode.
        segmented5 = (SegmentedGroup) findViewById(R.id.segmented2);
        segmented5.setOnCheckedChangeListener(this);

        // Kept in a static field because the static select helpers write the color mode through
        // it. Each onCreate replaces it, and starts the static layer list and selection empty.
        app = new AppPrefes(getApplicationContext(), "app");
        allViews.clear();
        current = null;
        // Puts a blank bitmap in resultView; the icon set further down in onCreate replaces it
        // before the first draw.
        setupimage();
        res = getResources();
        initToolbars();
        setupIcons();


        TextViewSetUp();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLongClickable(true);
        // The adapter gets one item per layer, added at the index the layer has in allViews.
        Ladapter = new LayoutAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(Ladapter);

        ItemClickSupport itemClick = ItemClickSupport.addTo(mRecyclerView);
        itemClick.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View child, int position, long id) {
                // Looping for z equal to position just picks allViews.get(position), and does
                // nothing when position is outside the list.
                for (int z = 0; z < allViews.size(); z++) {
                    if (z == position) {
                        if (allViews.get(z) instanceof SingleFingerView) {
                            SingleFingerView current = (SingleFingerView) allViews.get(z);
                            // The tapped layer becomes the selection, focusable as a tap on it
                            // makes it, so getImage, getEdit and the delete handles find it. Its
                            // handles are shown only after onlyoneImage and onlyoneEditext have
                            // hidden the others'.
                            onlyoneImage(current.mView);
                            current.mView.setFocusable(true);
                            current.mPushView.setVisibility(View.VISIBLE);
                            current.mDeleteView.setVisibility(View.VISIBLE);
                            current.mRotionView.setVisibility(View.VISIBLE);
                            current.mView.setBackgroundResource(R.drawable.border_image);
                        } else if (allViews.get(z) instanceof SingleFingerTextViewView) {
                            SingleFingerTextViewView current = (SingleFingerTextViewView) allViews.get(z);
                            // For a text layer, onlyoneEditext first clears all images, then every
                            // other text layer's focus and handles; no border is set for text.
                            onlyoneEditext(current.tView);
                            current.tView.setFocusable(true);
                            current.mPushView.setVisibility(View.VISIBLE);
                            current.mDeleteView.setVisibility(View.VISIBLE);
                            current.mRotionView.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
        });

        // The two calls below together deselect every layer, whatever the tags. onlyoneEditext
        // begins with LoopImage, which clears all images, and onlyoneImage begins with
        // LoppEditext, which clears all text. onlyoneImage also sets color mode 4, while current
        // keeps its last value because the stage is not an ImageView. Returning false leaves the
        // event to the stage's own handling.
        layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("Json Response", "Touch outside");
                onlyoneEditext(v);
                onlyoneImage(v);
                ColorDrawable background = (ColorDrawable) toolbarTop.getBackground();
                clossAll();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);

                return false;
            }


        });


        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.common_signin_btn_icon_light);
        resultView.setImageBitmap(icon);

        // A shared image is shown at once and cropped into the same cache file as beginCrop. It
        // therefore comes back as Crop.REQUEST_CROP, and handleCrop makes it the background.
        Intent receivedIntent = getIntent();
        String receivedAction = receivedIntent.getAction();
        if (receivedAction.equals(Intent.ACTION_SEND)) {
            Uri receivedUri = (Uri) receivedIntent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (receivedUri != null) {
                resultView.setImageURI(receivedUri);
                Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
                Crop.of(receivedUri, destination).asSquare().withMaxSize(500, 500).start(this);

            }
        } else if (receivedAction.equals(Intent.ACTION_MAIN)) {
            //normal activity running
        }


    }

    /**
     * Gives the six tool buttons white material icons: 24 dp for the first four and 20 dp for the
     * two add buttons.
     */
    private void setupIcons() {
        openChar.setImageDrawable(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_local_florist).color(Color.WHITE).sizeDp(24));
        addpick.setImageDrawable(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_insert_photo).color(Color.WHITE).sizeDp(24));
        charoptions.setImageDrawable(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_color_lens).color(Color.WHITE).sizeDp(24));
        filterbackground.setImageDrawable(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_filter).color(Color.WHITE).sizeDp(24));
        add_image.setImageDrawable(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_add_to_photos).color(Color.WHITE).sizeDp(20));
        add_text.setImageDrawable(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_format_strikethrough).color(Color.WHITE).sizeDp(20));
    }


    /**
     * Routes results by request code. Crop's pick code goes to a background crop, pickimage to a
     * layer crop under code 123, Crop.REQUEST_CROP to handleCrop and 123 to handleCropNewImage.
     * The two crop results are passed on whatever their result code, so their handlers decide
     * between success and error themselves.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        } else if (requestCode == pickimage && resultCode == RESULT_OK) {
            beginCroponther(result.getData());
        } else if (requestCode == 123) {
            handleCropNewImage(resultCode, result);
        }


    }

    /**
     * Crops square, at most 500 by 500 pixels, into the cache file "cropped"; the result returns
     * as Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).withMaxSize(500, 500).asSquare().start(this);
    }

    /**
     * The custom code 123 sends the result to handleCropNewImage instead of handleCrop.
     */
    private void beginCroponther(Uri source) {
        // A file of its own, so the background photo at path_image stays as it is.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped_image"));
        Crop.of(source, destination).withMaxSize(500, 500).asSquare().start(this, 123);
    }

    /**
     * On success it shows the crop and records its path for later reloads. It then feeds the
     * decoded bitmap to update_color and the view's bitmap to the palette step. An IOException
     * while decoding leaves the picture and path set but skips both color updates. On
     * Crop.RESULT_ERROR the error message is toasted; any other result does nothing.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            resultView.setImageURI(Crop.getOutput(result));
            path_image = Crop.getOutput(result).getPath();
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Crop.getOutput(result));
                update_color(bitmap);
                update_fragment_color(((BitmapDrawable) resultView.getDrawable()).getBitmap());
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * pickimage must run first: it builds the dialog and assigns resulta, which setImageURI then
     * fills with the crop.
     */
    private void handleCropNewImage(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            pickimage();
            otherpath = Crop.getOutput(result).getPath();
            resulta.setImageURI(Crop.getOutput(result));

        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The top toolbar becomes the action bar, so onCreateOptionsMenu fills it and massegs anchors
     * its snackbar to it.
     */
    private void initToolbars() {
        toolbarTop = (Toolbar) findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbarTop);

    }

    /**
     * Loads path and turns the bitmap into a new image layer. Paths containing "Ketegram/content/"
     * are loaded as local files; any other string is handed to Picasso as given. If loading fails,
     * nothing is added.
     */
    public void setImageTo(final String path) {
        // Picasso holds its targets weakly: the field keeps this one until its image arrives.
        target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflates without a parent and keeps only the view with id tiv, which is attached
                // to the stage below.
                SingleFingerView item = (SingleFingerView) vi.inflate(R.layout.faceme, null).findViewById(R.id.tiv);
                item.setImage(bitmap);
                item.setWH(bitmap.getWidth(), bitmap.getHeight());
                item.setId(R.id.my_imageView_1);
                // Append order matters: the new layer's index, allViews.size() - 1, is used both
                // for the stage child and for the adapter item.
                allViews.add(item);
                srcBmp.add(bitmap);
                item.setEnabled(false);
                item.setClickable(false);
                layout.addView(allViews.get(allViews.size() - 1));
                Ladapter.addItem(path, allViews.size() - 1);
                open(color_contaner);
                close(hrof_contaner);
                close(toolbarBottom);
                close(linear_background_contaner);
                // Selects the new layer. Other images lose their handles and border, and color
                // mode becomes 4, so the opened color panel tints this image. The SaveIntData line
                // after it stores the same mode again.
                onlyoneImage(item.mView);
                app.SaveIntData("color", 4);
                item.mDeleteView.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                // On touch down, every image layer whose view is focusable (the
                                // selected one) is removed from the stage, allViews and the
                                // adapter at the same index z. Then the bottom toolbar returns and
                                // the color panel closes. Down and up are consumed; other actions
                                // return false.
                                for (int z = 0; z < allViews.size(); z++) {
                                    if (allViews.get(z) instanceof SingleFingerView) {
                                        SingleFingerView current = (SingleFingerView) allViews
                                                .get(z);
                                        if (current.mView.isFocusable()) {
                                            layout.removeView(allViews.get(z));
                                            allViews.remove(z);
                                            Ladapter.removeItem(z);
                                            open(toolbarBottom);
                                            close(color_contaner);

                                        }
                                    }

                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                break;

                            default:
                                return false;
                        }
                        return true;
                    }
                });
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        if (path.contains("Ketegram/content/")) {
            Picasso.with(getApplicationContext())
                    .load(new File(path))
                    .into(target);
        } else {
            Picasso.with(getApplicationContext()).load(path).into(target);
        }

    }

    /**
     * The selected image, which getImage also keeps in current, takes precedence over the
     * multi-selection list. A message is shown only when neither is set.
     */
    public void alphaimage(float i) {
        if (getImage() != null) {
            current.setAlpha(i);
        } else if (!selectAllImage.isEmpty()) {
            for (int r = 0; r < selectAllImage.size(); r++) {
                selectAllImage.get(r).setAlpha(i);
            }
        } else {
            massegs(getString(R.string.select_image));
        }


    }

    /**
     * Inflates the action menu, keeps it in the menu field and gives five items white material
     * icons at action-bar size. Returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        this.menu = menu;

        menu.findItem(R.id.action_select_all).setIcon(
                new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_refresh).color(Color.WHITE).actionBarSize());
        menu.findItem(R.id.action_setting).setIcon(
                new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_settings).color(Color.WHITE).actionBarSize());
        menu.findItem(R.id.action_save).setIcon(
                new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_share).color(Color.WHITE).actionBarSize());
        menu.findItem(R.id.action_bring_to_front).setIcon(
                new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_flip_to_front).color(Color.WHITE).actionBarSize());
        menu.findItem(R.id.action_layers).setIcon(
                new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_layers).color(Color.WHITE).actionBarSize());

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This item opens the reset dialog, which on OK recreates the activity.
        if (id == R.id.action_select_all) {
            showButtonBarDialog();
        } else if (id == R.id.action_save) {
            // Handles and borders are hidden on every layer first, so they are not drawn into the
            // saved picture.
            LoopImage();
            LoppEditext();
            saveBitMap(getApplicationContext(), layout);

        } else if (id == R.id.action_bring_to_front) {
            // Brings every image layer whose push handle is visible (the selected one) to the top
            // of the stage. Then it does the same for every text layer whose own view is visible,
            // selected or not, so those texts end above the images. This changes the stage's
            // drawing order only, not the order of allViews or the adapter positions.
            for (int z = 0; z < allViews.size(); z++) {
                if (allViews.get(z) instanceof SingleFingerView) {
                    SingleFingerView cureent = (SingleFingerView) allViews.get(z);
                    if (cureent.mPushView.getVisibility() == View.VISIBLE) {
                        allViews.get(z).bringToFront();
                        allViews.get(z).invalidate();
                        layout.invalidate();
                    }

                }
            }
            for (int z = 0; z < allViews.size(); z++) {
                if (allViews.get(z) instanceof SingleFingerTextViewView) {
                    SingleFingerTextViewView current = (SingleFingerTextViewView) allViews.get(z);
                    if (current.getVisibility() == View.VISIBLE) {
                        current.bringToFront();
                        current.invalidate();
                        layout.invalidate();
                    }

                }
            }
        } else if (id == R.id.action_layers) {
            // Toggles the layers list between visible and gone.
            if (mRecyclerView.getVisibility() == View.VISIBLE) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.action_setting) {
            startActivity(new Intent(getApplicationContext(), Settingctivity.class));
        }


        // Returns super's result, so these items are not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes the Ketegram folder when it is missing, then writes and shares the picture. Null is
     * returned, and nothing shared, when the folder cannot be made or the picture not written.
     */
    private File saveBitMap(Context context, View drawView) {
        File pictureFileDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Ketegram");
        File pictureFile = null;
        if (!pictureFileDir.exists() && !pictureFileDir.mkdirs()) {
            Log.i("ATG",
                    "Can't create directory to save the image");
        } else {

            // The name is the current time in milliseconds, so each save makes a new file; the
            // bitmap is written as PNG at quality 100.
            String filename = pictureFileDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
            pictureFile = new File(filename);
            Bitmap bitmap = getBitmapFromView(drawView);
            try {
                pictureFile.createNewFile();
                // The stream is closed even when compress or flush throws; an IOException ends the
                // method with null before any scan or share.
                try (FileOutputStream oStream = new FileOutputStream(
                        pictureFile)) {

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            oStream);

                    oStream.flush();
                }

            } catch (IOException e) {
                e.printStackTrace();
                Log.i("TAG",
                        "There was an issue saving the image.");
                return null;
            }

            // The gallery scan runs before sharing; the chooser then receives a file URI built
            // from the absolute path.
            scanGallery(context,
                    pictureFile.getAbsolutePath());
            // share the saved image
            Log.w("path image", pictureFile.getAbsolutePath());
            Uri imageUri = Uri.parse("file://" + pictureFile.getAbsolutePath());

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);

            startActivity(Intent.createChooser(intent, "Share"));

        }
        return pictureFile;
    }


    //create bitmap from view and returns it
    private Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        // The view must already be laid out: createBitmap throws for a zero width or height, as a
        // view has before its first layout.
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    // used for scanning gallery
    private void scanGallery(Context cntx, String path) {
        // Asks the media scanner to index the saved file so gallery apps list it; the completion
        // callback does nothing, and any exception is only printed.
        try {
            MediaScannerConnection.scanFile(cntx, new String[]{path},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void TextViewSetUp() {

    }

    /**
     * The value goes to setTextSize(float), which reads it in scaled pixels; nothing happens when
     * no text layer is selected.
     */
    public void sizetext(int value) {
        if (getEdit() != null) {
            getEdit().setTextSize(value);
        }


    }

    /**
     * Converts value from dp to pixels for the extra spacing and keeps the multiplier at 1. On a
     * screen with density 2.0, a value of 6 adds 12 px between lines.
     */
    public void textlinespace(int value) {
        if (getEdit() != null) {
            getEdit().setLineSpacing(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, value, getResources()
                            .getDisplayMetrics()), 1);

        }
    }

    /**
     * Closes the tool panels, then toggles bold for the whole selected text view.
     */
    public void boldtext() {
        close(slide_controller);
        close(color_contaner);
        close(laynear_color_contaner_layout);
        close(laynear_fonts_contaner);
        close(slide_shadow);
        close(hrof_contaner);
        close(linear_background_contaner);
        if (getEdit() != null) {
            // A null typeface becomes bold. A bold one becomes normal. Any other typeface, such as
            // a chosen font or italic text, becomes bold too.
            if (getEdit().getTypeface() != null) {
                if (getEdit().getTypeface().isBold()) {
                    getEdit().setTypeface(null, Typeface.NORMAL);
                } else {
                    getEdit().setTypeface(getEdit().getTypeface(), getEdit().getTypeface().getStyle() | Typeface.BOLD);
                }
            } else {
                getEdit().setTypeface(null, Typeface.BOLD);
            }
        }


    }

    /**
     * Same toggle as boldtext, for italic. Null becomes italic, italic becomes normal (dropping
     * bold as well), and any other face gains the italic bit. So a bold face, style 1, becomes 1 |
     * 2 = 3, bold italic.
     */
    public void italictext() {
        close(slide_controller);
        close(color_contaner);
        close(laynear_color_contaner_layout);
        close(laynear_fonts_contaner);
        close(slide_shadow);
        close(hrof_contaner);
        close(linear_background_contaner);
        if (getEdit() != null) {
            if (getEdit().getTypeface() != null) {
                if (getEdit().getTypeface().isItalic()) {
                    getEdit().setTypeface(null, Typeface.NORMAL);
                } else {
                    getEdit().setTypeface(getEdit().getTypeface(), getEdit().getTypeface().getStyle() | Typeface.ITALIC);
                }
            } else {
                getEdit().setTypeface(null, Typeface.ITALIC);
            }
        }


    }

    /**
     * Toggles the underline paint flag of the whole selected text view, after closing the tool
     * panels.
     */
    public void underlinetext() {
        close(slide_controller);
        close(color_contaner);
        close(laynear_color_contaner_layout);
        close(laynear_fonts_contaner);
        close(slide_shadow);
        close(hrof_contaner);
        close(linear_background_contaner);
        if (getEdit() != null) {
            // Only the underline flag changes; the others, such as anti-aliasing, stay.
            if ((getEdit().getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) > 0) {
                //Text is underlined. Remove underline
                getEdit().setPaintFlags(getEdit().getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            } else {
                //Text is not underlined. Make underlined.
                getEdit().setPaintFlags(getEdit().getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        }


    }

    ;

    /**
     * A path containing "Ketegram/fonts" is read as a font file; anything else is taken as a path
     * inside the app's assets. The face replaces the selected text's typeface, so a bold or italic
     * toggle made earlier is lost unless the font itself carries it.
     */
    public void setFonts(String font) {
        if (getEdit() != null) {
            if (font.contains("Ketegram/fonts")) {
                Typeface tf = Typeface.createFromFile(font);
                getEdit().setTypeface(tf);
            } else {
                Typeface tf = Typeface.createFromAsset(getAssets(),
                        font);

                getEdit().setTypeface(tf);
            }

        }
    }


    //Main Request for blending
    public void makeMaskImage(Bitmap maskContent) {
        // Applies maskContent to a fresh decode of the background file with MaskTransformation,
        // skipping Picasso's memory cache. blend is stored even when there is no background, but
        // maskTransformation is left as it was. Without a background, only a message is shown.
        blend = maskContent;
        if (path_image != null) {
            lt.show();
            Picasso.with(getApplicationContext())
                    .load(new File(path_image))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .transform(new MaskTransformation(maskContent))
                    .noFade()
                    .into(resultView, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            lt.success();
                        }

                        @Override
                        public void onError() {
                            lt.error();
                        }
                    });

        } else {
            massegs("التصميم لا يحتوي على خلفية !");
        }
    }

    //Main Request for bitmap over bitmap
    public void setBitmapOverBitmap(Bitmap maskContent) {
        // Stores maskContent as the overlay and reapplies the chosen blend mode with it: whatever
        // class maskTransformation already has is rebuilt around the new bitmap. With no mode
        // chosen yet, Darken is used and remembered. With no background, blend is reset and only a
        // message appears.
        if (path_image == null) {
            blend = null;
            massegs("التصميم لا يحتوي على خلفية !");

        } else {
            blend = maskContent;

            if (maskTransformation != null) {
                lt.show();
                // A class not in this chain keeps the old transformation and its old overlay.
                if (maskTransformation instanceof Lighting) {
                    maskTransformation = new Lighting(maskContent);
                } else if (maskTransformation instanceof Darken) {
                    maskTransformation = new Darken(maskContent);
                } else if (maskTransformation instanceof Multibl) {
                    maskTransformation = new Multibl(maskContent);
                } else if (maskTransformation instanceof Overlyy) {
                    maskTransformation = new Overlyy(maskContent);
                } else if (maskTransformation instanceof Screen) {
                    maskTransformation = new Screen(maskContent);
                } else if (maskTransformation instanceof MaskTransformation) {
                    maskTransformation = new MaskTransformation(maskContent);
                } else if (maskTransformation instanceof Add) {
                    maskTransformation = new Add(maskContent);
                }
                // The shown picture stays as the placeholder while the new result loads.
                Picasso.with(getApplicationContext())
                        .load(new File(path_image))
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .placeholder(resultView.getDrawable())
                        .transform(maskTransformation)
                        .into(resultView, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                lt.success();
                            }

                            @Override
                            public void onError() {
                                lt.error();
                            }
                        })
                ;
            } else {
                maskTransformation = new Darken(blend);
                Picasso.with(getApplicationContext())
                        .load(new File(path_image))
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .transform(maskTransformation)
                        .into(resultView, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                lt.success();
                            }

                            @Override
                            public void onError() {
                                lt.error();
                            }
                        })
                ;

            }

        }
    }

    public Bitmap CeckImage() {
        return null;
    }

    /**
     * Sends a picked color where the saved "color" mode points: 1 a background span over all of
     * the selected text, 2 its shadow, 3 its text color, 4 the selected image or the
     * multi-selection, 5 the background view. Other values, and modes 1 to 3 with no text
     * selected, do nothing.
     */
    public void Main_Color(int color) {
        switch (app.getIntData("color")) {
            case 1:
                if (getEdit() != null) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(getEdit().getText());
                    CharacterStyle cs = new BackgroundColorSpan(color);
                    // getEdit has just stored the same view in editabel, so the styled copy is
                    // written back to the selected text. The span runs from 0 to the full length,
                    // so for "abc" it covers indices 0 to 3.
                    ssb.setSpan(cs, 0, getEdit().getText().length(), 1);
                    editabel.setText(ssb);
                }

                break;
            case 2:
                if (getEdit() != null) {
                    // Shadow radius 1.5, with the offsets last stored by text_color mode 2.
                    getEdit().setShadowLayer(1.5f, leftshadow, rightshadow, color);
                }
                break;
            case 3:
                if (getEdit() != null) {
                    getEdit().setTextColor(color);
                }
                break;
            case 4:
                // getImage, not a stale current: a deleted or deselected image is no selection.
                if (getImage() != null) {
                    // setColorFilter with a plain color tints in SRC_ATOP mode, so the image's
                    // transparent parts stay transparent.
                    current.setColorFilter(color);
                } else if (!selectAllImage.isEmpty()) {
                    for (int r = 0; r < selectAllImage.size(); r++) {
                        selectAllImage.get(r).setColorFilter(color);
                    }
                } else {
                    massegs("حدد الصورة المراد تعديلها \n قم بالضغط على قائمة الطبقات للاختيار");
                }
                break;
            case 5:
                // Only the view's background changes, so it shows where the picture is transparent
                // or smaller than the view.
                resultView.setBackgroundColor(color);
                break;
        }


    }

    /**
     * Tiles bitmap in both directions as the background view's backdrop, using the call that the
     * device's API level supports.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setBorder(Bitmap bitmap) {
        BitmapDrawable TileMe = new BitmapDrawable(bitmap);
        TileMe.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (resultView != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                resultView.setBackgroundDrawable(TileMe);
            } else {
                resultView.setBackground(TileMe);
            }

        }

    }

    /**
     * The snackbar is anchored to the top toolbar, so initToolbars must have run before any
     * message.
     */
    public void massegs(String s) {
        // With a null listener, no action button is shown.
        Snackbar.make(toolbarTop, s, Snackbar.LENGTH_LONG)
                .setAction("", null).show();
    }

    /**
     * Returns an array that is still {0, 0}. The height at index 0 and the width at index 1 are
     * filled only on the view's next pre-draw, and only once, since the listener removes itself.
     * Callers must read it later, not right after the call.
     */
    public int[] getHeight(final EditText edt) {
        final int[] anArray = new int[2];
        ViewTreeObserver vto = edt.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                edt.getViewTreeObserver().removeOnPreDrawListener(this);
                anArray[0] = edt.getMeasuredHeight();
                anArray[1] = edt.getMeasuredWidth();
                return true;
            }
        });
        return anArray;
    }

    /**
     * Changes visibility only when it differs, so opening an open panel does nothing; close works
     * the same way for GONE.
     */
    public void open(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }

    }

    public void close(View v) {
        if (v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * A first back press only sets the flag and shows a message. A second press within 2000 ms,
     * before the posted reset clears the flag, closes as usual.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        massegs("Please click BACK again to exit");
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }

    /**
     * Returns the first text layer whose inner view is focusable, which is how a selected text
     * layer is marked, and stores it in editabel. Returns null when none is selected. Every text
     * tool calls this, so it scans allViews on each call.
     */
    public AutoResizeEditText getEdit() {
        for (int z = 0; z < allViews.size(); z++) {
            if (allViews.get(z) instanceof SingleFingerTextViewView) {
                SingleFingerTextViewView current = (SingleFingerTextViewView) allViews
                        .get(z);
                if (current.tView.isFocusable()) {
                    return editabel = current.tView;
                }

            }

        }
        return null;
    }

    /**
     * Same search for image layers; the match is also stored in the static current, which is why
     * callers check this before using current.
     */
    public ImageView getImage() {
        for (int z = 0; z < allViews.size(); z++) {
            if (allViews.get(z) instanceof SingleFingerView) {
                SingleFingerView curent = (SingleFingerView) allViews
                        .get(z);
                if (curent.mView.isFocusable()) {
                    return current = curent.mView;
                }

            }

        }
        return null;
    }

    /**
     * Deselects every image through LoopImage, then every text layer whose view's tag is not the
     * same object as v's tag. The check is by reference, so two null tags count as equal and that
     * layer keeps its state. v itself is not made focusable here.
     */
    public static void onlyoneEditext(View v) {
        LoopImage();
        for (int i = 0; i < allViews.size(); i++) {
            if (allViews.get(i) instanceof SingleFingerTextViewView) {
                SingleFingerTextViewView vurent = (SingleFingerTextViewView) allViews
                        .get(i);
                if (vurent.tView.getTag() != v.getTag()) {
                    vurent.tView.setFocusableInTouchMode(false);
                    vurent.tView.setFocusable(false);
                    vurent.mDeleteView.setVisibility(View.GONE);
                    vurent.mPushView.setVisibility(View.GONE);
                    vurent.tView.setCursorVisible(false);
                    vurent.mRotionView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs the same steps as onlyoneEditext; ctx is not read.
     */
    public static void oneClickEditext(View v, Context ctx) {
        LoopImage();
        for (int i = 0; i < allViews.size(); i++) {
            if (allViews.get(i) instanceof SingleFingerTextViewView) {
                SingleFingerTextViewView vurent = (SingleFingerTextViewView) allViews
                        .get(i);
                if (vurent.tView.getTag() != v.getTag()) {
                    vurent.tView.setFocusableInTouchMode(false);
                    vurent.tView.setFocusable(false);
                    vurent.mDeleteView.setVisibility(View.GONE);
                    vurent.mPushView.setVisibility(View.GONE);
                    vurent.tView.setCursorVisible(false);
                    vurent.mRotionView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Records v as the current image, hides every text item's handles and switches the color mode
     * to 4 (image tint). Every other image then loses its handles and border;
     * setBackgroundColor(Color.TRANSPARENT) clears the border_image background.
     */
    public static void onlyoneImage(View v) {
        if (v instanceof ImageView) {
            current = (ImageView) v;
        }
        LoppEditext();
        app.SaveIntData("color", 4);
        for (int i = 0; i < allViews.size(); i++) {
            if (allViews.get(i) instanceof SingleFingerView) {
                SingleFingerView cutent = (SingleFingerView) allViews
                        .get(i);
                // Tags are compared by reference, as in onlyoneEditext.
                if (cutent.mView.getTag() != v.getTag()) {
                    cutent.mView.setFocusableInTouchMode(false);
                    cutent.mView.setFocusable(false);
                    cutent.mDeleteView.setVisibility(View.GONE);
                    cutent.mPushView.setVisibility(View.GONE);
                    cutent.mRotionView.setVisibility(View.GONE);
                    cutent.mView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * Same steps as onlyoneImage; only the order of clearing the border and hiding the handles
     * differs.
     */
    public static void oneClickImage(View v) {
        if (v instanceof ImageView) {
            current = (ImageView) v;
        }
        LoppEditext();
        app.SaveIntData("color", 4);
        for (int i = 0; i < allViews.size(); i++) {
            if (allViews.get(i) instanceof SingleFingerView) {
                SingleFingerView cutent = (SingleFingerView) allViews
                        .get(i);
                if (cutent.mView.getTag() != v.getTag()) {
                    cutent.mView.setFocusableInTouchMode(false);
                    cutent.mView.setFocusable(false);
                    cutent.mView.setBackgroundColor(Color.TRANSPARENT);
                    cutent.mDeleteView.setVisibility(View.GONE);
                    cutent.mPushView.setVisibility(View.GONE);
                    cutent.mRotionView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Clears the selection mark, cursor and handles of every text layer; runs before saving and
     * whenever an image is selected.
     */
    public static void LoppEditext() {
        for (int i = 0; i < allViews.size(); i++) {
            if (allViews.get(i) instanceof SingleFingerTextViewView) {
                SingleFingerTextViewView curent = (SingleFingerTextViewView) allViews
                        .get(i);
                curent.tView.setFocusableInTouchMode(false);
                curent.tView.setFocusable(false);
                curent.mDeleteView.setVisibility(View.GONE);
                curent.mPushView.setVisibility(View.GONE);
                curent.tView.setCursorVisible(false);
                curent.mRotionView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the selection mark, border and handles of every image layer.
     */
    public static void LoopImage() {
        for (int i = 0; i < allViews.size(); i++) {
            if (allViews.get(i) instanceof SingleFingerView) {
                SingleFingerView curent = (SingleFingerView) allViews
                        .get(i);
                curent.mView.setFocusableInTouchMode(false);
                curent.mView.setFocusable(false);
                curent.mView.setBackgroundColor(Color.TRANSPARENT);
                curent.mDeleteView.setVisibility(View.GONE);
                curent.mPushView.setVisibility(View.GONE);
                curent.mRotionView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the screen to its resting state: every tool panel closed, the bottom toolbar and
     * banner shown.
     */
    public void clossAll() {
        close(textview_contaner);
        close(slide_controller);
        close(color_contaner);
        close(laynear_color_contaner_layout);
        close(laynear_fonts_contaner);
        close(slide_shadow);
        close(hrof_contaner);
        close(linear_background_contaner);
        close(lianer_stickers_android);
        close(text_color_parent);
        close(text_color_parent);
        close(containr_edit_text);
        open(toolbarBottom);
        showAD();
    }

    /**
     * Each segment builds its blend class around blend and reloads the background file with it;
     * the Difference segment builds Darken. With an active filter, the list runs the filter first
     * and the blend second, since Picasso applies transformations in list order. Reloading from
     * the file replaces the previous blend instead of adding to it. With no overlay yet, only a
     * message appears.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


        switch (checkedId) {
            case R.id.Difference:
                if (blend != null) {
                    maskTransformation = new Darken(blend);
                    if (isFilterd) {
                        List<Transformation> filter = new ArrayList<>();
                        filter.add(fillter);
                        filter.add(maskTransformation);
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(filter)
                                .into(resultView);
                    } else {
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(maskTransformation)
                                .into(resultView);
                    }
                } else {
                    massegs(getString(R.string.empty_mask_bitmap));
                }
                break;
            case R.id.Lighten:
                if (blend != null) {
                    maskTransformation = new Lighting(blend);
                    if (isFilterd) {
                        List<Transformation> filter = new ArrayList<>();
                        filter.add(fillter);
                        filter.add(maskTransformation);
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(filter)
                                .into(resultView);
                    } else {
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(maskTransformation)
                                .into(resultView);
                    }
                } else {
                    massegs(getString(R.string.empty_mask_bitmap));
                }
                break;
            case R.id.Multiply:
                if (blend != null) {
                    maskTransformation = new Multibl(blend);
                    if (isFilterd) {
                        List<Transformation> filter = new ArrayList<>();
                        filter.add(fillter);
                        filter.add(maskTransformation);
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(filter)
                                .into(resultView);
                    } else {
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(maskTransformation)
                                .into(resultView);
                    }
                } else {
                    massegs(getString(R.string.empty_mask_bitmap));
                }
                break;
            case R.id.Overlay:
                if (blend != null) {
                    maskTransformation = new Overlyy(blend);
                    if (isFilterd) {
                        List<Transformation> filter = new ArrayList<>();
                        filter.add(fillter);
                        filter.add(maskTransformation);
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(filter)
                                .into(resultView);
                    } else {
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(maskTransformation)
                                .into(resultView);
                    }
                } else {
                    massegs(getString(R.string.empty_mask_bitmap));
                }

                break;
            case R.id.Screen:
                if (blend != null) {
                    maskTransformation = new Screen(blend);
                    if (isFilterd) {
                        List<Transformation> filter = new ArrayList<>();
                        filter.add(fillter);
                        filter.add(maskTransformation);
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(filter)
                                .into(resultView);
                    } else {
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(maskTransformation)
                                .into(resultView);
                    }
                } else {
                    massegs(getString(R.string.empty_mask_bitmap));
                }
                break;
            case R.id.Mask:
                if (blend != null) {
                    maskTransformation = new MaskTransformation(blend);
                    if (isFilterd) {
                        List<Transformation> filter = new ArrayList<>();
                        filter.add(fillter);
                        filter.add(maskTransformation);
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(filter)
                                .into(resultView);
                    } else {
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(maskTransformation)
                                .into(resultView);
                    }
                } else {
                    massegs(getString(R.string.empty_mask_bitmap));
                }
                break;
            case R.id.ADD:
                if (blend != null) {
                    maskTransformation = new Add(blend);
                    if (isFilterd) {
                        List<Transformation> filter = new ArrayList<>();
                        filter.add(fillter);
                        filter.add(maskTransformation);
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(filter)
                                .into(resultView);
                    } else {
                        Picasso.with(getApplicationContext())
                                .load(new File(path_image))
                                .transform(maskTransformation)
                                .into(resultView);
                    }

                } else {
                    massegs(getString(R.string.empty_mask_bitmap));

                }
                break;
        }

    }

    /**
     * Takes a View visibility constant, such as View.GONE, for the blend-mode bar.
     */
    public void blend_view(int v) {
        blend_contaner.setVisibility(v);
    }

    /**
     * Same for the filter seek bar container, looked up by id on each call.
     */
    public void filter_view(int v) {
        findViewById(R.id.seekBar_contner).setVisibility(v);
    }

    /**
     * Creates the given two-input GPU filter by reflection, with its second input set to blend, so
     * the class needs a public no-argument constructor. Any failure there returns null. A missing
     * overlay also returns null, after a message.
     */
    private GPUImageFilter createBlendFilter(Class<? extends GPUImageTwoInputFilter> filterClass) {
        GPUImageTwoInputFilter filter = null;
        if (blend != null) {
            try {
                filter = filterClass.newInstance();
                filter.setBitmap(blend);
            } catch (Exception e) {
                e.printStackTrace();
                filter = null;
            }
        } else {
            massegs("اختر تاثير من الصور اولا!");
        }
        return filter;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Keeps btm as the only cached photo and passes it to the color fragment's reload.
     */
    public void update_color(Bitmap btm) {
        photoCache.clear();
        photoCache.put(0, btm);

        ColorFragment fragment1 = (ColorFragment) getSupportFragmentManager().findFragmentById(R.id.color_fragment);
        fragment1.reload(btm);
    }

    /**
     * Turns filtering off and reloads the plain background file. The reload applies no
     * transformation, so a blend shown on screen also goes until a mode is picked again;
     * maskTransformation and blend are kept. Does nothing when no filter is active.
     */
    public void delete_filter() {
        if (isFilterd) {
            isFilterd = false;
            fillter = null;
            Picasso.with(getApplicationContext())
                    .load(new File(path_image))
                    .placeholder(resultView.getDrawable())
                    .into(resultView);


        }

    }

    /**
     * OK restarts the activity, which resets every instance field; onCreate empties allViews and
     * current.
     */
    private void showButtonBarDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyTitledActivityDialogTheme);

        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.recreat_stage));

        builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                recreate();
            }
        });

        builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Makes a 400 by 400 ARGB bitmap, which starts fully transparent, and draws it onto itself
     * through a lighting filter. LightingColorFilter leaves alpha as it is, so the pixels stay
     * transparent and the view shows an empty picture.
     */
    public void setupimage() {
        //create 400 x 400, and 32bit image (8bit r, 8bit g, 8bit b, 8bit transparent)
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(400, 400, conf); // this creates a MUTABLE bitmap

        Paint p = new Paint();
        ColorFilter filter = new LightingColorFilter(0xffffffff, 0x00000001);
        p.setColorFilter(filter);

        Canvas canvas = new Canvas(bmp);

        canvas.drawBitmap(bmp, 0, 0, p);
        resultView.setImageBitmap(bmp);
    }

    /**
     * runOnUiThread runs the change at once when called on the UI thread and posts it otherwise,
     * so this and showAD work from any thread.
     */
    private void hideAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdView.setVisibility(View.GONE);
            }
        });
    }

    private void showAD() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The listener set in onCreate shows this ad as soon as it has loaded.
     */
    private void requestNewInterstitial() { // Create an ad request with the test device registered.

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID").build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Remembers the filter so blend modes can stack it, then reloads the background file with the
     * filter alone, replacing any blend on screen. The memory cache is skipped, and the old
     * picture stays as the placeholder until the result arrives. Without a background, only a
     * message appears.
     */
    public void doFilter(Transformation transformation) {
        if (path_image != null) {
            isFilterd = true;
            lt.show();
            fillter = transformation;
            Picasso.with(getApplicationContext())
                    .load(new File(path_image))
                    .transform(transformation)
                    .placeholder(resultView.getDrawable())
                    .noFade()
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(resultView, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            lt.success();
                        }

                        @Override
                        public void onError() {
                            lt.error();
                        }
                    });

        } else {
            massegs(getString(R.string.app_background));
        }
    }

    /**
     * The analytics start and stop reports follow the activity's visible lifetime.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop the analytics tracking
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Builds a new text layer, selects it and wires its style menu and delete handle. The layer is
     * appended to allViews before onlyoneEditext runs, and its tag is always the same object as
     * itself, so it keeps its state while the others are cleared. It is attached to the stage
     * last, after all listeners are in place.
     */
    public void add_text() {
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SingleFingerTextViewView item = (SingleFingerTextViewView) vi.inflate(R.layout.textme, null).findViewById(R.id.tiv);
        allViews.add(item);
        item.setId(R.id.my_textview_1);
        onlyoneEditext(item.tView);
        editabel = item.tView;
        // The adapter label is "Text", at the layer's index in allViews.
        Ladapter.addItem("Text", allViews.size() - 1);

        editabel.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every change to the text sets the size back to 1000, whatever sizetext set
                // before.
                editabel.setTextSize(1000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editabel.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            CharacterStyle cs;


            // Returning false means the menu built in onCreateActionMode is not changed again.
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            // Fills the selection toolbar with the style menu, keeping the system items except
            // select-all and cut. It gives the four style items white icons and hides the text
            // panel while the selection is active.
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.style, menu);
                menu.removeItem(android.R.id.selectAll);
                menu.removeItem(android.R.id.cut);
                close(textview_contaner);
                MenuItem bold = menu.findItem(R.id.bold);
                MenuItem italic = menu.findItem(R.id.italic);
                MenuItem underline = menu.findItem(R.id.underline);
                MenuItem color = menu.findItem(R.id.color);
                bold.setIcon(new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_format_bold).color(Color.WHITE).actionBarSize());
                italic.setIcon(new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_format_italic).color(Color.WHITE).actionBarSize());
                underline.setIcon(new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_format_underlined).color(Color.WHITE).actionBarSize());
                color.setIcon(new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_color_lens).color(Color.WHITE).actionBarSize());
                return true;
            }

            // Start and end are read before any dialog opens, and ssb is final, so the color span
            // still lands on the range selected at the click. Each style covers start to end: in
            // "hello" with characters 1 to 3 selected, only "el" changes. After a style is applied
            // the text panel reopens. Unknown items return false so the system handles them.
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                boolean handled = true;
                final int start = editabel.getSelectionStart();
                final int end = editabel.getSelectionEnd();
                final SpannableStringBuilder ssb = new SpannableStringBuilder(editabel.getText());

                switch (item.getItemId()) {
                    case R.id.bold:
                        cs = new StyleSpan(Typeface.BOLD);
                        ssb.setSpan(cs, start, end, 1);
                        editabel.setText(ssb);
                        open(textview_contaner);
                        break;
                    case R.id.italic:
                        cs = new StyleSpan(Typeface.ITALIC);
                        ssb.setSpan(cs, start, end, 1);
                        editabel.setText(ssb);
                        open(textview_contaner);
                        break;
                    case R.id.underline:
                        cs = new UnderlineSpan();
                        ssb.setSpan(cs, start, end, 1);
                        editabel.setText(ssb);
                        open(textview_contaner);
                        break;
                    case R.id.color:
                        // The picker opens on indigo 500 and may include alpha; cancel leaves the
                        // text and the panel as they are.
                        AmbilWarnaDialog dialog = new AmbilWarnaDialog(MainActivity.this, getResources().getColor(R.color.md_indigo_500), true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                            @Override
                            public void onOk(AmbilWarnaDialog dialog, int color) {
                                open(textview_contaner);
                                cs = new ForegroundColorSpan(color);
                                ssb.setSpan(cs, start, end, 1);
                                editabel.setText(ssb);
                            }

                            @Override
                            public void onCancel(AmbilWarnaDialog dialog) {

                            }
                        });
                        dialog.show();
                        break;
                    default:
                        handled = false;
                        break;
                }
                return handled;
            }
        });
        // Removes the selected text layer, the one with a focusable view, from the stage, allViews
        // and the adapter at the same index, and hides the keyboard if a view has focus.
        item.mDeleteView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        for (int z = 0; z < allViews.size(); z++) {
                            if (allViews.get(z) instanceof SingleFingerTextViewView) {
                                SingleFingerTextViewView current = (SingleFingerTextViewView) allViews
                                        .get(z);
                                if (current.tView.isFocusable()) {
                                    layout.removeView(allViews.get(z));
                                    allViews.remove(z);
                                    Ladapter.removeItem(z);
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (getCurrentFocus() != null)
                                        imm.hideSoftInputFromWindow(getCurrentFocus()
                                                .getWindowToken(), 0);
                                }

                            }

                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        break;

                    default:
                        return false;
                }
                return true;
            }

        });
        layout.addView(item);

    }

    /**
     * Opens the fonts panel in place of the other panels only when a text layer is selected;
     * otherwise shows a message.
     */
    public void open_font_contaner() {
        if (getEdit() != null) {
            close(slide_controller);
            close(color_contaner);
            close(laynear_color_contaner_layout);
            open(laynear_fonts_contaner);
            close(slide_shadow);
            close(hrof_contaner);
            close(linear_background_contaner);
            close(toolbarBottom);
            close(containr_edit_text);
        } else {
            massegs("حدد على النص المراد تعديله");
        }
    }

    /**
     * Shows the text color panel and closes the other tool panels.
     */
    public void open_color_contaner() {
        close(slide_controller);
        close(color_contaner);
        open(text_color_parent);
        close(laynear_fonts_contaner);
        close(slide_shadow);
        close(hrof_contaner);
        close(containr_edit_text);

    }

    /**
     * Returns from the sub-panels to the text-editing panel.
     */
    public void backtoeditext() {
        close(slide_controller);
        close(color_contaner);
        close(laynear_color_contaner_layout);
        close(laynear_fonts_contaner);
        close(slide_shadow);
        close(hrof_contaner);
        close(linear_background_contaner);
        close(toolbarBottom);
        close(text_color_parent);
        open(containr_edit_text);

    }

    /**
     * Routes the text color panel by the saved "text_color" mode: 0 text color, 1 a background
     * span over all text, 2 shadow, 3 the color of combining marks through talween. In mode 2 the
     * thumbs are stored for Main_Color, but the shadow drawn here takes its offsets and color from
     * saved preferences, not from c or the thumbs.
     */
    public void text_color(int c, int leftThumbIndex, int rightThumbIndex) {
        switch (app.getIntData("text_color")) {
            case 0:
                if (getEdit() != null) {
                    getEdit().setTextColor(c);
                }
                break;
            case 1:
                if (getEdit() != null) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(getEdit().getText());
                    CharacterStyle cs = new BackgroundColorSpan(c);
                    ssb.setSpan(cs, 0, getEdit().getText().length(), 1);
                    editabel.setText(ssb);
                }
                break;
            case 2:
                leftshadow = leftThumbIndex;
                rightshadow = rightThumbIndex;
                if (getEdit() != null) {
                    getEdit().setShadowLayer(1.5f, app.getIntData("left_shadow"), app.getIntData("right_shadow"), app.getIntData("shadow_color"));
                }
                break;
            case 3:
                talween(c);
                break;
        }
    }

    /**
     * Builds a palette from the background on a worker thread and sends the colors and all
     * swatches to the text color fragment. Each getter falls back to its resource color, so
     * without a vibrant color the first two entries are indigo 500 and red 500. Seven colors are
     * always added, plus the title and body text colors when a vibrant swatch exists, nine in all.
     * A null bitmap does nothing.
     */
    public void update_fragment_color(Bitmap imageCoverBitmap) {
        final List<Integer> color = new ArrayList<>();
        if (imageCoverBitmap != null) {
            Palette.from(imageCoverBitmap).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    color.add(palette.getVibrantColor(getResources().getColor(R.color.md_indigo_500)));
                    color.add(palette.getVibrantColor(getResources().getColor(R.color.md_red_500)));
                    color.add(palette.getDarkVibrantColor(getResources().getColor(R.color.md_blue_500)));
                    color.add(palette.getLightVibrantColor(getResources().getColor(R.color.md_pink_500)));
                    color.add(palette.getMutedColor(getResources().getColor(R.color.md_green_500)));
                    color.add(palette.getDarkMutedColor(getResources().getColor(R.color.md_orange_500)));
                    color.add(palette.getLightMutedColor(getResources().getColor(R.color.md_indigo_500)));
                    Palette.Swatch swatch = palette.getVibrantSwatch();
                    if (swatch != null) {
                        color.add(swatch.getTitleTextColor());
                        color.add(swatch.getBodyTextColor());
                    }
                    TextViewColor color_fragment = (TextViewColor) getSupportFragmentManager().findFragmentById(R.id.textcolorfragment);
                    // Null once the screen has closed before the palette was ready.
                    if (color_fragment != null) {
                        color_fragment.updatefragmrnt(color, palette.getSwatches());
                    }

                }

            });
        }
    }

    /**
     * Opens the polygon image dialog. bordercolor and shadowcolor are one-element arrays so the
     * inner listeners can change them; both start blue. resulta is assigned from the dialog before
     * it is shown, and handleCropNewImage fills it after this returns.
     */
    public void pickimage() {
        final int[] bordercolor = {Color.BLUE};
        final int[] shadowcolor = {Color.BLUE};
        final Dialog dialog = new Dialog(this, R.style.AlertDialog_AppCompat_Light);
        dialog.setContentView(R.layout.dilaog_pick_iamge);
        CheckBox satView = (CheckBox) dialog.findViewById(R.id.chbDevuelto);

        satView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked adds the shadow in the current shadow color; unchecked redraws it
                // transparent.
                if (buttonView.isChecked()) {
                    resulta.addShadow(7.5f, 12.0f, 15.0f, shadowcolor[0]);
                } else {
                    resulta.addShadow(7.5f, 12.0f, 15.0f, Color.TRANSPARENT);
                }
            }
        });


        dialog.setTitle("Title...");
        ImageButton color_border = (ImageButton) dialog.findViewById(R.id.color_border);
        color_border.setImageDrawable(new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_color_lens).color(Color.WHITE).actionBarSize());
        color_border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AmbilWarnaDialog ss = new AmbilWarnaDialog(MainActivity.this, bordercolor[0], true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        bordercolor[0] = color;
                        resulta.setBorderColor(color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        Toast.makeText(getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
                    }
                });
                ss.show();
            }
        });
        ImageButton shadow_color = (ImageButton) dialog.findViewById(R.id.shadow_color);
        shadow_color.setImageDrawable(new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_color_lens).color(Color.WHITE).actionBarSize());
        shadow_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AmbilWarnaDialog ss = new AmbilWarnaDialog(MainActivity.this, shadowcolor[0], true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        shadowcolor[0] = color;
                        resulta.addShadow(7.5f, 7.5f, 7.5f, color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        Toast.makeText(getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
                    }
                });
                ss.show();
            }
        });

        resulta = (PolygonImageView) dialog.findViewById(R.id.resulimage);
        FloatingActionButton pick = (FloatingActionButton) dialog.findViewById(R.id.pick);
        pick.setImageDrawable(new IconicsDrawable(getApplicationContext(), GoogleMaterial.Icon.gmd_done).color(Color.WHITE).actionBarSize());
        DiscreteSeekBar poly_vertices = (DiscreteSeekBar) dialog.findViewById(R.id.poly_vertices);
        poly_vertices.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                resulta.setVertices(value);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
        DiscreteSeekBar poly_border = (DiscreteSeekBar) dialog.findViewById(R.id.poly_border);
        poly_border.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Width 0 also turns the border off; any other value turns it on with that width.
                if (value == 0) {
                    resulta.setBorder(false);
                } else {
                    resulta.setBorder(true);
                }
                resulta.setBorderWidth(value);

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
        DiscreteSeekBar poly_corner_radius = (DiscreteSeekBar) dialog.findViewById(R.id.poly_corner_radius);
        poly_corner_radius.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                resulta.setCornerRadius(value);

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
        // Renders the polygon view into a new bitmap and adds it as an image layer the same way
        // setImageTo does, with an empty adapter label. The dialog closes once the bitmap exists;
        // a null bitmap leaves the dialog open.
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = transform(((BitmapDrawable) resulta.getDrawable()).getBitmap());
                if (bitmap != null) {
                    LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    SingleFingerView item = (SingleFingerView) vi.inflate(R.layout.faceme, null).findViewById(R.id.tiv);
                    dialog.dismiss();
                    item.setImage(bitmap);
                    item.setWH(bitmap.getWidth(), bitmap.getHeight());
                    item.setId(R.id.my_imageView_1);
                    allViews.add(item);
                    srcBmp.add(bitmap);
                    item.setEnabled(false);
                    item.setClickable(false);
                    layout.addView(allViews.get(allViews.size() - 1));
                    Ladapter.addItem("", allViews.size() - 1);
                    open(color_contaner);
                    close(hrof_contaner);
                    close(toolbarBottom);
                    close(linear_background_contaner);
                    onlyoneImage(item.mView);
                    app.SaveIntData("color", 4);
                    item.mDeleteView.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {

                                case MotionEvent.ACTION_DOWN:
                                    for (int z = 0; z < allViews.size(); z++) {
                                        if (allViews.get(z) instanceof SingleFingerView) {
                                            SingleFingerView current = (SingleFingerView) allViews
                                                    .get(z);
                                            if (current.mView.isFocusable()) {
                                                layout.removeView(allViews.get(z));
                                                allViews.remove(z);
                                                Ladapter.removeItem(z);
                                                open(toolbarBottom);
                                                close(color_contaner);

                                            }
                                        }

                                    }
                                    break;

                                case MotionEvent.ACTION_UP:
                                    break;

                                default:
                                    return false;
                            }
                            return true;
                        }
                    });
                }
            }
        });
        // The two pin indices go to addShadow as its second and third values, with the current
        // shadow color.
        RangeBar rangebar = (RangeBar) dialog.findViewById(R.id.rangebar);
        rangebar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                              int rightPinIndex, String leftPinValue, String rightPinValue) {
                resulta.addShadow(7.5f, leftPinIndex, rightPinIndex, shadowcolor[0]);

            }
        });
        dialog.show();
    }


    /**
     * Draws resulta into a new bitmap sized by its layout params, which must be positive pixel
     * sizes; match_parent or wrap_content would make createBitmap throw. On the UI thread,
     * runOnUiThread runs at once, so b[0] is filled before the return; from another thread it
     * would be queued and null returned. source is recycled, so callers must not use it
     * afterwards.
     */
    public Bitmap transform(final Bitmap source) {
        final Bitmap[] b = {null};
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                b[0] = Bitmap.createBitmap(resulta.getLayoutParams().width, resulta.getLayoutParams().height, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b[0]);
                resulta.layout(0, 0, resulta.getLayoutParams().width, resulta.getLayoutParams().height);
                resulta.draw(c);
            }
        });
        if (source != null) {
            source.recycle();
        }
        return b[0];
    }

    /**
     * Sets gravity on the selected text, such as Gravity.CENTER; with no selection, nothing
     * changes.
     */
    public void aling(int gravity) {
        if (getEdit() != null) {
            getEdit().setGravity(gravity);
        }
    }

    /**
     * Colors each nonspacing mark (Unicode category Mn, such as Arabic diacritics) in the selected
     * text. Each match copies the current text with the spans added so far, adds one span over the
     * mark and writes it back, so spans accumulate: with marks at indices 1 and 3, the result has
     * two one-character spans. The matcher keeps scanning the text it was made on.
     */
    public void talween(int color) {
        if (getEdit() != null) {
            Pattern p = Pattern.compile("[\\p{Mn}]");
            Matcher m = p.matcher(getEdit().getText());

            while (m.find()) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(getEdit().getText());
                CharacterStyle cs = new ForegroundColorSpan(color);
                ssb.setSpan(cs, m.start(), m.end(), 1);
                editabel.setText(ssb);
                System.out.println("found: " + m.group());
                System.out.println("found: " + m.group());
            }
            m.reset();
        }
    }

    /**
     * Same as talween but with AbsoluteSizeSpan, whose int value is in pixels, so the marks get
     * that size while the letters keep theirs.
     */
    public void sizetashkeel(int value) {
        if (getEdit() != null) {
            Pattern p = Pattern.compile("[\\p{Mn}]");
            Matcher m = p.matcher(getEdit().getText());
            while (m.find()) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(getEdit().getText());
                CharacterStyle cs = new AbsoluteSizeSpan(value);
                ssb.setSpan(cs, m.start(), m.end(), 1);
                editabel.setText(ssb);
                System.out.println("found: " + m.group());
                System.out.println("found: " + m.group());
            }
            m.reset();
        }
    }

    /**
     * Sets the selected text layer's view alpha, from 0 (transparent) to 1 (opaque).
     */
    public void alphatext(float value) {
        if (getEdit() != null) {
            getEdit().setAlpha(value);
        }

    }
}
