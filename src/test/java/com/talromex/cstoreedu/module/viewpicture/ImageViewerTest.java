/*
 * Robolectric test of the full-screen image viewer, reached two ways: from a practice paper topic
 * that has one picture, and through IntentStart with three attachment images served by the stub
 * server. It checks the start index carried in DEFAULTINDEX and that the pager opens on that
 * image. It also checks that, as the pager moves, the index label reads position plus one over the
 * image count.
 */
package com.talromex.cstoreedu.module.viewpicture;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talromex.cstoreedu.AppTestSupport;
import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.model.CourseCheckType;
import com.talromex.cstoreedu.model.ViewAttachment;
import com.talromex.cstoreedu.module.IntentStart;
import com.talromex.cstoreedu.module.dopractice.DoPracticeActivity;
import com.talromex.cstoreedu.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    @Test
    public void pagesThroughTheTopicImagesFromTheTappedOne() throws Exception {
        // The server is kept so its base URL can build the image file URLs.
        StubServer server = AppTestSupport.restartServer();
        AppTestSupport.logIn("13800000001", "123456");
        // The practice paper of 货架陈列原则 has a topic with a picture; tapping it opens the viewer.
        CourseCheckType self = new CourseCheckType();
        self.setUuid("t040101");
        self.setCheckType("self");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Practice for course c0401 with self check type t040101, whose paper has exactly one
        // topic image.
        IntentStart.getInstance().startDoTryActivity(from, "c0401", self);
        final DoPracticeActivity practice = Robolectric.buildActivity(DoPracticeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One image_view in the whole window means the paper has loaded.
                return AppTestSupport.findAll(practice.getWindow().getDecorView(), R.id.image_view).size() == 1;
            }
        });
        AppTestSupport.findAll(practice.getWindow().getDecorView(), R.id.image_view).get(0).performClick();
        Intent opened = shadowOf(practice).getNextStartedActivity();
        // The only image is at index 0, so the viewer shows 1/1.
        assertEquals(0, opened.getIntExtra(IntentStart.DEFAULTINDEX, -1));
        ImageViewerActivity one = Robolectric.buildActivity(ImageViewerActivity.class, opened).setup().get();
        assertEquals("1/1", ((TextView) one.findViewById(R.id.index)).getText().toString());

        List<AttachmentUrl> images = new ArrayList<AttachmentUrl>();
        for (String file : new String[] {"shelf-sample.jpg", "cashier-basic.jpg", "oden-process.jpg"}) {
            AttachmentUrl image = new AttachmentUrl();
            image.setFileName(file);
            // Each URL is the server's base URL plus files/ and the file name.
            image.setFileUrl(server.getBaseUrl() + "files/" + file);
            images.add(image);
        }
        ViewAttachment attachment = new ViewAttachment();
        attachment.setAttachmentUrls(images);
        // Index 1 asks the viewer to open on the second of the three images.
        IntentStart.getInstance().startImageViewerActivity(from, attachment, 1);

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ImageViewPager pager = (ImageViewPager) viewer.findViewById(R.id.view_pager);
        TextView index = (TextView) viewer.findViewById(R.id.index);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The label is the zero-based position plus one over the count: position 1 of 3 reads 2/3.
        assertEquals("2/3", index.getText().toString());
        // Moving the pager updates the label at once, with no looper idle; going back to 0 reads
        // 1/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("1/3", index.getText().toString());
    }
}
