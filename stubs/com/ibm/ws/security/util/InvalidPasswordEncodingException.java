/* Stand-in for the application server's password utility exception com.ibm.ws.security.util.InvalidPasswordEncodingException. */
package com.ibm.ws.security.util;

public class InvalidPasswordEncodingException extends Exception {
    public InvalidPasswordEncodingException() {
    }

    public InvalidPasswordEncodingException(String message) {
        super(message);
    }
}
