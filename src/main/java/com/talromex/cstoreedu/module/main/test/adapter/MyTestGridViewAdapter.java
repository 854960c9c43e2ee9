/*
 * Fills each grid cell with one study qualification: its name, a type label and icon, a background
 * picked from its percent, and a round progress bar. Cells are inflated once and then reused
 * through a ViewHolder stored as the view's tag. Tapping a cell's background opens the detail
 * screen for that item through IntentStart, using the activity passed in.
 */
package com.talromex.cstoreedu.module.main.test.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.common.GlobalConstant;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.widgets.RoundProgressBar;

import java.util.List;

public class MyTestGridViewAdapter extends BaseAdapter {

    Context mContext;
    List<StudyQualifiction> dataset;
    Activity mactivity;

    public MyTestGridViewAdapter(Activity activity, Context context, List<StudyQualifiction> datas){
        mactivity = activity;
        mContext = context;
        dataset = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return dataset == null ? 0 : dataset.size();
    }

    @Override
    public Object getItem(int position) {
        return dataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a fresh cell inflates the layout and looks up its views. A recycled convertView
        // reuses the holder from its tag, so every field below is bound again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_study_grid, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.bg = (RelativeLayout) convertView.findViewById(R.id.bg);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.type = (TextView) convertView.findViewById(R.id.type);
            viewHolder.image_type = (ImageView) convertView.findViewById(R.id.type_image);
            viewHolder.roundProgressBar = (RoundProgressBar) convertView.findViewById(R.id.image_precent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final StudyQualifiction studyQualifiction = dataset.get(position);
        if (studyQualifiction != null) {
            // A null name clears the name a recycled cell showed.
            viewHolder.name.setText(studyQualifiction.getName());
            String type;
            int image_type;
            // Type 0 takes the first label and book_icon1, and any other type takes the second
            // label and book_icon2.
            if (studyQualifiction.getStudyType() == 0) {
                type = "必修";
                image_type = R.mipmap.book_icon1;
            } else {
                type = "选修";
                image_type = R.mipmap.book_icon2;
            }
            // Percent picks the background: 0 gives zero_bg, above 0 up to 50 gives less_bg, above
            // 50 up to 99 gives more_bg, and anything else, such as 100, gives full_bg. For
            // example, 75 falls into the third branch.
            if(studyQualifiction.getPercent() == 0){
                viewHolder.bg.setBackgroundResource(R.drawable.zero_bg);
            }else if(studyQualifiction.getPercent() > 0 && studyQualifiction.getPercent() <= 50){
                viewHolder.bg.setBackgroundResource(R.drawable.less_bg);
            }else if(studyQualifiction.getPercent() > 50 && studyQualifiction.getPercent() <= 99){
                viewHolder.bg.setBackgroundResource(R.drawable.more_bg);
            }else {
                viewHolder.bg.setBackgroundResource(R.drawable.full_bg);
            }
            int state = GlobalConstant.getProgressState(studyQualifiction.getPercent());
            viewHolder.roundProgressBar.setState(state);
            viewHolder.type.setText(type);
            viewHolder.image_type.setImageResource(image_type);
            // The bar's max is 100, so the percent maps straight to its fill, and postInvalidate
            // asks for a redraw with the new values.
            viewHolder.roundProgressBar.setMax(100);
            viewHolder.roundProgressBar.setProgress(studyQualifiction.getPercent());
            viewHolder.roundProgressBar.postInvalidate();
            // Each bind sets a new listener that replaces the one from the cell's earlier item,
            // and the listener reads dataset by the captured position at tap time.
            viewHolder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentStart.getInstance().startTestDetailActivity(mactivity, dataset.get(position));
                }
            });
        }
        return convertView;
    }

    private static class ViewHolder {
        RelativeLayout bg;
        TextView name;
        TextView type;
        RoundProgressBar roundProgressBar;
        ImageView image_type;
    }
}
