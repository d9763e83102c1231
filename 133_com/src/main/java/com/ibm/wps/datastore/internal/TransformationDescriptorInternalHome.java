package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.TransformationDescriptorHome;

/**
 * This is a restricted policy interface.
 */
public interface TransformationDescriptorInternalHome extends TransformationDescriptorHome, FindAllInternalHome {
}
