package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.EventHandlerDescriptorHome;
import com.ibm.wps.datastore.FindAllInternalHome;

/**
 * This is a restricted policy interface.
 */
public interface EventHandlerDescriptorInternalHome extends EventHandlerDescriptorHome, FindAllInternalHome {
}
