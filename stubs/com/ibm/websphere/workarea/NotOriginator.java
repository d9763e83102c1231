/* Stand-in for the application server's work area exception com.ibm.websphere.workarea.NotOriginator. */
package com.ibm.websphere.workarea;

public class NotOriginator extends Exception {
    public NotOriginator() {
    }

    public NotOriginator(String message) {
        super(message);
    }
}
