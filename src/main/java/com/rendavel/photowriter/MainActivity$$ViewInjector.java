/*
 * Looks up the activity's views by resource id and stores each one in a field of the target
 * MainActivity, then attaches click handlers that forward taps on some of those views to the
 * activity's methods. inject runs the lookups one after another, and each lookup fails if its id
 * is missing from the source, so the layout must already be in place when inject is called. reset
 * drops the same field references afterwards. The two methods share no state of their own: all
 * state lives in the target.
 */
package com.rendavel.photowriter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rendavel.photowriter.views.SquareLayout;

import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Typed on T so the same binder also serves subclasses of MainActivity, whose inherited fields it
 * fills the same way.
 */
public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous click listeners below capture it and call back into it
   * after inject returns.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is absent, so it names
    // the field that could not be filled.
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    // castView converts the found View to the declared type of mRecyclerView, which is a
    // TwoWayView per the imports, and fails with the same description if the view is of another
    // class.
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.list_test_view, "field 'TXTmRecyclerView'");
    target.TXTmRecyclerView = finder.castView(view, R.id.list_test_view, "field 'TXTmRecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbarBottom, "field 'toolbarBottom'");
    target.toolbarBottom = finder.castView(view, R.id.toolbarBottom, "field 'toolbarBottom'");
    view = finder.findRequiredView(source, R.id.gpuimage, "field 'resultView'");
    target.resultView = finder.castView(view, R.id.gpuimage, "field 'resultView'");
    view = finder.findRequiredView(source, R.id.stage, "field 'layout'");
    target.layout = finder.castView(view, R.id.stage, "field 'layout'");
    // This view is both stored in a field and used as a click target, so the description names
    // both the field and the handler method.
    view = finder.findRequiredView(source, R.id.test, "field 'openChar' and method 'test'");
    target.openChar = finder.castView(view, R.id.test, "field 'openChar'");
    // DebouncingOnClickListener wraps the click so repeated taps in quick succession reach
    // target.test only once, and it calls doClick in place of onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The tapped view is passed through, so test receives the same object that was just
          // stored in openChar.
          target.test(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.picl, "field 'addpick' and method 'pic'");
    target.addpick = finder.castView(view, R.id.picl, "field 'addpick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.pic(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.filter_background, "field 'filterbackground' and method 'filter'");
    target.filterbackground = finder.castView(view, R.id.filter_background, "field 'filterbackground'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // filter takes no arguments, so the tapped view is dropped here, unlike the handlers
          // that receive p0.
          target.filter();
        }
      });
    view = finder.findRequiredView(source, R.id.imagetools, "field 'charoptions' and method 'color'");
    target.charoptions = finder.castView(view, R.id.imagetools, "field 'charoptions'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.color(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_image, "field 'add_image' and method 'addimage'");
    target.add_image = finder.castView(view, R.id.add_image, "field 'add_image'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addimage(p0);
        }
      });
    // From here to add_text, each block only stores a view in a field, with no listener, except
    // the last one.
    view = finder.findRequiredView(source, R.id.slide_, "field 'hrof_contaner'");
    target.hrof_contaner = finder.castView(view, R.id.slide_, "field 'hrof_contaner'");
    view = finder.findRequiredView(source, R.id.color_linaer, "field 'color_contaner'");
    target.color_contaner = finder.castView(view, R.id.color_linaer, "field 'color_contaner'");
    view = finder.findRequiredView(source, R.id.textview_contaner, "field 'textview_contaner'");
    target.textview_contaner = finder.castView(view, R.id.textview_contaner, "field 'textview_contaner'");
    view = finder.findRequiredView(source, R.id.slide_controller, "field 'slide_controller'");
    target.slide_controller = finder.castView(view, R.id.slide_controller, "field 'slide_controller'");
    view = finder.findRequiredView(source, R.id.laynear_fonts_contaner, "field 'laynear_fonts_contaner'");
    target.laynear_fonts_contaner = finder.castView(view, R.id.laynear_fonts_contaner, "field 'laynear_fonts_contaner'");
    view = finder.findRequiredView(source, R.id.slide_shadow, "field 'slide_shadow'");
    target.slide_shadow = finder.castView(view, R.id.slide_shadow, "field 'slide_shadow'");
    view = finder.findRequiredView(source, R.id.laynear_color_contaner_layout, "field 'laynear_color_contaner_layout'");
    target.laynear_color_contaner_layout = finder.castView(view, R.id.laynear_color_contaner_layout, "field 'laynear_color_contaner_layout'");
    view = finder.findRequiredView(source, R.id.linear_background_contaner, "field 'linear_background_contaner'");
    target.linear_background_contaner = finder.castView(view, R.id.linear_background_contaner, "field 'linear_background_contaner'");
    view = finder.findRequiredView(source, R.id.lianer_stickers_android, "field 'lianer_stickers_android'");
    target.lianer_stickers_android = finder.castView(view, R.id.lianer_stickers_android, "field 'lianer_stickers_android'");
    view = finder.findRequiredView(source, R.id.blend_contaner, "field 'blend_contaner'");
    target.blend_contaner = finder.castView(view, R.id.blend_contaner, "field 'blend_contaner'");
    view = finder.findRequiredView(source, R.id.contaner_edite_text, "field 'containr_edit_text'");
    target.containr_edit_text = finder.castView(view, R.id.contaner_edite_text, "field 'containr_edit_text'");
    view = finder.findRequiredView(source, R.id.text_color_parent, "field 'text_color_parent'");
    target.text_color_parent = finder.castView(view, R.id.text_color_parent, "field 'text_color_parent'");
    view = finder.findRequiredView(source, R.id.add_text, "field 'add_text' and method 'addtext'");
    target.add_text = finder.castView(view, R.id.add_text, "field 'add_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // addtext is called without the view, matching its no-argument signature, the same as
          // filter.
          target.addtext();
        }
      });
  }

  /**
   * Sets every field that inject filled back to null so the activity stops holding the views; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.TXTmRecyclerView = null;
    target.toolbarBottom = null;
    target.resultView = null;
    target.layout = null;
    target.openChar = null;
    target.addpick = null;
    target.filterbackground = null;
    target.charoptions = null;
    target.add_image = null;
    target.hrof_contaner = null;
    target.color_contaner = null;
    target.textview_contaner = null;
    target.slide_controller = null;
    target.laynear_fonts_contaner = null;
    target.slide_shadow = null;
    target.laynear_color_contaner_layout = null;
    target.linear_background_contaner = null;
    target.lianer_stickers_android = null;
    target.blend_contaner = null;
    target.containr_edit_text = null;
    target.text_color_parent = null;
    target.add_text = null;
  }
}
