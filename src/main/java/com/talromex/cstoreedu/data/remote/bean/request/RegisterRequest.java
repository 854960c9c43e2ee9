/*
 * Request body of a registration, filled through its setters and serialized by the Jackson
 * converter through its getters. The mapper keeps Jackson's default inclusion, so a field left
 * unset goes out as JSON null rather than being left out.
 */
package com.talromex.cstoreedu.data.remote.bean.request;

import com.talromex.cstoreedu.model.Position;

import java.util.List;

/**
 * RegisterRequest
 * Registration of a new user. Direct-sale staff send login, franchise staff orgCode and
 * userPositions.
 */
public class RegisterRequest {

    private String mobile;
    private String password;
    private String name;
    private String login;
    private String orgCode;
    /**
     * Uses the shared Position model, the same type that PositionResult delivers, so entries taken
     * from that list fit here without conversion. The setter keeps the caller's list itself.
     */
    private List<Position> userPositions;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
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
