/*
 * Abstract tag base that holds one URL. UrlParentTag walks up its ancestors to the nearest
 * instance of this class and prints the value from getURL.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Base class for various parent URL tags.
 * @see UrlParentTag
 */
public abstract class UrlParentTagBase extends TagSupport {

	
	/** Copyright notice */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Software Inc., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Software Inc. 2001, 2003 - " +
		"All Rights reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Software Inc.";
	
	private URL iURL;
		
	public void setURL(URL aURL) {
		iURL = aURL;
	}
	
	/**
	 * Returns null until setURL is called, and UrlParentTag then prints nothing.
	 */
	public URL getURL() {
		return iURL;
	}	
}
