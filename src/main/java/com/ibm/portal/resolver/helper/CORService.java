package com.ibm.portal.resolver.helper;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;

import java.net.URI;

/**
 * A service that hands each call on to the service the content operations registry holds for the
 * URI's scheme.
 */
public interface CORService {

    /**
     * @return the service registered for the URI
     */
    Object lookupService(URI uri, Context context) throws ServiceNotFoundException;
}
