package com.ibm.portal.portlet.service.model;

import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.ResourceBundleProvider;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.MimeResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.portlet.UnavailableException;

/**
 * Portlet service constructing the
 * {@link PortletLocalizedContext localized contexts} for portlets.
 * 
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface PortletLocalizedContextHome extends LocalizedContextHome, PortletService {

    /** Name of the portlet service for lookups to this object. */
    public static final String JNDI_NAME =
        "portletservice/com.ibm.portal.portlet.service.model.PortletLocalizedContextHome";
    
    /**
     * Return a localized context for the given portlet request.
     * @param portletRequest the current portlet request
     * @return the localized context, cannot be <code>null</code>.
     * @ibm-api
     */
    public PortletLocalizedContext getLocalizedContext(PortletRequest portletRequest);
    
    /**
     * Return a localized context for the render request scope. 
     * @param renderRequest the current portlet request, cannot be <code>null</code>.
     * @param renderResponse the current portlet response, cannot be <code>null</code>.
     * @return the localized context for the render request scope, cannot be <code>null</code>.
     * @ibm-api
     */
    public PortletLocalizedContext getLocalizedContext(PortletRequest renderRequest, MimeResponse renderResponse);

    /**
     * Delivers the resource bundle provider for the given portlet configuration.
     * @param portletConfig
     * @return the resource bundle provider for getting ResourceBundles for locales.
     * @throws UnavailableException
     */
    public ResourceBundleProvider getResourceBundleProvider(PortletConfig portletConfig)
    throws javax.portlet.UnavailableException;
}
