/*
 * Callback contract invoked before an object is deleted or modified, given the acting user and
 * object ID.
 */
package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;

public interface AdministrationPreEventListener {
    void deleting(User user, ObjectID id);
    void modifying(User user, ObjectID id);
}
