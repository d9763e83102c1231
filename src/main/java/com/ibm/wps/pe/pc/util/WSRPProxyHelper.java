/*
 * Decides whether a portlet-side object belongs to the WSRP proxy web module by comparing a GUID
 * with the fixed string "com.ibm.wps.wsrp.proxyportletapp.webmod". Definition objects are walked
 * upward (portlet, then servlet, then web application) before the compare. Datastore descriptors
 * are mapped through the two release-domain homes: portlet descriptor to application descriptor,
 * and servlet descriptor to web module descriptor. Every overload returns false for null, and a
 * failed lookup leaves null, which the next overload also turns into false. Each overload logs its
 * entry when level 112 is on.
 */
package com.ibm.wps.pe.pc.util;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.util.DataBackendException;

public class WSRPProxyHelper
{
    private static final Logger log = LogManager.getLogManager().getLogger(WSRPProxyHelper.class);

    /**
     * Both homes are fetched once during class initialization for DatabaseDomain.DOMAIN_RELEASE,
     * so an error from ResourceHomeFactory fails class initialization.
     */
    private static final WebModuleDescriptorHome webDescHome =
            (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class,
                    null,
                    DatabaseDomain.DOMAIN_RELEASE);

    private static final ApplicationDescriptorHome appDescHome =
            (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class,
                    null,
                    DatabaseDomain.DOMAIN_RELEASE);

    public static boolean isWsrpProxy(WebApplicationDefinition webAppDefinition)
    {
        if (log.isLogging(112))
        {
            log.entry(112, "isWsrpProxy(WebApplicationDefinition)", webAppDefinition);
        }

        if (webAppDefinition == null)
        {
            return false;
        }
        // The same GUID literal is repeated in three overloads. They must stay identical, or
        // definitions and descriptors of one module would be classified differently.
        return webAppDefinition.getGuid().equals("com.ibm.wps.wsrp.proxyportletapp.webmod");
    }

    public static boolean isWsrpProxy(PortletDefinition portletDefinition)
    {
        if (log.isLogging(112))
        {
            log.entry(112, "isWsrpProxy(PortletDefinition)", portletDefinition);
        }

        if (portletDefinition == null)
        {
            return false;
        }
        // Example: a portlet definition whose servlet definition has no web application definition
        // stops at that overload's null check and yields false.
        return isWsrpProxy(portletDefinition.getServletDefinition());
    }
    
    public static boolean isWsrpProxy(ServletDefinition servletDefinition)
    {
        if (log.isLogging(112))
        {
            log.entry(112, "isWsrpProxy(ServletDefinition)", servletDefinition);
        }

        if (servletDefinition == null)
        {
            return false;
        }
        return isWsrpProxy(servletDefinition.getWebApplicationDefinition());
    }

    /**
     * Descriptors are compared through getGUID and definitions through getGuid, both against the
     * same literal.
     */
    public static boolean isWsrpProxy(WebModuleDescriptor webModuleDescriptor)
    {
        if (log.isLogging(112))
        {
            log.entry(112, "isWsrpProxy(WebModuleDescriptor)", webModuleDescriptor);
        }

        if (webModuleDescriptor == null)
        {
            return false;
        }
        return webModuleDescriptor.getGUID().equals("com.ibm.wps.wsrp.proxyportletapp.webmod");
    }

    public static boolean isWsrpProxy(ApplicationDescriptor appSocDesc)
    {
        if (log.isLogging(112))
        {
            log.entry(112, "isWsrpProxy(ApplicationDescriptor)", appSocDesc);
        }

        if (appSocDesc == null)
        {
            return false;
        }
        return appSocDesc.getGUID().equals("com.ibm.wps.wsrp.proxyportletapp.webmod");
    }

    public static boolean isWsrpProxy(PortletDescriptor portletDescriptor)
    {
        if (log.isLogging(112))
        {
            log.entry(112, "isWsrpProxy(PortletDescriptor)", portletDescriptor);
        }

        if (portletDescriptor == null)
        {
            return false;
        }
        ApplicationDescriptor appDescriptor = null;
        try
        {
            // A DataBackendException is logged and swallowed, so appDescriptor stays null and the
            // result is false rather than an exception.
            appDescriptor = appDescHome.findByPortletDescriptor(portletDescriptor);
        }
        catch (DataBackendException e)
        {
            log.text(100, "isWsrpProxy(PortletDescriptor)",
                    "ApplicationDescriptor not found by PortletDescriptor");
        }
        return isWsrpProxy(appDescriptor);
    }

    public static boolean isWsrpProxy(ServletDescriptor servletDescriptor)
    {
        if (log.isLogging(112))
        {
            log.entry(112, "isWsrpProxy(ServletDescriptor)", servletDescriptor);
        }

        if (servletDescriptor == null)
        {
            return false;
        }
        WebModuleDescriptor webDescriptor = null;
        try
        {
            // Same pattern: a lookup failure is logged and reaches false through the null check of
            // the next overload.
            webDescriptor = webDescHome.findByServletDescriptor(servletDescriptor);
        }
        catch (DataBackendException e)
        {
            log.text(100, "isWsrpProxy(ServletDescriptor)",
                    "WebModuleDescriptor not found by ServletDescriptor");
        }
        return isWsrpProxy(webDescriptor);
    }

}
