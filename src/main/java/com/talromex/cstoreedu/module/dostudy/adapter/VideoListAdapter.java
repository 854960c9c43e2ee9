/*
 * Turns a list of attachments into rows for a list view. getView inflates item_video_list only for
 * rows that have no recycled view, keeps the two child views in a ViewHolder stored as the row's
 * tag, then sets the name and shows a thumbnail or the video icon. The adapter stores the list
 * reference it was given rather than a copy.
 */
package com.talromex.cstoreedu.module.dostudy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.AttachmentUrl;

import java.util.List;

/**
 * Video attachments of a course for the list in the study screen's header: thumbnail and file
 * name. Taps are handled by the list's own item click listener.
 */
public class VideoListAdapter extends BaseAdapter {
    private Activity mActivity;
    private LayoutInflater inflater;
    private List<AttachmentUrl> attachmentUrlList;

    public VideoListAdapter(Activity activity, List<AttachmentUrl> attachmentUrlList) {
        this.mActivity = activity;
        this.attachmentUrlList = attachmentUrlList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and getItem and getView are
        // never reached with it.
        return attachmentUrlList == null ? 0 : attachmentUrlList.size();
    }

    @Override
    public Object getItem(int position) {
        return attachmentUrlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder tag, so inflation and findViewById run
        // only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_list, parent, false);
            holder = new ViewHolder();
            holder.video_thumbnail = (ImageView) convertView.findViewById(R.id.video_thumbnail);
            holder.video_name = (TextView) convertView.findViewById(R.id.video_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AttachmentUrl attachmentUrl = attachmentUrlList.get(position);
        holder.video_name.setText(attachmentUrl.getFileName() != null ? attachmentUrl.getFileName() : "");
        // Without a thumbnail the generic video icon is shown.
        if (!TextUtils.isEmpty(attachmentUrl.getThumbnailUrl())) {
            // Loads as a bitmap cropped to fill the view. The loading image shows while it loads,
            // and the video icon replaces it if the load fails.
            Glide.with(mActivity).load(attachmentUrl.getThumbnailUrl()).asBitmap().centerCrop()
                    .placeholder(R.mipmap.loading_image).error(R.mipmap.video_icon).into(holder.video_thumbnail);
        } else {
            // Setting the icon here also replaces any thumbnail left on a recycled row.
            holder.video_thumbnail.setImageResource(R.mipmap.video_icon);
        }
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. One instance is kept as each row's tag.
     */
    static class ViewHolder {
        ImageView video_thumbnail;
        TextView video_name;
    }
}
