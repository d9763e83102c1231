package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.TransformationInstanceHome;

/**
 * This is a restricted policy interface.
 */
public interface TransformationInstanceInternalHome extends TransformationInstanceHome, FindAllInternalHome {
}
