/*
 * Link record pairing one component instance with one device class descriptor.
 */
package com.ibm.wps.datastore;

public interface LinkComponentInstanceToDeviceClassDescriptor extends Resource {


	public	com.ibm.portal.ObjectID getComponentInstanceObjectID();

	public	com.ibm.portal.ObjectID getDeviceClassDescriptorObjectID();

}
