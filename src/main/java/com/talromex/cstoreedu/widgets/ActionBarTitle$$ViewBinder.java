/*
 * Fills ActionBarTitle's annotated view fields from a view tree and clears them again. bind looks
 * up each id in source through the Finder, stores plain Views directly, and casts the others with
 * castView to each field's declared type. findRequiredView fails if an id is absent, so every
 * listed view must exist in the inflated layout. unbind nulls all seven fields so the target no
 * longer holds the views.
 */
package com.talromex.cstoreedu.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class ActionBarTitle$$ViewBinder<T extends ActionBarTitle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layout_left'");
    target.layout_left = view;
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layout_right'");
    target.layout_right = view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.layout_left = null;
    target.layout_right = null;
    target.iv_left = null;
    target.iv_right = null;
    target.tv_left = null;
    target.tv_right = null;
    target.tv_title = null;
  }
}
