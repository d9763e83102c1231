package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptorHome;

/**
 * Internal Entity
 */
public interface LinkPageInstanceToPortletDescriptorInternalHome extends LinkPageInstanceToPortletDescriptorHome, FindAllInternalHome {
}
