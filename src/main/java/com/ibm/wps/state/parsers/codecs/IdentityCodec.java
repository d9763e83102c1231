/*
 * Adds nothing to Base64Codec: no method is overridden, so it uses the URL UTF-8 encoder and
 * decoder, a plain leaf reader, and a leaf writer.
 */
package com.ibm.wps.state.parsers.codecs;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.xml.Codec;

public class IdentityCodec extends Base64Codec {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Variable storing the reference to the logger for this class.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(IdentityCodec.class);

	/**
	 * Shared instance; neither this class nor Base64Codec has instance fields, so every user can
	 * share it.
	 */
	public static final Codec SINGLETON = new IdentityCodec();

	/**
	 * Creates a new IdentityCodec.
	 */
	public IdentityCodec() {
	}

	public IdentityCodec(Base64Alphabet alphabet) {
		super(alphabet);
	}
}
