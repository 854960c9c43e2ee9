/*
 * Serializable pairing of a fragment-type string with a Store. Serializing it succeeds only if the
 * held Store is serializable or null.
 */
package com.talromex.cstoreedu.model;

import java.io.Serializable;

public class EventStore implements Serializable{

    private String fragmentType;
    private Store store;

    public String getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(String fragmentType) {
        this.fragmentType = fragmentType;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }
}
