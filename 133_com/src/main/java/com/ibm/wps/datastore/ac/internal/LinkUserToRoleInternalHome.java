/*
 * Joins the user-to-role link home with the internal find-all home, adding nothing.
 */
package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;

public interface LinkUserToRoleInternalHome extends LinkUserToRoleHome, FindAllInternalHome {

  }
