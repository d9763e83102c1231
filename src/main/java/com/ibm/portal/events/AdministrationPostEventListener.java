/*
 * Callback contract notified after an administrative create, delete or modify of an object,
 * including when that operation failed with an exception.
 */
package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;

public interface AdministrationPostEventListener {
    void created(User user, ObjectID id);
    void deleted(User user, ObjectID id);
    void modified(User user, ObjectID id);
    void administrationFailed(User user, ObjectID id, WpsException wpsException);
}
