/*
 * Builds a portlet menu cache key from the request's locale and markup name.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.wps.engine.RunData;

/*
 * 
 * 	Implementation of Cache ID generation for caching Portlet Menu 
 * 
 */

public class CacheIDGeneratorImpl {

	private final static String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " +
		"(C) Copyright Northwind Systems 2001, 2003 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, " + 
		"duplication or disclosure restricted by GSA ADP Schedule " + 
		"Contract with Northwind Systems.";

	/**
	 * Private because the class holds only a static method.
	 */
	private CacheIDGeneratorImpl() {
	}

	public static String generateID(RunData aRunData) {
		// The two parts are joined with no separator, so locale en_US and markup html give
		// en_UShtml.
		StringBuffer buffer = new StringBuffer();
		buffer.append(aRunData.getLocale().toString());
		buffer.append(aRunData.getMarkupName());
        return buffer.toString();
	}
}
