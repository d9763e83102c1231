// Stand-in for the Web Services Invocation Framework's checked exception (no registry serves WSIF).
package org.apache.wsif;

public class WSIFException extends Exception {

    public WSIFException(String message) {
        super(message);
    }
}
