/*
 * Binds StudyDetailFragment's five annotated fields to views found by id in the source, and fails
 * through findRequiredView if any id is missing. Four fields are cast to their declared types,
 * while linear_empty is kept as a plain View. unbind sets all five back to null.
 */
package com.talromex.cstoreedu.module.studydetail;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class StudyDetailFragment$$ViewBinder<T extends StudyDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view first, with the field name used in the failure message, then casts
    // it to the field's type.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.image_precent, "field 'roundProgressBar'");
    target.roundProgressBar = finder.castView(view, R.id.image_precent, "field 'roundProgressBar'");
    view = finder.findRequiredView(source, R.id.tree_root, "field 'tree_root'");
    target.tree_root = finder.castView(view, R.id.tree_root, "field 'tree_root'");
    view = finder.findRequiredView(source, R.id.linear_empty, "field 'linear_empty'");
    target.linear_empty = view;
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.type = null;
    target.roundProgressBar = null;
    target.tree_root = null;
    target.linear_empty = null;
  }
}
