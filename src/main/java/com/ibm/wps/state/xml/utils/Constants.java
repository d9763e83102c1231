/*
 * Shared defaults for the SAX helpers: an empty attribute list, the empty namespace, the CDATA
 * attribute type and the xmlns name. NULL_ATTRS is one mutable instance shared by every user.
 */
package com.ibm.wps.state.xml.utils;

import org.xml.sax.Attributes;

public interface Constants {
	public static final Attributes NULL_ATTRS = new AttributesImpl();
	public static final String DEFAULT_NAMESPACE = "";	
	public static final String DEFAULT_ATTRIBUTE_TYPE = "CDATA";
	public static final String ATTR_XMLNS = "xmlns";
}
