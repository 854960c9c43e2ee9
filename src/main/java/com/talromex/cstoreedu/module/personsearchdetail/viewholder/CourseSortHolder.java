/*
 * Renders a sort-category header row of the course tree, showing the group's sort name from its
 * TranslateCourse; it reacts to nothing on expand or collapse, and updateProgress has no body.
 */
package com.talromex.cstoreedu.module.personsearchdetail.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.TranslateCourse;
import com.unnamed.b.atv.model.TreeNode;

@SuppressLint("ResourceAsColor")
public class CourseSortHolder extends TreeNode.BaseNodeViewHolder<TranslateCourse> {
    private TextView textTitle;
    private TranslateCourse translateCourse;

    private ViewGroup parent;

    public CourseSortHolder(Context context, ViewGroup parent) {
        super(context);
        this.parent = parent;
    }


    @Override
    @SuppressLint("ResourceAsColor")
    public View createNodeView(TreeNode node, TranslateCourse translateCourse) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is not attached here; parent only supplies layout parameters for the inflated
        // root.
        final View view = inflater.inflate(R.layout.course_sort_holder, parent, false);
        this.translateCourse = translateCourse;
        textTitle = (TextView) view.findViewById(R.id.text_title);
        textTitle.setText(translateCourse.getSortName());
        return view;
    }




    @Override
    public void toggle(boolean active) {

    }

    public void updateProgress() {

    }
}
