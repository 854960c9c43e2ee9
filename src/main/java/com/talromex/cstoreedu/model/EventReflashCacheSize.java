/*
 * Serializable holder for one boolean refresh flag, which stays false until setReflash(true) is
 * called.
 */
package com.talromex.cstoreedu.model;

import java.io.Serializable;

public class EventReflashCacheSize implements Serializable{

    private boolean reflash;

    public boolean isReflash() {
        return reflash;
    }

    public void setReflash(boolean reflash) {
        this.reflash = reflash;
    }
}
