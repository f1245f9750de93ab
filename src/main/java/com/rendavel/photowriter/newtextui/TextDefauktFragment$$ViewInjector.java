/*
 * Wires a TextDefauktFragment to its inflated layout. inject looks up each view id in the given
 * source through ButterKnife's Finder, stores most of the views in the fragment's package-visible
 * fields, and attaches click listeners that call the fragment's handler methods. reset nulls those
 * fields again. The fragment calls inject once its layout is inflated and reset when its view is
 * destroyed, so the fields are usable only between those two calls. Every lookup is required, so a
 * layout lacking any of the ids makes inject throw rather than leave a field null.
 */
package com.rendavel.photowriter.newtextui;

import android.view.View;

import butterknife.ButterKnife;

import com.rendavel.photowriter.R;

/**
 * ButterKnife finds this class by the fragment's class name followed by $$ViewInjector, so the two
 * names must stay in step.
 */
public class TextDefauktFragment$$ViewInjector<T extends com.rendavel.photowriter.newtextui.TextDefauktFragment>
    implements ButterKnife.Injector<T> {
  /**
   * source is the root view passed to ButterKnife.inject. The single view variable is reused for
   * each lookup, but every listener captures only the final target, so reassigning view never
   * changes which handler a listener calls.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method being bound and appears only in the error
    // ButterKnife raises when the id is missing. castView converts the found view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.btn_add_text, "field 'btn_add_text' and method 'btnaddtext'");
    target.btn_add_text = finder.castView(view, R.id.btn_add_text, "field 'btn_add_text'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession after an accepted one
    // and forwards the accepted click to doClick. The clicked view p0 is ignored because each
    // listener calls one fixed no-argument handler.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btnaddtext();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_bold_text, "field 'btn_bold_text' and method 'btn_bold_text'");
    target.btn_bold_text = finder.castView(view, R.id.btn_bold_text, "field 'btn_bold_text'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_bold_text();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_italic_text, "field 'btn_italic_text' and method 'btn_italic_text'");
    target.btn_italic_text = finder.castView(view, R.id.btn_italic_text, "field 'btn_italic_text'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_italic_text();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_underline_text, "field 'btn_underline_text' and method 'btn_underline_text'");
    target.btn_underline_text = finder.castView(view, R.id.btn_underline_text, "field 'btn_underline_text'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_underline_text();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_color_text, "field 'btn_color_text' and method 'btn_color_text'");
    target.btn_color_text = finder.castView(view, R.id.btn_color_text, "field 'btn_color_text'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_color_text();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_border_color_text, "field 'btn_border_color_text' and method 'btn_border_color_text'");
    target.btn_border_color_text = finder.castView(view, R.id.btn_border_color_text, "field 'btn_border_color_text'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_border_color_text();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_background_text, "field 'btn_background_text' and method 'btn_background_text'");
    target.btn_background_text = finder.castView(view, R.id.btn_background_text, "field 'btn_background_text'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_background_text();
        }
      });
    // The alignment buttons map by id: aling_right calls aling, aling_center calls alingx and
    // aling_left calls alingz. The handler names do not follow the ids, so any rewiring must
    // follow this mapping.
    view = finder.findRequiredView(source, R.id.aling_right, "field 'aling_right' and method 'aling'");
    target.aling_right = finder.castView(view, R.id.aling_right, "field 'aling_right'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.aling();
        }
      });
    view = finder.findRequiredView(source, R.id.aling_center, "field 'aling_center' and method 'alingx'");
    target.aling_center = finder.castView(view, R.id.aling_center, "field 'aling_center'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.alingx();
        }
      });
    view = finder.findRequiredView(source, R.id.aling_left, "field 'aling_left' and method 'alingz'");
    target.aling_left = finder.castView(view, R.id.aling_left, "field 'aling_left'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.alingz();
        }
      });
    // The seek bars and the range bar are bound only as fields, with no listener here; the
    // fragment attaches their change listeners itself after inject returns.
    view = finder.findRequiredView(source, R.id.discreteseekbar_text_size, "field 'discreteseekbar_text_size'");
    target.discreteseekbar_text_size = finder.castView(view, R.id.discreteseekbar_text_size, "field 'discreteseekbar_text_size'");
    view = finder.findRequiredView(source, R.id.size_tashkeel, "field 'size_tashkeel'");
    target.size_tashkeel = finder.castView(view, R.id.size_tashkeel, "field 'size_tashkeel'");
    view = finder.findRequiredView(source, R.id.alpha_text, "field 'alpha_text'");
    target.alpha_text = finder.castView(view, R.id.alpha_text, "field 'alpha_text'");
    view = finder.findRequiredView(source, R.id.line_space, "field 'line_space'");
    target.line_space = finder.castView(view, R.id.line_space, "field 'line_space'");
    // The layout id range_shado is stored in the field named shadow.
    view = finder.findRequiredView(source, R.id.range_shado, "field 'shadow'");
    target.shadow = finder.castView(view, R.id.range_shado, "field 'shadow'");
    // These two buttons get a click listener but no field, so the fragment cannot reach them as
    // views and reset has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.btn_change_font_text, "method 'btn_change_font'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_change_font();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_change_color_tashkeel, "method 'btn_change_color_tashkeel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_change_color_tashkeel();
        }
      });
  }

  /**
   * Nulls each of the fifteen fields set in inject, so the fragment drops its references to the
   * destroyed view hierarchy; the click listeners stay attached to those views.
   */
  @Override public void reset(T target) {
    target.btn_add_text = null;
    target.btn_bold_text = null;
    target.btn_italic_text = null;
    target.btn_underline_text = null;
    target.btn_color_text = null;
    target.btn_border_color_text = null;
    target.btn_background_text = null;
    target.aling_right = null;
    target.aling_center = null;
    target.aling_left = null;
    target.discreteseekbar_text_size = null;
    target.size_tashkeel = null;
    target.alpha_text = null;
    target.line_space = null;
    target.shadow = null;
  }
}
