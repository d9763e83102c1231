/*
 * Declares an accessor factory that yields URL encoding accessors, either from a request alone or
 * newly built from a request and its response.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.AccessorFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Declares the methods for obtaining a URL encoding accessor for a request.
 */
public interface UrlEncodingStrategyAccessorFactory extends AccessorFactory
{
    /**
     * Needs only the request, and callers must handle StrategyNotInRequestException.
     */
    UrlEncodingAccessor getUrlEncodingAccessor(HttpServletRequest oRequest)
    	throws StrategyNotInRequestException;
    
    /**
     * Takes the response as well, and can fail with state, model or I/O exceptions, unlike the
     * request-only method.
     */
    UrlEncodingAccessor newUrlEncodingAccessor(
        HttpServletRequest oRequest, 
        HttpServletResponse oResponse
        ) throws com.ibm.portal.state.exceptions.StateException, com.ibm.portal.ModelException, java.io.IOException;
}
