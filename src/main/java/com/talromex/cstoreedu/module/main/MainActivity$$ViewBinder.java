/*
 * Binds MainActivity's six view fields by id for ButterKnife and clears them again on unbind.
 */
package com.talromex.cstoreedu.module.main;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class MainActivity$$ViewBinder<T extends com.talromex.cstoreedu.module.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails when the id is absent from source, and the quoted text names the
    // field in that error; castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.bottom_menu, "field 'bottom_menu'");
    target.bottom_menu = finder.castView(view, R.id.bottom_menu, "field 'bottom_menu'");
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rb_home'");
    target.rb_home = finder.castView(view, R.id.rb_home, "field 'rb_home'");
    view = finder.findRequiredView(source, R.id.rb_study, "field 'rb_study'");
    target.rb_study = finder.castView(view, R.id.rb_study, "field 'rb_study'");
    view = finder.findRequiredView(source, R.id.rb_test, "field 'rb_test'");
    target.rb_test = finder.castView(view, R.id.rb_test, "field 'rb_test'");
    view = finder.findRequiredView(source, R.id.rb_mine, "field 'rb_mine'");
    target.rb_mine = finder.castView(view, R.id.rb_mine, "field 'rb_mine'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'main_viewpager'");
    target.main_viewpager = finder.castView(view, R.id.main_viewpager, "field 'main_viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views, so the activity no longer holds them
    // after unbinding.
    target.bottom_menu = null;
    target.rb_home = null;
    target.rb_study = null;
    target.rb_test = null;
    target.rb_mine = null;
    target.main_viewpager = null;
  }
}
