/*
 * Feeds a grid of study qualification cells, and opens an item's detail screen when its cell is
 * tapped. Each cell shows a name, a course-type label and icon, a background picked by completion
 * percent, and a round progress bar. getView inflates a cell only when no recycled view is
 * offered. It keeps the cell's child views in a ViewHolder stored as the view's tag, so later
 * binds skip the lookups.
 */
package com.talromex.cstoreedu.module.main.study.adapter;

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

public class MyStudyGridViewAdapter extends BaseAdapter{

    Context mContext;
    /**
     * Held by reference and read on every bind and every click; a null list counts as zero cells.
     */
    List<StudyQualifiction> dataset ;
    Activity mactivity;
    public MyStudyGridViewAdapter(Activity activity,Context context,List<StudyQualifiction> datas){
        mactivity = activity;
        mContext = context;
        dataset = datas;
    }

    @Override
    public int getCount() {
        return dataset == null ?0:dataset.size();
    }

    @Override
    public Object getItem(int position) {
        return dataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_grid,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.bg = (RelativeLayout) convertView.findViewById(R.id.bg);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.type = (TextView) convertView.findViewById(R.id.type);
            viewHolder.image_type = (ImageView) convertView.findViewById(R.id.type_image);
            viewHolder.roundProgressBar = (RoundProgressBar) convertView.findViewById(R.id.image_precent);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        StudyQualifiction studyQualifiction = dataset.get(position);
        String type ;
        int image_type;

        // A null entry skips all binding, and the cell is returned as it stands.
        if (studyQualifiction !=null){

            if (studyQualifiction.getName() != null){
                viewHolder.name.setText(studyQualifiction.getName());
            }

            // Type 0 gets the first label with book_icon1; any other value gets the second label
            // with book_icon2.
            if (studyQualifiction.getStudyType() == 0){
                type = "必修";
                image_type = R.mipmap.book_icon1;
            }else {
                type = "选修";
                image_type = R.mipmap.book_icon2;
            }


            // Percent buckets: 0 gives zero_bg; 30 falls in 1 to 50 and gives less_bg; 75 falls in
            // 51 to 99 and gives more_bg; 100 reaches the last branch and gives full_bg.
            if (studyQualifiction.getPercent() == 0){
                viewHolder.bg.setBackgroundResource(R.drawable.zero_bg);
            }else if (studyQualifiction.getPercent() > 0 && studyQualifiction.getPercent() <= 50){
                viewHolder.bg.setBackgroundResource(R.drawable.less_bg);
            }else if (studyQualifiction.getPercent() > 50 && studyQualifiction.getPercent() <= 99){
                viewHolder.bg.setBackgroundResource(R.drawable.more_bg);
            }else {
                viewHolder.bg.setBackgroundResource(R.drawable.full_bg);
            }

            int state = GlobalConstant.getProgressState(studyQualifiction.getPercent());
            viewHolder.roundProgressBar.setState(state);
            viewHolder.type.setText(type);
            viewHolder.image_type.setImageResource(image_type);

            // With a max of 100 the percent is used as the progress directly, so 75 fills three
            // quarters of the bar's range.
            viewHolder.roundProgressBar.setMax(100);
            viewHolder.roundProgressBar.setProgress(studyQualifiction.getPercent());
            viewHolder.roundProgressBar.postInvalidate();

            // A fresh listener is set on each bind, so a recycled cell opens its new item; at
            // click time it reads the list again at the captured position.
            viewHolder.bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentStart.getInstance().startStudyDetailActivity(mactivity,dataset.get(position));
                }
            });

        }

        return convertView;
    }


    /**
     * Static, so it keeps no reference to the adapter; there is one instance per inflated cell.
     */
    private static class ViewHolder{
        RelativeLayout bg;
        TextView name;
        TextView type;
        ImageView image_type;
        RoundProgressBar roundProgressBar;
    }
}
