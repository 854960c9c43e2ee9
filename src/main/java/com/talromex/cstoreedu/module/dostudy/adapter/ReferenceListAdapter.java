package com.talromex.cstoreedu.module.dostudy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.List;

/**
 * Binds each AttachmentUrl to a row whose text_and_line view shows the file name with an
 * underline.
 */
public class ReferenceListAdapter extends CommonAdapter<AttachmentUrl> {

    Context mContext;

    public ReferenceListAdapter(Context context, int layoutId, List<AttachmentUrl> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, AttachmentUrl item, int position) {
        TextView text_and_line = holder.getView(R.id.text_and_line);
        // A null file name clears the text a reused row showed; the underline flag is applied on
        // every bind either way.
        text_and_line.setText(item.getFileName());
        //添加下划线
        text_and_line.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
}
