/* Stand-in for the application server's password encoder (com.ibm.ws.security.util.PasswordUtil).
 * No encoding algorithm is offered here: passwords pass unchanged, and a value tagged with an
 * algorithm in braces is reported as undecodable. */
package com.ibm.ws.security.util;

public class PasswordUtil {
    public static String encode(String password) throws InvalidPasswordEncodingException, UnsupportedCryptoAlgorithmException {
        if (password == null) {
            throw new InvalidPasswordEncodingException();
        }
        return password;
    }

    public static String decode(String encoded) throws InvalidPasswordDecodingException, UnsupportedCryptoAlgorithmException {
        if (encoded == null) {
            throw new InvalidPasswordDecodingException();
        }
        if (getCryptoAlgorithm(encoded) != null) {
            throw new UnsupportedCryptoAlgorithmException(getCryptoAlgorithm(encoded));
        }
        return encoded;
    }

    /** Returns the plain value, or null where it carries an algorithm tag that is not offered. */
    public static String passwordDecode(String encoded) {
        return encoded == null || getCryptoAlgorithm(encoded) != null ? null : encoded;
    }

    /** Returns the algorithm named in a leading {tag}, or null. */
    public static String getCryptoAlgorithm(String value) {
        if (value != null && value.startsWith("{")) {
            int end = value.indexOf('}');
            if (end > 0) {
                return value.substring(1, end);
            }
        }
        return null;
    }

    public static boolean isValidCryptoAlgorithm(String algorithm) {
        return false;
    }
}
