/* Stand-in for the application server's work area (com.ibm.websphere.workarea.UserWorkArea): named
 * properties that travel with the work begun by the originator. */
package com.ibm.websphere.workarea;

import java.io.Serializable;

public interface UserWorkArea {
    void begin(String name);

    void complete() throws NoWorkArea, NotOriginator;

    String getName();

    Object get(String key);

    void set(String key, Serializable value) throws NoWorkArea, NotOriginator, PropertyReadOnly;

    void remove(String key) throws NoWorkArea, NotOriginator, PropertyReadOnly;
}
