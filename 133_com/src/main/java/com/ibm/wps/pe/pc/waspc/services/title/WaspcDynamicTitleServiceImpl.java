package com.ibm.wps.pe.pc.waspc.services.title;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;
import com.ibm.wsspi.portletcontainer.services.title.DynamicTitleService;

import javax.servlet.http.HttpServletRequest;

/**
 * WASPC specific implementation of DynamicTitleService.
 */
public class WaspcDynamicTitleServiceImpl implements DynamicTitleService {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(WaspcDynamicTitleServiceImpl.class);
    
	
	public WaspcDynamicTitleServiceImpl(HttpServletRequest httpServletRequest) {
	    // nothing to keep: the title is stored as a request attribute in setDynamicTitle
	}

	/** Stores the dynamic title as request attribute unless a title is already set. */
	public void setDynamicTitle(final PortletWindowIdentifier portletWindowID, final HttpServletRequest servletRequest, final String dynamicTitle) {
	    // An already set javax.portlet.title is kept, so check for it prior to setting the title in the request.
        if( servletRequest.getAttribute( "javax.portlet.title" ) == null ) {
            // First writer wins: later calls in the same request leave the attribute untouched.
            // The window identifier is not used, so the title is per request, not per window.
            servletRequest.setAttribute( "javax.portlet.title", dynamicTitle );
            if( logger.isLogging( 112 ) ) {
                // A null title removes the attribute under the servlet API, so a later call can
                // still set one.
                logger.text( 112, "setDynamicTitle", "dynamic title set: " + dynamicTitle ); //$NON-NLS-1$ //$NON-NLS-2$
            }
	    } else {
	        if( logger.isLogging( 112 ) ) {
	            logger.text( 112, "setDynamicTitle", "dynamic title not set: " + dynamicTitle + " - previously set title: " + servletRequest.getAttribute( "javax.portlet.title" ) ); //$NON-NLS-1$ //$NON-NLS-2$
	        }
	    }
	}

}
