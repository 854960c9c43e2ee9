/*
 * Binds MessageFragment's PullRecyclerView and its empty-state view by id with ButterKnife.
 * linear_empty is stored as a plain View with no cast, and unbind nulls both fields so the
 * fragment releases them.
 */
package com.talromex.cstoreedu.module.message;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.widgets.PullRecyclerView;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.<PullRecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.linear_empty, "field 'linear_empty'");
    target.linear_empty = view;
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.linear_empty = null;
  }
}
