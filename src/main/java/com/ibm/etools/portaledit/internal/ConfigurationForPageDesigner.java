/*
 * Declares what a page designer session exposes: the portal topology content model, a resource
 * bundle chosen by content-model id, and the current navigation and layout elements.
 */
package com.ibm.etools.portaledit.internal;

import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;

import java.util.ResourceBundle;

/**
 * The configuration session is needed by the page designer.
 */
 
public interface ConfigurationForPageDesigner {
	public IbmPortalTopology getContentModel();
	
	public ResourceBundle getContentModelResourceBundle(String contentModelId);
	
	public NavigationElement getCurrentNavigationElement();

	public LayoutElement getCurrentLayoutElement();
}
