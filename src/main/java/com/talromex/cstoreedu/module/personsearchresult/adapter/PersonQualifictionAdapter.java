/*
 * Binds a list of study qualifications to grid cells, each showing a name, a study-type label and
 * icon, a background picked by completion percent, and a round progress bar. getView inflates
 * item_study_grid only when no recycled view is passed in, keeps the child views in a ViewHolder
 * stored as the view's tag, and then refills every field from dataset so nothing from an earlier
 * row survives.
 */
package com.talromex.cstoreedu.module.personsearchresult.adapter;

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
import com.talromex.cstoreedu.widgets.RoundProgressBar;

import java.util.List;

public class PersonQualifictionAdapter extends BaseAdapter {

    Context mContext;
    Activity mactivity;
    List<StudyQualifiction> dataset;

    public PersonQualifictionAdapter(Activity activity, Context context,
                                     List<StudyQualifiction> datas) {
        this.mactivity = activity;
        this.mContext = context;
        this.dataset = datas;
    }

    @Override
    public int getCount() {
        // A null dataset counts as zero cells, so the grid asks this adapter for no cells.
        return dataset == null ? 0 : dataset.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and the findViewById lookups run only for a fresh view. A recycled view gets
        // its holder back through getTag, which works only because setTag below stores it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_study_grid, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.bg = (RelativeLayout) convertView.findViewById(R.id.bg);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.type = (TextView) convertView.findViewById(R.id.type);
            viewHolder.image_type = (ImageView) convertView
                    .findViewById(R.id.type_image);

            viewHolder.roundProgressBar = (RoundProgressBar) convertView
                    .findViewById(R.id.image_precent);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        StudyQualifiction studyQualifiction = dataset.get(position);

        // A null name clears whatever text a recycled cell already showed.
        if (studyQualifiction.getName() != null) {
            viewHolder.name.setText(studyQualifiction.getName());
        } else {
            viewHolder.name.setText("");
        }
        String name;
        int image_type;
        // Study type 0 picks the first label and book_icon1. Any other value falls to the second
        // label and book_icon2.
        if (studyQualifiction.getStudyType() == 0) {
            name = "必修";
            image_type = R.mipmap.book_icon1;

        } else {
            name = "选修";
            image_type = R.mipmap.book_icon2;
        }
        viewHolder.type.setText(name);
        viewHolder.image_type.setImageResource(image_type);
        int precent = studyQualifiction.getPercent();
        // Percent picks the background in bands: 0 gives zero_bg, 1 to 50 gives less_bg (so 50
        // stays here), 51 to 99 gives more_bg, and anything else, whether 100 and above or
        // negative, gives full_bg.
        if (precent == 0) {
            viewHolder.bg.setBackgroundResource(R.drawable.zero_bg);
        } else if (precent > 0 && precent <= 50) {
            viewHolder.bg.setBackgroundResource(R.drawable.less_bg);
        } else if (precent > 50 && precent <= 99) {
            viewHolder.bg.setBackgroundResource(R.drawable.more_bg);
        } else {
            viewHolder.bg.setBackgroundResource(R.drawable.full_bg);
        }

        int state = GlobalConstant.getProgressState(precent);
        viewHolder.roundProgressBar.setState(state);
        // Max is set to 100 on every bind, so percent is read against 100. postInvalidate then
        // asks for a redraw with the new state and value.
        viewHolder.roundProgressBar.setMax(100);
        viewHolder.roundProgressBar.setProgress(precent);
        viewHolder.roundProgressBar.postInvalidate();
        return convertView;
    }

    /**
     * Holds the cell's child views so a recycled cell can be refilled without searching its layout
     * again.
     */
    private static class ViewHolder {
        TextView name;
        TextView type;
        RoundProgressBar roundProgressBar;
        ImageView image_type;
        RelativeLayout bg;
    }

}
