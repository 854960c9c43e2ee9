/*
 * Binds SearchDetailFragment's five @Bind fields to views found by id in the given source, and
 * clears them again on unbind. findRequiredView fails when an id is absent, so the fragment's
 * layout must contain all five ids.
 */
package com.talromex.cstoreedu.module.personsearchdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class SearchDetailFragment$$ViewBinder<T extends SearchDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.image_precent, "field 'roundProgressBar'");
    target.roundProgressBar = finder.castView(view, R.id.image_precent, "field 'roundProgressBar'");
    view = finder.findRequiredView(source, R.id.tree_root, "field 'tree_root'");
    target.tree_root = finder.castView(view, R.id.tree_root, "field 'tree_root'");
    view = finder.findRequiredView(source, R.id.linear_empty, "field 'linear_empty'");
    // linear_empty is declared as a plain View, so it is assigned without castView.
    target.linear_empty = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every field releases the view references, so the fragment does not hold views after
    // its layout is gone.
    target.name = null;
    target.type = null;
    target.roundProgressBar = null;
    target.tree_root = null;
    target.linear_empty = null;
  }
}
