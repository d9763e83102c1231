/*
 * Implements a dump task that asks the access control service for the entitlements of the
 * principal for the admin user object ID on user-group resources, and keeps them so a caller can
 * read them through getResult after execute.
 */
package com.ibm.wps.ac.test;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.ObjectIDConstants;

public class GetEntitlementsTask implements PACDumpTask
{
	private static final String	COPYRIGHT	= "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /**
     * Entitlements from the last execute call; null until execute has run, and getResult returns
     * it unchanged.
     */
    Entitlements ents;

    public void execute() throws Exception
    {
	    AccessControl ac = ACManager.getAccessControl();
	    ACPrincipal p = ac.createPrincipal(ObjectIDConstants.ADMIN_USER);
        ents = ac.getEntitlements(p, ResourceType.USER_GROUP);
    }

    public Object getResult()
    {
        return ents;
    }

}
