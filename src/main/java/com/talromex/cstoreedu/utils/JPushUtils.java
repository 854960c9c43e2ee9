/*
 * Registers a push alias and tags with JPush. setJPushAliasAndTags validates its input and posts
 * messages to a Handler, whose handleMessage makes the JPushInterface.setAliasAndTags call.
 * Separate alias and tag callbacks log the result. After a timeout code, while the device is
 * connected, they re-post the same message a minute later. The context given at construction
 * serves both the JPush calls and the network check.
 */
package com.talromex.cstoreedu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JPushUtils {

    private static final String TAG = "JPush";

    private Context mContext;

    private static JPushUtils instance;

    /**
     * Returns the held instance when there is one, otherwise a new object built for the given
     * context.
     */
    public static JPushUtils getInstance(Context context) {
        if (instance == null) {
            return new JPushUtils(context);
        }

        return instance;
    }

    private JPushUtils(Context context) {
        mContext = context;
    }

    /**
     * 设置JPush Alias and Tags
     * @param jPushAlias
     * @param jPushTags
     */
    public void setJPushAliasAndTags (String jPushAlias, String jPushTags) {
        try {
            // 设置JPush别名
            if (!TextUtils.isEmpty(jPushAlias)) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, jPushAlias));
            }

            // 设置JPush 标签
            if (!TextUtils.isEmpty(jPushTags)) {
                String sArray[] = jPushTags.split(",");
                // LinkedHashSet keeps the given order and drops repeats, so "a,b,a" yields {a, b}.
                Set<String> tagSet = new LinkedHashSet<String>();
                for (String sTagItme : sArray) {
                    // One invalid item drops all the tags, while an alias queued above is still
                    // set. For example, "vip,a b" fails on "a b" because spaces are not allowed.
                    if (!isValidTagAndAlias(sTagItme)) {
                        return;
                    }
                    tagSet.add(sTagItme);
                }

                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message codes that route a posted request to the alias call or the tags call in
     * handleMessage.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                // On timeout, the same alias is posted again after 60000 ms, but only if a network
                // is active and connected. Each further timeout schedules another retry. A
                // non-null but disconnected network neither retries nor logs.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    ConnectivityManager conn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = conn.getActiveNetworkInfo();
                    if (info != null) {
                        if (info.isConnected()) {
                            mHandler.sendMessageDelayed(
                                    mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                                    1000 * 60);
                        }
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                // Mirrors the alias callback but re-posts the tag set it received.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    ConnectivityManager conn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = conn.getActiveNetworkInfo();
                    if (info != null) {
                        if (info.isConnected()) {
                            mHandler.sendMessageDelayed(
                                    mHandler.obtainMessage(MSG_SET_TAGS, tags),
                                    1000 * 60);
                        }
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    /**
     * Built with the looper of the constructing thread, so that thread must have one; the JPush
     * calls and the delayed retries all run on it.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(mContext, (String) msg.obj, null, mAliasCallback);
                    break;

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    JPushInterface.setAliasAndTags(mContext, null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };


    public static boolean isValidTagAndAlias(String s) {
        // Allows common CJK ideographs, digits, ASCII letters, underscore and hyphen. {0,} lets an
        // empty string pass, so "a,,b" is accepted with an empty tag.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
        Matcher m = p.matcher(s);

        return m.matches();
    }
}
