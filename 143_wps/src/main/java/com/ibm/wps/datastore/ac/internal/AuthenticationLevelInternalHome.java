/*
 * Joins AuthenticationLevelHome with FindAllInternalHome parameterised on AuthenticationLevel,
 * giving internal callers a single type that carries both sets of lookups; besides a constant
 * string it declares nothing of its own.
 */
package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.AuthenticationLevel;
import com.ibm.wps.datastore.ac.AuthenticationLevelHome;

public interface AuthenticationLevelInternalHome extends
        AuthenticationLevelHome, FindAllInternalHome<AuthenticationLevel>
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright Example Vendor 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor.";

}
