package com.ibm.wcp.runtime.util;

/**
 * The personalization runtime's password helper, over the application server's password encoder:
 * a value the server cannot encode or decode gives null, so callers keep the value they hold.
 */
public class PasswordUtil {

    public static String encode(String password) {
        try {
            return com.ibm.ws.security.util.PasswordUtil.encode(password);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decode(String encoded) {
        try {
            return com.ibm.ws.security.util.PasswordUtil.decode(encoded);
        } catch (Exception e) {
            return null;
        }
    }
}
