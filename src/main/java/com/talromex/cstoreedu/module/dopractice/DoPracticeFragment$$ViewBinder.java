/*
 * Binds the eight views of DoPracticeFragment by resource id and routes clicks on the upload view
 * to the fragment's onClick; unbind clears the same eight fields. The field names given as strings
 * appear in the error raised when a required view is missing, and castView converts each found
 * view to the field's declared type.
 */
package com.talromex.cstoreedu.module.dopractice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talromex.cstoreedu.R;

public class DoPracticeFragment$$ViewBinder<T extends DoPracticeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails for a missing id instead of returning null, so every bound field
        // is non-null after bind.
        view = finder.findRequiredView(source, R.id.qualiName, "field 'qualiName'");
        target.qualiName = finder.castView(view, R.id.qualiName, "field 'qualiName'");
        view = finder.findRequiredView(source, R.id.studyType, "field 'studyType'");
        target.studyType = finder.castView(view, R.id.studyType, "field 'studyType'");
        view = finder.findRequiredView(source, R.id.sortName, "field 'sortName'");
        target.sortName = finder.castView(view, R.id.sortName, "field 'sortName'");
        view = finder.findRequiredView(source, R.id.courseName, "field 'courseName'");
        target.courseName = finder.castView(view, R.id.courseName, "field 'courseName'");
        view = finder.findRequiredView(source, R.id.is_pass, "field 'is_pass'");
        target.is_pass = finder.castView(view, R.id.is_pass, "field 'is_pass'");
        view = finder.findRequiredView(source, R.id.view_group, "field 'view_group'");
        target.view_group = finder.castView(view, R.id.view_group, "field 'view_group'");
        view = finder.findRequiredView(source, R.id.linear_empty, "field 'linear_empty'");
        target.linear_empty = finder.castView(view, R.id.linear_empty, "field 'linear_empty'");
        view = finder.findRequiredView(source, R.id.upload, "field 'upload' and method 'onClick'");
        target.upload = finder.castView(view, R.id.upload, "field 'upload'");
        // Only upload gets a listener. DebouncingOnClickListener drops repeat clicks that arrive
        // in quick succession, which keeps a double tap from running the submit flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays attached to the upload
        // view.
        target.qualiName = null;
        target.studyType = null;
        target.sortName = null;
        target.courseName = null;
        target.is_pass = null;
        target.view_group = null;
        target.linear_empty = null;
        target.upload = null;
    }
}
