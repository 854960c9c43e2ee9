/*
 * Shows a swipeable gallery of attachment images passed in the launching Intent, opening at a
 * chosen position and keeping a position/count label in step with the pager. initalizeViewData
 * must run before initalizeViews, because the adapter is built over the list that it creates. The
 * page listener then updates selectId and the label on each page change.
 */
package com.talromex.cstoreedu.module.viewpicture;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.model.ViewAttachment;
import com.talromex.cstoreedu.module.BaseActivity;

import java.util.ArrayList;

public class ImageViewerActivity extends BaseActivity {

    @Bind(R.id.view_pager) ImageViewPager imageViewPager;
    @Bind(R.id.index) TextView index;
    private ArrayList<AttachmentUrl> dataset;
    private ImagePagerAdapter adapter;
    private int selectId;

    @Override protected void initalizeViewData() {
        super.initalizeViewData();
        dataset = new ArrayList<AttachmentUrl>();
        if (getIntent() != null && getIntent().getSerializableExtra("url") != null) {
            ViewAttachment viewAttachment = (ViewAttachment) getIntent().getSerializableExtra("url");
            // defaultIndex falls back to 0 when absent, so the pager opens at the first image.
            selectId = getIntent().getIntExtra("defaultIndex", 0);
            dataset.addAll(viewAttachment.getAttachmentUrls());
        }
    }

    @Override protected void initalizeViews() {
        adapter = new ImagePagerAdapter(this, dataset);
        imageViewPager.setAdapter(adapter);
        imageViewPager.setCurrentItem(selectId);
        // selectId + 1 is added as ints before the string concatenation, so index 2 of 5 images
        // reads 3/5; with no attachments the label reads 1/0.
        index.setText(selectId + 1 + "/" + dataset.size());

        imageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                selectId = position;
                imageViewPager.setCurrentItem(selectId);
                index.setText(selectId + 1 + "/" + dataset.size());
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override protected void initializeDependencyInjector() {

    }

    @Override protected int getLayoutView() {
        return R.layout.activity_image_viewer;
    }

}
