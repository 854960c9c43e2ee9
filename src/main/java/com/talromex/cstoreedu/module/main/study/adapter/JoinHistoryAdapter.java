/*
 * Binds each apply-history record to a list row, and opens a detail screen when the row of a
 * started course is tapped. convert fills in the title and the apply date. Depending on the course
 * state, it then shows either the started section, with attendance, address and begin date, or the
 * unstarted section, filled with wait texts. Each row's clickable container carries its record as
 * a keyed tag. onClick reads that tag back, so the adapter itself can serve as the one listener
 * for all rows.
 */
package com.talromex.cstoreedu.module.main.study.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.ApplyHistory;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.List;

public class JoinHistoryAdapter extends CommonAdapter<ApplyHistory> implements View.OnClickListener {

    Context mContext;
    /**
     * Used only to launch the detail screen; resources come from mContext.
     */
    Activity mactivity;
    /**
     * Shared by every row: convert sets it to the last record bound, and onClick replaces it with
     * the tapped row's tag. Between those calls it does not identify any particular row.
     */
    ApplyHistory mapplyHistory;

    public JoinHistoryAdapter(Context context, Activity activity, int layoutId, List<ApplyHistory> datas) {
        super(context, layoutId, datas);
        mContext = context;
        mactivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, final ApplyHistory applyHistory, int position) {

        this.mapplyHistory = applyHistory;
        LinearLayout total;
        LinearLayout unstart_linear;
        LinearLayout start_linear;
        ImageView arrow_right;
        TextView is_open_class;
        TextView is_join;
        TextView address;
        TextView open_time;
        total = holder.getView(R.id.total);
        unstart_linear = holder.getView(R.id.unstart_linear);
        start_linear = holder.getView(R.id.start_linear);
        arrow_right = holder.getView(R.id.arrow_right);
        is_open_class = holder.getView(R.id.is_open_class);
        is_join = holder.getView(R.id.is_join);
        address = holder.getView(R.id.address);
        open_time = holder.getView(R.id.open_time);

        // The same adapter instance listens on every row; the tag set next tells onClick which
        // record was tapped.
        total.setOnClickListener(this);
        // remember which row's item this view shows, for the click handler
        total.setTag(R.id.total, applyHistory);

        if (applyHistory.getCourseName() != null) {
            holder.setText(R.id.title, applyHistory.getCourseName());
        }

        if (applyHistory.getApplyDate() != null) {
            holder.setText(R.id.join_time, applyHistory.getApplyDate());
        }

        // A case-sensitive match on "started" shows the started layout and arrow with black texts.
        // Any other non-null state shows the unstarted layout with gray "wait" texts.
        if (applyHistory.getCourseState() != null) {
            if (applyHistory.getCourseState().equals("started")) {
                start_linear.setVisibility(View.VISIBLE);
                arrow_right.setVisibility(View.VISIBLE);
                unstart_linear.setVisibility(View.GONE);
                // Every visibility, color and text is set in both branches, because rows are
                // reused and would otherwise keep the other state's look.
                is_open_class.setTextColor(mContext.getResources().getColor(R.color.black));
                is_open_class.setText(mContext.getResources().getString(R.string.yes));
                is_join.setTextColor(mContext.getResources().getColor(R.color.black));
                address.setTextColor(mContext.getResources().getColor(R.color.black));
                open_time.setTextColor(mContext.getResources().getColor(R.color.black));

                // Attendance is filled in only for started courses; the unstarted branch shows
                // wait instead.
                if (applyHistory.isAttending()) {
                    is_join.setText(mContext.getResources().getString(R.string.yes));
                } else {
                    is_join.setText(mContext.getResources().getString(R.string.no));
                }

                // A null address or begin date clears what a reused row showed.
                address.setText(applyHistory.getAddress());
                open_time.setText(applyHistory.getCourseBeginDate());

            } else {
                start_linear.setVisibility(View.GONE);
                arrow_right.setVisibility(View.GONE);
                unstart_linear.setVisibility(View.VISIBLE);
                is_open_class.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                is_open_class.setText(mContext.getResources().getString(R.string.wait));
                is_join.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                is_join.setText(mContext.getResources().getString(R.string.wait));
                address.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                address.setText(mContext.getResources().getString(R.string.wait));
                open_time.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                open_time.setText(mContext.getResources().getString(R.string.wait));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the row container's id is handled; clicks from any other view fall through with no
        // effect.
        switch (v.getId()) {
            case R.id.total:
                mapplyHistory = (ApplyHistory) v.getTag(R.id.total);
                // The state is checked again here with the literal first, so a null state simply
                // fails the test; unstarted rows, whose arrow is hidden, open nothing.
                if(mapplyHistory != null && "started".equals(mapplyHistory.getCourseState())){
                    IntentStart.getInstance().startJoinHistoryDetailActivity(mactivity, mapplyHistory);
                }
                break;
        }

    }
}
