/*
 * Fills each row of a list of StudyQualifiction items through CommonAdapter's convert callback:
 * the item's percent sets a background and a round progress bar, then the name is shown, then a
 * label and icon are chosen by study type.
 */
package com.talromex.cstoreedu.module.main.home.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.common.GlobalConstant;
import com.talromex.cstoreedu.model.StudyQualifiction;
import com.talromex.cstoreedu.widgets.RoundProgressBar;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.List;

public class RecyclerViewAdapter extends CommonAdapter<StudyQualifiction> {
    Context mContext;
    public RecyclerViewAdapter(Context context, int layoutId, List<StudyQualifiction> datas) {
        super(context, layoutId, datas);
        mContext=context;
    }

    @Override
    protected void convert(ViewHolder holder,StudyQualifiction studyQualifiction, final int position) {
        RelativeLayout bg=holder.getView(R.id.bg);
        RoundProgressBar roundProgressBar=holder.getView(R.id.image_precent);
        // Bands: 0 gives zero_bg; above 0 up to 50 (e.g. 50) gives less_bg; above 50 up to 99
        // (e.g. 51) gives more_bg; anything else, including 100 or a negative value, gives
        // full_bg.
        if(studyQualifiction.getPercent() == 0){
            bg.setBackgroundResource(R.drawable.zero_bg);
        }else if(studyQualifiction.getPercent()>0&&studyQualifiction.getPercent()<=50){
            bg.setBackgroundResource(R.drawable.less_bg);
        }else if(studyQualifiction.getPercent()>50&&studyQualifiction.getPercent()<=99){
            bg.setBackgroundResource(R.drawable.more_bg);
        }else{
            bg.setBackgroundResource(R.drawable.full_bg);
        }
        int state= GlobalConstant.getProgressState(studyQualifiction.getPercent());
        roundProgressBar.setState(state);
        // With a max of 100 the progress value reads directly as a percent.
        roundProgressBar.setMax(100);
        roundProgressBar.setProgress(studyQualifiction.getPercent());
        roundProgressBar.postInvalidate();

        // A null name leaves whatever text the reused row already shows.
        if (studyQualifiction.getName()!=null){
            holder.setText(R.id.name,studyQualifiction.getName());
        }
        // Type 0 gets the required label and the first book icon; any other value gets the
        // elective label and the second icon.
        if (studyQualifiction.getStudyType()==0) {
            holder.setText(R.id.type, "(必修)");
            holder.setImageResource(R.id.type_image,R.mipmap.book_icon1);
        } else{
            holder.setText(R.id.type,"(选修)");
            holder.setImageResource(R.id.type_image,R.mipmap.book_icon2);
        }
    }
}
