/*
 * Binds SearchFragment's five views by id and routes clicks on the back row and the search text to
 * the fragment's OnClick. unbind nulls every field. Each click handler is a
 * DebouncingOnClickListener, which drops extra clicks that arrive in quick succession.
 */
package com.talromex.cstoreedu.module.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.cstoreedu.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The listener is attached here, before the variable view is reused for the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.linear_empty, "field 'linear_empty'");
    // linear_empty is declared as a plain View, so it is assigned without a cast.
    target.linear_empty = view;
    view = finder.findRequiredView(source, R.id.store_information_edittext, "field 'store_information_edittext'");
    target.store_information_edittext = finder.castView(view, R.id.store_information_edittext, "field 'store_information_edittext'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'search_text' and method 'OnClick'");
    target.search_text = finder.castView(view, R.id.search_text, "field 'search_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.recyclerView = null;
    target.linear_empty = null;
    target.store_information_edittext = null;
    target.search_text = null;
  }
}
