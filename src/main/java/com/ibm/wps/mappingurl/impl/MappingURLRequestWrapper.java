/*
 * Wraps a servlet request so that getPathInfo returns a path set through setPathInfo instead of
 * the wrapped request's path; every other call goes to the wrapped request.
 */
package com.ibm.wps.mappingurl.impl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class MappingURLRequestWrapper
    extends HttpServletRequestWrapper {
     
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
		"ADP Schedule Contract with Example Corp."; 

	
	/**
	 * Null until setPathInfo is called, so a wrapper that is never given a path reports no path
	 * info.
	 */
	String iPathInfo;
	public MappingURLRequestWrapper(HttpServletRequest aRequest) {
		super(aRequest);
	}

	public String getPathInfo() {
		return iPathInfo;
	}
	
	public void setPathInfo(String aPathInfo) {
		iPathInfo = aPathInfo;		
	}

}
