package com.ibm.wps.services.registry;

import com.ibm.wps.services.Service;

/**
 * Single service that hands out the portlet, application, servlet and web module registries and
 * the entity manager; each registry's getInstance calls through it.
 */
public abstract class PortletRegistryService
    extends Service
{
    public abstract PortletRegistry getPortletRegistry();

    /**
     * Get the DD application registry interface
     */
    public abstract ApplicationRegistry getApplicationRegistry();

    public abstract ServletRegistry getServletRegistry();

    public abstract WebModuleRegistry getWebModuleRegistry();

    /**
     *
     * Get the portlet entity manager. This can be used to obtain persistent portlet entities with given ids
     * 
     */
    public abstract PortletEntityManager getPortletEntityManager();
    
	public static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
