/*
 * Adapts an internal servlet definition to the public Portlet interface, so portal code can query
 * a portlet's definition without touching the internal type. Almost every method forwards directly
 * to the wrapped definition, and the markup-specific overloads pass the markup name through
 * unchanged. The preferences layer goes through PortletModelFactory, and the description is
 * unwrapped from its Description object. The communication endpoint layer is offered only when the
 * definition's runtime type provides one. The constructor rejects null, so the single wrapped
 * reference is non-null for the object's life.
 */
package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.portletmodel.CommunicationEndpointLayerProvider;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.InternalServletDefinitionProvider;
import com.ibm.wps.pe.om.definition.ServletDefinition;

import java.util.Date;
import java.util.Locale;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * Portlet implementation 
 */
public class PortletImpl implements
        Portlet,
        InternalServletDefinitionProvider,
        TimeStamped, CommunicationEndpointLayerProvider
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletImpl.class);

    /**
     * Assigned only by the constructor; getInternalServletDefinition and getOmServletDefinition
     * both return this same reference.
     */
    private ServletDefinition omServletDefinition;

    public PortletImpl(ServletDefinition omServletDefinition)
    {

        // Trace output at level 112 is guarded by isLogging, so the argument string is only built
        // when tracing is on.
        if(logger.isLogging(112))
            logger.entry(112,"PortletImpl()","omServletDefinition = "+omServletDefinition);

        // Null is rejected eagerly with IllegalArgumentException, so no later delegated call can
        // fail on a missing definition; no exit trace is written in that case.
        if(omServletDefinition == null)
            throw new IllegalArgumentException("Constructor input parameters <omServletDefinition> cannot not be null");

        this.omServletDefinition = omServletDefinition;

        if(logger.isLogging(112))
            logger.exit(112,"PortletImpl()");
    }

    public String getPortletName()
    {
        return omServletDefinition.getPortletName();
    }

    public MetaData getMetaData()
    {
        return omServletDefinition.getMetaData();
    }

    public MetaData getInitParameters()
    {
        return omServletDefinition.getInitParameters();
    }

    public ListModel getPortletModes() throws ModelException
    {
        return omServletDefinition.getPortletModes();
    }

    public ListModel getPortletModes(String markupName) throws ModelException
    {
        return omServletDefinition.getPortletModes(markupName);
    }

    public boolean supportsPortletMode(PortletMode portletMode) throws ModelException
    {
        return omServletDefinition.supportsPortletMode(portletMode);
    }

    public boolean supportsPortletMode(PortletMode portletMode, String markupName) throws ModelException
    {
        return omServletDefinition.supportsPortletMode(portletMode, markupName);
    }

    public boolean supportsWindowState(WindowState windowState) throws ModelException
    {
        return omServletDefinition.supportsWindowState(windowState);
    }

    public boolean supportsWindowState(WindowState windowState, String markupName) throws ModelException
    {
        return omServletDefinition.supportsWindowState(windowState, markupName);
    }

    public ObjectID getObjectID()
    {
        return omServletDefinition.getObjectID();
    }

    public ListModel getMarkups() throws ModelException, DataException
    {
        return omServletDefinition.getMarkups();
    }

    public boolean supportsMarkup(String s) throws ModelException
    {
        return omServletDefinition.supportsMarkup(s);
    }

    public boolean supportsMarkup(Markup markup) throws ModelException
    {
        return omServletDefinition.supportsMarkup(markup);
    }

    public PortletPreferences getPortletPreferencesLayer()
    {
       // The definition's internal preferences layer is handed to PortletModelFactory, which
       // supplies the PortletPreferences value returned to callers.
       return PortletModelFactory.getPortletPreferencesLayer(omServletDefinition.getPortletPreferencesLayer());
    }

    /**
     * Gets the communication endpoint layer of the portlet definition.
     * @return the communication endpoint provider, or null if the wrapped definition has none.
     */
    public CommunicationEndpointProvider getCommunicationEndpointLayer()
    {
        // Checked on every call against the wrapped definition's runtime type; no result is cached
        // here.
        if (omServletDefinition instanceof CommunicationEndpointLayerProvider)
        {
            return ((CommunicationEndpointLayerProvider) omServletDefinition).getCommunicationEndpointLayer();
        }
        return null;
    }

    public String getDescription(Locale locale)
	{
		// A null Description is passed on as null; otherwise only its text is returned, not the
		// Description object.
		org.apache.pluto.om.common.Description description = omServletDefinition.getDescription(locale);
		return description == null ? null : description.getDescription();
	}

	public ListModel<Locale> getLocales()
    {
        return omServletDefinition.getLocales();
    }

    public String getTitle(Locale locale)
    {
         return omServletDefinition.getTitle(locale);
    }

    /**
     * Returns the wrapped object itself rather than a copy, so changes made through it are seen by
     * this wrapper.
     */
    public ServletDefinition getInternalServletDefinition()
    {
        return omServletDefinition;
    }

    public ServletDefinition getOmServletDefinition()
    {
        return omServletDefinition;
    }

    public String toString()
    {
        // Uses getObjectID, so the text is the wrapped definition's object ID and relies on that
        // ID being non-null.
        return this.getObjectID().toString();
    }

    public Date getCreated()
    {
        return omServletDefinition.getCreated();
    }

    public Date getLastModified()
    {
        return omServletDefinition.getLastModified();
    }
}
