package com.ibm.etools.jsf.portlet.feature;

import com.ibm.etools.jsf.portlet.ResourceHandler;

public class JSRPortletTypeFeature extends JSFPortletTypeFeature {
	
	public JSRPortletTypeFeature()  {
	}

	public String getDescription() {
		return ResourceHandler.getString("JSRPortletTypeFeature.Desc"); //$NON-NLS-1$
	}


	public String getLabel() {
		return ResourceHandler.getString("JSRPortletTypeFeature.Label"); //$NON-NLS-1$
	}

	/**
	 * Return the prefix for the pages associated with this feature
	 * 
	 * @return the page prefix
	 */	
	protected String getPagePrefix() {
		// Completes PAGE_ID in the superclass initializer, so it must stay a constant that uses no
		// fields.
		return "jsr168"; //$NON-NLS-1$
	}
}
