/*
 * Lists groups of study qualifications. Each row shows a course-type label and icon above a grid,
 * which a new MyStudyGridViewAdapter fills with the group's own items.
 */
package com.talromex.cstoreedu.module.main.study.adapter;

import android.app.Activity;
import android.content.Context;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.TransLateStudyQualifiction;
import com.talromex.cstoreedu.widgets.MyGridView;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.List;

public class StudyAdapter extends CommonAdapter<TransLateStudyQualifiction> {

    Context mContext;
    Activity mactivity;
    public StudyAdapter(Context context, int layoutId, List<TransLateStudyQualifiction> datas,Activity activity) {
        super(context, layoutId, datas);
        mContext = context;
        mactivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder,final TransLateStudyQualifiction transLateStudyQualifiction, int position) {
        String type;
        int image_type;
        // Type 0 gets the first label and book_icon1; any other value gets the second label and
        // book_icon2, the same mapping MyStudyGridViewAdapter applies to each cell.
        if (transLateStudyQualifiction.getType() == 0){
            type = "必修";
            image_type = R.mipmap.book_icon1;
        }else {
            type = "选修";
            image_type = R.mipmap.book_icon2;
        }
        holder.setText(R.id.type_name,type);
        holder.setImageResource(R.id.type_image,image_type);

        // A new grid adapter is built on every bind, so a recycled row's grid switches to the
        // current group's list.
        MyStudyGridViewAdapter myStudyGridViewAdapter = new MyStudyGridViewAdapter(mactivity,mContext,transLateStudyQualifiction.getList());
        MyGridView myGridView;
        myGridView = holder.getView(R.id.my_grid_view);
        myGridView.setAdapter(myStudyGridViewAdapter);

    }
}
