/*
 * Storage contract for the user's name, password, type, serialized user object and a time string,
 * plus clearMessage; PreferencesManager implements it over SharedPreferences.
 */
package com.talromex.cstoreedu.data.local;

import com.talromex.cstoreedu.data.remote.bean.result.UserResult;

public interface PreferencesApi {

    void saveUserName(String userName);

    String getUserName();

    void savePassWord(String passWord);

    String getPassWord();

    String getType();

    void saveType(String type);

    void saveUser(UserResult user);

    void saveTime(String time);

    String getTime();

    UserResult getUser();

    void clearMessage();
}
