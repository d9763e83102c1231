package com.ibm.portal.state.exceptions;

import com.ibm.wps.util.Properties;

/**
 * 
 * PropertyException is the common Base Class for all Exceptions having to do with the Properties
 * object.
 * 
 * 
 */
public abstract class PropertyException extends StateException {

	/**
	 * Constructor
	 * 
	 * @param key
	 *            The key used to retrieve the property from the Properties
	 *            object.
	 * @param props
	 *            The Properties object from which the key was to be retrieved.
	 */
	public PropertyException(String key, Properties props) {
		// No cause is recorded in this variant. The key and props are stored as given, without
		// null checks, and cannot be changed afterwards.
		this.key = key;
		this.props = props;
	}

	/**
	 * 
	 * @param key
	 *            The key used to retrieve the property from the Properties
	 *            object.
	 * @param props
	 *            The Properties object from which the key was to be retrieved.
	 * @param cause
	 *            The exception causing the problem
	 */
	public PropertyException(String key, Properties props, Throwable cause) {
		// Same as the two-argument constructor, except that the cause is handed to StateException.
		super(cause);
		this.key = key;
		this.props = props;
	}

	/**
	 * 
	 * 
	 * @return Returns the key used to retrieve the property from the Properties
	 *         object
	 */
	public String getKey() {
		// Returns the key exactly as it was given, null included.
		return key;
	}

	/**
	 * 
	 * @return Returns the Properties object from which the key was to be
	 *         retrieved
	 */
	public Properties getProps() {
		// Returns the same Properties object the constructor received, not a copy, so changes made
		// through it are seen by every holder of that object.
		return props;
	}

	/**
	 * The Properties object from which the key was to be retrieved
	 */
	protected final Properties props;

	/**
	 * The key used to retrieve the property from the Properties object.
	 */
	protected final String key;

	/**
	 * Serial version UID
	 */
	static final long serialVersionUID = 5100L;

	/** Copyright */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
