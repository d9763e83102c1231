/*
 * Home for ServletDescriptor resources that adds lookups by web module, reference ID, portlet
 * descriptor, WSRP producer (object or ObjectID) and markup, and two create variants.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface ServletDescriptorHome
	extends ResourceHome<ServletDescriptor> {
	public List<ServletDescriptor> findAllActive()
		   throws DataBackendException;

	public List<ServletDescriptor> findByWebModuleDescriptor(WebModuleDescriptor wmd)
		   throws DataBackendException;

	/**
	 * The reference ID is resolved within the given web module descriptor, not globally.
	 */
	public ServletDescriptor findByReferenceID(String ref, WebModuleDescriptor wmd)
		   throws DataBackendException; 
	
	public ServletDescriptor findByPortletDesciptor(PortletDescriptor portletDescriptor)
		   throws DataBackendException;
	
	public List<ServletDescriptor> findByWSRPProducerDescriptor(WSRPProducerDescriptor pd)
	throws DataBackendException;
	
	public List<ServletDescriptor> findByWSRPProducerDescriptorOID(ObjectID pdoid)
	throws DataBackendException;
	
	/**
	 * Unlike the other finders, this returns ObjectIDs instead of loaded descriptors.
	 */
	public List<ObjectID> findByMarkup(String markup)
		   throws DataBackendException;

	public ServletDescriptor create(WebModuleDescriptor wmd);
	
	/**
	 * Also takes a WSRP producer descriptor alongside the web module descriptor.
	 */
	public ServletDescriptor create(WebModuleDescriptor wmd, WSRPProducerDescriptor pd);
}
