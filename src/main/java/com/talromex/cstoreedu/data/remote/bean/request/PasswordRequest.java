package com.talromex.cstoreedu.data.remote.bean.request;

/**
 * PasswordRequest
 * Body of a password change or reset; a reset sends only newPassword.
 */
public class PasswordRequest {

    private String oldPassword;
    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
