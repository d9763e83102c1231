package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.TransformationApplicationDescriptorHome;

/**
 * This is a restricted policy interface.
 */
public interface TransformationApplicationDescriptorInternalHome extends TransformationApplicationDescriptorHome, FindAllInternalHome {
}
