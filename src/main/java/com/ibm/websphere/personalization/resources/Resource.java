package com.ibm.websphere.personalization.resources;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * A Resource is a set of name/value pairs.
 */

public interface Resource extends Serializable {
	// unique, non null identifier
	public String getId();
	// indexed access to resource props
	public void put(String key, Object value);
	/**
	 * Values come back as Object and must be cast. Because resources are Serializable, a stored
	 * value that is not serializable makes serializing a ResourceImpl fail.
	 */
	public Object get(String key);
	// remove some key/value
	public void remove(String key);
	// get all keys in collection
	public Enumeration keys();

	/** Contains the copyright notice for this class in string form.
	*/
	public static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
}
