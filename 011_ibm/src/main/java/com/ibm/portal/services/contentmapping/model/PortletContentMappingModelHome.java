package com.ibm.portal.services.contentmapping.model;

import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * The <i>PortletContentMappingModelHome</i> is the service providers counterpart for the content mapping 
 * model creation. It provides possibilities to get a content mapping provider for a portlet.
 */
public interface PortletContentMappingModelHome extends PortletService {

    /**
     * Defines the JNDI name to which the content mapping model home should be registered.
     */
    static final String JNDI_NAME = "portletservice/contentmapping/PortletContentMappingModelHome";

    /**
     * Method to get an instance of a content mapping model provider that can be injected in a context with
     * the provided request and response. None of the parameters is allowed to be null, otherwise an
     * <code>IllegalArgumentException</code>.
     * @param request - the portlet request object
     * @param response - the portlet response object
     * @return - returns the content mapping model provider with respect to the request and response object.
     */
    ContentMappingModelProvider getContentMappingModelProvider(PortletRequest request, PortletResponse response);
}
