/*
 * Binds and releases the search result fragment's view fields. bind looks up each id in the given
 * source through findRequiredView, which fails if the id is absent, and casts the view to the
 * field's declared type before assigning it. unbind sets every one of those fields back to null.
 */
package com.talromex.cstoreedu.module.personsearchresult;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class SearchResultFragment$$ViewBinder<T extends com.talromex.cstoreedu.module.personsearchresult.SearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field in the error raised when the view is missing, so a layout without
    // this id fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.filter, "field 'filter'");
    target.filter = finder.castView(view, R.id.filter, "field 'filter'");
    view = finder.findRequiredView(source, R.id.linear_empty, "field 'linear_empty'");
    // No cast is applied here because linear_empty, layout_filter and disable are declared as
    // plain View.
    target.linear_empty = view;
    view = finder.findRequiredView(source, R.id.layout_filter, "field 'layout_filter'");
    target.layout_filter = view;
    view = finder.findRequiredView(source, R.id.layout_store, "field 'layout_store'");
    target.layout_store = finder.castView(view, R.id.layout_store, "field 'layout_store'");
    view = finder.findRequiredView(source, R.id.layout_skill, "field 'layout_skill'");
    target.layout_skill = finder.castView(view, R.id.layout_skill, "field 'layout_skill'");
    view = finder.findRequiredView(source, R.id.layout_person, "field 'layout_person'");
    target.layout_person = finder.castView(view, R.id.layout_person, "field 'layout_person'");
    view = finder.findRequiredView(source, R.id.layout_qualification, "field 'layout_qualification'");
    target.layout_qualification = finder.castView(view, R.id.layout_qualification, "field 'layout_qualification'");
    // person_namre and text_bill_number become the EditText fields that the fragment reads as the
    // name and mobile filters.
    view = finder.findRequiredView(source, R.id.person_namre, "field 'person_namre'");
    target.person_namre = finder.castView(view, R.id.person_namre, "field 'person_namre'");
    view = finder.findRequiredView(source, R.id.text_bill_number, "field 'text_bill_number'");
    target.text_bill_number = finder.castView(view, R.id.text_bill_number, "field 'text_bill_number'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btn_reset'");
    target.btn_reset = finder.castView(view, R.id.btn_reset, "field 'btn_reset'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view = finder.findRequiredView(source, R.id.disable, "field 'disable'");
    target.disable = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the fragment drop its references to the view tree once it is
    // unbound; any later use of these fields meets null.
    target.recyclerView = null;
    target.back = null;
    target.filter = null;
    target.linear_empty = null;
    target.layout_filter = null;
    target.layout_store = null;
    target.layout_skill = null;
    target.layout_person = null;
    target.layout_qualification = null;
    target.person_namre = null;
    target.text_bill_number = null;
    target.btn_reset = null;
    target.btn_confirm = null;
    target.disable = null;
  }
}
