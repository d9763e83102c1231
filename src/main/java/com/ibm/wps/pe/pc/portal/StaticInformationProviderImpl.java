package com.ibm.wps.pe.pc.portal;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.cs.information.StaticInformationProvider;
import com.ibm.wps.pe.pc.std.portal.PortalContextProviderImpl;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ObjectID;

import java.util.Locale;
import java.util.Map;

import javax.ccpp.Profile;
import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.Client;

import org.apache.pluto.services.information.PortalContextProvider;

/**
 * Serves both the legacy and the Pluto container through one set of static values, all fixed at
 * class load.
 */
public class StaticInformationProviderImpl implements StaticInformationProvider, org.apache.pluto.services.information.StaticInformationProvider {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(StaticInformationProviderImpl.class);

    private static String CONTEXT_ROOT;
    private static String HOME_PUBLIC;
    private static String HOME_PROTECTED;
    
    static {
        // Read once, so later config changes are not seen. A non-empty value gains a leading
        // slash: "wps" gives "/wps" and homes "/wps/" plus the home's name. An empty value
        // leaves the homes starting at "/". The homes' names are the engine's (uri.home.*).
        CONTEXT_ROOT = Config.getParameters().getString("uri.context.path", "");
        if ( CONTEXT_ROOT.length() > 0 ) {
         	CONTEXT_ROOT = "/" + CONTEXT_ROOT;
        }
        HOME_PUBLIC = CONTEXT_ROOT + "/" + Config.getParameters().getString("uri.home.public", "portal");
        HOME_PROTECTED = CONTEXT_ROOT + "/" + Config.getParameters().getString("uri.home.protected", "myportal");
    }

    public StaticInformationProviderImpl(Map params) {
    }

    public String getPortalContextRoot() {
        return CONTEXT_ROOT;
    }

    public String getPortalUnprotectedHome() {
        return HOME_PUBLIC;
    }

    public String getPortalProtectedHome() {
        return HOME_PROTECTED;
    }

    /**
     * The resource through the finder service: the root, then the client's markup and the locale.
     * The legacy client is also the client's profile.
     */
    public String find(ServletContext servletContext, String resource, Client client, Locale locale,
                       String firstPrefix, String firstSuffix) {
        return Finder.find(servletContext, resource, (Profile) client, locale, firstPrefix, firstSuffix);
    }

    public PortletDefinition getPortletDefinition(ObjectID id) {
        PortletDefinition portlet = null;
        portlet = PortletRegistry.getInstance().getPortletDefinition(id);
        return portlet;
    }
    
    /**
     * One context provider per instance, created with it and never replaced.
     */
    private PortalContextProvider portalContextProvider = new PortalContextProviderImpl(); 

    public PortalContextProvider getPortalContextProvider() {
        return portalContextProvider;
    }

    /**
     * The id must be the portal's own ObjectID type, or the cast throws ClassCastException.
     */
    public org.apache.pluto.om.portlet.PortletDefinition getPortletDefinition(org.apache.pluto.om.common.ObjectID id) {
        return getPortletDefinition((ObjectID)id);
    }

}
