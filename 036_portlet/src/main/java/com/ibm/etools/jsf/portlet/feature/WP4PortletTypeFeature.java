package com.ibm.etools.jsf.portlet.feature;

import com.ibm.etools.jsf.portlet.ResourceHandler;

public class WP4PortletTypeFeature extends JSFPortletTypeFeature {
	
	/**
	 * Constructor
	 */
	public WP4PortletTypeFeature() {
	}

	public String getDescription() {
		return ResourceHandler.getString("WP4PortletTypeFeature.Desc"); //$NON-NLS-1$
	}

	public String getLabel() {
		return ResourceHandler.getString("WP4PortletTypeFeature.Label"); //$NON-NLS-1$
	}

	/**
	 * Return the prefix for the pages associated with this feature
	 * 
	 * @return the page prefix
	 */	
	protected  String getPagePrefix() {
		// Completes PAGE_ID in the superclass initializer, so it must stay a constant that uses no
		// fields.
		return "legacy"; //$NON-NLS-1$
	}

}
