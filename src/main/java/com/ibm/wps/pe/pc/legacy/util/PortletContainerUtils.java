package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

/**
 * Keeps the portlets on the current page as a request attribute.
 */

public class PortletContainerUtils {
    
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Logger (static).
     */
    private static final Logger logger =
            LogManager.getLogManager().getLogger(PortletContainerUtils.class);

    /**
     * Attribute key, prefixed with the class name so it does not clash with other request
     * attributes.
     */
    private static final String ALL_PORTLETS =
            "com.ibm.wps.pe.pc.legacy.util.PortletContainerUtils_AllPortlets";

    /**
     * Store a copy of the portlets that are on the current page in the request. A null collection
     * removes the stored portlets.
     * 
     * @param request the current request
     * @param allPortlets the portlets on the page, or null
     */
    public static void setPortletsOnPage(HttpServletRequest request, Collection allPortlets) {

        if (logger.isLogging(112)) {
            logger.entry(112, "setPortletsOnPage", request, allPortlets);
        }

        if (allPortlets == null) {
            request.removeAttribute(ALL_PORTLETS);
        } else {
            // A copy is stored, so later changes to the caller's collection are not seen through
            // the request.
            request.setAttribute(ALL_PORTLETS, new ArrayList(allPortlets));
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "setPortletsOnPage");
        }
    }

    /**
     * Retrieve the saved portlets that are on the current page.
     * 
     * @param request the current request
     * @return the stored portlets, or null if none were stored
     */
    public static Collection getPortletsOnPage(HttpServletRequest request) {

        if (logger.isLogging(112)) {
            logger.entry(112, "getPortletsOnPage", request);
        }

        // Null when nothing was stored or after a null was set; any stored attribute is expected
        // to be a Collection.
        Collection col = (Collection) request.getAttribute(ALL_PORTLETS);

        if (logger.isLogging(112)) {
            logger.exit(112, "getPortletsOnPage", col);
        }

        return col;
    }

}
