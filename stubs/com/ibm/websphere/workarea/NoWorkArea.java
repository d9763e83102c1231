/* Stand-in for the application server's work area exception com.ibm.websphere.workarea.NoWorkArea. */
package com.ibm.websphere.workarea;

public class NoWorkArea extends Exception {
    public NoWorkArea() {
    }

    public NoWorkArea(String message) {
        super(message);
    }
}
