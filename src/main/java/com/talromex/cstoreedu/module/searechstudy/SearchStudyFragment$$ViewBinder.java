/*
 * Binds the search fragment's six views by id and routes clicks on the back and search views to
 * the fragment's OnClick. unbind clears the same fields.
 */
package com.talromex.cstoreedu.module.searechstudy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.cstoreedu.R;

public class SearchStudyFragment$$ViewBinder<T extends com.talromex.cstoreedu.module.searechstudy.SearchStudyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, so the layout must contain
    // every bound view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores clicks that follow too quickly, across all such listeners,
    // so a rapid double tap runs OnClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_result, "field 'search_result'");
    target.search_result = finder.castView(view, R.id.search_result, "field 'search_result'");
    view = finder.findRequiredView(source, R.id.tree_root, "field 'tree_root'");
    target.tree_root = finder.castView(view, R.id.tree_root, "field 'tree_root'");
    view = finder.findRequiredView(source, R.id.linear_empty, "field 'linear_empty'");
    // The field is declared as a plain View, so no cast is needed.
    target.linear_empty = view;
    view = finder.findRequiredView(source, R.id.search_edittext, "field 'search_edittext'");
    target.search_edittext = finder.castView(view, R.id.search_edittext, "field 'search_edittext'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'search_text' and method 'OnClick'");
    target.search_text = finder.castView(view, R.id.search_text, "field 'search_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the fragment's references to a view hierarchy that is being torn
    // down.
    target.back = null;
    target.search_result = null;
    target.tree_root = null;
    target.linear_empty = null;
    target.search_edittext = null;
    target.search_text = null;
  }
}
