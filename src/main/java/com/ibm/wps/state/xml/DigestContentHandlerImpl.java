/*
 * Records a namespace-free SAX event stream as a flat list of markers and fields, with all
 * character data in one buffer, so that it can be compared, hashed and replayed. startDocument
 * clears the recording. Each later event appends a STATE marker followed by its fields. clone
 * freezes the recording into a Memento holding arrays and the current hash. The Memento yields
 * SAXSources whose DigestXMLReaderImpl walks the list in the same order and sends the same events
 * again. Handlers and mementos compare as equal to each other by recorded content.
 */
package com.ibm.wps.state.xml;

import com.ibm.utilities.collections.lists.ArrayListEx;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.utils.AttributesImpl;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.Hash;
import com.ibm.wps.util.IntFactory;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class DigestContentHandlerImpl extends DefaultHandler implements DebugParser, Cloneable,
		com.ibm.wps.state.xml.utils.Constants {
	
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Replays a recorded event sequence as SAX events. */
	private static final class DigestXMLReaderImpl extends XMLReaderBase {

		/**
		 * One attribute holder is reused for every replayed element and cleared before each, so
		 * attributes never carry over from the previous element.
		 */
		private final AttributesImpl attrs = new AttributesImpl();

		/**
		 * Read cursor into memento.elements, advanced by each next* call and never reset, so one
		 * reader replays the sequence only once.
		 */
		private int idx;

		private final Memento memento;

		/**
		 * Start offset of the next run in memento.buffer. The runs were written back to back, so
		 * adding up their lengths locates each one.
		 */
		private int pos;

		private DigestXMLReaderImpl(final Memento memento) {

			this.memento = memento;
		}

		private final void characters() throws SAXException {

			// Recorded "ab" followed by "cd" leaves the buffer "abcd" with lengths 2 and 2. The
			// first call sends buffer[0..2) and sets pos to 2, and the second sends buffer[2..4).
			final int length = nextInt();
			characters(memento.buffer, pos, length);
			pos += length;
		}

		private final void endElement() throws SAXException {

			final String qname = nextString();
			// The stored name is replayed as both the local and the qualified name with an empty
			// URI, which matches the recorder's assertion that the two names are equal.
			endElement("", qname, qname);
		}

		private final int nextInt() {

			// Counts were stored as Integer objects, so reading a slot out of order fails with a
			// ClassCastException.
			return ((Integer)memento.elements[idx++]).intValue();
		}

		// --------------------------------------------------------------------

		// Utilities:
		// --------------------------------------------------------------------

		private final STATE nextState() {

			return (STATE)memento.elements[idx++];
		}

		private final String nextString() {

			return (String)memento.elements[idx++];
		}

		// --------------------------------------------------------------------

		// Overrides:
		// --------------------------------------------------------------------

		@Override
		public void parse(final InputSource input) throws SAXException, IOException {

			final int length = memento.elements.length;
			// Each marker is followed by its own fields, which the matching helper consumes, so
			// the cursor stays in step token by token. For example, START_ELEMENT, "a", 1, "id",
			// "7" is one element.
			while (idx < length) {
				switch (nextState()) {

					case START_DOCUMENT :

						startDocument();

						break;

					case END_DOCUMENT :

						endDocument();

						break;

					case START_ELEMENT :

						startElement();

						break;

					case END_ELEMENT :

						endElement();

						break;

					case CHARACTERS :

						characters();

						break;

					default :

				}
			}
		}

		private final void startElement() throws SAXException {

			final String qname = nextString();
			attrs.clear();
			// Counts down from the stored attribute count; a count of zero skips the loop and
			// sends an empty attribute list.
			for (int i = nextInt(); i-- > 0;) {
				final String name = nextString();
				final String value = nextString();
				attrs.addAttribute(name, value);
			}
			startElement("", qname, qname, attrs);
		}
	}

	public static final class Memento implements Functional.Generator<Source>, DebugParser, Serializable {

		private static final long serialVersionUID = 8L;

		/**
		 * Event sequence taken as an array when the snapshot is made.
		 */
		private final Object[] elements;

		private final char[] buffer;

		/**
		 * Handler's hash taken at snapshot time, so a memento and the handler it came from report
		 * the same value.
		 */
		private final int hashCode;

		private Memento(final DigestContentHandlerImpl impl) {

			elements = impl.elements.toArray();
			buffer = impl.buffer.toArray();
			hashCode = impl.hashCode();
		}

		public Source createSource() {

			// The input source is empty and the reader ignores it, replaying the memento instead.
			return new SAXSource(createXMLReader(), DEFAULT_INPUT_SOURCE);
		}

		public XMLReader createXMLReader() {

			// A new reader is built on each call because the cursor of a reader is used up by one
			// parse.
			return new DigestXMLReaderImpl(this);
		}

		@Override
		public boolean equals(final Object obj) {

			if (obj == this)
				return true;
			if (obj instanceof Memento)
				return DigestContentHandlerImpl.equals(this, (Memento)obj);
			if (obj instanceof DigestContentHandlerImpl)
				return DigestContentHandlerImpl.equals(this, (DigestContentHandlerImpl)obj);
			return false;
		}

		@Override
		public Source generate() throws StlException {

			return createSource();
		}

		@Override
		public XMLReader getDumpReader(final Map dependencies) {

			return new DigestXMLReaderImpl(this);
		}

		@Override
		public int hashCode() {

			return hashCode;
		}

		@Override
		public String toString() {

			return Helper.toDebugString(this);
		}
	}

	private enum STATE {
		CHARACTERS, END_DOCUMENT, END_ELEMENT, START_DOCUMENT, START_ELEMENT
	};

	private static final String LOG_CLASS = DigestContentHandlerImpl.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private static final boolean equals(final DigestContentHandlerImpl objA, final DigestContentHandlerImpl objB) {
		return objB.elements.equals(objA.elements) && objB.buffer.equals(objA.buffer);
	}

	private final ArrayListEx<Object> elements = new ArrayListEx<Object>(16);

	private final CharWriter buffer = new CharWriter();

	/**
	 * Read again at every startDocument, so a change of log level takes effect from the next
	 * document on.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * Supplies the Integer objects stored for lengths and attribute counts.
	 */
	private final IntFactory intFactory = IntFactory.SINGLETON;

	/**
	 * Cached hash where 0 means not yet computed; startDocument sets it back to 0. A computed hash
	 * that equals 0 is recomputed on each call.
	 */
	private int hashCode;

	private static final InputSource DEFAULT_INPUT_SOURCE = new InputSource();

	private static final boolean equals(final Memento objA, final DigestContentHandlerImpl objB) {
		// The handler's list and buffer are turned into arrays so they can be compared element by
		// element with the memento's arrays.
		return Arrays.equals(objA.elements, objB.elements.toArray()) && Arrays.equals(objA.buffer, objB.buffer.toArray());
	}

	private static final boolean equals(final Memento objA, final Memento objB) {
		return Arrays.equals(objA.elements, objB.elements) && Arrays.equals(objA.buffer, objB.buffer);
	}

	private final void add(final int data) {

		elements.add(intFactory.get(data));
	}

	// ------------------------------------------------------------------------

	// Utilities:
	// ------------------------------------------------------------------------

	private final void add(final STATE data) {

		elements.add(data);
	}

	private final void add(final String data) {

		elements.add(data);
	}

	@Override
	public void characters(final char[] ch, final int start, final int length) throws SAXException {

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "characters(ch, start, length)", new Object[] {
					ch, Integer.valueOf(start), Integer.valueOf(length)
			});
		// Only the marker and the length go into the list; the text goes into the shared buffer,
		// from which replay slices it back in the same order.
		add(STATE.CHARACTERS);
		add(length);
		buffer.write(ch, start, length);
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "characters(ch, start, length)");
	}

	@Override
	public Memento clone() {

		// Returns a Memento snapshot rather than a handler, so a later recording leaves the
		// snapshot unchanged.
		return new Memento(this);
	}

	private final int createHashCode() {

		// Chains the hash of the event list into the hash of the buffer, so both the structure and
		// the text affect the result.
		return Hash.hash(Hash.hash(Hash.hash(), elements), buffer);
	}

	// ------------------------------------------------------------------------

	// Overrides:
	// ------------------------------------------------------------------------

	@Override
	public void endDocument() throws SAXException {

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endDocument()");
		add(STATE.END_DOCUMENT);
		// Ends recording and shrinks the list to its final size.
		elements.trimToSize();
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endDocument()");
	}

	@Override
	public void endElement(final String uri, final String localName, final String qName) throws SAXException {

		assert "".equals(uri);
		assert StringUtils.isStringNonEmpty(localName);
		assert localName.equals(qName);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endElement(uri, localName, qName)", new Object[] {
					uri, localName, qName
			});
		add(STATE.END_ELEMENT);
		add(localName);
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endElement(uri, localName, qName)");
	}

	@Override
	public boolean equals(final Object obj) {

		if (obj == this)
			return true;
		if (obj instanceof Memento)
			return equals((Memento)obj, this);
		if (obj instanceof DigestContentHandlerImpl)
			return equals(this, (DigestContentHandlerImpl)obj);
		return false;
	}

	@Override
	public XMLReader getDumpReader(final Map dependencies) {

		// Replays a snapshot, so recording more events later does not disturb a dump already in
		// progress.
		return new DigestXMLReaderImpl(clone());
	}

	@Override
	public int hashCode() {

		if (hashCode == 0)
			hashCode = createHashCode();
		return hashCode;
	}

	@Override
	public void startDocument() throws SAXException {

		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startDocument()");
		// Resets the list, the buffer and the cached hash so that one handler can record one
		// document after another.
		elements.clear();
		buffer.reset();
		hashCode = 0;
		add(STATE.START_DOCUMENT);
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startDocument()");
	}

	@Override
	public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {

		assert "".equals(uri);
		assert StringUtils.isStringNonEmpty(localName);
		assert localName.equals(qName);
		assert attributes != null;
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startElement(uri, localName, qName, attributes)", new Object[] {
					uri, localName, qName, attributes
			});
		// <a id="7"> is recorded as START_ELEMENT, "a", 1, "id", "7".
		add(STATE.START_ELEMENT);
		add(localName);
		final int length = attributes.getLength();
		add(length);
		for (int i = 0; i < length; ++i) {
			assert "".equals(attributes.getURI(i));
			// Only the local name is kept, because attribute URIs are asserted to be empty.
			add(attributes.getLocalName(i));
			add(attributes.getValue(i));
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startElement(uri, localName, qName, attributes)");
	}

	@Override
	public String toString() {

		return Helper.toDebugString(this);
	}
}
