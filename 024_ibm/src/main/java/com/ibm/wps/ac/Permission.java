package com.ibm.wps.ac;

import java.io.Serializable;

/**
 * Common interface to all entitlement controls used in the system.
 */

public interface Permission extends Serializable
{
	/**
	 * Serializable, so non-transient fields of every implementation must be serializable as well.
	 */
	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
}
