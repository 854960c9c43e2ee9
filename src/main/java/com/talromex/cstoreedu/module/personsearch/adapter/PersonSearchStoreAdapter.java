/*
 * Renders each PersonSearchStore in the person-search results as a header line above a nested grid
 * of its study qualifications. When the item has no resource uuid, the header shows only the org
 * name and the second text view is hidden. Otherwise the resource uuid goes in the header and the
 * org name appears in parentheses beside it. A tap on a grid cell opens, through IntentStart,
 * either a search-result screen for the org code or the detail screen for the tapped
 * qualification.
 */
package com.talromex.cstoreedu.module.personsearch.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.PersonSearchStore;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.widgets.MyGridView;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.List;

public class PersonSearchStoreAdapter extends CommonAdapter<PersonSearchStore>
{
    Context mContext;
    Activity mactivity;
    public PersonSearchStoreAdapter(Context context, int layoutId, List<PersonSearchStore> datas, Activity activity)
    {
        super(context, layoutId, datas);
        mContext = context;
        mactivity = activity;
    }


    @Override
    protected void convert(ViewHolder holder, final PersonSearchStore personSearchStore, int position)
    {
        TextView storeName_Or_userName = holder.getView(R.id.type_name);
        TextView textView = holder.getView(R.id.store_name);
        // The empty-or-null resource uuid test chooses the header layout here and, repeated in the
        // click handler, chooses the target screen, so the two checks must stay in step.
        if (TextUtils.isEmpty(personSearchStore.getResourceUuid()))
        {
            textView.setVisibility(View.GONE);
            storeName_Or_userName.setText(personSearchStore.getOrgName());
        }
        else
        {
            textView.setVisibility(View.VISIBLE);
            storeName_Or_userName.setText(personSearchStore.getResourceUuid());
            textView.setText("(" + personSearchStore.getOrgName() + ")");
        }
        ImageView imageView = holder.getView(R.id.type_image);
        imageView.setVisibility(View.GONE);
        // Rows are recycled, so the nested grid gets a fresh adapter on every bind; otherwise it
        // would keep showing the previous item's qualifications.
        StoreQualifictionAdapter storeStudyQualifictionAdapter = new StoreQualifictionAdapter(mactivity, mContext, personSearchStore.getQualifiction());
        MyGridView myGridView = holder.getView(R.id.my_grid_view);
        myGridView.setAdapter(storeStudyQualifictionAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The click handler captures the final personSearchStore, so it always acts on the
                // item bound to this row, not on whatever the recycled view showed earlier.
                if (TextUtils.isEmpty(personSearchStore.getResourceUuid()))
                {
                    IntentStart.getInstance().startSearchResultActivity(mactivity, personSearchStore.getOrgCode());
                }
                else
                {
                    // Here position is the tapped grid cell, which shadows the row position, so
                    // get(position) picks that cell's qualification for the detail screen.
                    IntentStart.getInstance().startSearchDetailActivity(mactivity, personSearchStore.getUuid(), null, personSearchStore.getQualifiction().get(position));
                }
            }
        });


    }


}
