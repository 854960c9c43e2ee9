/*
 * Carries a fragment-type string and a URL string as a mutable pair. Nothing here validates or
 * parses either value, and both start null.
 */
package com.talromex.cstoreedu.event;

public class BitmapEvent {

    private String fragmentType;
    private String url;

    public String getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(String fragmentType) {
        this.fragmentType = fragmentType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
