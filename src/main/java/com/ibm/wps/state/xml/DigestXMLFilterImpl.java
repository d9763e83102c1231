/*
 * Computes a 64-bit CRC digest of a SAX event stream while passing the events on to its content
 * handler. Each event goes into the CRC as a one-byte EVENT marker followed by its data: strings
 * as a four-byte length plus their characters sent through a UTF-8 charset writer, and attributes
 * as a count plus URI, local name and value for each. Qualified names are never hashed.
 * startDocument clears the CRC and points the writer at it, and endDocument closes the writer and
 * stores the finished value that getValue returns, so a document must run from startDocument to
 * endDocument before the digest means anything.
 */
package com.ibm.wps.state.xml;

import com.ibm.utilities.collections.crc.CRC64;
import com.ibm.utilities.streams.LeafOutputStream;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.Checksum;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DigestXMLFilterImpl extends XMLReaderBase implements Checksum {

	/* ************************************************************************************ */
	/* ********************************** C O N S T A N T S ******************************* */
	/* ************************************************************************************ */

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final String LOG_CLASS = DigestXMLFilterImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/* ************************************************************************************ */
	/* *********************************** C L A S S E S ********************************** */
	/* ************************************************************************************ */

	/**
	 * The complete list of all known document-events
	 */
	private static enum EVENT {
		/**
		 * Each marker is fed into the CRC as its ordinal, from 0 for CHARACTERS to 4 for
		 * START_ELEMENT, so reordering or inserting constants changes the digests of existing
		 * documents.
		 */
		CHARACTERS, END_DOCUMENT, END_ELEMENT, START_DOCUMENT, START_ELEMENT;
	}

	/* ************************************************************************************ */
	/* ***************************** I N S T A N C E  F I E L D S ************************* */
	/* ************************************************************************************ */

	private final CRC64 crc = new CRC64();
	/**
	 * Encodes characters with DEFAULT_CHARSET into whatever target it was last reset to;
	 * startDocument resets it to crc, so text reaches the checksum as encoded bytes.
	 */
	private final ResettableWriter<CRC64> stringWriter;

	/**
	 * The default buffer size of the {@code stringWriter}
	 */
	private static final int DEFAULT_BUFFER_SIZE = 512;

	/**
	 * The default character set
	 */
	private static final Charset DEFAULT_CHARSET = Charsets.UTF8;

	/**
	 * Cached logging check, refreshed at each startDocument so a level change takes effect from
	 * the next document.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	/**
	 * Finished digest: zeroed by startDocument, set only by endDocument, and left alone by
	 * reset().
	 */
	private long crcValue;
	/**
	 * Last marker written; characters uses it to emit the CHARACTERS marker only once for a run of
	 * consecutive text callbacks.
	 */
	private EVENT currentEvent;

	/* ******************************************************************************** */
	/* *************** C O N S T R U C T O R S  A N D  M E T H O D S ****************** */
	/* ******************************************************************************** */

	/**
	 * Constructor
	 * 
	 * @param handler
	 *            {@code ContentHandler} associated with this object
	 */
	public DigestXMLFilterImpl(final ContentHandler handler) {
		super();
		// The LeafOutputStream is only the initial target; startDocument re-points the writer at
		// crc before any text is hashed.
		this.stringWriter = Charsets.createCharsetWriter(new LeafOutputStream(),
				DigestXMLFilterImpl.DEFAULT_CHARSET,
				DigestXMLFilterImpl.DEFAULT_BUFFER_SIZE);
		setContentHandler(handler);
	}

	@Override
	public void characters(final char[] ch, final int start, final int length)
			throws SAXException {
		if (this.bIsLogging) {
			DigestXMLFilterImpl.LOGGER.entering(DigestXMLFilterImpl.LOG_CLASS, "characters(ch, start, length)", new Object[] {ch, start, length});
		}
		try {
			// Text split across callbacks hashes like one block: "ab" then "c" give one CHARACTERS
			// marker followed by a, b, c, the same bytes as a single "abc", because no length is
			// written for text.
			if (this.currentEvent != EVENT.CHARACTERS) {
				write(EVENT.CHARACTERS);
			}
			write(ch,start,length);
			// Hashing happens before forwarding, matching startElement and startDocument.
			super.characters(ch, start, length);
		} catch (IOException e) {
			throw new NlsSAXIOException(e);
		}
		if (this.bIsLogging) {
			DigestXMLFilterImpl.LOGGER.exiting(DigestXMLFilterImpl.LOG_CLASS, "characters(ch, start, length)");
		}
	}

	@Override
	public void endDocument() throws SAXException {
		if (this.bIsLogging) {
			DigestXMLFilterImpl.LOGGER.entering(DigestXMLFilterImpl.LOG_CLASS, "endDocument()");
		}
		try {
			// End events are forwarded first and hashed afterwards.
			super.endDocument();
			write(EVENT.END_DOCUMENT);
			// Closing the writer before crc.finish() lets it pass on any characters it still
			// holds, so the stored value covers the whole document.
			this.stringWriter.close();
			this.crcValue = this.crc.finish();
		} catch (IOException e) {
			throw new NlsSAXIOException(e);
		}
		if (this.bIsLogging) {
			DigestXMLFilterImpl.LOGGER.exiting(DigestXMLFilterImpl.LOG_CLASS, "endDocument()");
		}
	}

	@Override
	public void endElement(final String uri, final String localName, final String qName)
			throws SAXException {
		if (this.bIsLogging) {
			DigestXMLFilterImpl.LOGGER.entering(DigestXMLFilterImpl.LOG_CLASS, "endElement(uri, localName, qName)", new Object[] {uri, localName, qName});
		}
		try {
			super.endElement(uri, localName, qName);
			// Only the URI and local name are hashed; two end tags that differ just in their qName
			// prefix give the same bytes.
			write(EVENT.END_ELEMENT);
			write(uri);
			write(localName);
		} catch (IOException e) {
			throw new NlsSAXIOException(e);
		}
		if (this.bIsLogging) {
			DigestXMLFilterImpl.LOGGER.exiting(DigestXMLFilterImpl.LOG_CLASS, "endElement(uri, localName, qName)");
		}
	}

	@Override
	public XMLReader getDumpReader(final Map nsMap) {
		return new DebugParserBase(this, nsMap, super.getDumpReader(nsMap)) {

			@Override
			public void dump(Object o) throws SAXException, IOException {
				// Shows crcValue, which stays 0 after startDocument until endDocument stores the
				// result.
				dumpLong("crc", DigestXMLFilterImpl.this.crcValue);
			}
		};
	}

	@Override
	public long getValue() {
		// Returns the value stored by the last endDocument, not the running CRC, so bytes passed
		// to update afterwards show up only after another document finishes.
		return this.crcValue;
	}

	@Override
	public void reset() {
		// Clears only the running CRC; crcValue and the writer target stay as they are.
		this.crc.reset();
	}

	@Override
	public void startDocument() throws SAXException {
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (this.bIsLogging) {
			DigestXMLFilterImpl.LOGGER.entering(DigestXMLFilterImpl.LOG_CLASS, "startDocument()");
		}
		try {
			// The CRC is cleared and the writer re-bound before the START_DOCUMENT marker, so
			// every digest starts from a fresh checksum.
			this.crc.reset();
			this.stringWriter.reset(this.crc);
			this.crcValue = 0;
			write(EVENT.START_DOCUMENT);
			super.startDocument();
		} catch (IOException e) {
			throw new NlsSAXIOException(e);
		}
		if (this.bIsLogging) {
			DigestXMLFilterImpl.LOGGER.exiting(DigestXMLFilterImpl.LOG_CLASS, "startDocument()");
		}
	}

	@Override
	public void startElement(final String uri, final String localName, final String qName,
			final Attributes atts) throws SAXException {
		if (this.bIsLogging) {
			DigestXMLFilterImpl.LOGGER.entering(DigestXMLFilterImpl.LOG_CLASS, "startElement(uri, localName, qName, atts)", new Object[] {uri, localName, qName, atts});
		}
		try {
			write(EVENT.START_ELEMENT);
			write(uri);
			write(localName);
			// Attributes are hashed in the order the Attributes object lists them, so a different
			// order gives a different digest.
			write(atts);
			super.startElement(uri, localName, qName, atts);
		} catch (IOException e) {
			throw new NlsSAXIOException(e);
		}
		if (this.bIsLogging) {
			DigestXMLFilterImpl.LOGGER.exiting(DigestXMLFilterImpl.LOG_CLASS, "startElement(uri, localName, qName, atts)");
		}
	}

	@Override
	public void update(final byte b[], final int off, final int len) {
		// Raw bytes go straight into the CRC with no marker or length prefix.
		this.crc.update(b,off,len);
	}

	@Override
	public void update(int val) {
		this.crc.update(val);
	}

	/* ************************************************************************************ */
	/* ************************** I N S T A N C E  M E T H O D S ************************* */
	/* ************************************************************************************ */

	private final void write(final Attributes atts) throws IOException {
		// The count goes first as a four-byte int, so an element with no attributes still adds
		// four zero-valued writes.
		int length = atts.getLength();
		write(length);
		for (int i=0;i<length;i++) {
			write(atts.getURI(i));
			write(atts.getLocalName(i));
			write(atts.getValue(i));
		}
	}

	private final void write(final char[] value, final int start, int length) throws IOException {
		this.stringWriter.write(value, start, length);
	}
	
	private final void write(final EVENT e) {
		this.crc.write(e.ordinal());
		this.currentEvent = e;
	}

	private final void write(final int value) {
		// Splits the int into four writes, lowest byte first; 300 is passed as 300, 1, 0 and 0.
		this.crc.write(value);
		this.crc.write(value >> 8);
		this.crc.write(value >> 16);
		this.crc.write(value >> 24);
	}

	private final void write(final String value) throws IOException {
		// Null becomes a single 0 while "" becomes the four-byte length 0, so null and empty
		// strings hash differently; "ab" writes the length 2 as an int, then its two characters
		// through the writer.
		if (value != null) {
			int length = value.length();
			write(length);
			if (length>0) {
				this.stringWriter.write(value,0,length);
			}
		} else {
			this.crc.write(0);
		}
	}
}
