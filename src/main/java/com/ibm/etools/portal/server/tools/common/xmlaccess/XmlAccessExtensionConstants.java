/*
 * Holds the extension point ID plus the attribute names and values that
 * XmlAccessExtensionDescriptor reads from each contributed configuration element.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess;

public abstract class XmlAccessExtensionConstants {

	public static final String XMLACCESS_EXTENSION_ID = "com.ibm.etools.portal.server.tools.common.XmlAccessConfig";

	public static final String XMLACCESS_EXTENSION = "xmlaccessExtension";
	/**
	 * When this attribute is missing, the ordinal stays 50; lower ordinals sort first.
	 */
	public static final String XMLACCESS_EXTENSION_ORDINAL = "ordinal";
	public static final String XMLACCESS_EXTENSION_CLASS = "class";
	public static final String XMLACCESS_EXTENSION_WHEN = "when";
	/**
	 * A "when" value other than these two makes the descriptor log and skip creating the
	 * extension.
	 */
	public static final String XMLACCESS_EXTENSION_WHEN_RESET = "postReset";
	public static final String XMLACCESS_EXTENSION_WHEN_SET = "postSet";
	public static final String XMLACCESS_EXTENSION_NAME = "name";
	public static final String XMLACCESS_EXTENSION_LOGGING = "verboseLog";

}
