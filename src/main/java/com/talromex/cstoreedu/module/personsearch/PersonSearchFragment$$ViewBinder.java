/*
 * Looks up each widget of the person search screen by resource id and stores it in the matching
 * field of the fragment, then sets those fields back to null on unbind. bind must run before the
 * fragment touches any of these fields, because until then they hold null.
 */
package com.talromex.cstoreedu.module.personsearch;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class PersonSearchFragment$$ViewBinder<T extends com.talromex.cstoreedu.module.personsearch.PersonSearchFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when an id is absent from the source, so all fourteen views must exist
   * in the layout. castView converts the view to the field's declared type, so an id that points
   * at a widget of another class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.filter, "field 'filter'");
    target.filter = finder.castView(view, R.id.filter, "field 'filter'");
    view = finder.findRequiredView(source, R.id.linear_empty, "field 'linear_empty'");
    // Fields declared as plain View take the found view as is, with no cast; layout_filter and
    // disable are handled the same way.
    target.linear_empty = view;
    view = finder.findRequiredView(source, R.id.layout_filter, "field 'layout_filter'");
    target.layout_filter = view;
    view = finder.findRequiredView(source, R.id.store_code, "field 'store_code'");
    target.store_code = finder.castView(view, R.id.store_code, "field 'store_code'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'qualitifyName'");
    target.qualitifyName = finder.castView(view, R.id.store_name, "field 'qualitifyName'");
    view = finder.findRequiredView(source, R.id.skill, "field 'skill'");
    target.skill = finder.castView(view, R.id.skill, "field 'skill'");
    // The quoted string only labels the error text, and the id alone decides which view is found.
    // Here the person_namre view lands in person_mobile.
    view = finder.findRequiredView(source, R.id.person_namre, "field 'person_mobile'");
    target.person_mobile = finder.castView(view, R.id.person_namre, "field 'person_mobile'");
    view = finder.findRequiredView(source, R.id.person_code, "field 'person_code'");
    target.person_code = finder.castView(view, R.id.person_code, "field 'person_code'");
    view = finder.findRequiredView(source, R.id.mobile_layout, "field 'mobile_layout'");
    target.mobile_layout = finder.castView(view, R.id.mobile_layout, "field 'mobile_layout'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btn_reset'");
    target.btn_reset = finder.castView(view, R.id.btn_reset, "field 'btn_reset'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view = finder.findRequiredView(source, R.id.disable, "field 'disable'");
    target.disable = view;
  }

  /**
   * Dropping the references lets the views be collected once the fragment's view is gone. Any use
   * of these fields after unbind meets null.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.back = null;
    target.filter = null;
    target.linear_empty = null;
    target.layout_filter = null;
    target.store_code = null;
    target.qualitifyName = null;
    target.skill = null;
    target.person_mobile = null;
    target.person_code = null;
    target.mobile_layout = null;
    target.btn_reset = null;
    target.btn_confirm = null;
    target.disable = null;
  }
}
