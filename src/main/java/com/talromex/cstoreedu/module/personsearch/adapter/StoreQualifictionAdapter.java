/*
 * Grid adapter that draws each StudyQualifiction as a cell showing a name, a required or elective
 * label with its icon, a background chosen by completion percent, and a round progress ring.
 * getView reuses recycled cells through a private holder kept in the view tag. It then rewrites
 * every shown field, so nothing from a previously bound item stays visible. A null list is treated
 * as empty.
 */
package com.talromex.cstoreedu.module.personsearch.adapter;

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

public class StoreQualifictionAdapter extends BaseAdapter
{
    Context mContext;
    List<StudyQualifiction> dataset;
    Activity mactivity;

    public StoreQualifictionAdapter(Activity activity, Context context, List<StudyQualifiction> data)
    {
        this.mactivity = activity;
        this.mContext = context;
        this.dataset = data;
    }

    @Override
    public int getCount()
    {

        // A null list yields zero cells, so the grid is simply empty instead of failing on size().
        return dataset == null ? 0 : dataset.size();
    }

    @Override
    public Object getItem(int position)
    {

        // Only reached for positions below getCount, which means the list is non-null whenever
        // this runs.
        return dataset.get(position);
    }

    @Override
    public long getItemId(int position)
    {

        // Every cell reports id 0; the click listener in PersonSearchStoreAdapter identifies the
        // cell by position, not by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;

        // The child view lookups run only when a new cell is inflated; recycled cells get them
        // back from the tag.
        if (null == convertView)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_grid, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.bg = (RelativeLayout) convertView.findViewById(R.id.bg);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.type = (TextView) convertView.findViewById(R.id.type);
            viewHolder.image_type = (ImageView) convertView.findViewById(R.id.type_image);
            viewHolder.roundProgressBar = (RoundProgressBar) convertView.findViewById(R.id.image_precent);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StudyQualifiction studyQualifiction = dataset.get(position);
        // A null name is cleared to an empty string so that a recycled cell does not keep the
        // previous item's name.
        if (studyQualifiction.getName() != null)
        {
            viewHolder.name.setText(studyQualifiction.getName());
        }
        else
        {
            viewHolder.name.setText("");
        }
        String name = "";
        int image_type = R.mipmap.book_icon2;
        // Study type 0 means required (必修) with book_icon1; any other value means elective (选修)
        // and keeps the default book_icon2.
        if (studyQualifiction.getStudyType() == 0)
        {
            name = "必修";
            image_type = R.mipmap.book_icon1;
        }
        else
        {
            name = "选修";
        }
        viewHolder.type.setText(name);
        viewHolder.image_type.setImageResource(image_type);
        int precent = studyQualifiction.getPercent();
        // Background tiers: 0 gives zero_bg, 1–50 gives less_bg, 51–99 gives more_bg, and
        // everything else, including 100 and also negative values, gives full_bg. For example, 50
        // gets less_bg and 51 gets more_bg.
        if (precent == 0)
        {
            viewHolder.bg.setBackgroundResource(R.drawable.zero_bg);
        }
        else if (precent > 0 && precent <= 50)
        {
            viewHolder.bg.setBackgroundResource(R.drawable.less_bg);
        }
        else if (precent > 50 && precent <= 99)
        {
            viewHolder.bg.setBackgroundResource(R.drawable.more_bg);
        }
        else
        {
            viewHolder.bg.setBackgroundResource(R.drawable.full_bg);
        }
        int state = GlobalConstant.getProgressState(precent);
        viewHolder.roundProgressBar.setState(state);
        // The ring's maximum is fixed at 100, so the raw percent is passed straight in as
        // progress; postInvalidate asks for a redraw with the new values.
        viewHolder.roundProgressBar.setMax(100);
        viewHolder.roundProgressBar.setProgress(precent);
        viewHolder.roundProgressBar.postInvalidate();

        return convertView;
    }

    /**
     * Caches the five child views of one cell so they are looked up once per inflation.
     */
    private static class ViewHolder
    {
        RelativeLayout bg;
        TextView name;
        TextView type;
        ImageView image_type;
        RoundProgressBar roundProgressBar;
    }
}
