package com.ibm.wps.model.portlet;

import com.ibm.wps.datastore.PortletDescriptor;

/**
 * Implemented by objects that can return their portlet descriptor.
 */
public interface PortletDescriptorProvider
{

	/**
	 * Returns the portlet descriptor.
	 * 
	 * @return PortletDescriptor
	 */
	public PortletDescriptor getPortletDescriptor();
}
