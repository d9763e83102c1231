package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides access to internal objects used when WPS invokes a portlet.
 */


public interface InternalPortletRequest {
    
    /**
     * PortletUtils.getInternalRequest peels PortletRequestWrapper layers until it reaches an
     * object implementing this interface. The innermost request must implement it.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Implicitly public and static, so it is read as InternalPortletRequest.USER without an
     * instance.
     */
    public final static String USER = "com.ibm.portal.puma.request-user";

  
    
    /**
     * Returns the associated portlet window.
     * @return PortletWindow The associated portlet window.
     */
    PortletWindow getPortletWindow();
        
    
    /**
     * Returns the underlying HttpServletRequest.
     * @return HttpServletRequest The underlying HttpServletRequest
     */
    HttpServletRequest getHttpServletRequest();
    
}
