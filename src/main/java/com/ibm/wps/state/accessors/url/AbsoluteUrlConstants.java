/*
 * Describes the kind of URL that absolute contexts report: absolute, and not relative,
 * server-relative or a redirect. Callers get the shared SINGLETON instance.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Constants for absolute route to canonical home page.
 */
public class AbsoluteUrlConstants implements UrlContextConstant, Serializable {

	/** Used to log messages for this class. */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(AbsoluteUrlConstants.class);

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Protected, so code outside the package and its subclasses gets an instance only through
	 * SINGLETON.
	 */
	protected AbsoluteUrlConstants() {
		super();
	}

	/**
	 * @see com.ibm.wps.state.accessors.url.UrlContextConstant#isAbsolute()
	 */
	@Override
	public boolean isAbsolute() {
		return true;
	}

	/**
	 * @see com.ibm.wps.state.accessors.url.UrlContextConstant#isRedirect()
	 */
	@Override
	public boolean isRedirect() {
		return false;
	}

	/**
	 * @see com.ibm.wps.state.accessors.url.UrlContextConstant#isRelative()
	 */
	@Override
	public boolean isRelative() {
		return false;
	}

	/**
	 * @see com.ibm.wps.state.accessors.url.UrlContextConstant#isServerRelative()
	 */
	@Override
	public boolean isServerRelative() {
		return false;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// The same fixed label is returned for every instance, since the class has no state.
		return "ABSOLUTE_URL";
	}

	/**
	 * Serializable support
	 * 
	 * @see java.io.Serializable
	 */
	private Object readResolve() throws ObjectStreamException {
		// Deserialization would otherwise create a second instance. Returning SINGLETON keeps
		// identity comparisons such as == against the shared constant working.
		return SINGLETON;
	}

	/** The singleton instance. */
	public final static UrlContextConstant SINGLETON = new AbsoluteUrlConstants();

}
