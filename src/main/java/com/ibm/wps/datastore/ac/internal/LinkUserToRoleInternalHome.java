/*
 * Joins LinkUserToRoleHome with FindAllInternalHome typed to LinkUserToRole and declares no
 * further members.
 */
package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;

public interface LinkUserToRoleInternalHome extends LinkUserToRoleHome, FindAllInternalHome<LinkUserToRole> {
}
