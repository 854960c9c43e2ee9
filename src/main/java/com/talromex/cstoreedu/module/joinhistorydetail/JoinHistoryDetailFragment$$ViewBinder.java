/*
 * Connects JoinHistoryDetailFragment's annotated view fields to views looked up by id in its
 * layout, and detaches them again. bind must run after the layout is inflated, because every
 * lookup is required and fails when the id is absent. unbind clears the same fields, so the
 * fragment holds no view references afterwards.
 */
package com.talromex.cstoreedu.module.joinhistorydetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.cstoreedu.R;

public class JoinHistoryDetailFragment$$ViewBinder<T extends com.talromex.cstoreedu.module.joinhistorydetail.JoinHistoryDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the view to the field's declared type, so a view of a different type at
    // that id fails here.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.join_time, "field 'join_time'");
    target.join_time = finder.castView(view, R.id.join_time, "field 'join_time'");
    view = finder.findRequiredView(source, R.id.is_open_class, "field 'is_open_class'");
    target.is_open_class = finder.castView(view, R.id.is_open_class, "field 'is_open_class'");
    view = finder.findRequiredView(source, R.id.is_join, "field 'is_join'");
    target.is_join = finder.castView(view, R.id.is_join, "field 'is_join'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.open_time, "field 'open_time'");
    target.open_time = finder.castView(view, R.id.open_time, "field 'open_time'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    view = finder.findRequiredView(source, R.id.reason_layout, "field 'reason_layout'");
    target.reason_layout = finder.castView(view, R.id.reason_layout, "field 'reason_layout'");
    view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
    target.reason = finder.castView(view, R.id.reason, "field 'reason'");
    // The upload view is both stored in a field and wired for clicks; its listener forwards each
    // tap to the fragment's onClick.
    view = finder.findRequiredView(source, R.id.upload, "field 'upload' and method 'onClick'");
    target.upload = finder.castView(view, R.id.upload, "field 'upload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listener remains attached to the upload view
    // itself.
    target.title = null;
    target.join_time = null;
    target.is_open_class = null;
    target.is_join = null;
    target.address = null;
    target.open_time = null;
    target.radio_group = null;
    target.reason_layout = null;
    target.reason = null;
    target.upload = null;
  }
}
