/*
 * Callback interface whose only method, cancel, takes no arguments and returns nothing.
 */
package com.talromex.cstoreedu.service;

public interface CancelClickListener {
    void cancel();
}
