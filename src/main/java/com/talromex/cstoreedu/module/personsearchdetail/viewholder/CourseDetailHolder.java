/*
 * Renders one course as a leaf row of the tree view: inflates a layout under the given parent,
 * sets the course name, and picks a state label, text color and icon from the course's check
 * result.
 */
package com.talromex.cstoreedu.module.personsearchdetail.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Course;
import com.unnamed.b.atv.model.TreeNode;

public class CourseDetailHolder extends TreeNode.BaseNodeViewHolder<Course> {
    private Course course;
    private ViewGroup parent;

    public CourseDetailHolder(Context context, ViewGroup parent) {
        super(context);
        this.parent = parent;
    }


    @Override
    public View createNodeView(TreeNode node, Course course) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is not attached here; parent only supplies layout parameters for the inflated
        // root.
        final View view = inflater.inflate(R.layout.course_detail_holder, parent, false);
        this.course = course;

        final ImageView image_state = (ImageView) view.findViewById(R.id.image_state);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView text_state = (TextView) view.findViewById(R.id.text_state);
        // A null name leaves the layout's default title text.
        if (course.getCourseName() != null) {
            title.setText(course.getCourseName());
        }
        // Codes 0 and 3 hide the icon with INVISIBLE, so the row keeps its space; 1 and 2 show the
        // pass and fail icons. Any other code leaves label, color and icon as inflated.
        switch (course.getCheckResult()) {
            case 0:
                image_state.setVisibility(View.INVISIBLE);
                text_state.setText("未考核");
                text_state.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 1:
                image_state.setVisibility(View.VISIBLE);
                image_state.setBackgroundResource(R.mipmap.study_state_icon);
                text_state.setText("已合格");
                text_state.setTextColor(context.getResources().getColor(R.color.direct_sale_color));
                break;
            case 2:
                image_state.setVisibility(View.VISIBLE);
                image_state.setBackgroundResource(R.mipmap.study_state_icon_error);
                text_state.setText("不合格");
                text_state.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 3:
                image_state.setVisibility(View.INVISIBLE);
                text_state.setText("待评审");
                text_state.setTextColor(context.getResources().getColor(R.color.direct_join_color));
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public void toggle(boolean active) {

    }
}
