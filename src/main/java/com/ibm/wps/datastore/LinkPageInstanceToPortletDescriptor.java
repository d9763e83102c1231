package com.ibm.wps.datastore;

import com.ibm.wps.datastore.drafts.ResourceDraft;

/**
 * Draftable link between a page instance and a portlet descriptor. Only getters exist, so the
 * linked pair is fixed at creation.
 */
public interface LinkPageInstanceToPortletDescriptor extends ResourceDraft {

	/**
	 * get the object id of the page instance that this descriptor is linked to.
	 */
	public	com.ibm.portal.ObjectID getPageInstanceObjectID();

	/**
	 * get the object id of the portlet descriptor that this descriptor is linked to.
	 */
	public	com.ibm.portal.ObjectID getPortletDescriptorObjectID();

}
