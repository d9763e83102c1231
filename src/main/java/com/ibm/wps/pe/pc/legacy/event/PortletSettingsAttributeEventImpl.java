/*
 * Event describing one change to a portlet setting: the kind of change, the attribute name and
 * value, and the portlet definition it belongs to. The constructor fixes all of these and the
 * getters return them as given, while the PortletSettings object is fetched through
 * PortletObjectAccess on first request and then cached. prepare does no work beyond tracing. Every
 * method guards its trace calls behind the same level check, so argument arrays and boxing happen
 * only when that tracing is on.
 */
package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;

import java.io.IOException;

import javax.portlet.PortletException;

import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.PortletSettingsAttributeEvent;
import org.apache.pluto.PortletContainerException;

public class PortletSettingsAttributeEventImpl extends EventImpl implements PortletSettingsAttributeEvent
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletSettingsAttributeEventImpl.class);

    /**
     * Values meant for getType; the constructor does not check them, so any int is stored as
     * passed.
     */
    public static final int SETTING_ADDED = 1;
    public static final int SETTING_REPLACED = 2;
    public static final int SETTING_REMOVED = 3;

    /**
     * -1 is only a starting value, since the constructor always overwrites it.
     */
    private int type = -1;
    private PortletDefinition portletDefinition = null;
    private PortletSettings portletSettings = null;
    private String attributeName = null;
    private String attributeValue = null;

    public PortletSettingsAttributeEventImpl(int type, PortletDefinition portletDefinition, String attributeName, String attributeValue)
    {
        // The superclass receives null; this event keeps its portlet definition in its own field
        // instead.
        super(null);
        if (logger.isLogging(112)) logger.entry(112, "PortletSettingsAttributeEventImpl", new Object[]{new Integer(type), portletDefinition, attributeName, attributeValue});

        this.type = type;
        this.portletDefinition = portletDefinition;
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;

        if (logger.isLogging(112)) logger.exit(112, "PortletSettingsAttributeEventImpl");
    }

    public PortletSettings getPortletSettings()
    {
        // The level is read once so entry and exit tracing stay paired within this call.
        boolean DEBUG_ENABLED = logger.isLogging(112);
        if (DEBUG_ENABLED) logger.entry(112, "getPortletSettings");

        // settings are looked up lazily on first access
        if (this.portletSettings == null)
            this.portletSettings = PortletObjectAccess.getPortletSettings(this.portletDefinition);

        if (DEBUG_ENABLED) logger.exit(112, "getPortletSettings", new Object[]{this.portletSettings});

        // If the lookup yields null the field stays null, and the next call tries the lookup
        // again.
        return this.portletSettings;
    }
    
    public String getName()
    {
        // Entry and exit are both logged before returning because there is no work between them.
        if (logger.isLogging(112)) 
        {
            logger.entry(112, "getName"); 
            logger.exit(112, "getName", new Object[]{this.attributeName});
        }
        return this.attributeName;
    }
    
    public String getValue()
    {
        if (logger.isLogging(112)) 
        {
            logger.entry(112, "getValue"); 
            logger.exit(112, "getValue", new Object[]{this.attributeValue});
        }
        return this.attributeValue;
    }
    
    public int getType()
    {
        if (logger.isLogging(112)) 
        {
            logger.entry(112, "getType"); 
            logger.exit(112, "getType", new Object[]{new Integer(this.type)});
        }
        return this.type;
    }
    
    /**
     * Does nothing beyond tracing, so none of the declared exceptions are thrown here.
     */
    public void prepare(EventEnvironment evtEnv) throws PortletException, PortletContainerException, IOException
    {
        if (logger.isLogging(112)) 
        {
            logger.entry(112, "prepare", evtEnv); 
            logger.exit(112, "prepare");
        }
    }

    
    /**
     * Protected access lets subclasses reach the definition that getPortletSettings uses for its
     * lookup.
     */
    protected PortletDefinition getPortletDefinition()
    {
        if (logger.isLogging(112)) 
        {
            logger.entry(112, "getPortletDefinition"); 
            logger.exit(112, "getPortletDefinition", new Object[]{this.portletDefinition});
        }
        return this.portletDefinition;
    }    

}
