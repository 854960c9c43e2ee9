/*
 * Looks up the view with id videocontroller in the source and casts it into the activity's
 * jcVideoPlayer field; unbind clears that field again.
 */
package com.talromex.cstoreedu.module.videoplay;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videocontroller, "field 'jcVideoPlayer'");
    target.jcVideoPlayer = finder.castView(view, R.id.videocontroller, "field 'jcVideoPlayer'");
  }

  /**
   * Nulling the field leaves the target holding no view after unbinding.
   */
  @Override public void unbind(T target) {
    target.jcVideoPlayer = null;
  }
}
