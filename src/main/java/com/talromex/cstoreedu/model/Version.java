package com.talromex.cstoreedu.model;

/**
 * The newest app version known to the server.
 */
public class Version {

    /**
     * Dotted version name such as "1.2.3".
     */
    private String version;
    private boolean forceUpdate;
    /**
     * Where the apk is downloaded from.
     */
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
