/*
 * Stand-in for the IBM JDK's BASE64Encoder, which current JDKs do not hold: encodes with java.util.Base64.
 */
package com.ibm.misc;

public class BASE64Encoder {

    public String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
