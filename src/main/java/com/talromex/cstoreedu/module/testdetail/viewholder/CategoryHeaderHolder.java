/*
 * Renders a category header node in the course tree, showing the group's sort name taken from a
 * TranslateCourse.
 */
package com.talromex.cstoreedu.module.testdetail.viewholder;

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
    private TranslateCourse translateCourse;
    private ViewGroup parent;
    public CategoryHeaderHolder(Context context,ViewGroup parent) {
        super(context);
        this.parent = parent;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View createNodeView(TreeNode node, TranslateCourse translateCourse) {

        final LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating against the parent given at construction, without attaching, lets the layout's
        // parameters apply while the tree library adds the view itself.
        final View view = inflater.inflate(R.layout.category_header_holder, parent, false);

        this.translateCourse = translateCourse;
        textTitle = (TextView) view.findViewById(R.id.text_title);

        textTitle.setText(translateCourse.getSortName());

        return view;
    }

    /**
     * Expanding or collapsing the node leaves the header view as it is.
     */
    @Override
    public void toggle(boolean active) {

    }
    public void updateProgress(){
    }
}
