/*
 * Resolves a portlet's localized title. Each public overload turns its locale source (a request, a
 * locale enumeration or a single locale) into a LocalizedContext, using a portal service looked up
 * through JNDI. The private overload then asks that context for the title and traces the result.
 */
package com.ibm.wps.pe.pc.util;

import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.util.LocaleIterator;

import java.util.Enumeration;
import java.util.Locale;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

public class PortletLocaleHelper  {

    private final static Logger logger = LogManager.getLogManager().getLogger(PortletLocaleHelper.class);

    private static PortalLocalizedContextHome resolver;

    /**
     * The service is cached in a static field on first use. A NamingException is rethrown
     * unchecked, so callers get a RuntimeException rather than a null title.
     */
    private static PortalLocalizedContextHome getResolver()
    {
        if (resolver == null)
        {
            try
            {
                InitialContext ic = new InitialContext();
                resolver = (PortalLocalizedContextHome) ic.lookup(
                        "portal:service/model/PortalLocalizedContextHome");
            }
            catch (NamingException e)
            {
                throw new RuntimeException(e);
            }
        }
        return resolver;
    }

    public static String getPortletTitle(PortletDefinition portletDef, HttpServletRequest request)
    {
        // These asserts run only when the JVM has assertions enabled; otherwise null arguments go
        // on to the lookup.
        assert portletDef != null;
        assert request != null;
        return getPortletTitle(portletDef, getResolver().getLocalizedContext(request));
    }

    public static String getPortletTitle(PortletDefinition portletDef, Enumeration<Locale> locales)
    {
        assert portletDef != null;
        assert locales != null;
        return getPortletTitle(portletDef, getResolver().getLocalizedContext(locales));
    }

    public static String getPortletTitle(PortletDefinition portletDef, Locale locale)
    {
        assert portletDef != null;
        assert locale != null;
        // The single locale is wrapped in a LocaleIterator, and the context is resolved from that
        // iterator.
        return getPortletTitle(portletDef, getResolver().getLocalizedContext(new LocaleIterator(locale)));
    }

    private static String getPortletTitle(PortletDefinition portletDef,
                                          LocalizedContext localizedContext)
    {
        String message = localizedContext.getTitle(portletDef);
        if (logger.isLogging(112))
        {
            logger.text(112, "getPortletTitle",
                    "Title is " + message + " for " + localizedContext.getPreferredLocales(portletDef.getLocales())
                    + " and portlet " + portletDef);
        }
        return message;
    }

}
