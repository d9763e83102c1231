package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PBPortletWireHome;

/**
 * Restricted policy interface.
 */
public interface PBPortletWireInternalHome extends PBPortletWireHome, FindAllInternalHome {
}
