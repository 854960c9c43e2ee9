/*
 * Connects the fragment's layout to its fields and its click handling. bind finds each required
 * view in source by id, casts it to the field's type and stores it on target; findRequiredView
 * fails with the quoted description when the layout lacks that id. do_try and do_test also get
 * click listeners that forward to the target's onClick, which then tells the two apart by view id.
 * unbind drops every bound reference.
 */
package com.talromex.cstoreedu.module.dostudy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.cstoreedu.R;

public class DoStudyFragment$$ViewBinder<T extends DoStudyFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerViewReference, "field 'recyclerViewReference'");
    target.recyclerViewReference = finder.castView(view, R.id.recyclerViewReference, "field 'recyclerViewReference'");
    view = finder.findRequiredView(source, R.id.qualiName, "field 'qualiName'");
    target.qualiName = finder.castView(view, R.id.qualiName, "field 'qualiName'");
    view = finder.findRequiredView(source, R.id.studyType, "field 'studyType'");
    target.studyType = finder.castView(view, R.id.studyType, "field 'studyType'");
    view = finder.findRequiredView(source, R.id.sortName, "field 'sortName'");
    target.sortName = finder.castView(view, R.id.sortName, "field 'sortName'");
    view = finder.findRequiredView(source, R.id.courseName, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.courseName, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.do_try, "field 'do_try' and method 'onClick'");
    target.do_try = finder.castView(view, R.id.do_try, "field 'do_try'");
    // DebouncingOnClickListener suppresses a rapid second click, so a double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.do_test, "field 'do_test' and method 'onClick'");
    target.do_test = finder.castView(view, R.id.do_test, "field 'do_test'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the same seven fields that bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.recyclerViewReference = null;
    target.qualiName = null;
    target.studyType = null;
    target.sortName = null;
    target.courseName = null;
    target.do_try = null;
    target.do_test = null;
  }
}
