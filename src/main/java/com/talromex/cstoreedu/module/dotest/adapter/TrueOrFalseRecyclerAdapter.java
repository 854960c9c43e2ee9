/*
 * Binds true/false questions to rows. Each row shows its number, the title with a question mark,
 * and an attachment list, plus an underlined label when attachments exist. A yes/no icon tracks
 * the topic's answer. Tapping the title row flips the answer between "A" (yes) and "B" (no) and
 * swaps the icon. In review mode the row is disabled.
 */
package com.talromex.cstoreedu.module.dotest.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.CourseTopic;
import com.talromex.cstoreedu.widgets.MyListView;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.List;

/**
 * @function 判断
 */

public class TrueOrFalseRecyclerAdapter extends CommonAdapter<CourseTopic> {
    Context mContext;
    boolean isView;
    Activity activity;

    public TrueOrFalseRecyclerAdapter(Activity activity,Context context, int layoutId, List<CourseTopic> datas, boolean isView) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.isView = isView;
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, final CourseTopic couroseTopic, final int position) {
        final LinearLayout title_layout = holder.getView(R.id.title_layout);
        final TextView text_and_line = holder.getView(R.id.text_and_line);
        // Adds the underline flag to the paint flags the label already has.
        text_and_line.getPaint().setFlags(text_and_line.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        text_and_line.setVisibility(View.GONE);

        MyListView my_list_view_attachment = holder.getView(R.id.my_list_view_attachment);
        // The label shows only when the topic has at least one attachment.
        if (couroseTopic.getAttachments().size() > 0) {
            text_and_line.setVisibility(View.VISIBLE);
        }else {
            text_and_line.setVisibility(View.GONE);
        }

        // A new AttachmentAdapter is built on every bind, so the list always shows this row's
        // attachments.
        AttachmentAdapter attachmentAdapter = new AttachmentAdapter(activity,mContext,couroseTopic.getAttachments());
        my_list_view_attachment.setAdapter(attachmentAdapter);

        holder.setText(R.id.number, (position + 1) + ". ");
        final TextView title = holder.getView(R.id.title);
        final ImageView select = holder.getView(R.id.select);
        if (couroseTopic.getTitle() != null) {
            title.setText(couroseTopic.getTitle() + "?");
        }
        // A missing answer is stored as "B". Later reads, including the click listener's equals
        // call, then always see a value.
        if (couroseTopic.getAnswer() == null) {
            couroseTopic.setAnswer("B");
            select.setImageResource(R.mipmap.no);
        }else if (couroseTopic.getAnswer().equals("A")) {
            select.setImageResource(R.mipmap.yes);
        }else {
            select.setImageResource(R.mipmap.no);
        }

        // Review mode disables the row. A stored "A" shows yes.
        if (isView == true) {
            title_layout.setEnabled(false);
            if (couroseTopic.getAnswer() != null) {
                if (couroseTopic.getAnswer().equals("A")) {
                    select.setImageResource(R.mipmap.yes);
                }
            } else {
                return;
            }
        }

        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips "B" to "A" and every other answer to "B", updating icon and answer
                // together.
                if (couroseTopic.getAnswer().equals("B")) {
                    select.setImageResource(R.mipmap.yes);
                    couroseTopic.setAnswer("A");
                } else {
                    select.setImageResource(R.mipmap.no);
                    couroseTopic.setAnswer("B");
                }

            }
        });
    }
}
