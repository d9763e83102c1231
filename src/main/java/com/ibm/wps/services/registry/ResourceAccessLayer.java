package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Abstraction layer that allows the PortletRegistry to retrieve Resources (persistent DM)
 */
class ResourceAccessLayer {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final Logger log = LogManager.getLogManager().getLogger(ResourceAccessLayer.class);
	
	private WebModuleDescriptorHome webModHome;
	private ServletDescriptorHome srvHome;
	private PortletDescriptorHome portHome;

	/**
	 * Looks up the resource homes for web modules, servlets and portlets.
	 */
	public ResourceAccessLayer() {
		// The homes are looked up once per instance and reused for every search.
		webModHome = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class);
		srvHome = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class);
		portHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class);
	}

	/* Access resource. */
	public Resource getResource(ObjectID oid) {

		Resource ret = null;

		// Object types other than web module, servlet and portlet make getResourceHome throw
		// IllegalStateException.
		ResourceHome home = getResourceHome(oid.getObjectType());

		if (home != null) {
			try {
				// A backend failure is logged and gives null, which looks the same as "not found"
				// to the caller.
				ret = home.find(oid);
			} catch (DataBackendException e) {
				log.text(101, "getResource", "Could not find resource with OID " + oid, e);
			}
		}
		return ret;
	}

	/**
	 * Retrieve a Resource by searching for its context root.
	 * This only works for the WebModule Resources, since those are the only ones that have a context root attribute.
	 *  
	 * @param contextRoot a <code>String</code> specifying the context root to search for
	 * @return the resource if found, <code>null</code> otherwise.
	 */
	public WebModuleDescriptor searchByContextRoot(String contextRoot) {
		WebModuleDescriptor resource = null;

		try {
			// A backend failure is logged and gives null, which looks the same as no match.
			resource = webModHome.findByContextRoot(contextRoot);
		} catch (DataBackendException e) {
			log.text(100, "searchByContextRoot", "Could not retrieve WebModule with context root " + contextRoot, e);
		}

		return resource;
	}

	/**
	 * Retrieves all ServletDescriptor Resources that belong to the given WebModuleDescriptor.
	 * 
	 * @param wmd the WebModuleDescriptor for which to return all ServletDescriptor resources.
	 * @return A collection of ServletDescriptor Resources of the given WebModuleDescriptor, 
	 * or an empty collection if they could not be retrieved.
	 */
	public Collection<ServletDescriptor> searchByWebModuleDescriptor(WebModuleDescriptor wmd) {

		List<ServletDescriptor> ret = null;

		try {
			ret = srvHome.findByWebModuleDescriptor(wmd);
		} catch (DataBackendException e) {
			log.text(100, "searchByWebModuleDescriptor", "Could not retrieve ServletDescriptors for WebModule " + wmd, e);
			// An empty list on failure lets callers iterate without a null check, but a failure
			// then looks like no servlets.
			ret = Collections.emptyList();

		}
		return ret;
	}

	/**
	 * Retrieves all ServletDescriptor objects that have the state "active".
	 * 
	 * @return All ServletDescriptor objects that have the state "active", 
	 * or an empty collection if they could not be retrieved.
	 */
	public Collection<ServletDescriptor> searchAllServletDescriptors() {

		List<ServletDescriptor> ret = null;

		try {
			ret = srvHome.findAllActive();
		} catch (DataBackendException e) {
			log.text(100, "searchAllServletDescriptors", "Could not retrieve ServletDescriptors", e);
			// An empty list on failure lets callers iterate without a null check, but a failure
			// then looks like no active servlets.
			ret = Collections.emptyList();

		}
		return ret;
	}
	
	/**
	 * Retrieves all WebModuleDescriptor objects that have the state "active".
	 * 
	 * @return All WebModuleDescriptor objects that have the state "active", 
	 * or an empty collection if they could not be retrieved.
	 */
	public Collection<WebModuleDescriptor> searchAllWebModuleDescriptors() {

		List<WebModuleDescriptor> ret = null;

		try {
			ret = webModHome.findAllActive();
		} catch (DataBackendException e) {
			log.text(100, "searchAllWebModuleDescriptors", "Could not retrieve WebModuleDescriptors", e);
			// An empty list on failure lets callers iterate without a null check, but a failure
			// then looks like no active web modules.
			ret = Collections.emptyList();

		}
		return ret;
	}
	
	private ResourceHome getResourceHome(ObjectType t) {

		ResourceHome ret = null;

		// Only these three object types are supported; any other type throws instead of returning
		// null.
		if (ObjectTypeConstants.WEB_MODULE.getType().equals(t)) {
			ret = webModHome;

		} else if (ObjectTypeConstants.SERVLET_DEFINITION.getType().equals(t)) {
            ret = srvHome;

		} else if (ObjectTypeConstants.PORTLET_DEFINITION.getType().equals(t)) {
			ret = portHome;

		} else {
			throw new IllegalStateException("Unsupported ObjectType " + t);
		}

		return ret;
	}
}
