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

/**
 * Helper class to resolve the portlet title that should be returned by the 
 * PortletConfig and PortletContext and that should be stored in the session. 
 */
public class PortletLocaleHelper {

    /**
     * Copyright string.
     */
    protected static final String COPYRIGHT = 
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** Class logger. */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletLocaleHelper.class);
    private static PortalLocalizedContextHome resolver;
    
    /**
     * The first successful JNDI lookup is cached statically. A NamingException is rethrown
     * unchecked and nothing is cached, so the next call looks up again.
     */
    private static PortalLocalizedContextHome getResolver() {
        if (resolver == null) {
            try {
                resolver = (PortalLocalizedContextHome)new InitialContext().lookup("portal:service/model/PortalLocalizedContextHome");
            }
            catch (NamingException e) {
                throw new RuntimeException(e);
            }
        }
        return resolver;
    }
    
    /**
     * Returns the title for the specified portlet that is most suitable for the
     * given request.
     * @param portletDefinition A portlet definition. Must not be <code>null</code>.
     * @param request A request. This is used to get the request locales and the
     * resource bundle. Must not be <code>null</code>.
     * @return The portlet title
     */
    public static String getPortletTitle(PortletDefinition portletDefinition, HttpServletRequest request) {
        // Assertions only run when enabled. Without them a null argument is not rejected here.
        assert portletDefinition != null;
        assert request != null;
        
        // The request supplies the preferred locales; all overloads end in the private method
        // below.
        LocalizedContext ctx = getResolver().getLocalizedContext(request);
        return getPortletTitle(portletDefinition, ctx);
    }

    /**
     * Returns the title for the specified portlet that is most suitable for the
     * given request.
     * @param portletDefinition A portlet definition. Must not be <code>null</code>.
     * @param uiLocales A list of user-agent locales. Must not be <code>null</code>.
     * @return The portlet title
     */
    public static String getPortletTitle(PortletDefinition portletDefinition, Enumeration<Locale> uiLocales) {
        assert portletDefinition != null;
        assert uiLocales != null;
        
        // The enumeration gives the preferred locales in order.
        LocalizedContext ctx = getResolver().getLocalizedContext(uiLocales);
        return getPortletTitle(portletDefinition, ctx);
    }
    
    
    /**
     * Returns the title for the specified portlet that is most suitable for the
     * given locale.
     * @param portletDefinition A portlet definition. Must not be <code>null</code>.
     * @param locale A locale.
     * Must not be <code>null</code>.
     * @return The portlet title
     */
    public static String getPortletTitle(PortletDefinition portletDefinition, Locale locale) {
        assert portletDefinition != null;
        assert locale != null;
        
        // A single locale is wrapped in a LocaleIterator so the locale-sequence lookup can be
        // reused.
        LocalizedContext ctx = getResolver().getLocalizedContext(new LocaleIterator(locale));
        return getPortletTitle(portletDefinition, ctx);
    }
    
    
    private static String getPortletTitle(PortletDefinition portletDefinition, LocalizedContext ctx) {
        // The title is chosen by the localized context. The preferred-locale list is computed only
        // for the trace.
        final String portletTitle = ctx.getTitle(portletDefinition);

        if (logger.isLogging(112)) {
            logger.text(112, "getPortletTitle", "Title is " + portletTitle
                    + " for " + ctx.getPreferredLocales(portletDefinition.getLocales())
                    + " and portlet " + portletDefinition);
        }

        return portletTitle;
    }
}
