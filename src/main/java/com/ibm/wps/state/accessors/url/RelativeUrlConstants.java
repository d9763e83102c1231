/*
 * A constant describing a relative URL: isRelative is true, while the absolute, server-relative
 * and redirect tests are false.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class RelativeUrlConstants implements UrlContextConstant, Serializable {

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(RelativeUrlConstants.class);
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
			+ " (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Shared instance; readResolve maps deserialized copies back to it, so identity comparisons
	 * keep working.
	 */
	public static final UrlContextConstant SINGLETON = new RelativeUrlConstants();
	
    /**
     * Protected, so code outside the package and its subclasses uses SINGLETON rather than new
     * instances.
     */
    protected RelativeUrlConstants() {
	}
	
	public boolean isAbsolute() {
		return false;
	}
	
	public boolean isRedirect() {
		return false;
	}
	
	public boolean isRelative() {
		return true;
	}
	
	public boolean isServerRelative() {
		return false;
	}
	
	private Object readResolve() throws ObjectStreamException {
		return SINGLETON;
	}
	
	/**
	   * The toString Method
	   *
	   * @return java.lang.String
	   */
	  public String toString()
	  {
	    return "RELATIVE_URL";
	  }
}
