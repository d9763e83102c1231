/* Stand-in for the installer framework's product key. */
package com.installshield.product;

public class SoftwareObjectKey {

    private String uid;

    public String getUID() {
        return uid;
    }
}
