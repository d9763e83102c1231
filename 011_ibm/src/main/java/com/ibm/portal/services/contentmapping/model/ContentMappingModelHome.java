package com.ibm.portal.services.contentmapping.model;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The <i>ContentMappingModelHome</i> is the service providers counterpart for the content mapping 
 * model creation. It provides possibilities to get a content mapping provider for a request.
 */
public interface ContentMappingModelHome {

    /**
     * Defines the JNDI name to which the content mapping model home should be registered.
     */
    static final String JNDI_NAME = "portal:service/contentmapping/ContentMappingModelHome";

    /**
     * Method to get an instance of a content mapping model provider that can be injected in a context with
     * the provided request and response.<br>
     * None of the parameters is allowed to be null, otherwise an <code>IllegalArgumentException</code>
     * @param request - the http request object
     * @param response - the http response object
     * @return The <code>ContentMappingModelProvider</code> corresponding to the provided request and response
     */
    ContentMappingModelProvider getContentMappingModelProvider(HttpServletRequest request, HttpServletResponse response);
}
