/*
 * Small stand-in for the JPush SDK (cn.jpush.android.api), written from this app's callers,
 * not from the SDK's source.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Result of {@link JPushInterface#setAliasAndTags}: code 0 is success, otherwise an error code
 * (6002 is a timeout). alias and tags are the values that were asked for.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
