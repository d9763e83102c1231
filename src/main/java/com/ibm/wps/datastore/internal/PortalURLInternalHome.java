/*
 * Internal home interface joining PortalURLHome with FindAllInternalHome typed to PortalURL, and
 * it adds no members.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PortalURL;
import com.ibm.wps.datastore.PortalURLHome;

public interface PortalURLInternalHome extends PortalURLHome,
    FindAllInternalHome<PortalURL>
{
}
