/*
 * Keeps the user's credentials, type, time and user object in one private SharedPreferences file,
 * reached through a lazily created process-wide instance. Writes go through one shared Editor and
 * commit(), which writes synchronously before returning. Reads go straight to the
 * SharedPreferences and fall back to an empty string. The user object is stored as JSON text and
 * parsed again on each getUser call.
 */
package com.talromex.cstoreedu.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talromex.cstoreedu.data.remote.bean.result.UserResult;
import com.talromex.cstoreedu.utils.JacksonUtils;

public class PreferencesManager implements PreferencesApi {

    private static final String PREFERENCE_NAME = "car_preferences";

    private SharedPreferences mSharedPreferences;

    /**
     * One Editor is reused for every write; each method puts and then commits, so no edit is left
     * pending between calls.
     */
    private SharedPreferences.Editor mEditor;

    private static PreferencesManager mPreferencesManager;

    private static final String USERNAME = "userName";
    private static final String PASSWORD = "passWord";
    private static final String TYPE = "type";
    private static final String USER = "user";
    public static final String TIME = "time";

    public static final String KEY = "key";

    private PreferencesManager(Context context) {
        initSharedPreferences(context);
    }

    private void initSharedPreferences(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * synchronized so two threads cannot create two instances; only the first caller's Context is
     * used, and later ones are ignored.
     */
    public static synchronized PreferencesManager getInstance(Context context) {
        if (mPreferencesManager == null) {
            mPreferencesManager = new PreferencesManager(context);
        }
        return mPreferencesManager;
    }


    @Override
    public void saveUserName(String username) {
        mEditor.putString(PreferencesManager.USERNAME, username).commit();
    }

    @Override
    public String getUserName() {
        return mSharedPreferences.getString(PreferencesManager.USERNAME, "");
    }

    @Override
    public void savePassWord(String passWord) {
        mEditor.putString(PreferencesManager.PASSWORD, passWord).commit();
    }

    @Override
    public void saveType(String type) {
        mEditor.putString(PreferencesManager.TYPE, type).commit();
    }

    @Override
    public String getPassWord() {
        return mSharedPreferences.getString(PreferencesManager.PASSWORD, "");
    }

    @Override
    public String getType() {
        return mSharedPreferences.getString(PreferencesManager.TYPE, "");
    }

    @Override
    public void saveUser(UserResult user) {
        // A null user is skipped, so the call neither stores anything nor removes an earlier user.
        if (user != null) {
            String userStr = JacksonUtils.toJson(user);
            mEditor.putString(PreferencesManager.USER, userStr).commit();
        }

    }

    @Override
    public UserResult getUser() {
        // A missing key, empty text and any parse exception all end in null, so a corrupt stored
        // value looks the same as no user.
        try {
            String userStr = mSharedPreferences.getString(PreferencesManager.USER, "");
            if (!TextUtils.isEmpty(userStr)) {
                UserResult user = JacksonUtils.fromJson(userStr, UserResult.class);
                return user;
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void saveTime(String time) {
        mEditor.putString(PreferencesManager.TIME, time).commit();
    }

    @Override
    public String getTime() {
        return mSharedPreferences.getString(PreferencesManager.TIME, "");
    }

    @Override
    public void clearMessage() {
        // clear() marks every key in this file for removal, including user name, password, type,
        // user and time, and commit() applies that at once.
        mEditor.clear();
        mEditor.commit();
    }

}
