/* Stand-in for the application server's public password encoder (com.ibm.websphere.crypto.PasswordUtil).
 * It hands on to the stand-in of the server's internal encoder (com.ibm.ws.security.util.PasswordUtil),
 * which offers no encoding algorithm: a plain password stays as it is. */
package com.ibm.websphere.crypto;

public class PasswordUtil {
    /** Returns the encoded form of the password, or null where it can't be encoded. */
    public static String passwordEncode(String password) {
        try {
            return com.ibm.ws.security.util.PasswordUtil.encode(password);
        } catch (Exception e) {
            return null;
        }
    }

    /** Returns the plain form of an encoded password, or null where it can't be decoded. */
    public static String passwordDecode(String encoded) {
        return com.ibm.ws.security.util.PasswordUtil.passwordDecode(encoded);
    }
}
