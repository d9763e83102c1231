/*
 * Declares one query, isCacheable, through which an implementing object reports whether it may be
 * cached.
 */
package com.ibm.wps.model.factory;

public interface Cacheable
{
    static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	public boolean isCacheable();
}
