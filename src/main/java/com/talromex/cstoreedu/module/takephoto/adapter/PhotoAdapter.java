/*
 * Grid adapter that binds each AttachmentUrl to a rounded image view, loading its file URL with
 * Glide as a center-cropped bitmap and showing a placeholder while it loads.
 */
package com.talromex.cstoreedu.module.takephoto.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.utils.DensityUtil;
import com.talromex.cstoreedu.widgets.XCRoundRectImageView;
import com.talromex.cstoreedu.widgets.adapter.CommonAdapter;
import com.talromex.cstoreedu.widgets.adapter.ViewHolder;

import java.util.List;

public class PhotoAdapter extends CommonAdapter<AttachmentUrl> {

    Context mContext;
    int width;
    int height;

    public PhotoAdapter(Context context, int layoutId, List<AttachmentUrl> datas) {
        super(context, layoutId, datas);
        mContext=context;
        int screenWidth = DensityUtil.screenWith(mContext);
        // Square cell sized for three per row: one third of the screen width minus 10dp. For a
        // 1080px screen where 10dp converts to 30px, width = 360 - 30 = 330px. Glide decodes each
        // image at this size.
        width = screenWidth/3- DensityUtil.dip2px(mContext,10.0F);
        height = width;


    }

    @Override
    protected void convert(ViewHolder holder, AttachmentUrl attachmentUrl, int position) {
        XCRoundRectImageView imageView = holder.getView(R.id.photo_image_view);
        Glide.with(mContext)
                .load(attachmentUrl.getFileUrl())
                .asBitmap()
                .centerCrop()
                .override(width, height)
                .placeholder(R.mipmap.loading_image)
                .into(imageView);
    }
}
