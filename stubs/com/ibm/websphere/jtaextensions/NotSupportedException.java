/* Stand-in for the application server's exception for an unsupported transaction extension call
 * (com.ibm.websphere.jtaextensions.NotSupportedException). */
package com.ibm.websphere.jtaextensions;

public class NotSupportedException extends Exception {
    public NotSupportedException() {
    }

    public NotSupportedException(String message) {
        super(message);
    }
}
