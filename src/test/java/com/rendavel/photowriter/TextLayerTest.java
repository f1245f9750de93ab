/*
 * Exercises text layers on the stage: adding one, styling it from the text panel, colour panel,
 * selection menu and fonts panel, and moving, rotating, scaling and deleting it with its handles.
 * addLayer clicks add_text then btn_add_text, takes activity.getEdit() as the new field and types
 * into it through its input connection. click and tap idle the main looper after each input so
 * handlers and seek-bar animations finish before any assertion. The class runs with native
 * graphics so text measures and layouts give real sizes, and widthIn compares fonts by the
 * measured width of a sample line.
 */
package com.rendavel.photowriter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rendavel.photowriter.model.colorh.LineColorPicker;
import com.rendavel.photowriter.views.edittextcustem.AutoResizeEditText;
import com.rendavel.photowriter.views.edittextcustem.SingleFingerTextViewView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLayerTest extends AppTest {

    /** Clicks a view and lets the button's debounce and the layout pass run. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private AutoResizeEditText addLayer(String text) {
        click(R.id.add_text);
        click(R.id.btn_add_text);
        AutoResizeEditText edit = activity.getEdit();
        // commitText on the input connection types as a keyboard would, with the cursor after the
        // text; idling afterwards lets watchers and layout run.
        edit.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        shadowOf(getMainLooper()).idle();
        return edit;
    }

    @Test
    public void addTextPutsATypedLayerOnTheStage() {
        AutoResizeEditText edit = addLayer("Hello");
        assertEquals(View.VISIBLE, activity.containr_edit_text.getVisibility());
        // Child 0 of the stage is the result view, so the first text layer is child 1.
        SingleFingerTextViewView layer = (SingleFingerTextViewView) activity.layout.getChildAt(1);
        assertSame(edit, layer.tView);
        assertEquals(1, activity.Ladapter.getItemCount());
        assertTrue(edit.getWidth() > 0 && layer.mPushView.getWidth() > 0 && layer.mDeleteView.getBackground() != null);
        assertEquals("Hello", edit.getText().toString());
        assertEquals(PixelFormat.TRANSPARENT, edit.getBackground().getOpacity()); // no underline
        // A text size below the field height shows the field has grown to hold its text.
        assertTrue(edit.getTextSize() < edit.getHeight());
    }

    @Test
    public void layerMadeInCodeTakesDefaultSizesInsideAWrappingBox() {
        SingleFingerTextViewView layer = new SingleFingerTextViewView(activity);
        activity.layout.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(getMainLooper()).idle();
        // A layer made with only a context and added with wrap_content still gives its field 200
        // dp, for example 400 pixels at density 2, and places it at a positive left offset inside
        // the box.
        assertEquals(200 * activity.getResources().getDisplayMetrics().density, layer.tView.getWidth(), 1);
        assertTrue(layer.tView.getLeft() > 0);
    }

    /** A tap at a fraction of a bar's or colour row's width; a seek bar's thumb animates there. */
    private View tap(int id, float fraction) {
        View bar = activity.findViewById(id);
        // DOWN and UP at the same x make a tap; a second of idle time lets a seek bar's thumb
        // animation arrive there.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * fraction, 5);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * fraction, 5);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return bar;
    }

    @Test
    public void panelButtonsAndBarsStyleTheSelectedLayer() throws Exception {
        // The escaped character at index 2 is the mark the mark controls act on: spans are
        // expected on 2..3 and none on 0..1.
        AutoResizeEditText edit = addLayer("ba\u064Eb");
        // Italic then bold must combine into one typeface that has both styles.
        click(R.id.btn_italic_text);
        click(R.id.btn_bold_text);
        assertTrue(edit.getTypeface().isBold() && edit.getTypeface().isItalic());
        click(R.id.btn_underline_text);
        assertTrue((edit.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        int[][] alignments = {{R.id.aling_left, Gravity.LEFT}, {R.id.aling_right, Gravity.RIGHT}, {R.id.aling_center, Gravity.CENTER}};
        for (int[] alignment : alignments) {
            click(alignment[0]);
            // Only the horizontal bits are compared, so any vertical gravity the field keeps does
            // not matter.
            assertEquals(alignment[1] & Gravity.HORIZONTAL_GRAVITY_MASK, edit.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
        // Midpoint taps give fixed values: text size 54 and alpha 0.5; the line-space bar at its
        // left end gives -30, and the mark-size bar at half gives a size-55 span on the mark only.
        tap(R.id.discreteseekbar_text_size, 0.5f);
        assertEquals(54f, edit.getTextSize(), 0.5f);
        tap(R.id.alpha_text, 0.5f);
        assertEquals(0.5f, edit.getAlpha(), 0.01f);
        tap(R.id.line_space, 0f);
        assertEquals(-30f, edit.getLineSpacingExtra(), 0.01f);
        tap(R.id.size_tashkeel, 0.5f);
        AbsoluteSizeSpan[] spans = edit.getText().getSpans(2, 3, AbsoluteSizeSpan.class);
        // The last of any size spans over the mark must carry the new size.
        assertEquals(55, spans[spans.length - 1].getSize());
        assertEquals(0, edit.getText().getSpans(0, 1, AbsoluteSizeSpan.class).length);
    }

    private int pickCell(int picker, float fraction) {
        // The expected colour is whatever cell the picker reports after the tap, not a fixed
        // value.
        return ((LineColorPicker) tap(picker, fraction)).getColor();
    }

    private void back() {
        // A DOWN on check_image closes the colour panel and brings the text panel back.
        touch(activity.text_color_parent.findViewById(R.id.check_image), MotionEvent.ACTION_DOWN, 1, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, activity.text_color_parent.getVisibility());
        assertEquals(View.VISIBLE, activity.containr_edit_text.getVisibility());
    }

    @Test
    public void colourPanelColoursTheLayerInEachMode() throws Exception {
        // A photo is picked and the test waits for picker_more to show before any text is added.
        pickAndCrop(R.id.picl, photo("photo.png"));
        pumpUntil(() -> activity.findViewById(R.id.picker_more).getVisibility() == View.VISIBLE);
        AutoResizeEditText edit = addLayer("ba\u064Eb");
        click(R.id.btn_color_text);
        assertEquals(View.VISIBLE, activity.text_color_parent.getVisibility());
        // The fractions assume 21 equal cells: 2.5/21 hits the middle of cell 2 and 3.5/21 the
        // middle of cell 3; 0.99 lands in the last cell of the other rows.
        assertEquals(pickCell(R.id.picker, 2.5f / 21), edit.getCurrentTextColor());
        back();
        click(R.id.btn_background_text);
        // The background colour applies as a span over all four characters, not as the view
        // background.
        assertEquals(pickCell(R.id.picker, 3.5f / 21), edit.getText().getSpans(0, 4, BackgroundColorSpan.class)[0].getBackgroundColor());
        back();
        click(R.id.btn_border_color_text);
        int shadow = pickCell(R.id.picker2, 0.99f);
        assertEquals(shadow, edit.getShadowColor());
        back();
        View range = activity.findViewById(R.id.range_shado);
        // The x skips 8 pixels of padding each side and picks step 5 of 20, for example 58 on a
        // 216-pixel row; that gives shadow dx 5 and dy 20.
        touch(range, MotionEvent.ACTION_DOWN, 8 + 5 * (range.getWidth() - 16) / 20f, 5);
        assertEquals(5f, edit.getShadowDx(), 0f);
        assertEquals(20f, edit.getShadowDy(), 0f);
        click(R.id.btn_change_color_tashkeel);
        int mark = pickCell(R.id.picker_more, 0.99f);
        ForegroundColorSpan[] spans = edit.getText().getSpans(2, 3, ForegroundColorSpan.class);
        assertEquals(mark, spans[spans.length - 1].getForegroundColor());
        assertEquals(0, edit.getText().getSpans(0, 1, ForegroundColorSpan.class).length);
        // color_image opens a colour dialog; confirming it gives the mark's last foreground span
        // md_indigo_500.
        touch(activity.text_color_parent.findViewById(R.id.color_image), MotionEvent.ACTION_DOWN, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        spans = edit.getText().getSpans(2, 3, ForegroundColorSpan.class);
        assertEquals(activity.getResources().getColor(R.color.md_indigo_500), spans[spans.length - 1].getForegroundColor());
    }

    @Test
    public void withNoLayerSelectedTheFontButtonWarnsAndStylesChangeNothing() throws Exception {
        AutoResizeEditText edit = addLayer("Hi");
        Typeface typeface = edit.getTypeface();
        // A DOWN at (2,2) on the empty stage clears the selection, so getEdit returns null.
        touch(activity.layout, MotionEvent.ACTION_DOWN, 2, 2);
        assertNull(activity.getEdit());
        // add_text without its confirm reopens the text panel; bold and underline must then leave
        // the old field's typeface and flags as they were.
        click(R.id.add_text);
        click(R.id.btn_bold_text);
        click(R.id.btn_underline_text);
        assertSame(typeface, edit.getTypeface());
        assertEquals(0, edit.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        // The font button with no field keeps the fonts panel hidden and shows the warning given
        // below as escapes.
        click(R.id.btn_change_font_text);
        assertEquals(View.GONE, activity.laynear_fonts_contaner.getVisibility());
        assertEquals("\u062d\u062f\u062f \u0639\u0644\u0649 \u0627\u0644\u0646\u0635 \u0627\u0644\u0645\u0631\u0627\u062f \u062a\u0639\u062f\u064a\u0644\u0647", snackbar());
    }

    @Test
    public void selectionMenuStylesTheSelectedRange() {
        AutoResizeEditText edit = addLayer("Hello");
        // The action mode uses the field's own selection callback; each menu item styles the
        // current selection, so the selection is set before each call.
        Menu menu = activity.startActionMode(edit.getCustomSelectionActionModeCallback()).getMenu();
        edit.setSelection(0, 2);
        menu.performIdentifierAction(R.id.bold, 0);
        assertEquals(View.VISIBLE, activity.textview_contaner.getVisibility());
        edit.setSelection(1, 3);
        menu.performIdentifierAction(R.id.italic, 0);
        edit.setSelection(2, 4);
        menu.performIdentifierAction(R.id.underline, 0);
        edit.setSelection(3, 5);
        menu.performIdentifierAction(R.id.color, 0);
        // The color item opens a dialog; confirming it colours the selection 3..5.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Editable text = edit.getText();
        StyleSpan[] styles = text.getSpans(0, 5, StyleSpan.class);
        assertEquals(Typeface.BOLD, styles[0].getStyle());
        assertEquals(Typeface.ITALIC, styles[1].getStyle());
        // range renders start-end pairs, so the overlapping spans read 0-2 1-3 2-4 3-5, one per
        // menu item in order.
        assertEquals("0-2 1-3 2-4 3-5 ", range(text, styles[0]) + range(text, styles[1])
                + range(text, text.getSpans(0, 5, UnderlineSpan.class)[0])
                + range(text, text.getSpans(0, 5, ForegroundColorSpan.class)[0]));
    }

    private static String range(Editable text, Object span) {
        return text.getSpanStart(span) + "-" + text.getSpanEnd(span) + " ";
    }

    @Test
    public void handlesDragRotateScaleAndDeleteTheLayer() throws Exception {
        AutoResizeEditText edit = addLayer("Hi");
        SingleFingerTextViewView layer = (SingleFingerTextViewView) activity.layout.getChildAt(1);
        // The field reads the wall clock: a touch over 500 ms after the last one selects it.
        Thread.sleep(600);
        FrameLayout.LayoutParams field = (FrameLayout.LayoutParams) edit.getLayoutParams();
        int left = field.leftMargin;
        int width = field.width;
        // field is the live layout parameter object, so the drag from (10,10) to (40,30) shows up
        // in it as 30 more left margin without refetching.
        touch(edit, MotionEvent.ACTION_DOWN, 10, 10);
        touch(edit, MotionEvent.ACTION_MOVE, 40, 30);
        touch(edit, MotionEvent.ACTION_UP, 40, 30);
        assertEquals(left + 30, field.leftMargin);
        shadowOf(getMainLooper()).idle();
        // Dragging the push handle from (12,12) to (-60,60) rotates the field; dragging the rotion
        // handle from (12,12) to (-30,40) widens it.
        touch(layer.mPushView, MotionEvent.ACTION_DOWN, 12, 12);
        touch(layer.mPushView, MotionEvent.ACTION_MOVE, -60, 60);
        assertNotEquals(0f, edit.getRotation(), 1f);
        touch(layer.mRotionView, MotionEvent.ACTION_DOWN, 12, 12);
        touch(layer.mRotionView, MotionEvent.ACTION_MOVE, -30, 40);
        assertTrue(field.width > width);
        edit.requestFocus();
        // Robolectric's Activity.getCurrentFocus reports only what it is told.
        shadowOf(activity).setCurrentFocus(edit);
        // With the keyboard shown for the field, deleting the layer detaches it, empties the
        // adapter and hides the keyboard.
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(edit, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        touch(layer.mDeleteView, MotionEvent.ACTION_DOWN, 12, 12);
        assertNull(layer.getParent());
        assertEquals(0, activity.Ladapter.getItemCount());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    /** Equal widths of a sample line tell the same font. */
    private static float widthIn(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        // A fixed size of 40 and a sample mixing Latin and the escaped characters make fonts
        // covering either script measure differently.
        paint.setTextSize(40);
        return paint.measureText("Wil \u0627\u0628\u062c");
    }

    /** Opens a tab of the fonts panel, checks its count of fonts and taps the last. */
    private void tapLastFont(int tab, String key, int count) {
        ((ViewGroup) ((ViewGroup) activity.laynear_fonts_contaner.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(tab).performClick();
        // A second of idle time lets the tab switch and page creation finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment panel = activity.getSupportFragmentManager().findFragmentById(R.id.fonts_fragment);
        RecyclerView list = null;
        for (Fragment page : panel.getChildFragmentManager().getFragments()) {
            // Pages are matched by their someTitle argument, not by position; if none match, list
            // stays null.
            list = key.equals(page.getArguments().getString("someTitle")) ? (RecyclerView) page.getView() : list;
        }
        assertEquals(count, list.getAdapter().getItemCount());
        TextView row = (TextView) list.getChildAt(count - 1);
        // The last row's font must differ from the field's before the click and match it after.
        assertNotEquals(widthIn(row.getTypeface()), widthIn(activity.getEdit().getTypeface()), 0.01f);
        row.performClick();
        assertEquals(widthIn(row.getTypeface()), widthIn(activity.getEdit().getTypeface()), 0.01f);
    }

    @Test
    public void fontsPanelSetsAssetAndUserFonts() throws Exception {
        // A font copied into the user fonts folder before the panel opens gives the user tab
        // exactly one entry.
        File fonts = new File(Environment.getExternalStorageDirectory(), "Ketegram/fonts");
        fonts.mkdirs();
        try (InputStream font = activity.getAssets().open("english/DejaVuSansMono.ttf")) {
            Files.copy(font, new File(fonts, "Mine.ttf").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        AutoResizeEditText edit = addLayer("Hi");
        click(R.id.btn_change_font_text);
        assertEquals(View.VISIBLE, activity.laynear_fonts_contaner.getVisibility());
        assertEquals(View.GONE, activity.containr_edit_text.getVisibility());
        // The arabic and english tabs each list two asset fonts.
        tapLastFont(0, "arabic", 2);
        tapLastFont(1, "english", 2);
        tapLastFont(2, "user", 1);
        // Bold applied after the user font keeps that font's widths, so a style change does not
        // drop the chosen font.
        float mono = widthIn(edit.getTypeface());
        click(R.id.btn_bold_text);
        assertTrue(edit.getTypeface().isBold());
        assertEquals(mono, widthIn(edit.getTypeface()), 0.01f);
    }
}
