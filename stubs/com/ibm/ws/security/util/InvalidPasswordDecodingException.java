/* Stand-in for the application server's password utility exception com.ibm.ws.security.util.InvalidPasswordDecodingException. */
package com.ibm.ws.security.util;

public class InvalidPasswordDecodingException extends Exception {
    public InvalidPasswordDecodingException() {
    }

    public InvalidPasswordDecodingException(String message) {
        super(message);
    }
}
