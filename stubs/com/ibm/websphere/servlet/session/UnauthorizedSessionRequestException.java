/* Stand-in for the application server's exception for a session used by another user
 * (com.ibm.websphere.servlet.session.UnauthorizedSessionRequestException). */
package com.ibm.websphere.servlet.session;

public class UnauthorizedSessionRequestException extends RuntimeException {
    public UnauthorizedSessionRequestException(String message) {
        super(message);
    }
}
