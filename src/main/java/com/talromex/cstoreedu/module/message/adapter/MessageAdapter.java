/*
 * Binds each Message to a CommonAdapter row. Each row shows a read-state icon, the creation time
 * in the title view and the message title in the remark view.
 */
package com.talromex.cstoreedu.module.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.Message;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.List;

public class MessageAdapter extends CommonAdapter<Message> {

    Context mContext;
    Message message;

    public MessageAdapter(Context context, int layoutId, List<Message> data) {
        super(context, layoutId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, Message item, int position) {


        message = item;
        ImageView message_icon = holder.getView(R.id.message_icon);
        // A state of "1" gets the unread icon and any other non-null state, such as the "0" set
        // after reading, gets the read icon; a null state leaves the image unchanged.
        if(item.getState() != null){
            if (item.getState().equals("1")) {
                message_icon.setImageResource(R.mipmap.message_icon_unread);
            } else {
                message_icon.setImageResource(R.mipmap.message_icon_read);
            }
        }

        // Null fields are skipped, so the TextView keeps whatever text it already had.
        if (message.getCreated() != null) {
            holder.setText(R.id.title, message.getCreated());
        }

        if (message.getTitle() != null) {
            holder.setText(R.id.remark, message.getTitle());
        }


    }


}
