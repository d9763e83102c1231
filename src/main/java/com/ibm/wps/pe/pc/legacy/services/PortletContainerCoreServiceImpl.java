/*
 * Concrete container core service whose one method is a factory: it wraps a given portlet in a new
 * PortletDelegateImpl and returns it typed as the PortletDelegate interface.
 */
package com.ibm.wps.pe.pc.legacy.services;

import com.ibm.wps.pe.pc.legacy.impl.PortletDelegate;
import com.ibm.wps.pe.pc.legacy.invoker.impl.PortletDelegateImpl;

import org.apache.jetspeed.portlet.Portlet;

public class PortletContainerCoreServiceImpl extends PortletContainerCoreService
{
    /**
     * Default Constructor creating a PortletContainerCoreServiceImpl instance.
     */
    public PortletContainerCoreServiceImpl()
    { }
    
	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, "
		+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
		+ "(C) Copyright IBM Corp. 2001, 2012 - All "
		+ "Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";

    /**
     * Each call builds a new delegate with no caching, so two calls with the same portlet yield
     * two distinct delegate objects.
     */
    public PortletDelegate createPortletDelegate(Portlet portlet)
    {
    	return new PortletDelegateImpl(portlet);
    }
}
