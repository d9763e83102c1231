/*
 * Maps a numeric portlet server version code to the resource version id string. Code 3 is split in
 * two by the JSR168 flag.
 */
package com.ibm.etools.struts.portlet.wizards.project;

import org.eclipse.core.resources.IProject;

public class StrutsPortletVersionMediator {
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
			"(c) Copyright International Business Machines Corporation, 2000,2002,2003\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 * Return values of getResourceVersionID, one for each version code and one extra for code 3
	 * with JSR168.
	 */
	private static final String RESOURCE_VERSION_ID_WPS_4_2 = "Portlet WPS4";
	private static final String RESOURCE_VERSION_ID_WPS_5_0 = "Portlet WPS5";
	private static final String RESOURCE_VERSION_ID_WPS_5_0_2_1 = "Portlet WPS5.0.2.1";
	private static final String RESOURCE_VERSION_ID_WPS_5_1 = "Portlet WPS5.1";
	private static final String RESOURCE_VERSION_ID_WPS_5_1_JSR168 = "Portlet WPS5.1 JSR168";

	/**
	 * Any code outside 0 to 3 returns null. Example: version 3 with isJSR168 true gives "Portlet
	 * WPS5.1 JSR168", and with false gives "Portlet WPS5.1". For codes 0 to 2 the flag makes no
	 * difference.
	 */
	public static String getResourceVersionID(int version, IProject project, boolean isJSR168) {
		// version: 0 = WPS 4.2, 1 = WPS 5.0, 2 = WPS 5.0.2.1, 3 = WPS 5.1
		if (version == 0)
			return RESOURCE_VERSION_ID_WPS_4_2;
		else if (version == 1)
			return RESOURCE_VERSION_ID_WPS_5_0;
		else if (version == 2)
			return RESOURCE_VERSION_ID_WPS_5_0_2_1;
		else if (version == 3) {
			if (isJSR168)
				return RESOURCE_VERSION_ID_WPS_5_1_JSR168;
			else
				return RESOURCE_VERSION_ID_WPS_5_1;
		} else
			return null;
	}
}
