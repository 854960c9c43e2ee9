/*
 * Small stand-in for JCVideoPlayer (fm.jiecao.jcvideoplayer_lib, the old API with VideoEvents),
 * written from this app's callers, not from the library's source.
 */
package fm.jiecao.jcvideoplayer_lib;

/**
 * What a {@link JCVideoPlayer} did, posted on de.greenrobot.event.EventBus: type is one of the
 * POINT_* ids, obj the player's title and obj1 its url.
 */
public class VideoEvents {

    public static final int POINT_START_ICON = 367001;
    public static final int POINT_START_THUMB = 367002;
    public static final int POINT_STOP = 367003;
    public static final int POINT_STOP_FULLSCREEN = 367004;
    public static final int POINT_RESUME_FULLSCREEN = 367005;
    public static final int POINT_CLICK_BLANK = 367006;
    public static final int POINT_CLICK_BLANK_FULLSCREEN = 367007;
    public static final int POINT_CLICK_SEEKBAR = 367008;
    public static final int POINT_CLICK_SEEKBAR_FULLSCREEN = 367009;
    public static final int POINT_AUTO_COMPLETE = 367010;
    public static final int POINT_AUTO_COMPLETE_FULLSCREEN = 367011;
    public static final int POINT_ENTER_FULLSCREEN = 367012;
    public static final int POINT_QUIT_FULLSCREEN = 367013;
    public static final int POINT_RESUME = 367014;

    public int type;
    public Object obj;
    public Object obj1;

    public VideoEvents() {
    }

    public VideoEvents(int type, Object obj, Object obj1) {
        this.type = type;
        this.obj = obj;
        this.obj1 = obj1;
    }

    public VideoEvents setType(int type) {
        this.type = type;
        return this;
    }
}
