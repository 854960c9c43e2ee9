package com.talromex.cstoreedu.data.local;

import com.talromex.cstoreedu.data.remote.bean.result.UserResult;

/**
 * Contract for user state stored on the device. In LocalDataRepository, clearMessage wipes all of
 * it.
 */
public interface LocalDataSource {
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
