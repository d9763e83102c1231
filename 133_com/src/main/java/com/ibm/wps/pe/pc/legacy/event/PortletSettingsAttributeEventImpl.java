/*
 * Represents one change to a portlet's settings attribute as an event. The constructor stores a
 * type code, the portlet definition and the attribute name and value, and the getters return them
 * unchanged. The settings object is not passed in: getPortletSettings looks it up from the stored
 * definition through PortletObjectAccess on first use and reuses that result afterward. The
 * constructor and each method wrap their work in entry and exit trace calls on one class-wide
 * logger, which the static initializer sets when the class loads.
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
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Logger logger;
    /**
     * Type codes that getType reports; the constructor stores whatever int it receives without
     * checking it against these three values.
     */
    public static final int SETTING_ADDED = 1;
    public static final int SETTING_REPLACED = 2;
    public static final int SETTING_REMOVED = 3;
    /**
     * The -1 initializer never survives construction, because the constructor always assigns this
     * field.
     */
    private int type = -1;
    private PortletDefinition portletDefinition = null;
    /**
     * Stays null until the first getPortletSettings call fills it from portletDefinition.
     */
    private PortletSettings portletSettings = null;
    private String attributeName = null;
    private String attributeValue = null;

    public PortletSettingsAttributeEventImpl(
        int type,
        PortletDefinition portletDefinition,
        String attrName,
        String attrValue) {
            // Passes null to the superclass; this event keeps its own data in the fields above.
            super(null);     
            if (logger.isLogging(112))
        {
            // The int type is boxed so it can go into the Object array logged with the entry
            // trace.
            Object args[] = { new Integer(type), portletDefinition, attrName, attrValue };
            logger.entry(112, "PortletSettingsAttributeEventImpl", args);
        }
        this.type = type;
        this.portletDefinition = portletDefinition;
        this.attributeName = attrName;
        this.attributeValue = attrValue;
        if (logger.isLogging(112))
        {
            logger.exit(112, "PortletSettingsAttributeEventImpl");
        }
    }

    public PortletSettings getPortletSettings()
    {
        // The trace check is read once, so the entry and exit calls agree even if the logging
        // level changes during the call.
        boolean bTraceOn = logger.isLogging(112);
        if (bTraceOn) {
            logger.entry(112, "getPortletSettings");
        }
        // Null marks "not looked up yet", so if the lookup itself returns null it is simply
        // repeated on the next call.
        if(portletSettings == null) {
            portletSettings = PortletObjectAccess.getPortletSettings(portletDefinition);            
        }
        if (bTraceOn) {
            Object _return[] = { portletSettings };
            logger.exit(112, "getPortletSettings", _return);
        }
        return portletSettings;
    }

    public String getName()
    {
        if (logger.isLogging(112)) {
            logger.entry(112, "getName");
            Object _return[] = { attributeName };
            logger.exit(112, "getName", _return);
        }
        return attributeName;
    }

    public String getValue()
    {
        if (logger.isLogging(112)) {
            logger.entry(112, "getValue");
            Object _return[] = { attributeValue };
            logger.exit(112, "getValue", _return);
        }
        return attributeValue;
    }

    public int getType()
    {
        if (logger.isLogging(112)) {
            logger.entry(112, "getType");
            Object _return[] = { new Integer(type) };
            logger.exit(112, "getType", _return);
        }
        return type;
    }

    /**
     * Takes nothing from the event environment; the only work here is tracing the call.
     */
    public void prepare(EventEnvironment evtEnv) throws PortletException, PortletContainerException, IOException
    {
        if (logger.isLogging(112)) {
            logger.entry(112, "prepare", evtEnv);
            logger.exit(112, "prepare");
        }
    }

    /**
     * Protected, so only subclasses and classes in this package can read the stored definition.
     */
    protected PortletDefinition getPortletDefinition() {
        if (logger.isLogging(112)) {
            logger.entry(112, "getPortletDefinition");
            Object _return[] = { portletDefinition };
            logger.exit(112, "getPortletDefinition", _return);
        }
        return portletDefinition;
    }

    static {
        // Runs once when the class loads, so the final logger is set before any constructor or
        // getter uses it.
        logger = LogManager.getLogManager().getLogger(PortletSettingsAttributeEventImpl.class);
    }

}
