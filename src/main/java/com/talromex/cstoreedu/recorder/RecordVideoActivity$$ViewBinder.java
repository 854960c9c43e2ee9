/*
 * Wires the recording screen's five views into the activity's fields so the activity never looks
 * them up itself. bind finds each view by its id in the source, casts it to the field's type and
 * assigns it. unbind sets the same five fields back to null.
 */
package com.talromex.cstoreedu.recorder;

import android.view.View;

import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class RecordVideoActivity$$ViewBinder<T extends RecordVideoActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView throws if an id is absent from the source; the quoted text names the field
	 * in that error.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.red_point, "field 'redPoint'");
		target.redPoint = finder.castView(view, R.id.red_point, "field 'redPoint'");
		view = finder.findRequiredView(source, R.id.time, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.time, "field 'tvTime'");
		view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
		target.surfaceView = finder.castView(view, R.id.surfaceView, "field 'surfaceView'");
		view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
		target.delete = finder.castView(view, R.id.delete, "field 'delete'");
		view = finder.findRequiredView(source, R.id.record, "field 'record'");
		target.record = finder.castView(view, R.id.record, "field 'record'");
	}

	@Override public void unbind(T target) {
		target.redPoint = null;
		target.tvTime = null;
		target.surfaceView = null;
		target.delete = null;
		target.record = null;
	}
}
