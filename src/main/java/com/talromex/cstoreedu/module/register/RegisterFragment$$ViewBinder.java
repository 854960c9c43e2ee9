/*
 * Connects RegisterFragment's fields to views in its layout and routes clicks on the store
 * information text and the register button to onViewClick. bind finds each view by id, casts it to
 * the field's type and assigns it. unbind clears those fields again.
 */
package com.talromex.cstoreedu.module.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.cstoreedu.R;

public class RegisterFragment$$ViewBinder<T extends com.talromex.cstoreedu.module.register.RegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the given description, when an id is absent from source. A
   * layout missing any of these ids therefore stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_linear_layout, "field 'store_linear_layout'");
    // castView checks the found view against the field's declared type and uses the same
    // description in its error if the cast fails.
    target.store_linear_layout = finder.castView(view, R.id.store_linear_layout, "field 'store_linear_layout'");
    view = finder.findRequiredView(source, R.id.position_linear_layout, "field 'position_linear_layout'");
    target.position_linear_layout = finder.castView(view, R.id.position_linear_layout, "field 'position_linear_layout'");
    view = finder.findRequiredView(source, R.id.member_linear_layout, "field 'member_linear_layout'");
    target.member_linear_layout = finder.castView(view, R.id.member_linear_layout, "field 'member_linear_layout'");
    view = finder.findRequiredView(source, R.id.telephone_numbwer_edittext, "field 'telephone_numbwer_edittext'");
    target.telephone_numbwer_edittext = finder.castView(view, R.id.telephone_numbwer_edittext, "field 'telephone_numbwer_edittext'");
    view = finder.findRequiredView(source, R.id.password_edittext, "field 'password_edittext'");
    target.password_edittext = finder.castView(view, R.id.password_edittext, "field 'password_edittext'");
    view = finder.findRequiredView(source, R.id.copy_password_edittext, "field 'copy_password_edittext'");
    target.copy_password_edittext = finder.castView(view, R.id.copy_password_edittext, "field 'copy_password_edittext'");
    view = finder.findRequiredView(source, R.id.name_edittext, "field 'name_edittext'");
    target.name_edittext = finder.castView(view, R.id.name_edittext, "field 'name_edittext'");
    view = finder.findRequiredView(source, R.id.store_information_textview, "field 'store_information_textview' and method 'onViewClick'");
    target.store_information_textview = finder.castView(view, R.id.store_information_textview, "field 'store_information_textview'");
    // DebouncingOnClickListener drops a click that follows another too quickly, which protects the
    // store search and register actions from double taps. Both listeners pass the view to
    // onViewClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.member_number_edittext, "field 'member_number_edittext'");
    target.member_number_edittext = finder.castView(view, R.id.member_number_edittext, "field 'member_number_edittext'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.store_linear_layout = null;
    target.position_linear_layout = null;
    target.member_linear_layout = null;
    target.telephone_numbwer_edittext = null;
    target.password_edittext = null;
    target.copy_password_edittext = null;
    target.name_edittext = null;
    target.store_information_textview = null;
    target.member_number_edittext = null;
    target.spinner = null;
    target.register = null;
  }
}
