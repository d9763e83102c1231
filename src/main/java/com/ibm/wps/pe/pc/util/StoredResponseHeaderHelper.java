/*
 * Turns header names, given either as an Enumeration or as a Collection, into a List for callers
 * that need indexed or repeated access. A null input yields an empty list instead of null. Both
 * overloads log entry and exit at level 112 only when that level is enabled.
 */
package com.ibm.wps.pe.pc.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class StoredResponseHeaderHelper {
	
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final static Logger logger = LogManager.getLogManager().getLogger(StoredResponseHeaderHelper.class);
	
	public static List getList(Enumeration headerNames) {
		if (logger.isLogging(112)) {
			logger.entry(112, "getList(Enumeration)", headerNames);
		}
		
		List headerNamesList = null;
		
		if (headerNames != null) {
			// Collections.list drains the enumeration, so the caller's Enumeration is exhausted
			// after this call.
			headerNamesList = Collections.list(headerNames);
		} else {
			// This empty list is immutable, so callers must not add to the result when null was
			// passed.
			headerNamesList = Collections.emptyList();
		}
		
		if (logger.isLogging(112)) {
			logger.exit(112, "getList(Enumeration)");
		}
		
		return headerNamesList;
	}
	
	// TODO: implement caching so that we don't create a new List instance for every getList() call.
	public static List getList(Collection headerNames) {
		if (logger.isLogging(112)) {
			logger.entry(112, "getList(Collection)", headerNames);
		}
		
		List headerNamesList = null;
		
		if (headerNames != null) {
			// Copies into a new ArrayList, so later changes to the source collection do not show
			// in the returned list.
			headerNamesList = new ArrayList(headerNames);
		} else {
			headerNamesList = Collections.emptyList();
		}
		
		if (logger.isLogging(112)) {
			logger.exit(112, "getList(Collection)", headerNames);
		}
		
		return (headerNamesList);
		
	}
}
