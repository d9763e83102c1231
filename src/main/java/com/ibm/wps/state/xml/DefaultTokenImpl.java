/*
 * Holds a token's length and delimiter as last set by setResult. Both values can be read by
 * getter, emitted as two integers by a debug dump reader, or shown through Helper.toString.
 */
package com.ibm.wps.state.xml;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DefaultTokenImpl implements Tokenizer.Token, DebugParser {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultTokenImpl.class);

	protected static final int LOG_LEVEL = 111;

	protected int length;
	protected int delimiter;

	/**
	 * Overwrites both values with no range check, so any int is stored as given, including a
	 * negative one.
	 */
	@Override
	public void setResult(final int length, final int delimiter) {
		this.length = length;
		this.delimiter = delimiter;
	}

	public int getDelimiter() {
		return delimiter;
	}

	public int getLength() {
		return length;
	}

	@Override
	public XMLReader getDumpReader(final Map dependencies) {

		// The anonymous reader reads the fields when dump runs, not when it is built, so a later
		// setResult changes what the dump shows.
		return new DebugParserBase(this, dependencies) {

			@Override
			public void dump(final Object aDump) throws SAXException, IOException {

				dumpInt("length", DefaultTokenImpl.this.getLength());
				dumpInt("delimiter", DefaultTokenImpl.this.getDelimiter());
			}
		};
	}

	@Override
	public String toString() {

		return Helper.toString(getClass().getName(), this);
	}

}
