/*
 * Request body carrying a mobile number and password. Retrofit's Jackson converter serializes it
 * through the getter names, so renaming a getter renames the JSON field.
 */
package com.talromex.cstoreedu.data.remote.bean.request;

/**
 * LoginRequest
 * Login of a user or of an examiner.
 */
public class LoginRequest {

    private String mobile;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
