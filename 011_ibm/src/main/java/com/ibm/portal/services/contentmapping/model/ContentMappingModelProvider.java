package com.ibm.portal.services.contentmapping.model;

/**
 * Provides methods for getting value objects from content mapping.
 */
public interface ContentMappingModelProvider {

    /**
     * This factorising method gets a content mapping model for the request and response
     * in the context of a contentmapping model provider for this interface.
     * @return - Instance with request and response as prerequisites for content mapping model instantiation.
     */
    public ContentMappingModel getContentMappingModel();

}
