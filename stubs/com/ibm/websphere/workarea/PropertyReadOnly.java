/* Stand-in for the application server's work area exception com.ibm.websphere.workarea.PropertyReadOnly. */
package com.ibm.websphere.workarea;

public class PropertyReadOnly extends Exception {
    public PropertyReadOnly() {
    }

    public PropertyReadOnly(String message) {
        super(message);
    }
}
