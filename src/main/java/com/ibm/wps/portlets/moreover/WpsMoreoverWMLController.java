/*
 * Sets up the WML markup variant of the controller. It sets markup to "wml" before the base init
 * runs, then reads the wml.stylesheet.url init parameter. When that parameter is absent, it logs
 * the fact and fails with UnavailableException.
 */
package com.ibm.wps.portlets.moreover;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.UnavailableException;

/**
 * The WpsMoreoverWMLController contains the WML Configuration
 * specific Functionality. It extends WpsMoreoverBaseController.
 */
public class WpsMoreoverWMLController extends WpsMoreoverBaseController{
	
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-B88, "
          + "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	
	public void init(PortletConfig config) throws UnavailableException {
		// Assigned before super.init so the value is already in place while the base
		// initialisation runs.
		markup="wml";
		super.init(config);
		// The cast requires the portlet config object to also be a ServletConfig, or a
		// ClassCastException is thrown.
		stylesheetUrl=((ServletConfig)config).getInitParameter("wml.stylesheet.url");
		if(null == stylesheetUrl){
			logMessage("init","wml.stylesheet.url init Parameters missing.");
			throw new UnavailableException("Init Parameters missing");		
		}
	}

}
