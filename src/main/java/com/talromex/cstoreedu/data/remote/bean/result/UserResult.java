package com.talromex.cstoreedu.data.remote.bean.result;

import com.talromex.cstoreedu.model.AttachmentUrl;
import com.talromex.cstoreedu.model.Position;
import com.talromex.cstoreedu.model.Store;
import com.talromex.cstoreedu.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:登录用户信息 响应类
 * Stored on the device as JSON by PreferencesManager. The lists start empty and a null from a
 * setter becomes an empty list, so callers can read them without a null check.
 */
public class UserResult {

    private User user;
    private String name;
    private String mobile;
    private String login;
    /**
     * "0" is direct sale (自营); any other value is franchise (加盟).
     */
    private String businessType;
    /**
     * The area the user's store belongs to.
     */
    private Store areaOrg;
    private List<Position> userPositions = new ArrayList<Position>();
    /**
     * The user's pictures; the first one is the avatar.
     */
    private List<AttachmentUrl> attachments = new ArrayList<AttachmentUrl>();

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public Store getAreaOrg() {
        return areaOrg;
    }

    public void setAreaOrg(Store areaOrg) {
        this.areaOrg = areaOrg;
    }

    public List<Position> getUserPositions() {
        return userPositions;
    }

    public void setUserPositions(List<Position> userPositions) {
        this.userPositions = userPositions != null ? userPositions : new ArrayList<Position>();
    }

    public List<AttachmentUrl> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentUrl> attachments) {
        this.attachments = attachments != null ? attachments : new ArrayList<AttachmentUrl>();
    }
}
