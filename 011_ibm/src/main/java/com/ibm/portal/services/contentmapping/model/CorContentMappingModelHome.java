package com.ibm.portal.services.contentmapping.model;

import com.ibm.content.operations.registry.api.Context;

/**
 * The <i>CorContentMappingModelHome</i> is the service providers counterpart for the content mapping 
 * model creation. It provides possibilities to get a content mapping provider for a context.
 */
public interface CorContentMappingModelHome {

    /**
     * Defines the JNDI name to which the content mapping model home should be registered.
     */
    static final String JNDI_NAME = "portal:service/contentmapping/CorContentMappingModelHome";

    /**
     * Method to get an instance of a content mapping model provider that can be injected in a context with
     * the provided Context.<br>
     * the parameter is not allowed to be null, otherwise an <code>IllegalArgumentException</code>
     * @param context - the context in which the cmm should be retrieved
     * @return The <code>ContentMappingModelProvider</code> corresponding to the provided context
     */
    ContentMappingModelProvider getContentMappingModelProvider(Context context);
}
