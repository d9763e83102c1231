package com.ibm.wps.portlets.wpsmail;

import com.ibm.wps.portlets.MVCPortlet;

/**
 * Portlet using the MVC pattern.
 */
public class wpsmailportlet extends MVCPortlet {
    private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002" 
			+ " - All Rights reserved.";
}
