package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PBPortletActionHome;

/**
 * Restricted policy interface.
 */
public interface PBPortletActionInternalHome extends PBPortletActionHome, FindAllInternalHome {
}
