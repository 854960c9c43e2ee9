/*
 * Connects StudyFragment to its layout. bind looks up each required view by id, casts it to the
 * type of the matching fragment field and stores it there, then routes the join button's clicks to
 * onViewClick. unbind clears the same fields afterwards so the fragment stops holding the views.
 */
package com.talromex.cstoreedu.module.main.study;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.cstoreedu.R;

public class StudyFragment$$ViewBinder<T extends StudyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field description, if the id is absent from the
    // inflated layout, so every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    view = finder.findRequiredView(source, R.id.on_line_linear_layout, "field 'on_line_linear_layout'");
    target.on_line_linear_layout = finder.castView(view, R.id.on_line_linear_layout, "field 'on_line_linear_layout'");
    view = finder.findRequiredView(source, R.id.out_line_linear_layout, "field 'out_line_linear_layout'");
    target.out_line_linear_layout = finder.castView(view, R.id.out_line_linear_layout, "field 'out_line_linear_layout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The two empty-state views are stored in plain View fields, so they need no cast.
    view = finder.findRequiredView(source, R.id.linear_empty, "field 'on_linear_linear_empty'");
    target.on_linear_linear_empty = view;
    view = finder.findRequiredView(source, R.id.text_offline, "field 'text_offline'");
    target.text_offline = finder.castView(view, R.id.text_offline, "field 'text_offline'");
    view = finder.findRequiredView(source, R.id.join_history_recyclerView, "field 'join_history_recyclerView'");
    target.join_history_recyclerView = finder.castView(view, R.id.join_history_recyclerView, "field 'join_history_recyclerView'");
    view = finder.findRequiredView(source, R.id.history_empty, "field 'history_empty'");
    target.history_empty = view;
    view = finder.findRequiredView(source, R.id.join, "method 'onViewClick'");
    // The debouncing listener drops rapid repeat taps, so one tap produces one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the join button's click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.radio_group = null;
    target.on_line_linear_layout = null;
    target.out_line_linear_layout = null;
    target.recyclerView = null;
    target.on_linear_linear_empty = null;
    target.text_offline = null;
    target.join_history_recyclerView = null;
    target.history_empty = null;
  }
}
