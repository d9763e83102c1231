/*
 * Window list whose findByID returns the portal's own PortletWindow type for a pluto ObjectID. The
 * result for an unknown id is left to implementations.
 */
package com.ibm.wps.pe.om.window;

import org.apache.pluto.om.common.ObjectID;

public interface PortletWindowList extends org.apache.pluto.om.window.PortletWindowList {

	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public PortletWindow findByID(ObjectID id);
}
