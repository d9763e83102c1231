package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PBPortletPropertyHome;

/**
 * Restricted policy interface.
 */
public interface PBPortletPropertyInternalHome extends PBPortletPropertyHome, FindAllInternalHome {
}
