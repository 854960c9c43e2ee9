/*
 * Binds MessageDetailActivity's title and remark TextViews by id with ButterKnife. bind fails
 * through findRequiredView if either id is missing from the source, and unbind nulls both fields
 * so the activity drops its view references.
 */
package com.talromex.cstoreedu.module.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.<TextView>castView(view, R.id.remark, "field 'remark'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.remark = null;
  }
}
