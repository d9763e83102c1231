package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletResponse;

/**
 * Provides access to internal objects used when WPS invokes a portlet.
 */


public interface InternalPortletResponse {
    
    /**
     * PortletUtils.getInternalResponse peels PortletResponseWrapper layers until it reaches an
     * implementation of this interface. The innermost response must implement it.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";


    /**
     * Returns the associated portlet window.
     * 
     * @return PortletWindow Associated portlet window.
     */
    PortletWindow getPortletWindow();


    /**
     * Returns the underlying HttpServletResponse.
     * 
     * @return HttpServletResponse Underlying HttpServletResponse.
     */
    HttpServletResponse getHttpServletResponse();

}
