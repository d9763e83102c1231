package com.ibm.portal.resolver;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.state.exceptions.StateException;

import java.net.URI;
import java.util.Map;
import java.util.Set;

/**
 * Resolves a POC URI to a target in the portal.
 */
public interface ResolutionService {

    /**
     * Resolves the URI.
     * 
     * @param resolved receives the outcome
     * @param uri the POC URI
     * @param verb the HTTP method of the request
     * @param params the request parameters
     * @param acceptedBindings the bindings that the caller accepts
     * @param ctx the context of the request
     * @return <code>true</code> if the URI was resolved and <code>resolved</code> filled
     * @throws ResolutionException if the resolution failed
     * @throws StateException if the navigational state could not be set
     */
    boolean resolve(Resolved resolved, URI uri, String verb, Map<String, String[]> params,
            Set<Binding> acceptedBindings, Context ctx) throws ResolutionException, StateException;
}
