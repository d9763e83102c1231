package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.WSRPProducerDescriptorHome;

/**
 * This is a restricted policy interface.
 */
public interface WSRPProducerDescriptorInternalHome extends WSRPProducerDescriptorHome, FindAllInternalHome {
}
