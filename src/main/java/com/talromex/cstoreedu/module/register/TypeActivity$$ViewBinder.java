/*
 * Connects TypeActivity's two layout rows to its fields. bind looks up each required view by
 * resource id in the source and casts it to the field's type. unbind clears both fields so the
 * activity stops holding the views.
 */
package com.talromex.cstoreedu.module.register;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class TypeActivity$$ViewBinder<T extends TypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so both rows must
    // be present in the layout.
    view = finder.findRequiredView(source, R.id.direct_sale_linera_layout, "field 'direct_sale_linera_layout'");
    target.direct_sale_linera_layout = finder.castView(view, R.id.direct_sale_linera_layout, "field 'direct_sale_linera_layout'");
    view = finder.findRequiredView(source, R.id.direct_join_linera_layout, "field 'direct_join_linera_layout'");
    target.direct_join_linera_layout = finder.castView(view, R.id.direct_join_linera_layout, "field 'direct_join_linera_layout'");
  }

  @Override public void unbind(T target) {
    target.direct_sale_linera_layout = null;
    target.direct_join_linera_layout = null;
  }
}
