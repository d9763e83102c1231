/* Stand-in for the application server's password utility exception com.ibm.ws.security.util.UnsupportedCryptoAlgorithmException. */
package com.ibm.ws.security.util;

public class UnsupportedCryptoAlgorithmException extends Exception {
    public UnsupportedCryptoAlgorithmException() {
    }

    public UnsupportedCryptoAlgorithmException(String message) {
        super(message);
    }
}
