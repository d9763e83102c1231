/*
 * Passes the message code, arguments and cause to the base exception and keeps an optional config
 * item, whose short form toString appends to the base text.
 */
package com.ibm.wps.command.xml;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Base class for exceptions thrown while processing XML commands.
 */
public class XmlCommandException extends WpsException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected ConfigItem configItem = null;

	public XmlCommandException( MessageCode msgCode, Object[] args,
			ConfigItem configItem, Throwable cause ) {
		super(msgCode, args, cause);
		this.configItem = configItem;
	}
	/**
	 * Package-private, so only code in this package can attach or replace the item after
	 * construction.
	 */
	void setConfigItem( ConfigItem configItem ) {
		this.configItem = configItem;
	}
	ConfigItem getConfigItem() {
		return this.configItem;
	}
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.toString());
		// With a null item, the result is the base text alone, with no trailing space.
		if (configItem != null) {
			buffer.append(" ").append(configItem.shortString());
		}
		return buffer.toString();
	}

}
