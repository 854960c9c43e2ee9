/*
 * Backs a list of attachment images. Each row loads one AttachmentUrl through Glide as a bitmap
 * sized to the full screen width with a 4:3 height. Tapping an image opens the image viewer on the
 * whole list, starting at that row. The constructor fixes the target size once, and getView reads
 * the shared list both when it builds the row and later when the click fires.
 */
package com.talromex.cstoreedu.module.dotest.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talromex.cstoreedu.CStoreEduApplication;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.model.ViewAttachment;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.utils.DensityUtil;

import java.util.List;

public class AttachmentAdapter extends BaseAdapter {
    private Context mcontext;
    private Activity mactivity;
        private LayoutInflater inflater;
    private List<AttachmentUrl> attachmentUrlList;
    /**
     * Target size for Glide's override, in pixels, set once in the constructor from the screen
     * width.
     */
    int width,height;
    public AttachmentAdapter(Activity activity, Context context, List<AttachmentUrl> attachmentUrlLis) {
        this.mcontext = context;
        this.mactivity = activity;
        this.attachmentUrlList = attachmentUrlLis;
        inflater = LayoutInflater.from(context);
        int screenWidth = DensityUtil.screenWith(CStoreEduApplication.getInstance());
         width = screenWidth ;
         // Multiplying before dividing keeps integer precision; for a 1080-pixel screen, 1080*3/4
         // gives 810.
         height =width * 3/4;
    }

    @Override
    public int getCount() {
        return attachmentUrlList.size();
    }

    @Override
    public Object getItem(int position) {
        return attachmentUrlList == null ? null : attachmentUrlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final  AttachmentUrl attachmentUrl = attachmentUrlList.get(position);
        // A fresh row is inflated on every call and convertView is not reused, so each row gets
        // its own click listener and image request.
        View view = inflater.inflate(R.layout.attachment_item,parent,false);
        ImageView  imageView = (ImageView) view.findViewById(R.id.image_view);
        // Appends an image-resize query to the file URL that asks for a copy with height 200.
        String url = attachmentUrl.getFileUrl()+"?x-oss-process=image/resize,h_200";
        RequestListener<String, GlideDrawable> requestListener = new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                Log.d("132123","onException: "+e.toString()+"  model:"+model+" isFirstResource: "+isFirstResource);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                Log.e("132123","isFromMemoryCache:"+isFromMemoryCache+"  model:"+model+" isFirstResource: "+isFirstResource);
                return false;
            }
        };
        // Loads the image as a bitmap scaled to width by height, and shows the loading image both
        // while waiting and when the load fails.
        Glide.with(mcontext).load(url).asBitmap().override(width,height).placeholder(R.mipmap.loading_image).error(R.mipmap.loading_image).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full list goes along with the tapped position so the viewer can page through
                // every attachment from that one.
                ViewAttachment viewAttachment = new ViewAttachment();
                viewAttachment.setAttachmentUrls(attachmentUrlList);
                IntentStart.getInstance().startImageViewerActivity(mactivity, viewAttachment, position);
            }
        });
        return view;
    }

}
