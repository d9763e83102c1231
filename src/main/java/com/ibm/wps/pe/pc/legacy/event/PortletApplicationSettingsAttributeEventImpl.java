/*
 * Reports that one attribute of a portlet application's settings was added, replaced or removed.
 * The event carries a kind code, the portlet definition, and the attribute name and value. It has
 * no request, because EventImpl is given null. The settings object is not supplied to the event.
 * It is fetched from PortletObjectAccess the first time it is asked for and then cached. prepare
 * only traces, so dispatching this event through prepare includes no portlet.
 */
package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;

import java.io.IOException;

import javax.portlet.PortletException;

import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.jetspeed.portlet.event.PortletApplicationSettingsAttributeEvent;
import org.apache.pluto.PortletContainerException;

public class PortletApplicationSettingsAttributeEventImpl
    extends EventImpl
    implements PortletApplicationSettingsAttributeEvent
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletApplicationSettingsAttributeEventImpl.class);
    /**
     * The initial -1 is always overwritten by the constructor, which stores whatever int it
     * receives, whether or not it matches the three constants below.
     */
    private int type = -1;
    private PortletDefinition portletDefinition;
    private PortletApplicationSettings applicationSettings;
    private String attributeName;
    private String attributeValue;
    /**
     * The constants cover the kinds of change a caller may pass as type: 1 for added, 2 for
     * replaced, 3 for removed.
     */
    public static final int SETTING_ADDED = 1;
    public static final int SETTING_REPLACED = 2;
    public static final int SETTING_REMOVED = 3;
    
    public PortletApplicationSettingsAttributeEventImpl(int type, PortletDefinition portletDefinition, String attributeName, String attributeValue)
    {
        // Passing null means the inherited request state stays empty for this event.
        super(null);
        if(logger.isLogging(112))
            logger.entry(112, "PortletApplicationSettingsAttributeEventImpl", new Object[] {
                new Integer(type), portletDefinition, attributeName, attributeValue
            });
        this.type = type;
        this.portletDefinition = portletDefinition;
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
        if(logger.isLogging(112))
            logger.exit(112, "PortletApplicationSettingsAttributeEventImpl");
    }

    public PortletApplicationSettings getApplicationSettings()
    {
        // The level is read once so that the entry and exit traces below stay paired within a
        // single call.
        boolean tracing = logger.isLogging(112);
        PortletApplicationSettings settings;
        if(tracing)
        {
            logger.entry(112, "getApplicationSettings");
            
        }
        // looked up lazily on first access
        if(applicationSettings == null)
        {
            // The result is cached only when it is non-null. If the lookup returns null, every
            // later call repeats the lookup.
            applicationSettings = PortletObjectAccess.getPortletApplicationSettings(portletDefinition);
        }
        settings = applicationSettings;
        if(tracing)
        {
            logger.exit(112, "getApplicationSettings", settings);
            
        }
        return settings;
    }

    public String getName()
    {
        if(logger.isLogging(112))
        {
            logger.entry(112, "getName");
            logger.exit(112, "getName", new Object[] {
                attributeName
            });
        }
        return attributeName;
    }

    public String getValue()
    {
        if(logger.isLogging(112))
        {
            logger.entry(112, "getValue");
            logger.exit(112, "getValue", new Object[] {
                attributeValue
            });
        }
        return attributeValue;
    }

    /**
     * Returns the stored code unchanged. For example, an event built with SETTING_REMOVED returns
     * 3.
     */
    public int getType()
    {
        if(logger.isLogging(112))
        {
            logger.entry(112, "getType");
            logger.exit(112, "getType", new Object[] {
                new Integer(type)
            });
        }
        return type;
    }

    /**
     * The environment is neither used nor bound here, unlike in MessageEventImpl.prepare; only
     * entry and exit are traced.
     */
    public void prepare(EventEnvironment evtEnv)
        throws PortletException, PortletContainerException, IOException
    {
        if(logger.isLogging(112))
        {
            logger.entry(112, "prepare", evtEnv);
            logger.exit(112, "prepare");
        }
    }

    /**
     * Protected, so only subclasses and classes in this package can read the definition that the
     * settings lookup uses.
     */
    protected PortletDefinition getPortletDefinition()
    {
        if(logger.isLogging(112))
        {
            logger.entry(112, "getPortletDefinition");
            logger.exit(112, "getPortletDefinition", new Object[] {
                portletDefinition
            });
        }
        return portletDefinition;
    }

}
