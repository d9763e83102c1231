package com.ibm.wps.pe.pc.util;

import com.ibm.portal.ObjectID;

import javax.servlet.http.HttpServletRequest;

/**
 * Response namespace mapper interface for portlet containter.
 * 
 */
public interface ResponseNamespaceMapper {
    
    /**
     * Encode an internal namespace, and a portlet window that requires encoding
     * into a namespace that can be presented to the client
     * 
     * @param request http servlet requst
     * @param window the portlet window for the portlet to encode.
     * @param namespace the namespace of the portlet.
     * @return result the encoded name for the portlet.
     */
    public String encode(HttpServletRequest request, ObjectID window, String namespace);
}
