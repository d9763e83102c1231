/*
 * Joins the application-folder home with the generic find-all contract typed to ApplicationFolder,
 * adding no members.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ai.ApplicationFolder;
import com.ibm.wps.datastore.ai.ApplicationFolderHome;

public interface ApplicationFolderInternalHome extends ApplicationFolderHome, FindAllInternalHome<ApplicationFolder>
{
}
