package com.ibm.etools.sqltoxml.ui;

/**
 * Help context ids are the plugin name plus a suffix, for example
 * com.ibm.etools.sqltoxml.ui.stxm0010.
 */
public interface SQLToXMLContextIds {

	// copyright string
	public static final String copyright = "(c) Copyright Sample Vendor Inc. 2002.";

	// plugin name
	public static final String PLUGIN_NAME = "com.ibm.etools.sqltoxml.ui";

	// page context ids
	public static final String STXM_XML_FROM_SQL_PAGE = PLUGIN_NAME + ".stxm0010";

}
