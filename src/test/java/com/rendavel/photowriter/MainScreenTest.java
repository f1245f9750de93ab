/*
 * Checks the main activity's screen on start and the menu actions that act on the whole design:
 * the layers list, bring to front, save and share, new design, settings and the double back press.
 * addText clicks the add-text button and then its confirm button, and returns the last child of
 * activity.layout, where a new text layer lands. After a new design is confirmed the test fetches
 * activity again from controller, so later reads use the instance the controller now holds.
 */
package com.rendavel.photowriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;
import com.rendavel.photowriter.views.edittextcustem.SingleFingerTextViewView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTest {

    @Test
    public void startsFromLauncher() {
        assertSame(activity.toolbarTop, activity.findViewById(R.id.toolbar_top));
        // The top toolbar field must be the same view as the one found by id, with a plain colour
        // background.
        assertTrue(activity.toolbarTop.getBackground() instanceof ColorDrawable);
        Menu menu = activity.menu;
        // Five menu items are expected, each with an icon.
        assertEquals(5, menu.size());
        for (int i = 0; i < menu.size(); i++) {
            assertNotNull(menu.getItem(i).getIcon());
        }
        // The stage is square and already laid out, with resultView as its direct child.
        assertEquals(activity.layout.getWidth(), activity.layout.getHeight());
        assertTrue(activity.layout.getWidth() > 0);
        assertSame(activity.layout, activity.resultView.getParent());
        int[] tools = {R.id.test, R.id.picl, R.id.filter_background, R.id.imagetools, R.id.add_image, R.id.add_text};
        for (int id : tools) {
            ImageButton button = (ImageButton) activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertNotNull(button.getDrawable());
        }
        AdView banner = (AdView) activity.findViewById(R.id.adView);
        // The banner's first child is INVISIBLE rather than GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, banner.getChildAt(0).getVisibility()); // blank, no "Missing AdActivity" note
        assertEquals("YOUR_AD_UNIT_ID", activity.mInterstitialAd.getAdUnitId());
    }

    private SingleFingerTextViewView addText() throws Exception {
        activity.findViewById(R.id.add_text).performClick();
        // Pumping after each click lets the text panel open before its confirm button is clicked,
        // and lets the new layer attach before it is read.
        pump();
        activity.findViewById(R.id.btn_add_text).performClick();
        pump();
        return (SingleFingerTextViewView) activity.layout.getChildAt(activity.layout.getChildCount() - 1);
    }

    @Test
    public void layersListShowsAndSelectsTheTappedLayer() throws Exception {
        SingleFingerTextViewView first = addText();
        SingleFingerTextViewView second = addText();
        // The newest text layer becomes the edited field.
        assertSame(second.tView, activity.getEdit());

        // The layers menu item toggles the list: this click shows it and the second click hides it
        // again.
        shadowOf(activity).clickMenuItem(R.id.action_layers);
        assertEquals(View.VISIBLE, activity.mRecyclerView.getVisibility());
        pump();
        // Row 0 maps to the first layer added, so the list follows insertion order; tapping it
        // moves the edit target and the delete handle to that layer.
        activity.mRecyclerView.getChildAt(0).performClick();
        assertSame(first.tView, activity.getEdit());
        assertEquals(View.VISIBLE, first.mDeleteView.getVisibility());
        assertEquals(View.GONE, second.mDeleteView.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.action_layers);
        assertEquals(View.GONE, activity.mRecyclerView.getVisibility());
    }

    @Test
    public void bringToFrontRaisesTextAboveImages() throws Exception {
        SingleFingerTextViewView text = addText();
        // Loading an asset image adds an image layer on top of the text; the wait ends once the
        // top child is no longer the text.
        activity.setImageTo("file:///android_asset/heart/circle.png");
        pumpUntil(() -> activity.layout.getChildAt(activity.layout.getChildCount() - 1) != text);
        assertFalse(activity.layout.getChildAt(activity.layout.getChildCount() - 1) == text);

        // Bring to front makes the text layer the last child again, which is drawn on top.
        shadowOf(activity).clickMenuItem(R.id.action_bring_to_front);
        assertSame(text, activity.layout.getChildAt(activity.layout.getChildCount() - 1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesAPngAndShares() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Ketegram");
        // The pictures folder must not exist beforehand, so exactly one file afterwards shows the
        // save wrote one file.
        assertFalse(folder.exists());

        // The save runs within the menu click: the folder is listed straight after with no looper
        // pumping.
        shadowOf(activity).clickMenuItem(R.id.action_save);

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads type and size without loading pixels; the PNG must be as wide
        // as the stage.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/png", options.outMimeType);
        assertEquals(activity.layout.getWidth(), options.outWidth);
        // Sharing goes through a chooser that wraps a SEND intent whose stream is the file Uri of
        // the saved image.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(saved[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void newDesignGivesAnEmptyStageThatWorksAsAfterAStart() throws Exception {
        addText();
        // Select all starts a new design after a confirm dialog.
        shadowOf(activity).clickMenuItem(R.id.action_select_all);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs work posted by the confirm button before the activity is fetched again.
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();

        // Afterwards one child remains on the stage and the adapter is empty, as on a fresh start;
        // adding and deleting a text layer must bring back exactly that state and clear the edit
        // target.
        assertEquals(1, activity.layout.getChildCount());
        assertEquals(0, activity.Ladapter.getItemCount());
        SingleFingerTextViewView text = addText();
        assertEquals(1, activity.Ladapter.getItemCount());
        assertSame(text.tView, activity.getEdit());
        touch(text.mDeleteView, android.view.MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(1, activity.layout.getChildCount());
        assertEquals(0, activity.Ladapter.getItemCount());
        assertNull(activity.getEdit());
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        shadowOf(activity).clickMenuItem(R.id.action_setting);
        assertEquals(Settingctivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        // The first press only shows the snackbar; after 2100 ms, past the two-second window, the
        // next press counts as a first press again, and a third press within the window finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Please click BACK again to exit", snackbar());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
