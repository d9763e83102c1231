/*
 * Serves one shared PageLauncher, built when the service object is constructed, from the
 * identification obtained from IdentificationMgr. getPageLauncher returns that same instance
 * whether or not init has run. init only records the servlet configuration and default properties,
 * and destroy releases nothing.
 */
package com.ibm.wps.tpl.pagelauncher;

import com.ibm.wps.pagelaunching.PageLauncher;
import com.ibm.wps.pagelaunching.PageLauncherFactoryService;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.Properties;

import javax.servlet.ServletConfig;

/**
 * Default implementation of the PageLauncherFactoryService.
 */


public class PageLauncherFactoryServiceImpl extends PageLauncherFactoryService
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., " +
		"5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	private ServletConfig servletConfig;
	private Properties defaultProperties;

    /**
     * Java runs field initializers in textual order, so this identification must be set before the
     * launcher below is built from it; placing it after would pass null to PageLauncherImpl.
     */
    private Identification identification =  IdentificationMgr.getIdentification();
	private PageLauncher pageLauncher = new PageLauncherImpl(identification);

	/* (non-Javadoc)
	 * @see com.ibm.wps.pagelaunching.PageLauncherFactoryService#getPageLauncher()
	 */
	public PageLauncher getPageLauncher()
	{
		// Every call returns the same instance, so all callers share one launcher.
		return pageLauncher;
	}

	/**
	 * Stores the servlet configuration and the default properties.
	 */
	public void init(ServletConfig config, Properties defaultProperties) throws Exception
	{
		this.servletConfig = config;
		this.defaultProperties = defaultProperties;
	}

	/**
	 * Nothing to release.
	 */
	protected synchronized void destroy()
		throws Exception
	{
	}

}
