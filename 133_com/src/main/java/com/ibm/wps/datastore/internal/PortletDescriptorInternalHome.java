package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PortletDescriptorHome;

/**
 * This is a restricted policy interface.
 */
public interface PortletDescriptorInternalHome extends PortletDescriptorHome, FindAllInternalHome {
  
}
