/*
 * Serves the on-device user state by forwarding each LocalDataSource call unchanged to the shared
 * PreferencesManager, adding no caching or checks. Empty-string defaults, null handling and
 * synchronous writes therefore all come from that manager.
 */
package com.talromex.cstoreedu.data.local;

import android.content.Context;

import com.talromex.cstoreedu.data.remote.bean.result.UserResult;

import javax.inject.Singleton;

@Singleton
public class LocalDataRepository implements LocalDataSource {

    private PreferencesApi mPreferencesApi;

    /**
     * Every instance shares the one PreferencesManager; if that singleton already exists, the
     * Context passed here is ignored.
     */
    public LocalDataRepository(Context context) {
        mPreferencesApi = PreferencesManager.getInstance(context);
    }

    @Override
    public void saveUserName(String s) {
        mPreferencesApi.saveUserName(s);
    }

    @Override
    public String getUserName() {
        return mPreferencesApi.getUserName();
    }

    @Override
    public void savePassWord(String s) {
        mPreferencesApi.savePassWord(s);
    }

    @Override
    public String getPassWord() {
        return mPreferencesApi.getPassWord();
    }

    @Override
    public String getType() {
        return mPreferencesApi.getType();
    }

    @Override
    public void saveType(String s) {
        mPreferencesApi.saveType(s);
    }

    @Override
    public void saveUser(UserResult user) {
        mPreferencesApi.saveUser(user);
    }

    @Override
    public void saveTime(String time) {
        mPreferencesApi.saveTime(time);
    }

    @Override
    public String getTime() {
        return mPreferencesApi.getTime();
    }

    @Override
    public UserResult getUser() {
        return mPreferencesApi.getUser();
    }

    @Override
    public void clearMessage() {
        mPreferencesApi.clearMessage();
    }
}
