package com.ibm.wps.portlets.exchange2000;

import com.ibm.wps.security.Base64Coder;

/**
 * The Basic authorization the Exchange requests carry.
 */
public class Credentials
{
    /** "user:password" in Base64, for an "Authorization: Basic" header. */
    public static String base64Encode(String userAndPassword)
    {
        return Base64Coder.base64Encode(userAndPassword);
    }
}
