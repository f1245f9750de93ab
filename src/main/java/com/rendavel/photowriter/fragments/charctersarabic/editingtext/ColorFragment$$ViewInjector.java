/*
 * Binds the view with id list from the given source into ColorFragment.mRecyclerView, cast to the
 * field's type, and reset sets the field back to null; findRequiredView fails when the id is
 * absent.
 */
package com.rendavel.photowriter.fragments.charctersarabic.editingtext;

import android.view.View;

import butterknife.ButterKnife;

import com.rendavel.photowriter.R;

public class ColorFragment$$ViewInjector<T extends ColorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
