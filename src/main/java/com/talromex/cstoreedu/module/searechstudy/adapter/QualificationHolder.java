/*
 * Renders one TranslateQueryCoursesResult as a row in an AndroidTreeView. createNodeView inflates
 * qualification_holder, fills in the name and shows a study-type tag whose text and colour depend
 * on getStudyType. The last bound item and both text views are kept in fields. toggle is empty, so
 * expanding or collapsing the node leaves the row unchanged.
 */
package com.talromex.cstoreedu.module.searechstudy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.TranslateQueryCoursesResult;
import com.unnamed.b.atv.model.TreeNode;

public class QualificationHolder extends TreeNode.BaseNodeViewHolder<TranslateQueryCoursesResult> {
    private TextView textTitle;

    private TextView type;

    private TranslateQueryCoursesResult translateQueryCoursesResult;

    /**
     * Used only as the inflation parent so layout params resolve; inflate gets attachToRoot false,
     * and the tree view adds the row itself.
     */
    private ViewGroup parent;
    private Context mContext;

    public QualificationHolder(Context context, ViewGroup parent) {
        super(context);
        this.parent = parent;
        this.mContext = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View createNodeView(TreeNode node, TranslateQueryCoursesResult translateQueryCoursesResult) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.qualification_holder, parent, false);
        this.translateQueryCoursesResult = translateQueryCoursesResult;

        textTitle = (TextView) view.findViewById(R.id.name);
        type = (TextView) view.findViewById(R.id.type);
        // A null name leaves the layout's default text in place.
        if (translateQueryCoursesResult.getName() != null) {
            textTitle.setText(translateQueryCoursesResult.getName());
        }
        // Only studyType 0 gets the red 必修 tag; any other value falls through to the 选修 tag in
        // direct_sale_color.
        if (translateQueryCoursesResult.getStudyType() == 0) {
            type.setText("(必修)");
            type.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            type.setText("(选修)");
            type.setTextColor(mContext.getResources().getColor(R.color.direct_sale_color));
        }
        return view;
    }

    @Override
    public void toggle(boolean active) {
    }

}
