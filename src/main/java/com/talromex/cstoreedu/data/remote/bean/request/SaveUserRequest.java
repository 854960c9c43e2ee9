/*
 * Request body of a user profile edit. It holds the same identity fields as UserResult plus
 * orgCode and the position list. Jackson serializes it through its getters, and unset fields go
 * out as null.
 */
package com.talromex.cstoreedu.data.remote.bean.request;

import com.talromex.cstoreedu.model.Position;

import java.util.List;

/**
 * SaveUserRequest
 * The edited user information.
 */
public class SaveUserRequest {

    private String name;
    private String mobile;
    private String login;
    private String businessType;
    private String orgCode;
    /**
     * Unlike UserResult, the setter keeps a null list as null and stores the caller's list itself,
     * so later changes to that list change what is sent.
     */
    private List<Position> userPositions;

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

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public List<Position> getUserPositions() {
        return userPositions;
    }

    public void setUserPositions(List<Position> userPositions) {
        this.userPositions = userPositions;
    }
}
