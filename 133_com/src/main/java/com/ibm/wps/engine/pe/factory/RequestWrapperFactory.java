package com.ibm.wps.engine.pe.factory;

import com.ibm.portal.ObjectID;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.factory.Factory;

/**
 * Produces request wrappers for three cases. The two standard variants take the ObjectID as well
 * as the request; the legacy variant takes only the request.
 */
public interface RequestWrapperFactory extends Factory
{
    String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /**
     * Get a Standard Action Request implementation.
     * 
     * @param request
     * @param id
     * @return a request.
     */
    public HttpServletRequest getStdActionRequestWrapper(HttpServletRequest request, ObjectID id);
    
    /**
     * Get a Standard Render Request implementation.
     * 
     * @param request
     * @param id
     * @return a request.
     */
    public HttpServletRequest getStdRenderRequestWrapper(HttpServletRequest request, ObjectID id);
    
    /**
     * Get Legacy Request Wrapper.
     * 
     * @param request
     * @return a request.
     */
    public HttpServletRequest getLegacyRequestWrapper(HttpServletRequest request);
}
