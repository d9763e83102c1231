package com.ibm.wps.model.pvc;

import com.ibm.portal.navigation.NavigationNode;

/**
 * <p>
 * An <code>PortletNavigationNode</code> represents a navigation node that does not reference
 * a content node in the page hierarchy, but instead references a portlet window.
 * </p>
 */
public interface PortletNavigationNode extends NavigationNode {
	
	/** Copyright */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "+
		"(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure"+
		" restricted by GSA ADP Schedule Contract with IBM Corp.";
}
