/*
 * Adds FindAllInternalHome to the home for LinkComponentInstanceToDeviceClassDescriptor objects,
 * and declares no methods of its own.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.LinkComponentInstanceToDeviceClassDescriptor;
import com.ibm.wps.datastore.LinkComponentInstanceToDeviceClassDescriptorHome;

public interface LinkComponentInstanceToDeviceClassDescriptorInternalHome extends
		LinkComponentInstanceToDeviceClassDescriptorHome,
		FindAllInternalHome<LinkComponentInstanceToDeviceClassDescriptor> {
}
