/*
 * Fetches the portal administrator's entitlements on user groups through the access-control
 * service and keeps them for getResult, so execute must run before getResult.
 */
package com.ibm.wps.ac.test;

import com.ibm.wps.ac.ACManager;

/**
 * This task will call getEntitlements for the administrator for User Groups
 *
 */
public class GetEntitlementsTask implements PACDumpTask {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Stays null until execute completes; if execute throws, the earlier value is kept.
	 */
	com.ibm.wps.ac.Entitlements ents;

    public void execute() throws Exception {
		com.ibm.wps.services.ac.AccessControl ac = ACManager
				.getAccessControl();
		com.ibm.wps.ac.ACPrincipal principal = ac
				.createPrincipal(com.ibm.wps.util.ObjectIDConstants.ADMIN_USER);
		// The principal comes from the administrator's object ID, not from the calling user.
		ents = ac.getEntitlements(principal,
				com.ibm.portal.ResourceType.USER_GROUP);
	}

	public Object getResult() {
        return ents;
    }
}
