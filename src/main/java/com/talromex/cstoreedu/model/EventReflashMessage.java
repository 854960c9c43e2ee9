/*
 * Serializable holder for one boolean flag, false by default. Its setter is named setIsReflash,
 * not setReflash.
 */
package com.talromex.cstoreedu.model;

import java.io.Serializable;

public class EventReflashMessage implements Serializable{

    private boolean isReflash;

    public boolean isReflash() {
        return isReflash;
    }

    public void setIsReflash(boolean reflash) {
        isReflash = reflash;
    }
}
