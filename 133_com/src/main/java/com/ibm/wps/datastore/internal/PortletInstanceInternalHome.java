/*
 * Combines the portlet instance home with the find-all lookups, adding no methods.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PortletInstanceHome;

public interface PortletInstanceInternalHome extends PortletInstanceHome, FindAllInternalHome {
}
