/*
 * Extends ApplicationRoleHome with a single boolean query, containsMutedColumn.
 */
package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.ac.ApplicationRoleHome;

public interface ApplicationRoleInternalHome extends ApplicationRoleHome
{

    public boolean containsMutedColumn();
}
