/*
 * Adds FindAllInternalHome to the home for LinkPageInstanceToDeviceClassDescriptor objects, with
 * no methods of its own.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.LinkPageInstanceToDeviceClassDescriptor;
import com.ibm.wps.datastore.LinkPageInstanceToDeviceClassDescriptorHome;

public interface LinkPageInstanceToDeviceClassDescriptorInternalHome extends
		LinkPageInstanceToDeviceClassDescriptorHome,
		FindAllInternalHome<LinkPageInstanceToDeviceClassDescriptor> {
}
