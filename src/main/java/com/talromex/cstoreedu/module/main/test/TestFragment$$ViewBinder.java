/*
 * Binds the two views of a TestFragment from its layout and releases them. bind looks up
 * recyclerView and linear_empty by id and fails when either is absent, and unbind sets both fields
 * back to null.
 */
package com.talromex.cstoreedu.module.main.test;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class TestFragment$$ViewBinder<T extends TestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.linear_empty, "field 'linear_empty'");
    target.linear_empty = view;
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.linear_empty = null;
  }
}
