/*
 * Abstract service type that re-declares every method of AccessControlDataManagementInterface as
 * abstract and adds the Service base class. AccessControlDataManagement looks the service up
 * through ServiceManager by this class and forwards all of its static calls to the instance it
 * gets. A concrete subclass supplies the managers and feature flags.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.GroupAccess;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.services.Service;

import java.util.Collection;

public abstract class AccessControlDataManagementService extends Service implements AccessControlDataManagementInterface
{
   /**
     * The COPYRIGHT string.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public abstract ResourceManager getResourceManager();

	public abstract RoleManager  getRoleManager();

	public abstract Engine getEngine();

	public abstract ACPrincipalManager getACPrincipalManager();

	public abstract ActionSetManager getActionSetManager();

	public abstract GroupAccess getGroupAccess();

	public abstract ExternalAccessControlManager getExternalAccessControlManager();

	public abstract ACCacheManager getACCacheManager();

	public abstract boolean isWPCPEnabled();

	public abstract boolean isLWPEnabled();

	public abstract boolean isWCSEnabled();

	public abstract ResourceType[] getActiveProtectedResourceTypes();

	public abstract ResourceType[] getAllActiveProtectedResourceTypes();

	public abstract Collection getActiveProtectedResourceTypesCollection();

    public abstract Optimizer getOptimizer();

}
