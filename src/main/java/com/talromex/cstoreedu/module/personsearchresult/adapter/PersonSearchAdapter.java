/*
 * Fills one row per store user with the user's name and a nested grid of that user's
 * qualifications, and hides the row's type icon. Each bind builds a new PersonQualifictionAdapter
 * over the user's qualification list. Tapping a grid cell opens the search detail screen for that
 * user and the tapped qualification.
 */
package com.talromex.cstoreedu.module.personsearchresult.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.StoreUsers;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.widgets.MyGridView;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.List;

public class PersonSearchAdapter extends CommonAdapter<StoreUsers> {

    Context mContext;
    Activity mactivity;

    public PersonSearchAdapter(Context context, int layoutId,
                               List<StoreUsers> datas, Activity activity) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.mactivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, final StoreUsers storeUsers,
                           int position) {
        // A null user name clears the recycled row's previous text.
        if (storeUsers.getUserName() != null)
            holder.setText(R.id.type_name, storeUsers.getUserName());
        else
            holder.setText(R.id.type_name, "");
        ImageView imageView = holder.getView(R.id.type_image);
        // The icon is hidden on every bind, so a recycled row never shows it.
        imageView.setVisibility(View.GONE);
        PersonQualifictionAdapter storeStudyQualifictionAdapter = new PersonQualifictionAdapter(
                mactivity, mContext, storeUsers.getQualifiction());

        MyGridView myGridView = holder.getView(R.id.my_grid_view);
        myGridView.setAdapter(storeStudyQualifictionAdapter);
        // The listener captures this row's storeUsers, and position indexes the same qualification
        // list the inner adapter shows, so the opened detail matches the tapped cell. A null list
        // leaves the inner grid with no cells to tap.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                IntentStart.getInstance().startSearchDetailActivity(
                        mactivity,
                        storeUsers.getUserUuid(),
                        storeUsers.getBusinessType(),
                        storeUsers.getQualifiction().get(position));
            }
        });

    }
}
