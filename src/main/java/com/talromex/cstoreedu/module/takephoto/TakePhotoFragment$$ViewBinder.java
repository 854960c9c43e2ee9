/*
 * Links the fragment's three bound fields to views found by id in the given source, and clears
 * them again on unbind so the fragment keeps no view references afterwards.
 */
package com.talromex.cstoreedu.module.takephoto;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class TakePhotoFragment$$ViewBinder<T extends com.talromex.cstoreedu.module.takephoto.TakePhotoFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id and names the field in its message, so
    // a layout missing any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.take_photo, "field 'take_photo'");
    target.take_photo = finder.castView(view, R.id.take_photo, "field 'take_photo'");
    view = finder.findRequiredView(source, R.id.upload, "field 'upload'");
    target.upload = finder.castView(view, R.id.upload, "field 'upload'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.take_photo = null;
    target.upload = null;
  }
}
