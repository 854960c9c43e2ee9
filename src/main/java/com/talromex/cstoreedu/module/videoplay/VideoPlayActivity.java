/*
 * Plays one video whose address arrives in the launching Intent and reacts to player events
 * delivered over the default EventBus. Data setup registers the activity as a subscriber,
 * initialises the image loader and sets the player's thumbnail scale type. View setup then hands
 * the video address, thumbnail address and a fixed title to the bound player. Player events are
 * only logged, except a non-fullscreen auto-complete, which closes the activity. Pausing releases
 * every player, and destruction unregisters from the bus to pair the registration made during
 * setup.
 */
package com.talromex.cstoreedu.module.videoplay;

import android.util.Log;
import android.widget.ImageView;

import butterknife.Bind;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseActivity;
import com.talromex.cstoreedu.service.ImageLoaderConfig;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.VideoEvents;

public class VideoPlayActivity extends BaseActivity {

    @Bind(R.id.videocontroller) JCVideoPlayer jcVideoPlayer;

    @Override protected void initalizeViewData() {
        super.initalizeViewData();
        // Registration is what makes the bus deliver VideoEvents to onEventMainThread; it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ImageLoaderConfig.getInstance().initImageLoader();
        JCVideoPlayer.setThumbImageViewScalType(ImageView.ScaleType.FIT_XY);
    }

    @Override protected void initalizeViews() {
        String name = "播放视频";
        // Without a url extra the player is never set up, while a missing thumbnailUrl extra still
        // passes through as null.
        if (getIntent() != null && getIntent().getStringExtra("url") != null) {
            String videoUrl = getIntent().getStringExtra("url");
            String imageUrl = getIntent().getStringExtra("thumbnailUrl");
            jcVideoPlayer.setUp(videoUrl, imageUrl, name);
        }
    }

    @Override protected void initializeDependencyInjector() {

    }

    @Override protected int getLayoutView() {
        return R.layout.activity_video_play;
    }

    /**
     * EventBus calls this method on the main thread because of its name, so the finish() call
     * below runs on the UI thread. Each branch logs the event type together with obj and obj1.
     */
    public void onEventMainThread(VideoEvents events) {
        if (events.type == VideoEvents.POINT_START_ICON) {
            Log.e("Video Event", "POINT_START_ICON title is : " + events.obj + " url is : " + events.obj1);
        } else if (events.type == VideoEvents.POINT_START_THUMB) {
            Log.e("Video Event", "POINT_START_THUMB title is : " + events.obj + " url is : " + events.obj1);
        } else if (events.type == VideoEvents.POINT_STOP) {
            Log.e("Video Event", "POINT_STOP title is : " + events.obj + " url is : " + events.obj1);
        } else if (events.type == VideoEvents.POINT_STOP_FULLSCREEN) {
            Log.e("Video Event", "POINT_STOP_FULLSCREEN title is : " + events.obj + " url is : " + events.obj1);
        } else if (events.type == VideoEvents.POINT_RESUME) {
            Log.e("Video Event", "POINT_RESUME title is : " + events.obj + " url is : " + events.obj1);
        } else if (events.type == VideoEvents.POINT_RESUME_FULLSCREEN) {
            Log.e("Video Event", "POINT_RESUME_FULLSCREEN title is : " + events.obj + " url is : " + events.obj1);
        } else if (events.type == VideoEvents.POINT_CLICK_BLANK) {
            Log.e("Video Event", "POINT_CLICK_BLANK title is : " + events.obj + " url is : " + events.obj1);
        } else if (events.type == VideoEvents.POINT_CLICK_BLANK_FULLSCREEN) {
            Log.e("Video Event", "POINT_CLICK_BLANK_FULLSCREEN title is : " + events.obj + " url is : " + events.obj1);
        } else if (events.type == VideoEvents.POINT_CLICK_SEEKBAR) {
            Log.e("Video Event", "POINT_CLICK_SEEKBAR title is : " + events.obj + " url is : " + events.obj1);
        } else if (events.type == VideoEvents.POINT_CLICK_SEEKBAR_FULLSCREEN) {
            Log.e("Video Event", "POINT_CLICK_SEEKBAR_FULLSCREEN title is : " + events.obj + " url is : " + events.obj1);
        } else if (events.type == VideoEvents.POINT_AUTO_COMPLETE) {
            Log.e("Video Event", "POINT_AUTO_COMPLETE title is : " + events.obj + " url is : " + events.obj1);
            // Only the non-fullscreen completion closes the screen; POINT_AUTO_COMPLETE_FULLSCREEN
            // below just logs.
            finish();
        } else if (events.type == VideoEvents.POINT_AUTO_COMPLETE_FULLSCREEN) {
            Log.e("Video Event", "POINT_AUTO_COMPLETE_FULLSCREEN title is : " + events.obj + " url is : " + events.obj1);
        } else if (events.type == VideoEvents.POINT_ENTER_FULLSCREEN) {
            Log.e("Video Event", "POINT_ENTER_FULLSCREEN title is : " + events.obj + " url is : " + events.obj1);
        } else if (events.type == VideoEvents.POINT_QUIT_FULLSCREEN) {
            Log.e("Video Event", "POINT_QUIT_FULLSCREEN title is : " + events.obj + " url is : " + events.obj1);
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Releases the players each time the activity is paused, not only when it is destroyed.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
