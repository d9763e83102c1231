/*
 * Adds FindAllInternalHome to DeviceClassDescriptorHome, with no virtual portal contract and no
 * methods of its own.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.DeviceClassDescriptor;
import com.ibm.wps.datastore.DeviceClassDescriptorHome;
import com.ibm.wps.datastore.FindAllInternalHome;

public interface DeviceClassDescriptorInternalHome extends DeviceClassDescriptorHome,
		FindAllInternalHome<DeviceClassDescriptor> {
}
