/*
 * Backs the image viewer's pager: getCount gives the page count, instantiateItem builds and
 * attaches one ImageView per page, destroyItem detaches it, and that ImageView is the page key.
 */
package com.talromex.cstoreedu.module.viewpicture;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.AttachmentUrl;

import java.util.List;

/**
 * One full-size image page per attachment, loaded from its file url.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Activity mActivity;
    private List<AttachmentUrl> dataset;

    public ImagePagerAdapter(Activity activity, List<AttachmentUrl> dataset) {
        this.mActivity = activity;
        this.dataset = dataset;
    }

    @Override
    public int getCount() {
        // A null list shows no pages instead of throwing.
        return dataset == null ? 0 : dataset.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        AttachmentUrl attachmentUrl = dataset.get(position);
        // A null attachment or url shows the loading image directly instead of starting a Glide
        // request.
        if (attachmentUrl != null && attachmentUrl.getFileUrl() != null) {
            // The same mipmap serves as placeholder and error image, so a failed load looks like
            // one still loading.
            Glide.with(mActivity).load(attachmentUrl.getFileUrl()).fitCenter()
                    .placeholder(R.mipmap.loading_image).error(R.mipmap.loading_image).into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.loading_image);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Cancels this view's Glide request and frees its resources before the view leaves the
        // container.
        Glide.clear(view);
        container.removeView(view);
    }
}
