package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.URLMappingContextHome;

/**
 * This is a restricted policy interface.
 */
public interface URLMappingContextInternalHome extends URLMappingContextHome, FindAllInternalHome {
}
