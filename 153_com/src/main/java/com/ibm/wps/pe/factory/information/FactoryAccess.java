/*
 * Static entry points that hand out information providers and provider services for the portlet
 * container. Each accessor resolves its factory through FactoryManager, keyed by the factory
 * interface's class, on every call, and no reference is kept between calls. The legacy static
 * provider and both provider services come from their factories. The legacy dynamic provider is
 * the exception: the current portlet container builds it from the given request and response.
 */
package com.ibm.wps.pe.factory.information;

import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProviderService;
import com.ibm.wps.pe.pc.legacy.cs.information.StaticInformationProvider;
import com.ibm.wps.services.factorymanager.FactoryManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FactoryAccess
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

	/**
	 * 
	 * @return the default old-style static information provider
	 */
	public static StaticInformationProvider getLegacyStaticProvider()
	{
		// The factory is looked up anew on each call, so whatever FactoryManager holds for
		// LegacyInformationProviderFactory at that moment supplies the provider.
		return getLegacyInformationProviderFactory().getLegacyStaticProvider();
	}

	public static DynamicInformationProvider getLegacyDynamicProvider(HttpServletRequest request, HttpServletResponse response)
	{
		// No factory is used here: the container returned by PortletContainerMgr creates the
		// provider for this request and response pair.
		return PortletContainerMgr.getContainer().getLegacyDynamicInformationProvider(request, response);
	}

	/**
	 * 
	 * @return the default old-style information provider service
	 */
	public static InformationProviderService getLegacyService()
	{
		return getLegacyInformationProviderServiceFactory().getInformationProviderService();
	}

	/**
	 * 
	 * @return the default information provider service
	 */
	public static org.apache.pluto.services.information.InformationProviderService getService()
	{
		// Returns the Pluto service type, separate from the legacy InformationProviderService of
		// getLegacyService, and obtained from a different factory.
		return getInformationProviderServiceFactory().getInformationProviderService();
	}

	/**
	 * get the old-style information provider factory
	 */
	private static LegacyInformationProviderFactory getLegacyInformationProviderFactory()
	{
		// The cast assumes the object registered under this class key implements
		// LegacyInformationProviderFactory.
		return (LegacyInformationProviderFactory) FactoryManager.getFactory(LegacyInformationProviderFactory.class);
	}

	/**
	 * get the information provider service factory
	 */
	private static InformationProviderServiceFactory getInformationProviderServiceFactory()
	{
		return (InformationProviderServiceFactory) FactoryManager.getFactory(InformationProviderServiceFactory.class);
	}

	/**
	 * get the old-style information provider service factory
	 */
	private static LegacyInformationProviderServiceFactory getLegacyInformationProviderServiceFactory()
	{
		return (LegacyInformationProviderServiceFactory) FactoryManager.getFactory(LegacyInformationProviderServiceFactory.class);
	}
}
