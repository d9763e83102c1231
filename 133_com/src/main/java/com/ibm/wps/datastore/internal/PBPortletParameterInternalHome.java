package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PBPortletParameterHome;

/**
 * Restricted policy interface.
 */
public interface PBPortletParameterInternalHome extends PBPortletParameterHome, FindAllInternalHome {
}
