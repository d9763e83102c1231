package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PortalURLHome;

/**
 * This is a restricted policy interface.
 */
public interface PortalURLInternalHome extends PortalURLHome, FindAllInternalHome {
}
