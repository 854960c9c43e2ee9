/*
 * Binds attachment entries to thumbnails, loading them with Glide into a rounded image view. In
 * review mode, entries that carry a uuid get a failure overlay. A .jpg thumbnail gets a camera
 * badge, and any other non-empty URL shows a stock video icon.
 */
package com.talromex.cstoreedu.module.dotest.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.widgets.XCRoundRectImageView;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.List;

/**
 * @function 视频适配器
 */

public class VideoAdapter extends CommonAdapter<AttachmentUrl> {
    Context mContext;
    Activity activity;
    /**
     * True for review mode. Only then can the failure overlay appear.
     */
    boolean isView;

    public VideoAdapter(Context context, Activity activity, int layoutId, List<AttachmentUrl> datas, boolean isView) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.activity = activity;
        this.isView = isView;
    }

    @Override
    protected void convert(ViewHolder holder, final AttachmentUrl attachmentUrl, int position) {
        XCRoundRectImageView imageView = holder.getView(R.id.video_image);
        ImageView camera = holder.getView(R.id.camera);
        RelativeLayout relativeLayout = holder.getView(R.id.layout_fail);
        // The overlay shows only when reviewing and a uuid is present. Every other case hides it,
        // which also resets a recycled row.
        if (isView) {
            if (attachmentUrl.getUuid() !=null) {
                relativeLayout.setVisibility(View.VISIBLE);
            }else {
                relativeLayout.setVisibility(View.GONE);
            }
        }else {
            relativeLayout.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty covers both null and "". In those cases the image and badge are left
        // as the view already had them.
        if (!TextUtils.isEmpty(attachmentUrl.getThumbnailUrl())) {
            // The match is case-sensitive, so ".JPG" takes the icon branch. A .jpg thumbnail is
            // loaded cropped with the camera badge. Any other URL shows the generic video icon and
            // hides the badge.
            if (attachmentUrl.getThumbnailUrl().endsWith(".jpg")) {
                camera.setVisibility(View.VISIBLE);
                // asBitmap decodes a still image, and the loading placeholder shows until the
                // request completes.
                Glide.with(activity).load(attachmentUrl.getThumbnailUrl()).asBitmap().centerCrop()
                        .placeholder(R.mipmap.loading_image).into(imageView);
            } else {
                camera.setVisibility(View.GONE);
                Glide.with(activity).load(R.mipmap.video_icon).asBitmap()
                        .placeholder(R.mipmap.loading_image).into(imageView);
            }
        }
    }
}
