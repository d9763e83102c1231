package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.portal.ObjectID;

import javax.servlet.http.HttpSession;

/**
 * Provides access to internal objects used when WPS invokes a portlet.
 */


public interface InternalPortletSession {
    
    /**
     * PortletUtils.getInternalSession casts a PortletSession directly to this interface. The
     * session object itself must implement it, because no wrappers are removed.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";


    /**
     * Returns the underlying HttpSession.
     * @return HttpSession Underlying HttpSession.
     */
    HttpSession getHttpSession();



    /**
     * Returns scope of portlet session.
     * 
     * @return scope of this portlet session.
     */
    ObjectID getScope();
   
   
    
}
