/*
 * Connects the maintenance screen's layout to its fragment through ButterKnife. bind looks up each
 * view by id in the source, casts it to the field's type and stores it on the target. It also
 * gives three of those views debouncing click listeners that all forward to onViewClick. unbind
 * clears the same nine fields, so the fields are usable only between a bind and the matching
 * unbind.
 */
package com.talromex.cstoreedu.module.maintenancedata;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.cstoreedu.R;

public class MaintenanceDataFragment$$ViewBinder<T extends com.talromex.cstoreedu.module.maintenancedata.MaintenanceDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so every view bound here is
    // mandatory; the description string only names the field or method in that failure.
    view = finder.findRequiredView(source, R.id.store_type_text, "field 'store_type_text'");
    target.store_type_text = finder.castView(view, R.id.store_type_text, "field 'store_type_text'");
    view = finder.findRequiredView(source, R.id.store_information_textview, "field 'store_information_textview' and method 'onViewClick'");
    target.store_information_textview = finder.castView(view, R.id.store_information_textview, "field 'store_information_textview'");
    // DebouncingOnClickListener drops a click that comes too close after a previous one, so a
    // quick double tap on the store view does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zone_textview, "field 'zone_textview'");
    target.zone_textview = finder.castView(view, R.id.zone_textview, "field 'zone_textview'");
    view = finder.findRequiredView(source, R.id.name_edittext, "field 'name_edittext'");
    target.name_edittext = finder.castView(view, R.id.name_edittext, "field 'name_edittext'");
    view = finder.findRequiredView(source, R.id.telephone_textview, "field 'telephone_textview'");
    target.telephone_textview = finder.castView(view, R.id.telephone_textview, "field 'telephone_textview'");
    view = finder.findRequiredView(source, R.id.member_number_edittext, "field 'member_number_edittext'");
    target.member_number_edittext = finder.castView(view, R.id.member_number_edittext, "field 'member_number_edittext'");
    view = finder.findRequiredView(source, R.id.position_spinner, "field 'position_spinner'");
    target.position_spinner = finder.castView(view, R.id.position_spinner, "field 'position_spinner'");
    // The avatar image and the upload button below are wired the same way; onViewClick tells all
    // three apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.icon_upload, "field 'icon_upload' and method 'onViewClick'");
    target.icon_upload = finder.castView(view, R.id.icon_upload, "field 'icon_upload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload, "field 'upload' and method 'onViewClick'");
    target.upload = finder.castView(view, R.id.upload, "field 'upload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the field references are released; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.store_type_text = null;
    target.store_information_textview = null;
    target.zone_textview = null;
    target.name_edittext = null;
    target.telephone_textview = null;
    target.member_number_edittext = null;
    target.position_spinner = null;
    target.icon_upload = null;
    target.upload = null;
  }
}
