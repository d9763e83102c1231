/*
 * Wraps a per-request state manager service. The two service homes come from Parameters at
 * construction, and reset picks one of them by whether the ContextBean holds a portlet request,
 * then stores the service that home returns. The URL factory and accessor lookups then delegate to
 * that stored service. The assertions require the order construct, reset, use, dispose, and allow
 * another reset only after dispose, since reset asserts that no service is held.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.CannotInstantiateURLFactoryException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class StateManagerBeanImpl
	implements StateManagerService, StateManagerBean, Constants, DebugParser
{
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Vendor, 5724-E76, 5655-R17, and " +
		"5655-M44, (C) Copyright Acme Vendor 2001, 2009 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
		
	protected static final int LOG_LEVEL = 111;
	
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(StateManagerBeanImpl.class);	

	/**
	 * Checked by validate at the start of each reset. When non-null, reset fails with it wrapped
	 * in an NlsStateManagerException before any service is obtained.
	 */
	private Exception ex;
	private final PortalStateManagerServiceHome portalHome;
	private final PortletStateManagerService portletHome;
	private StateManagerService stateSvc;
	
	public StateManagerBeanImpl (Parameters parms) 
	{
		portletHome = parms.getPortletStateManagerService();
		portalHome = parms.getPortalStateManagerServiceHome();
		
		assert portletHome != null;
		assert portalHome != null;			
	}

	/**
	 * Hands the current service to Disposer and clears the field, which the next reset asserts is
	 * empty.
	 */
	public void dispose() 
	{
		Disposer.dispose(stateSvc);
		stateSvc = null;
	}

	/**
	 * Delegates to the service chosen by the last reset, so reset must run first; the assertion
	 * guards against use before reset or after dispose.
	 */
	public <T> T getAccessorFactory(Class<T> cls)
		throws UnknownAccessorTypeException, CannotInstantiateAccessorException
	{
		assert stateSvc != null;
		return stateSvc.getAccessorFactory(cls);
	}
	
	/**
	 * The debug dump lists both homes and the current service, which is null before reset and
	 * after dispose.
	 */
	public XMLReader getDumpReader(final Map props) 
	{
		return new DebugParserBase(this, props) 
		{
			public void dump(final Object object)
				throws SAXException, IOException 
			{
				dumpObject("portletHome", portletHome);
				dumpObject("portalHome", portalHome);
				dumpObject("stateSvc", stateSvc);
			}
		};
	}

	public StateManagerService getStateManagerService()
	{
		assert stateSvc != null;
		return stateSvc;
	}

	public URLFactory getURLFactory() throws CannotInstantiateURLFactoryException 
	{
		assert stateSvc != null;
		return stateSvc.getURLFactory();		
	}

	/**
	 * Portlet requests get their service from the portlet home, using the portlet request and
	 * response. Everything else gets it from the portal home, using the servlet pair, so the
	 * ContextBean must already hold request objects of the matching kind.
	 */
	public void reset(ContextBean context) throws StateManagerException 
	{
		assert stateSvc == null;
		assert context != null;
		
		boolean bLogging = LOGGER.isLogging(LOG_LEVEL);
		if (bLogging)
			LOGGER.entry(LOG_LEVEL, "reset", new Object[] {context});
		
		// Runs before any service lookup, so a stored exception ends the reset while stateSvc is
		// still null.
		validate();

		if (context.isPortletRequest()) {
			PortletRequest portletRequest = context.getPortletRequest();
			PortletResponse portletResponse = context.getPortletResponse();
			
			assert portletHome != null;
			stateSvc =
				portletHome.getPortletStateManager(portletRequest, portletResponse);
		} 
		else {
			HttpServletRequest servletRequest = context.getServletRequest();
			HttpServletResponse servletResponse = context.getServletResponse();
			
			assert portalHome != null;
			stateSvc =
				portalHome.getPortalStateManagerService(servletRequest, servletResponse);
		}
		
        assert stateSvc != null;
		
		if (bLogging)
			LOGGER.exit(LOG_LEVEL, "reset", stateSvc);		
	}

	public String toString() 
	{
		return Helper.toString(this);
	}

	protected void validate() throws StateManagerException
	{
		if (ex != null)
			throw new NlsStateManagerException(ex);		
	}

	/**
	 * Supplies the two service homes, which the constructor reads once and keeps for the bean's
	 * lifetime.
	 */
	public interface Parameters
	{
		PortletStateManagerService getPortletStateManagerService();
		PortalStateManagerServiceHome getPortalStateManagerServiceHome();
	}	
}
