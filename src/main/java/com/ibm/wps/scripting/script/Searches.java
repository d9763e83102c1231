/*
 * Assigns int codes to fixed indices and searches, spread over bands in the ones, 60s, 160s, 260s
 * and 360s with no value repeated. Being package-private, it is visible only within this package.
 */
package com.ibm.wps.scripting.script;

/**
 * Predefined search and index codes.
 */
interface Searches {
	static final String COPYRIGHT = 
			"Licensed Materials - Property of Example Co., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Co. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co."; //$NON-NLS-1$
			
	// Fixed indices
	static final int SELECT_ROOT = 1;
	static final int SELECT_PARENT = 2;

	// Fixed searches and values
	static final int SEARCH_ANYTHING = 60;
	static final int SEARCH_ID = 61;
	static final int SEARCH_UNIQUE_NAME = 62;
	static final int SEARCH_CN_PART = 63;
	static final int SEARCH_CN_EXACT = 64;
	static final int SEARCH_THEME = 161;
	static final int INDEX_FIND = 261;
	static final int INDEX_SELECT = 262;
	static final int SEARCH_PORTLET_ENT = 265;
	static final int SEARCH_PORTLET_DEF = 266;
	static final int SEARCH_SKIN = 267;
	static final int SELECT_MODULE = 361;
	static final int SEARCH_NAME = 365;
	static final int SEARCH_NAME_PART = 366;
} // end iface
