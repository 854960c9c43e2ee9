package com.talromex.cstoreedu;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Answers InetAddresses.isNumericAddress as a device does: true only for an IPv4 or IPv6 literal.
 * Robolectric's own answer resolves the name, so any host in stubs/hosts counted as an address and
 * the OSS SDK took the endpoint localhost for an IP (path style with a Host header it lacks).
 */
@Implements(InetAddresses.class)
public class NumericAddressShadow {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        if (address.indexOf(':') < 0 && !address.matches("[0-9]{1,3}(\\.[0-9]{1,3}){3}")) {
            return false;
        }
        try {
            InetAddress.getByName(address);
            return true;
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
