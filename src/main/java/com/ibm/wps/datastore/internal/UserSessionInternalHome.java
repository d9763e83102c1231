/*
 * Combines the user session home with the find-all lookups, declaring nothing more.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.UserSessionHome;

public interface UserSessionInternalHome extends UserSessionHome, FindAllInternalHome {
}
