/*
 * Drives the main activity through its sticker panel, gallery crop flow and image-tools panel,
 * then checks the image layers that appear on the stage. Each test opens a panel with openPanel,
 * picks a pager tab with page, and taps a list row with tapRow or tapImage; these helpers wait on
 * fragments, rows and new layers before reading them. layers gathers the SingleFingerView children
 * of activity.layout in child order, so a new layer sits at the index equal to the count before
 * the tap. assertSelected reads selection from the image's focusability and the visibility of its
 * three handles.
 */
package com.rendavel.photowriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendavel.photowriter.model.SingleFingerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class ImageLayerTest extends AppTest {

    @Test
    public void stickerAndLetterTapsBecomeSelectedLayers() throws Exception {
        // The fragment is read straight after the click with no pumping, so the panel must already
        // be attached when performClick returns.
        Fragment stickers = openPanel(R.id.test, R.id.stickers_fragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lianer_stickers_android).getVisibility());
        // Eleven tabs are expected; tab 8 holds a nested letters pager with fifteen tabs, and tab
        // 10 is the user-folder page used in the next test.
        assertEquals(11, tabs(stickers).getChildCount());
        SingleFingerView sticker = tapImage(page(stickers, 0), 1);

        // page works on any fragment that has its own tabs and pager, so the letters page is
        // treated as a parent in turn.
        Fragment letters = page(stickers, 8);
        assertEquals(15, tabs(letters).getChildCount());
        SingleFingerView letter = tapImage(page(letters, 0), 0);

        // One sticker plus one letter gives two adapter rows; the last tapped layer is selected
        // and the earlier one loses focus and handles.
        assertEquals(2, activity.Ladapter.getItemCount());
        assertSelected(letter, true);
        assertSelected(sticker, false);
        // Non-zero handle sizes show the new layer has been through a layout pass, not merely been
        // added.
        assertTrue(letter.mPushView.getWidth() > 0 && letter.mDeleteView.getHeight() > 0 && letter.mRotionView.getWidth() > 0);
        assertEquals(View.VISIBLE, activity.color_contaner.getVisibility());
    }

    @Test
    public void userStickersShowOneTabPerFolder() throws Exception {
        // Each subfolder of this content directory becomes one tab; the empty second folder still
        // counts, which gives two tabs.
        File folder = new File(Environment.getExternalStorageDirectory(), "Ketegram/content/cats");
        folder.mkdirs();
        new File(folder.getParentFile(), "dogs").mkdirs();
        Files.copy(photo("cat.png").toPath(), new File(folder, "cat.png").toPath());

        Fragment user = page(openPanel(R.id.test, R.id.stickers_fragment), 10);
        assertEquals(2, tabs(user).getChildCount());
        // The order of the folder tabs is not fixed, so the cats tab is found by its label: index
        // 0 if tab 0 reads cats, otherwise 1.
        int cats = ((TextView) tabs(user).getChildAt(0)).getText().toString().equals("cats") ? 0 : 1;
        SingleFingerView cat = tapImage(page(user, cats), 0);

        // The layer's bitmap must be 100 pixels wide for the copied image.
        assertEquals(100, ((BitmapDrawable) cat.mView.getDrawable()).getBitmap().getWidth());
        assertEquals(1, activity.Ladapter.getItemCount());
        assertSelected(cat, true);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryImageBecomesPolygonLayer() throws Exception {
        // The background is picked and cropped first, then the gallery image through add_image;
        // the two stored paths must differ after the second pick.
        pickAndCrop(R.id.picl, photo("background.png"));
        pickAndCrop(R.id.add_image, photo("gallery.png"));
        assertNotEquals(activity.path_image, activity.otherpath);

        // The crop flow ends in a dialog; its pick button turns the image into a layer and
        // dismisses the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.pick).performClick();

        assertFalse(dialog.isShowing());
        // No other image layer exists here, so the polygon layer is the first SingleFingerView
        // child.
        SingleFingerView layer = layers().get(0);
        Bitmap polygon = ((BitmapDrawable) layer.mView.getDrawable()).getBitmap();
        // The polygon bitmap takes the result view's layout width; its corner pixel is fully
        // transparent while a point a quarter across and halfway down is red, so the image is
        // masked to a shape.
        assertEquals(activity.resulta.getLayoutParams().width, polygon.getWidth());
        assertEquals(0, Color.alpha(polygon.getPixel(0, 0)));
        assertEquals(Color.RED, polygon.getPixel(polygon.getWidth() / 4, polygon.getHeight() / 2));
        assertEquals(1, activity.Ladapter.getItemCount());
        assertSelected(layer, true);
    }

    @Test
    public void tapSelectsLayerAndDragMovesItWithItsHandles() throws Exception {
        SingleFingerView first = addSticker(0);
        SingleFingerView second = addSticker(1);
        // Pumping after both adds lets their layouts settle before the touches read margins.
        pump();

        // A DOWN on the first layer reselects it: it gains focus and handles, the second loses
        // them, and MainActivity.current becomes its image view.
        touch(first.mView, MotionEvent.ACTION_DOWN, 100, 100);
        assertSelected(first, true);
        assertSelected(second, false);
        assertSame(first.mView, MainActivity.current);

        int left = margin(first.mView);
        int pushLeft = margin(first.mPushView);
        // The MOVE goes from x 100 to 130, so both the image and its push handle gain 30 pixels of
        // left margin; the handles travel with the layer.
        touch(first.mView, MotionEvent.ACTION_MOVE, 130, 120);
        assertEquals(left + 30, margin(first.mView));
        assertEquals(pushLeft + 30, margin(first.mPushView));
    }

    @Test
    public void handlesScaleAndDeleteTheSelectedLayer() throws Exception {
        SingleFingerView first = addSticker(0);
        SingleFingerView second = addSticker(1);
        pump();

        // The width is taken before any touch so the scale check compares against the starting
        // size.
        int width = first.mView.getLayoutParams().width;
        touch(first.mView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(first.mRotionView, MotionEvent.ACTION_DOWN, 5, 5);
        // Dragging the rotion handle from (5,5) to (-40,50) enlarges the image's layout width;
        // only an increase is asserted, not an amount.
        touch(first.mRotionView, MotionEvent.ACTION_MOVE, -40, 50);
        assertTrue(first.mView.getLayoutParams().width > width);

        // A DOWN on the delete handle removes the first layer, leaving the second as the only
        // layer and the only adapter row.
        touch(first.mDeleteView, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(1, layers().size());
        assertSame(second, layers().get(0));
        assertEquals(1, activity.Ladapter.getItemCount());
    }

    @Test
    public void imageToolsTintAndFadeTheSelectedImage() throws Exception {
        SingleFingerView sticker = addSticker(0);
        Fragment tools = openPanel(R.id.imagetools, R.id.effect_fragment);

        // Row 1 of the colour page tints the selected sticker with md_red_500 in SRC_ATOP mode.
        tapRow(page(tools, 0), 1);
        int red = activity.getResources().getColor(R.color.md_red_500);
        assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP), sticker.mView.getColorFilter());

        // A tap at a quarter of the alpha bar brings alpha to about 0.25; the wait ends once it
        // drops below 0.3, and the check allows 0.05 either way.
        tapQuarter(page(tools, 1), () -> sticker.mView.getAlpha() < 0.3f);
        assertEquals(0.25f, sticker.mView.getAlpha(), 0.05f);
    }

    @Test
    public void imageToolsWithoutImageAskToSelectOne() throws Exception {
        Fragment tools = openPanel(R.id.imagetools, R.id.effect_fragment);
        assertEquals(View.VISIBLE, activity.color_contaner.getVisibility());
        // With no layer on the stage the alpha tap changes nothing and shows a snackbar carrying
        // the select_image string.
        tapQuarter(page(tools, 1), () -> snackbarView() != null);
        assertEquals(activity.getString(R.string.select_image), snackbar());
    }

    /**
     * Clicks a toolbar button and returns whatever fragment then occupies the given container id.
     */
    private Fragment openPanel(int button, int fragment) throws Exception {
        activity.findViewById(button).performClick();
        return activity.getSupportFragmentManager().findFragmentById(fragment);
    }

    private static ViewGroup tabs(Fragment parent) {
        // The first child of the tabs view is the strip whose children are the individual tab
        // views, so its child count is the tab count.
        return (ViewGroup) ((ViewGroup) parent.getView().findViewById(R.id.tabs)).getChildAt(0);
    }

    /** Taps a tab and returns its page once the pager has made it. */
    private Fragment page(Fragment parent, int tab) throws Exception {
        tabs(parent).getChildAt(tab).performClick();
        // The tag follows FragmentPagerAdapter's naming of pager pages, android:switcher:<pager
        // id>:<position>; waiting for it keeps tests from reading a page the pager has not made
        // yet.
        String tag = "android:switcher:" + R.id.pager + ":" + tab;
        pumpUntil(() -> parent.getChildFragmentManager().findFragmentByTag(tag) != null);
        return parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a row of the page's list once it shows two or more rows. */
    private void tapRow(Fragment page, int row) throws Exception {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.list);
        // The wait needs at least two rows, even when row 0 is the one tapped.
        pumpUntil(() -> list.getChildCount() > 1);
        list.getChildAt(row).performClick();
    }

    /** Taps an image of a sticker page and returns the layer it added. */
    private SingleFingerView tapImage(Fragment page, int row) throws Exception {
        // The count before the tap is the index the new layer takes, since layers lists children
        // in order.
        int before = layers().size();
        tapRow(page, row);
        // Picasso holds the load's Target weakly: a GC before the image arrives must not lose it.
        System.gc();
        pumpUntil(() -> layers().size() > before);
        return layers().get(before);
    }

    private SingleFingerView addSticker(int row) throws Exception {
        // Reopens the stickers panel and uses tab 0 on every call, so each call adds one sticker
        // from the first page.
        return tapImage(page(openPanel(R.id.test, R.id.stickers_fragment), 0), row);
    }

    /** Taps the alpha page's bar at a quarter of its width and lets the thumb move there. */
    private void tapQuarter(Fragment alpha, Callable<Boolean> done) throws Exception {
        View bar = alpha.getView().findViewById(R.id.slider_sl_discrete);
        pumpUntil(() -> bar.getWidth() > 0);
        // A quarter of the measured width, for example x = 100 on a 400-pixel bar; y 5 stays
        // inside the bar.
        float x = bar.getWidth() / 4f;
        // DOWN then UP at the same point acts as a tap, not a drag.
        touch(bar, MotionEvent.ACTION_DOWN, x, 5);
        touch(bar, MotionEvent.ACTION_UP, x, 5);
        pumpUntil(done);
    }

    private List<SingleFingerView> layers() {
        List<SingleFingerView> layers = new ArrayList<SingleFingerView>();
        for (int i = 0; i < activity.layout.getChildCount(); i++) {
            // Non-layer children of the stage, such as the result view, are skipped.
            if (activity.layout.getChildAt(i) instanceof SingleFingerView) {
                layers.add((SingleFingerView) activity.layout.getChildAt(i));
            }
        }
        return layers;
    }

    private static int margin(View view) {
        // The cast assumes the view's parent gives it FrameLayout parameters.
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin;
    }

    private static void assertSelected(SingleFingerView layer, boolean selected) {
        assertEquals(selected, layer.mView.isFocusable());
        // Selected means all three handles are VISIBLE; unselected means GONE, not INVISIBLE.
        for (ImageView handle : new ImageView[]{layer.mPushView, layer.mDeleteView, layer.mRotionView}) {
            assertEquals(selected ? View.VISIBLE : View.GONE, handle.getVisibility());
        }
    }
}
