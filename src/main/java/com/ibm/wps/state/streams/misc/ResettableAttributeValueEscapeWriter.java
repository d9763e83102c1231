package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriter;

/**
 * Escaping writer for XML attribute values. All escaping is inherited
 * from <code>ResettableXmlEscapeWriter</code>.
 */
public class ResettableAttributeValueEscapeWriter
	extends ResettableXmlEscapeWriter {
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(
			ResettableAttributeValueEscapeWriter.class);
	protected static final int LOG_LEVEL = 111;

	/**
	 * Creates an attribute value escaping writer.
	 * @param  delegate  The writer receiving the output.
	 */
	public ResettableAttributeValueEscapeWriter(ResettableWriter delegate) {
		// Adds no escaping of its own; attribute values are escaped exactly as
		// ResettableXmlEscapeWriter escapes them, under a logger of this class.
		super(delegate);
	}
}
