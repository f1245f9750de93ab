/*
 * Robolectric tests of the stage's background panel: picking or sharing a photo, cropping it,
 * filters, patterns, masks with their blend modes, and background colours. Each test starts from
 * the launched MainActivity and drives the panel through helpers. page selects a tab and waits for
 * its list to lay out. tap sends a finger's down and up to a list row. next runs an action and
 * waits until the stage shows a different bitmap. Assertions read stage pixels, the stage
 * background drawable, Snackbar and Toast texts, and activity fields.
 */
package com.rendavel.photowriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendavel.photowriter.adapter.ColorAdapter;
import com.rendavel.photowriter.background.BorderFragment;
import com.rendavel.photowriter.filtter.FiltterV2;
import com.rendavel.photowriter.fragments.charctersarabic.editingtext.ColorFragment;
import com.rendavel.photowriter.fragments.charctersarabic.editingtext.mask.MaskFragment;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics makes Bitmap pixels, Canvas drawing and PorterDuff modes real, so the pixel
 * values checked below come from actual blending.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTest extends AppTest {

    @Test
    public void pickedPhotoIsCroppedOntoTheStage() throws Exception {
        RecyclerView colors = (RecyclerView) fragment(R.id.color_fragment).getView();
        // The old adapter is kept so the test can prove the new photo's palette replaced it.
        RecyclerView.Adapter before = colors.getAdapter();
        // crop also checks that the stage shows red on the left and blue on the right, as in the
        // picked photo.
        crop(pick(R.id.picl, photo("p.png")));
        assertEquals(new File(activity.getCacheDir(), "cropped").getPath(), activity.path_image);
        View picker2 = fragment(R.id.textcolorfragment).getView().findViewById(R.id.picker2);
        // Palette and Picasso answer asynchronously on the main looper, so the test waits for both
        // the colours and the second picker.
        pumpUntil(() -> colors.getAdapter().getItemCount() > 0 && picker2.getVisibility() == View.VISIBLE);
        assertNotSame(before, colors.getAdapter());
        assertEquals(View.VISIBLE, picker2.getVisibility());

        ShadowActivity.IntentForResult again = pick(R.id.picl, photo("p.png"));
        // A crop that fails returns Crop.RESULT_ERROR with the exception in the "error" extra, and
        // the toast must show that exception's message.
        shadowOf(activity).receiveResult(again.intent, Crop.RESULT_ERROR, new Intent().putExtra("error", new Exception("bad photo")));
        assertEquals("bad photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedPhotoIsCroppedOntoTheStage() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo("s.png")));
        // A fresh activity built from ACTION_SEND starts the crop of the shared stream itself, so
        // its next started-for-result activity is the crop.
        activity = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        crop(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(new File(activity.getCacheDir(), "cropped").getPath(), activity.path_image);
    }

    @Test
    public void backgroundButtonOpensFourTabsWithCheckAndClear() throws Exception {
        activity.findViewById(R.id.filter_background).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_background_contaner).getVisibility());
        View panel = fragment(R.id.background_fragment).getView();
        ViewGroup strip = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.tabs)).getChildAt(0);
        // The strip's children must be exactly these four titles, in this order.
        int[] titles = {R.string.filter, R.string.pattern_background_tab, R.string.mask_background_tab, R.string.color_background_tabs};
        assertEquals(titles.length, strip.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(activity.getString(titles[i]), ((TextView) strip.getChildAt(i)).getText().toString());
        }
        assertTrue(panel.findViewById(R.id.check_image).isShown() && panel.findViewById(R.id.delete_filter).isShown());
    }

    @Test
    public void withNoPhotoFilterAndMaskOnlyShowTheNote() throws Exception {
        activity.findViewById(R.id.filter_background).performClick();
        tap(page(0, FiltterV2.class), 0);
        assertEquals(activity.getString(R.string.app_background), snackbar());
        assertFalse(activity.isFilterd);
        // Waiting for the first note to go makes the later snackbar() call read a newly shown note
        // rather than this one.
        pumpUntil(() -> snackbarView() == null);
        Drawable shown = activity.resultView.getDrawable();
        page(2, MaskFragment.class).getChildAt(0).performClick();
        // With no photo, the mask builds no blend and leaves the stage drawable as it was.
        assertNull(activity.blend);
        assertEquals(shown, activity.resultView.getDrawable());
        assertEquals(activity.getString(R.string.app_background), snackbar());
    }

    @Test
    public void filtersChangeThePhotoEachInItsOwnWay() throws Exception {
        // The soft gradient photo gives every pixel a distinct, mid-range colour, so each filter
        // changes the pixels measurably.
        pickAndCrop(R.id.picl, softPhoto());
        activity.findViewById(R.id.filter_background).performClick();
        RecyclerView filters = page(0, FiltterV2.class);
        // The list is seeded with the unfiltered stage, so no filter may return the plain photo
        // either.
        List<Bitmap> results = new ArrayList<>(Collections.singletonList(stage()));
        for (int row = 0; row < 23; row++) {
            int r = row;
            // r is a final copy of row so the lambda can capture it.
            Bitmap out = next(stage(), () -> tap(filters, r));
            if (row >= 1 && row <= 10) {
                continue; // gpu.* filters: the GPUImage stand-in hands the photo back as it is
            }
            // Each result is compared with every earlier one, so any two filters giving equal
            // pixels fail.
            for (Bitmap seen : results) {
                assertFalse("row " + row + " repeats a result", out.sameAs(seen));
            }
            results.add(out);
            // In the soft photo, (25, 50) starts as rgb(80, 130, 128). Row 0 must turn it grey,
            // with equal red, green and blue.
            int c = out.getPixel(25, 50);
            // For rows other than 0 the assertion holds without checking the pixel.
            assertTrue(row != 0 || Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        }
    }

    @Test
    public void patternTilesTheStageBackground() throws Exception {
        activity.findViewById(R.id.filter_background).performClick();
        // The first pattern cell must set a tiled background rather than change the stage bitmap.
        page(1, BorderFragment.class).getChildAt(0).performClick();
        BitmapDrawable tile = (BitmapDrawable) activity.resultView.getBackground();
        assertTrue(tile.getTileModeX() == Shader.TileMode.REPEAT && tile.getTileModeY() == Shader.TileMode.REPEAT);
        String name = "patterns/" + activity.getAssets().list("patterns")[0];
        // The tile must be pixel-identical to the first file in assets/patterns.
        assertTrue(tile.getBitmap().sameAs(BitmapFactory.decodeStream(activity.getAssets().open(name))));
    }

    @Test
    public void maskBlendsInEachModeAfterTheFilter() throws Exception {
        pickAndCrop(R.id.picl, photo("p.png"));
        activity.findViewById(R.id.filter_background).performClick();
        RecyclerView filters = page(0, FiltterV2.class);
        // Row 11 is applied first. Its pixel at (35, 50), inside the red half, is the destination
        // d for every blend below.
        int filtered = next(stage(), () -> tap(filters, 11)).getPixel(35, 50);
        RecyclerView masks = page(2, MaskFragment.class);
        // The first blend is Darken over the plain photo: the mask's dark grey (0x21) darkens red.
        assertEquals(Color.rgb(0x21, 0, 0), next(stage(), () -> masks.getChildAt(0).performClick()).getPixel(35, 50));
        // The first mask click also shows the row of blend-mode buttons.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blend_contaner).getVisibility());
        // The order of modes matches the order of formulas in want below.
        int[] modes = {R.id.Difference, R.id.Lighten, R.id.Multiply, R.id.Overlay, R.id.Screen, R.id.Mask, R.id.ADD};
        for (int m = 0; m < modes.length; m++) {
            int mode = modes[m];
            Bitmap out = next(stage(), () -> activity.findViewById(mode).performClick());
            // Shifts 0, 8 and 16 pick the blue, green and red channels of each pixel.
            for (int shift = 0; shift <= 16; shift += 8) {
                int d = filtered >> shift & 0xff, s = 0x21;
                // Per channel, the expected value for each mode: min, max, multiply, overlay,
                // screen, mask (keeps d), add. For example, with d = 200 and s = 33: multiply
                // gives 25, overlay takes the 2 * d >= 255 branch to 255 - 2 * 55 * 222 / 255 =
                // 160, screen gives 208 and add gives 233.
                int[] want = {Math.min(s, d), Math.max(s, d), s * d / 255,
                        2 * d < 255 ? 2 * s * d / 255 : 255 - 2 * (255 - d) * (255 - s) / 255,
                        s + d - s * d / 255, d, Math.min(255, s + d)};
                // The tolerance of 2 absorbs integer rounding in the blend.
                assertEquals("mode " + m, want[m], out.getPixel(35, 50) >> shift & 0xff, 2);
            }
            // Outside the mask's shape: DST_IN and Android's MULTIPLY ([Sa * Da, Sc * Dc]) clear the photo.
            assertEquals("mode " + m, mode == R.id.Mask || mode == R.id.Multiply ? 0 : 255, Color.alpha(out.getPixel(2, 2)));
        }
    }

    @Test
    public void colourTabPaintsTheStageBackground() throws Exception {
        activity.findViewById(R.id.filter_background).performClick();
        RecyclerView cells = page(3, ColorFragment.class);
        // Cell 1 sets md_red_500 directly as the stage background.
        cells.getChildAt(1).performClick();
        assertEquals(activity.getResources().getColor(R.color.md_red_500), ((ColorDrawable) activity.resultView.getBackground()).getColor());
        // Cell 0 opens a colour dialog instead. Accepting it unchanged must set md_indigo_500.
        cells.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's button before the background is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getResources().getColor(R.color.md_indigo_500), ((ColorDrawable) activity.resultView.getBackground()).getColor());

        RecyclerView.Adapter adapter = cells.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(cells, 0);
        adapter.bindViewHolder(holder, 0);
        // Binding row 1 into the holder that showed row 0 must leave no image, so row 0's picture
        // does not carry over when cells are reused.
        adapter.bindViewHolder(holder, 1); // scrolled: row 0's holder is reused for another row
        assertNull(((ColorAdapter.SimpleViewHolder) holder).title.getDrawable());
    }

    @Test
    public void paletteJobsLeftBehindAddNoColours() throws Exception {
        Bitmap photo = BitmapFactory.decodeFile(photo("p.png").getPath());
        RecyclerView colors = (RecyclerView) fragment(R.id.color_fragment).getView();
        activity.update_color(photo);
        // A second request with the same photo arrives before the first palette is ready.
        activity.update_color(photo); // a new photo before the first palette is ready
        pumpUntil(() -> colors.getAdapter().getItemCount() > 0);
        pump();
        // Exactly 9 colours after an extra pump: the earlier, superseded job must add none of its
        // own.
        assertEquals(9, colors.getAdapter().getItemCount());

        activity.update_color(photo);
        activity.update_fragment_color(photo);
        // Destroying the activity with palette work pending must let the following pump run
        // without throwing, which is all this part checks.
        controller.pause().stop().destroy(); // the user leaves before this palette is ready
        pump();
    }

    @Test
    public void clearAndCheckBringThePlainPhotoBack() throws Exception {
        pickAndCrop(R.id.picl, photo("p.png"));
        Bitmap plain = stage();
        activity.findViewById(R.id.filter_background).performClick();
        RecyclerView filters = page(0, FiltterV2.class);
        View panel = fragment(R.id.background_fragment).getView();
        // Row 0 changes the stage, so the clear below has something to undo.
        next(stage(), () -> tap(filters, 0));
        // A press alone on delete_filter, with no release, must restore a stage equal to the plain
        // photo.
        assertTrue(plain.sameAs(next(stage(), () -> touch(panel.findViewById(R.id.delete_filter), MotionEvent.ACTION_DOWN, 1, 1))));
        next(stage(), () -> tap(filters, 0));
        View check = panel.findViewById(R.id.check_image);
        assertTrue(plain.sameAs(next(stage(), () -> press(check)))); // the red clear button
        // The check button also resets the filtered flag.
        assertFalse(activity.isFilterd);
        page(1, BorderFragment.class);
        press(check);
        // On the pattern tab, the same button closes the whole background panel.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_background_contaner).getVisibility());
    }

    /** A finger's press and release at the view's centre. */
    private static void press(View view) {
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Runs the crop library's own CropImageActivity, presses done and hands its result back. */
    private void crop(ShadowActivity.IntentForResult crop) throws Exception {
        // The crop library's own activity crops the file named in the intent, so the crop is real,
        // not faked.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        View done = cropper.findViewById(com.soundcloud.android.crop.R.id.btn_done);
        // Done is clicked repeatedly because the cropper loads its image asynchronously and only
        // finishes once that is done.
        pumpUntil(() -> {
            done.performClick();
            return cropper.isFinishing();
        });
        // Hands the cropper's result code and intent back to MainActivity as the answer to its
        // crop request.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Bitmap shown = stage();
        int w = shown.getWidth(), h = shown.getHeight();
        // Samples a quarter and three quarters across the stage. The thresholds allow for scaling
        // and compression between red and blue.
        int left = shown.getPixel(w / 4, h / 2), right = shown.getPixel(3 * w / 4, h / 2);
        assertTrue(Color.red(left) > 240 && Color.blue(left) < 16 && Color.blue(right) > 240 && Color.red(right) < 16);
    }

    private Fragment fragment(int id) {
        return activity.getSupportFragmentManager().findFragmentById(id);
    }

    /** Selects the background panel's tab and returns the list of its page once laid out. */
    private RecyclerView page(int tab, Class<? extends Fragment> type) throws Exception {
        View tabs = fragment(R.id.background_fragment).getView().findViewById(R.id.tabs);
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(tab).performClick();
        // A one-element array lets the lambda below store the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        pumpUntil(() -> {
            for (Fragment f : fragment(R.id.background_fragment).getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    list[0] = (RecyclerView) f.getView().findViewById(R.id.list);
                }
            }
            // Waits until the page's fragment has a view and its list has laid out at least one
            // row.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** Taps the row at position as a finger does: down and up at its centre. */
    private void tap(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        // Rows off screen are not attached until a layout pass, so the test waits after scrolling.
        pumpUntil(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        // The events go to the list itself, at the row's centre in the list's coordinates, so the
        // list's own touch handling sees the tap.
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }

    private Bitmap stage() {
        Drawable d = activity.resultView.getDrawable();
        // null when the stage shows no bitmap.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /**
     * Unlike Runnable, an Action may throw checked exceptions, which tap and pickAndCrop do.
     */
    interface Action {
        void run() throws Exception;
    }

    /** Does the action and waits until the stage shows a new picture. */
    private Bitmap next(Bitmap before, Action action) throws Exception {
        action.run();
        // Compares by identity: any new bitmap object counts as a change, even one with the same
        // pixels.
        pumpUntil(() -> stage() != null && stage() != before);
        assertNotSame(before, stage());
        return stage();
    }

    /** A 100 x 100 PNG of soft colours: red grows to the right, green downwards, blue stays at 128. */
    private File softPhoto() throws Exception {
        int[] colors = new int[100 * 100];
        for (int i = 0; i < colors.length; i++) {
            // i % 100 is x and i / 100 is y. For example, i = 5025 is (25, 50), coloured rgb(80,
            // 130, 128). Channels range from 30 to 228.
            colors[i] = Color.rgb(30 + i % 100 * 2, 30 + i / 100 * 2, 128);
        }
        File file = new File(activity.getCacheDir(), "soft.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(colors, 100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
