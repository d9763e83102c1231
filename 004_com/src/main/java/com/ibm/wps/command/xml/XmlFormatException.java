package com.ibm.wps.command.xml;

import com.ibm.wps.util.MessageCode;

/**
 * This exception indicates that some part of the XML-serialized command cannot be interpreted or mapped to the
 * configItem data model.
 */
public class XmlFormatException extends XmlCommandException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public XmlFormatException( MessageCode msg, Object[] arguments,
			ConfigItem from, Throwable cause ) {
		super(msg, arguments, from, cause);
	}
}
