/*
 * Shows a list of strings as rows by writing each one into the row's title view; layout inflation
 * and holder reuse come from the CommonAdapter base.
 */
package com.talromex.cstoreedu.module.main.study.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.List;

public class PopRecyclerViewAdapter extends CommonAdapter<String> {

    private Activity mActivity;

    public PopRecyclerViewAdapter(Activity context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
        mActivity =context;
    }

    @Override
    protected void convert(ViewHolder holder, String string, int position) {
        TextView title;
        title = holder.getView(R.id.title);
        // A null string is passed straight to setText.
        title.setText(string);
    }
}
