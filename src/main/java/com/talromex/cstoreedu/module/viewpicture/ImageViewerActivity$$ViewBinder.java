/*
 * Binds two views from the source by id, view_pager into imageViewPager and index into index.
 * findRequiredView fails if either view is absent, and unbind sets both fields back to null.
 */
package com.talromex.cstoreedu.module.viewpicture;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class ImageViewerActivity$$ViewBinder<T extends ImageViewerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'imageViewPager'");
    target.imageViewPager = finder.castView(view, R.id.view_pager, "field 'imageViewPager'");
    view = finder.findRequiredView(source, R.id.index, "field 'index'");
    target.index = finder.castView(view, R.id.index, "field 'index'");
  }

  @Override public void unbind(T target) {
    target.imageViewPager = null;
    target.index = null;
  }
}
