package com.ibm.wps.auth.impl;

import com.ibm.portal.security.SecurityFilterConfig;
import com.ibm.wps.util.Properties;

import java.util.Iterator;

/**
 * This is a wrapper for the
 * <code>com.ibm.wps.util.Properties</code> which simply delegates
 * its call to the
 * <code>com.ibm.wps.util.Properties</code> and which exists for
 * simply to wrap the
 * <code>com.ibm.wps.util.Properties</code> in a particular instance
 * of the
 * <code>com.ibm.portal.security.SecurityFilterConfig</code>
 */
public class FilterConfigImpl implements SecurityFilterConfig {

	/**
	 * Constructor.
	 * 
	 * @param props  The properties which should be delegated
	 *               to.
	 */
	public FilterConfigImpl(Properties props)
	{
		// Held by reference, so later changes to props are visible through this config.
		this.props=props;
	}
    
	/** @see com.ibm.portal.security.SecurityFilterConfig#
	 * getInitParameter(String).
	 * Delegates its call to the same method in the internally saved
	 * props instance.
	 */
	public String getInitParameter(String key) {
		// No defaulting or trimming happens here; the result is exactly what props.getString
		// returns for the key, including a missing one.
		return props.getString(key);
	}

	/** @see com.ibm.portal.security.SecurityFilterConfig#
	 * getInitParameterNames().
	 * Delegates its call to the same method in the internally saved
	 * props instance..
	 */
	public Iterator getInitParameterNames() {
		// Names come straight from props, so they match the keys getInitParameter accepts.
		return props.names();
	}

	private Properties props;

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, "
			+ "5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Vendor Inc. 2001, 2007 - "
			+ "All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor Inc.";
}
