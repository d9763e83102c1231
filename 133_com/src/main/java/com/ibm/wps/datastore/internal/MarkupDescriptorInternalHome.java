package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.MarkupDescriptorHome;

/**
 * Restricted policy interface.
 */
public interface MarkupDescriptorInternalHome extends MarkupDescriptorHome, FindAllInternalHome {
}
