/*
 * Renders a tree category row that shows the sort name of a TranslateCourse. toggle and
 * updateProgress do nothing, so expanding or collapsing the node leaves the header unchanged.
 */
package com.talromex.cstoreedu.module.studydetail.viewholder;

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
public class CategoryHeaderHolder extends TreeNode.BaseNodeViewHolder<TranslateCourse> {
    private TextView textTitle;

    private ViewGroup parent;
    private TranslateCourse translateCourse;

    public CategoryHeaderHolder(Context context, ViewGroup parent) {
        super(context);

        this.parent = parent;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View createNodeView(TreeNode node, TranslateCourse value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false keeps the row detached; the parent only supplies layout params and the
        // tree view attaches the row itself.
        final View view = inflater.inflate(R.layout.category_header_holder, parent, false);
        // Keeps the node's value; nothing else in this holder reads it.
        translateCourse = value;

        textTitle = (TextView) view.findViewById(R.id.text_title);
        textTitle.setText(value.getSortName());

        return view;
    }

    @Override
    public void toggle(boolean active) {

    }


    public void updateProgress() {
    }
}
