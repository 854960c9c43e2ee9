/*
 * Small stand-in for the JPush SDK (cn.jpush.android.api), written from this app's callers,
 * not from the SDK's source.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Plain stand-in for the push service: it keeps the alias and tags the app registers and reports
 * the result to the callback on the main thread. No push messages are received.
 */
public class JPushInterface {

    private static final String TAG = "JPush";

    /** success */
    private static final int CODE_SUCCESS = 0;

    private static boolean sDebugMode;
    private static String sAlias;
    private static Set<String> sTags = Collections.emptySet();

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        if (sDebugMode) {
            Log.d(TAG, "init " + (context == null ? "" : context.getPackageName()));
        }
    }

    /**
     * Sets the alias and the tags of this device. A null alias or null tags leaves that value
     * unchanged; an empty one clears it. The callback gets code 0 on success.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (alias != null) {
                sAlias = alias;
            }
            if (tags != null) {
                sTags = Collections.unmodifiableSet(new LinkedHashSet<String>(tags));
            }
        }
        if (sDebugMode) {
            Log.d(TAG, "setAliasAndTags alias=" + alias + " tags=" + tags + " code=" + CODE_SUCCESS);
        }
        if (callback != null) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(CODE_SUCCESS, alias, tags);
                }
            });
        }
    }
}
