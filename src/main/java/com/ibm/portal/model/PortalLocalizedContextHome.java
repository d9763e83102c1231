package com.ibm.portal.model;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Delivers a {@link LocalizedContext} object for a request or a page context.
 *
 */
public interface PortalLocalizedContextHome extends LocalizedContextHome
{
    /**
     * An invariant JNDI name for this interface.
     */
    static final String JNDI_NAME = "portal:service/model/PortalLocalizedContextHome";

    /**
     * Gets a {@link LocalizedContext} for the given request and response.
     *
     * @param request
     * @param response
     * @return a {@link LocalizedContext}
     */
    LocalizedContext getLocalizedContext( final HttpServletRequest request, final HttpServletResponse response );

    /**
     * Gets a {@link LocalizedContext} for the given request.
     *
     * @param request
     * @return a {@link LocalizedContext}
     */
    LocalizedContext getLocalizedContext( final HttpServletRequest request );


    /**
     * Gets a {@link LocalizedContext} for the given pageContext.
     *
     * @param pageContext
     * @return a {@link LocalizedContext}
     */
    LocalizedContext getLocalizedContext( final PageContext pageContext );

}
