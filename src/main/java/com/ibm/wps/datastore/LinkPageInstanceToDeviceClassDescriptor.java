package com.ibm.wps.datastore;

import com.ibm.wps.datastore.drafts.ResourceDraft;

/**
 * Draftable entity which links a page instance with a device class
 * descriptor.
 */
public interface LinkPageInstanceToDeviceClassDescriptor extends ResourceDraft
{
	
	/**
	 * Both IDs are read-only. The pair is chosen when the home creates the link.
	 */
	public com.ibm.portal.ObjectID getPageInstanceObjectID();
	public com.ibm.portal.ObjectID getDeviceClassDescriptorObjectID();
}
