/*
 * Renders one row per study-type group: a label and icon chosen from the group's type, then a
 * nested grid that lists that group's qualifications. convert binds the row for the group at a
 * given position.
 */
package com.talromex.cstoreedu.module.main.test.adapter;

import android.app.Activity;
import android.content.Context;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.TransLateStudyQualifiction;
import com.talromex.cstoreedu.widgets.MyGridView;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.List;

public class TestAdapter extends CommonAdapter<TransLateStudyQualifiction> {

   Context mContext;
   Activity mactivity;

    public TestAdapter(Context context, int layoutId,  List<TransLateStudyQualifiction> datas, Activity activity){
        super(context, layoutId, datas);
        mContext = context;
        mactivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, TransLateStudyQualifiction transLateStudyQualifiction, int position) {
        String type;
        int image_type;
        // Uses the same rule as the grid cells: type 0 gets the first label and book_icon1, and
        // every other type gets the second label and book_icon2.
        if (transLateStudyQualifiction.getType() == 0) {
            type = "必修";
            image_type = R.mipmap.book_icon1;
        } else {
            type = "选修";
            image_type = R.mipmap.book_icon2;
        }
        holder.setText(R.id.type_name, type);
        holder.setImageResource(R.id.type_image, image_type);
        // A new grid adapter is made on every bind over the group's own list, so a reused row
        // shows the group that is now at its position.
        MyTestGridViewAdapter myTestGridViewAdapter = new MyTestGridViewAdapter(mactivity, mContext, transLateStudyQualifiction.getList());
        MyGridView myGridView = holder.getView(R.id.my_grid_view);
        myGridView.setAdapter(myTestGridViewAdapter);
    }
}
