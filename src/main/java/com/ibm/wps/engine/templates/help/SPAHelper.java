package com.ibm.wps.engine.templates.help;

import com.ibm.portal.content.StaticContentPage;
import com.ibm.portal.spa.renderer.helper.StaticContentPageDistincter;
import com.ibm.portal.spa.service.PortalStaticPageService;
import com.ibm.portal.spa.service.PortalStaticPageServiceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.services.LazyServiceProxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is a utility class which helps retrieve the embedding type of a static
 * content page.
 * 
 */
public class SPAHelper {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(SPAHelper.class);

    protected static final int LOG_LEVEL = 111;

    /**
     * TYPE_INVALID means neither page nor content-area embedding applies, and it is the default
     * result.
     */
    private static enum EMBED_TYPE {
        TYPE_CONTENTAREA, TYPE_INVALID, TYPE_PAGE
    }

    /**
     * Created once for the class. LazyServiceProxy defers resolving the named service until it is
     * first used.
     */
    private static final PortalStaticPageServiceHome PORTAL_STATIC_PAGE_SERVICE_HOME = LazyServiceProxy
            .createServiceProxy(PortalStaticPageServiceHome.class,
                    "portal:service/StaticPageService");

    /**
     * This utility method consults the static page service to check the
     * embed type of the provided page
     * 
     * @param page
     *            the page to check
     * @param request
     *            HttpServletRequest object
     * @param response
     *            HttpServletResponse object
     * @return the embed type of the page, or the invalid embed type if none
     *         applies
     */
    private static EMBED_TYPE getEmbedType(StaticContentPage page, HttpServletRequest request,
            HttpServletResponse response) {
        // The level is read once, so the entry and exit lines are both logged or both skipped.
        boolean isEntering = LOGGER.isLogging(LOG_LEVEL);
        if (isEntering)
            LOGGER.entry(LOG_LEVEL, "getEmbedType(page, request, response)");

        // Stays TYPE_INVALID when no distincter is returned or the page matches neither check.
        EMBED_TYPE type = EMBED_TYPE.TYPE_INVALID;

        // A new service is obtained on every call, bound to this request and response, and it must
        // be disposed afterwards.
        PortalStaticPageService portalStaticPageService = PORTAL_STATIC_PAGE_SERVICE_HOME
                .getPortalStaticPageService(request, response);
        try {
            // check the static page service to determine if page was mapped
            // to static-embedding page
            StaticContentPageDistincter distincter = portalStaticPageService
                    .createStaticContentPageDistincter();
            // A null distincter is not treated as an error. The page is then reported as
            // TYPE_INVALID.
            if (distincter != null) {
                try {
                    // Page embedding is tested first, so a page that would match both checks
                    // reports TYPE_PAGE.
                    if (distincter.isPageEmbedType(page)) {
                        type = EMBED_TYPE.TYPE_PAGE;
                    } else if (distincter.isContentAreaEmbedType(page)) {
                        type = EMBED_TYPE.TYPE_CONTENTAREA;
                    }
                } finally {
                    // The nested finally blocks dispose the distincter before the service, even
                    // when a check throws.
                    distincter.dispose();
                }
            }
        } finally {
            // If an exception propagates from here, the exit line is not logged.
            portalStaticPageService.dispose();
        }

        if (isEntering)
            LOGGER.exit(LOG_LEVEL, "getEmbedType(page, request, response)");

        return type;
    }

    /**
     * This utility method consults the static page service to check
     * whether the provided page has the content area embed type
     * 
     * @param page
     *            the page to check
     * @param request
     *            HttpServletRequest object
     * @param response
     *            HttpServletResponse object
     * @return <code>true</code> if the provided page has the content area
     *         embed type
     */
    public static boolean isContentAreaEmbedType(StaticContentPage page, HttpServletRequest request,
            HttpServletResponse response) {
        boolean isEntering = LOGGER.isLogging(LOG_LEVEL);
        if (isEntering)
            LOGGER.entry(LOG_LEVEL, "isContentAreaEmbedType(page, request, response)");

        boolean result = false;

        if (isEntering)
            LOGGER.entry(LOG_LEVEL, "isContentAreaEmbedType(page, request, response)");

        // Every call queries the service again, so asking both isContentAreaEmbedType and
        // isPageEmbedType costs two lookups.
        EMBED_TYPE type = getEmbedType(page, request, response);
        if (type.equals(EMBED_TYPE.TYPE_CONTENTAREA)) {
            result = true;
        }

        if (isEntering)
            LOGGER.exit(LOG_LEVEL, "isContentAreaEmbedType(page, request, response)");

        return result;
    }

    /**
     * This utility method consults the static page service to check
     * whether the provided page has the page embed type
     * 
     * @param page
     *            the page to check
     * @param request
     *            HttpServletRequest object
     * @param response
     *            HttpServletResponse object
     * @return <code>true</code> if the provided page has the page embed type
     */
    public static boolean isPageEmbedType(StaticContentPage page, HttpServletRequest request,
            HttpServletResponse response) {
        boolean isEntering = LOGGER.isLogging(LOG_LEVEL);
        if (isEntering)
            LOGGER.entry(LOG_LEVEL, "isPageEmbedType(page, request, response)");

        boolean result = false;

        // Only TYPE_PAGE gives true. TYPE_INVALID and TYPE_CONTENTAREA both give false.
        EMBED_TYPE type = getEmbedType(page, request, response);
        if (type.equals(EMBED_TYPE.TYPE_PAGE)) {
            result = true;
        }

        if (isEntering)
            LOGGER.exit(LOG_LEVEL, "isPageEmbedType(page, request, response)");

        return result;
    }

}
