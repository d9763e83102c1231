/*
 * Holds the object model of one standard portlet web module, loaded from WCCM through a
 * PortletAppMBeanAccessor in _init, which marks the module active only when fillWebModule reports
 * success. The setters store user attributes, portlet mode configurations and public render
 * parameters, which the getters read back; mode lookups prefer the superclass's answer over the
 * module's own entries. tryStartIfNecessary returns at once for an active module and otherwise
 * defers to tryStart. The two session methods each build a PortletInvokerImpl for the given
 * request and response and rethrow portlet and container failures as ServletException.
 */
package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.IterableListModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.MBeanAccessException;
import com.ibm.wps.pe.om.PortletAppMBeanAccessor;
import com.ibm.wps.pe.om.definition.PortletModeInfo;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;
import com.ibm.wps.pe.om.definition.UserAttributeSet;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.waspc.core.impl.PortletInvokerImpl;
import com.ibm.wsspi.portletcontainer.PortletContainerException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.ObjectName;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.UnavailableException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Represents one standard portlet WAR module.
 */
public class StdWebModuleImpl extends WebApplicationDefinitionImpl
{

    private static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright ExampleVendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor.";
    
    /** the logger of this class */
    private final static Logger log = LogManager.getLogManager().getLogger(StdWebModuleImpl.class);

    /** whether this definition is active or not */
    private boolean active = false;

    /** UserAttributes defined for this WebAppDefinition */
    private UserAttributeSet userAttributes;
    
    /**
     * Mode configurations declared by this module, keyed by mode; consulted only when the
     * superclass has no information for the requested mode.
     */
    private Map<PortletMode, PortletModeInfo> portletModes = new HashMap<PortletMode, PortletModeInfo>();
    /**
     * Starts as the immutable empty map so identifier lookups before setPublicRenderParameters
     * return null rather than failing; the setter swaps in the caller's map reference.
     */
    private Map<String, PublicRenderParameter> publicRenderParameters = Collections.emptyMap();

    /**
     * Loads the WebApplication Object model from WCCM and marks it active if loading succeeded.
     * 
     * @param mbeanAccessor mbeanAccessor
     * @param wccmId the object name of the web module to load
     * @throws MBeanAccessException if loading the data from WCCM fails.
     */
    public void _init(final PortletAppMBeanAccessor mbeanAccessor, final ObjectName wccmId) throws MBeanAccessException
    {
        if (log.isLogging(110))
        {
            log.text(110, "init", "Loading WCCM data for " + wccmId);
        }

        // load the data
        if (mbeanAccessor.fillWebModule(this, wccmId))
        {
            // If fillWebModule returns false, active stays false, so every later
            // tryStartIfNecessary call falls through to tryStart.
            active = true;
            if (log.isLogging(110))
            {
                log.text(110, "init", "Successfully loaded data from WCCM for webApp at "
                        + getContextRoot());
            }
        }
    }

    @Override
    public boolean isStandard()
    {
        return true;
    }

    @Override
    public boolean isActive()
    {
        return active;
    }

    public org.apache.pluto.om.servlet.UserAttributeSet getUserAttributeSet()
    {
        return userAttributes;
    }

    /**
     * Sets the user attributes of this Web app definition.
     * @param _userAttributes the user attribute set.
     */
    public void setUserAttributeSet(UserAttributeSet _userAttributes)
    {
        // Only an assertion: with assertions disabled a null is stored and getUserAttributeSet
        // then returns null.
        assert(_userAttributes != null) : "UserAttributeSet must not be null";
        this.userAttributes = _userAttributes;
    }
    
    @Override
    public PortletModeInfo getPortletModeInformation(final PortletMode mode) 
    {
        // Superclass information wins; for example, if both the superclass and this module
        // describe EDIT, the entry in portletModes is never returned.
        PortletModeInfo info = super.getPortletModeInformation(mode);
        if (info == null) 
        {
            info = portletModes.get(mode);
        }
        return info;
    }
    
    /**
     * Sets the list of portlet mode configurations.
     * @param _portletModes the portlet modes
     */
    public void setPortletModeInformation(final List<PortletModeInfo> _portletModes)
    {
        for (PortletModeInfo modeInfo : _portletModes)
        {
            // Adds to the existing map instead of replacing it, so repeated calls accumulate; a
            // later entry for the same mode overwrites the earlier one.
            portletModes.put(modeInfo.getPortletMode(), modeInfo);
        }
    }

    /**
     * Sets the mapping from public render parameter identifiers to their models.
     * @param paramsMap the parameters mapping
     */
    public void setPublicRenderParameters(final Map<String, PublicRenderParameter> paramsMap)
    {
        this.publicRenderParameters = paramsMap;
    }

    public IterableListModel<PublicRenderParameter> getPublicRenderParameters()
    {
        // Iteration order is whatever the map passed to setPublicRenderParameters yields for its
        // values.
        return ListModelHelper.from(this.publicRenderParameters.values());
    }

    @Override
    public PublicRenderParameter getPublicRenderParameter(final String identifier)
    {
        return this.publicRenderParameters.get(identifier);
    }

    @Override
    public boolean tryStartIfNecessary()
    {
        // An active module needs no start attempt.
        if (active)
            return true;

        return tryStart();
    }
    
    public void clonePortletSessionInWebModule(final HttpServletRequest request, 
    											final HttpServletResponse response,
    											final PortletWindow oldWindow, 
    											final PortletWindow newWindow)
    		throws ServletException, IOException, UnavailableException 
	{
		// A new invoker per call, bound to this request and response.
		PortletInvokerImpl invoker = new PortletInvokerImpl(request, response);
		try
		{
			invoker.copyPortletSession(oldWindow, newWindow);
		} 
		catch (PortletException e)
		{
			// Portlet and container exceptions are wrapped so callers deal only with
			// ServletException or IOException; the original stays available as the cause.
			throw new ServletException(e);
		}
		catch (PortletContainerException e)
		{
			throw new ServletException(e);
		}
	}
    
    public void removePortletSessionInWebModule(final HttpServletRequest request, 
    											final HttpServletResponse response,
    											final PortletWindow window) 
    		throws ServletException, IOException, UnavailableException
    {
    	PortletInvokerImpl invoker = new PortletInvokerImpl(request, response);
    	try 
    	{
        	// Same wrapping pattern as clonePortletSessionInWebModule, applied to removing the
        	// window's portlet session data.
        	invoker.removePortletWindow(window);
        	
    	} 
    	catch (PortletException e)
		{
			throw new ServletException(e);
		}
		catch (PortletContainerException e)
		{
			throw new ServletException(e);
		}
    }

}
