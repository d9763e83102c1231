/*
 * Plugin-relative icon paths in the form SQLToXMLPlugin.getImage takes, which loads and caches an
 * image by its path.
 */
package com.ibm.etools.sqltoxml.ui;

public interface SQLToXMLResource {

	// Icons
	public static final String SQLTOXML_WIZ = "icons/wizban/sqltoxml_wiz.gif";
	public static final String XMLTOSQL_WIZ = "icons/wizban/xmltosql_wiz.gif";
	
	public static final String RDBCOLUMN = "icons/obj16/rdbcolumn.gif";
	public static final String RDBPK = "icons/obj16/rdbpk.gif";
}
