/*
 * Builds the init parameters for one portlet service by picking, from a shared Properties set, the
 * entries whose keys start with the service class's fully qualified name plus a dot, and storing
 * them with that prefix removed. The constructor fills this table once; getInitParameter and
 * getInitParameterNames then read only the filtered entries, and the servlet config given at
 * construction is handed back unchanged.
 */
package com.ibm.wps.pe.pc.legacy.service;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;

public class PortletServiceConfigImpl implements PortletServiceConfig
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Acme Corp. 2001, 2005 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletServiceConfigImpl.class);

    /**
     * Holds only the prefix-stripped entries; it is filled in the constructor and never changed
     * afterwards.
     */
    private Hashtable props = new Hashtable();

    private ServletConfig servletConfig = null;

    public PortletServiceConfigImpl(Class service, Properties serviceProperties, ServletConfig servletConfig)
    {
        // Tracing is checked once so that the entry and exit records are written as a pair.
        boolean tracing = logger.isLogging(112);
        if (tracing)
        {
            logger.entry(112, "PortletServiceConfigImpl", new Object[]
            { service, serviceProperties, servletConfig });
        }
        this.servletConfig = servletConfig;

        // we use the name as a base
        Enumeration keys = serviceProperties.keys();
        // Example: for service com.example.MailService, the key com.example.MailService.host is
        // stored as host, while com.example.MailServiceX.host is skipped because the trailing dot
        // must follow the class name exactly.
        String tag = service.getName() + ".";
        while (keys.hasMoreElements())
        {

            String key = (String) keys.nextElement();
            // Keys that don't match are ignored; if none match, the table stays empty and every
            // lookup returns null.
            if (key.startsWith(tag))
            {
                // then it's for us
                props.put(key.substring(tag.length()), serviceProperties.get(key));
            }
        }
        if (tracing)
        {
            logger.exit(112, "PortletServiceConfigImpl");
        }
    }

    public String getInitParameter(String name)
    {

        if (logger.isLogging(112))
        {
            logger.entry(112, "getInitParameter", name);
            logger.exit(112, "getInitParameter");
        }
        // Returns null for names that were never configured; values are cast to String on read.
        return (String) props.get(name);
    }

    public Enumeration getInitParameterNames()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getInitParameterNames");
            logger.exit(112, "getInitParameterNames");
        }

        // Enumerates the stripped names, not the full property keys.
        return props.keys();
    }

    public ServletConfig getServletConfig()
    {
        return servletConfig;
    }

}
