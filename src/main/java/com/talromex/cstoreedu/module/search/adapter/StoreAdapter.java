/*
 * Binds each Store in the list to one row of a CommonAdapter. CommonAdapter supplies the row's
 * holder and calls convert for each position, and convert writes the store's name followed by its
 * code in square brackets into the row's text view.
 */
package com.talromex.cstoreedu.module.search.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Store;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.List;

/**
 * Shows stores as "name[code]".
 */
public class StoreAdapter extends CommonAdapter<Store> {
    Context mContext;

    public StoreAdapter(Context context, int layoutId, List<Store> data) {
        super(context, layoutId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, Store data, int position) {
        TextView storeName = holder.getView(R.id.txt_item_zone_name);
        // For example, name "Main" and code "07" show as "Main[07]". A null name or code appears
        // as the text "null", because string concatenation converts it.
        storeName.setText(data.getName() + "[" + data.getCode() + "]");
    }
}
