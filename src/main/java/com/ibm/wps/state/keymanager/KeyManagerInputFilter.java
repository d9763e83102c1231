package com.ibm.wps.state.keymanager;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.parsers.KeyManagerConsumer;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.misc.ResettableCharReader;
import com.ibm.wps.state.streams.misc.ResettableStringReader;
import com.ibm.wps.state.utils.CharData;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * An implementation of <code>XMLFilter</code> is proxying the incoming content
 * stream to output resolving all the keys found in an incoming token stream into
 * corresponding attribute-value pairs via a given <code>KeyManager</code>.
 * </p>
 * 
 * <p>
 * Content to be resolved is expected to be an <code>ObjectID</code>-indexed
 * stream of attribute-value pair sequences represented in the external format of
 * an XML instance document.
 * </p>
 * 
 */
public class KeyManagerInputFilter extends KeyManagerFilterBase
		implements
		KeyManagerConsumer
{

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
			+ "with IBM Corp.";

	protected static final int LOG_LEVEL = 111;

	/**
	 * Packaged private content handler which is used by the key manager input
	 * filter to do an inline parsing of the render parameter substream.
	 * 
	 */
	static class MergedHandler extends XMLReaderBase {

		public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
				+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
				+ "with IBM Corp.";

		protected static final int LOG_LEVEL = 111;

		protected static final Logger LOGGER = LogManager.getLogManager()
				.getLogger(KeyManagerInputFilter.class);

		// Document events of the inline parsed substreams are swallowed and
		// not passed on to the output handler.

		public void startDocument() throws SAXException {
		}

		public void endDocument() throws SAXException {
		}
	}

	/**
	 * Packaged handler implementation representing the internals of the
	 * <code>KeyManagerInputFilter</code>.
	 * 
	 */
	protected static class ParamHandler extends MergedHandler implements
			KeyManagerFilterBase.ContentChain,
			KeyManagerConsumer,
			DebugParser,
			Identifiable
	{

		public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
				+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
				+ "with IBM Corp.";

		protected static final int LOG_LEVEL = 111;

		protected static final Logger LOGGER = LogManager.getLogManager()
				.getLogger(KeyManagerInputFilter.class);

		protected final ResettableCharReader charIn;

		protected final CharWriter charOut;

		protected final ResettableReader reader;

		protected final ResettableReader charReader;

		protected ObjectID id;

		protected final InputSource inputSource;

		/**
		 * The middle man.
		 */
		protected final MergedHandler mergedHandler;

		/**
		 * A special element filter for key elements.
		 */
		protected final ParamFilter keyFilter;

		/**
		 * A special element filter for render parameter substreams.
		 */
		protected final ParamFilter paramsFilter;

		/**
		 * Indicates that the processor is currently serializing a "params" stream.
		 */
		protected int nestingLevelWhenSerialized;

		/**
		 * Indicates that the processor is currently parsing a "key-value" stream.
		 */
		protected int nestingLevelWhenKeyed;

		/**
		 * A reference to the SAX event producing component.
		 */
		protected final XMLReader xmlIn;

		/**
		 * Reading from the current render parameter substream.
		 */
		protected final ResettableStringReader stringReader;

		/**
		 * The value mapper.
		 */
		protected ValueMapper valueMapper;

		/**
		 * Default, keyed constructor.
		 * 
		 * @param factory
		 *            The preferred Factory.
		 * @param keyFilter
		 *            A special element filter for key elements.
		 * @param paramsFilter
		 *            A special element filter for render parameter substreams.
		 */
		public ParamHandler(
				final Factory factory,
				final ParamFilter keyFilter,
				final ParamFilter paramsFilter)
				throws
				IOException {

			this.inputSource = new InputSource();
			this.mergedHandler = new MergedHandler();
			this.nestingLevelWhenKeyed = 0;
			this.nestingLevelWhenSerialized = 0;
			this.keyFilter = keyFilter;
			this.paramsFilter = paramsFilter;

			// This is the reference to the XMLReader instance used for parsing
			// the buffered render parameter substreams...
			xmlIn = factory.newXMLReader();
			// Events from the nested parses go to mergedHandler. Its downstream handler is set
			// later by setContentHandler.
			xmlIn.setContentHandler(this.mergedHandler);
			this.reader = factory.newReader();
			this.charIn = new ResettableCharReader();
			this.charOut = new CharWriter();
			this.stringReader = new ResettableStringReader();
			this.charReader = factory.newReader();
		}

		/**
		 * @see org.xml.sax.ContentHandler#characters(char[], int, int)
		 */
		public void characters(
				final char[] ch,
				final int offset,
				final int length)
				throws
				SAXException
		{
			// Three modes are checked in this order. Inside a params element the characters are
			// buffered verbatim. Inside a key element they are a key to resolve. Otherwise they
			// pass through unchanged. Params wins when both counters are nonzero.
			if (this.nestingLevelWhenSerialized > 0) {
				charOut.write(ch, offset, length);
			} else if (this.nestingLevelWhenKeyed > 0) {
				try {
					if (this.valueMapper != null) {
						// Each characters callback is looked up as one complete key.
						final KeyImpl key = new KeyImpl(ch, offset, length);
						final CharData val = this.valueMapper.getValue(key);

						// A null value drops the key's content and only logs it; parsing
						// continues.
						if (val != null) {
							decodeRenderParameters(
									val.getData(),
									val.getBegin(),
									val.getSize());
						} else {
							if (LOGGER.isLogging(112))
								LOGGER.text(112,
										"characters", "Key " + key
												+ " has timed out.");
						}
					} else {
						// With no value mapper (setKeyManager not called), key contents are
						// dropped.
						if (LOGGER.isLogging(112))
							LOGGER.text(112, "characters",
									"Key manager not available.");
					}
				} catch (IOException e) {
					// Parsing the resolved value failed.
					throw new NlsSAXIOException(e);
				}
			} else {
				super.characters(ch, offset, length);
			}
		}

		/**
		 * Parses buffered render parameters.
		 * 
		 * @param ch
		 *            A buffer.
		 * @param offset
		 *            An offset.
		 * @param length
		 *            A size.
		 */
		protected void decodeRenderParameters(
				final char[] ch,
				final int offset,
				final int length)
				throws
				IOException,
				SAXException
		{
			try {
				// The resolved value is parsed in place through the reusable charIn/reader pair.
				// The reader is closed in finally even if parsing fails, so it can be reset for
				// the next key.
				charIn.reset(ch, offset, length);

				this.reader.reset(charIn);

				inputSource.setCharacterStream(this.reader);

				// mergedHandler swallows start/endDocument of this nested parse and forwards the
				// rest downstream, so the resolved parameters appear inline in the output.
				xmlIn.parse(inputSource);
			} finally {
				this.reader.close();
			}
		}

		/**
		 * @see org.xml.sax.ContentHandler#endElement(java.lang.String,
		 *      java.lang.String, java.lang.String)
		 */
		public void endElement(
				final String uri,
				final String localName,
				final String qName)
				throws
				SAXException
		{
			// The short-circuit keeps the counter from going below zero. Reaching zero means the
			// outermost params element has closed, so its buffered characters are reparsed as XML.
			if (this.nestingLevelWhenSerialized > 0 && --this.nestingLevelWhenSerialized == 0) {
				try {
					stringReader.reset(this.charOut);
					this.charReader.reset(stringReader);

					inputSource.setCharacterStream(this.charReader);

					xmlIn.parse(inputSource);

					if (LOGGER.isLogging(112)) {
						LOGGER.text(112, "endElement",
								"Deserializing render parameters...");
					}

					this.charReader.close();
				} catch (final IOException e) {
					// In that case something must be wrong with the current CharData.
					// This SHOULD NOT happen...
					LOGGER.text(100, "endElement", "this = {0}",
							new Object[] { this }, e);
					throw new NlsSAXIOException(e);
				}
			} else if (this.nestingLevelWhenKeyed > 0) {
				// Closing a key element only lowers the counter; key end tags are never forwarded.
				--this.nestingLevelWhenKeyed;
			} else {
				super.endElement(uri, localName, qName);
			}
		}

		/**
		 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
		 */
		public XMLReader getDumpReader(final Map beans) {
			return (new DebugParserBase(this, beans) {

				public void dump(final Object obj) throws SAXException,
						IOException
				{
					dumpObject("id", ParamHandler.this.getObjectID());
					dumpObject("charReader", ParamHandler.this.charReader);
					dumpObject("charIn", ParamHandler.this.charIn);
					dumpObject("charOut", ParamHandler.this.charOut);
					dumpObject("reader", ParamHandler.this.reader);
					dumpObject("xmlIn", ParamHandler.this.xmlIn);
				}
			});
		}

		/**
		 * @see com.ibm.portal.Identifiable#getObjectID()
		 */
		public ObjectID getObjectID() {
			return this.id;
		}

		/**
		 * @see com.ibm.wps.state.keymanager.KeyManagerFilterBase.Processor#parse()
		 */
		public void parse() throws SAXException, IOException {
		}

		/**
		 * @see com.ibm.wps.state.keymanager.KeyManagerFilterBase.ContentChain#setContentHandler(org.xml.sax.ContentHandler)
		 */
		public void setContentHandler(final ContentHandler contentHandler) {
			// Both handlers must target the same downstream handler, so directly forwarded events
			// and events from nested parses reach one output.
			this.mergedHandler.setContentHandler(contentHandler);
			super.setContentHandler(contentHandler);
		}

		/**
		 * @see com.ibm.wps.state.parsers.KeyManagerConsumer#setKeyManager(com.ibm.wps.state.keymanager.KeyManager)
		 */
		public void setKeyManager(final KeyManager keyManager) {
			this.valueMapper = keyManager;
		}

		/**
		 * Sets the object ID.
		 */
		public void setObjectID(final ObjectID id) {
			this.id = id;
		}

		/**
		 * @see org.xml.sax.ContentHandler#startDocument()
		 */
		public void startDocument() throws SAXException {
			// Replaces MergedHandler's no-op and resets the key and params nesting counts at the
			// start of each document.
			this.nestingLevelWhenKeyed = 0;
			this.nestingLevelWhenSerialized = 0;
		}

		/**
		 * @see org.xml.sax.ContentHandler#startElement(java.lang.String,
		 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
		 */
		public void startElement(
				final String uri,
				final String localName,
				final String qName,
				final Attributes attributes)
				throws
				SAXException
		{
			// The params filter is checked before the key filter, so an element matching both is
			// treated as params. charOut is cleared whenever a params element opens, including
			// nested ones.
			if (this.paramsFilter
					.accept(uri, localName, qName, attributes)) {
				if (LOGGER.isLogging(112))
					LOGGER
							.text(
									112,
									"startElement",
									"Element \"params\" detected (representing serialized render parameters).");

				charOut.reset();
				this.nestingLevelWhenSerialized++;
			} else {
				if (this.keyFilter.accept(uri, localName,
						qName, attributes)) {
					if (LOGGER.isLogging(112))
						LOGGER.text(112,
								"startElement", "Element \"key\" detected.");
					// Key start tags are not forwarded; only the resolved content reaches the
					// output.
					this.nestingLevelWhenKeyed++;
				} else {
					super.startElement(uri, localName, qName,
							attributes);
				}
			}
		}

		/**
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			return Helper.toString(getClass().getName(), this);
		}
	}

	/**
	 * The design logger instance.
	 */
	protected static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(KeyManagerInputFilter.class);

	/**
	 * The packaged <code>KeyManagerConsumer</code> implementation.
	 */
	protected final KeyManagerConsumer proxy;

	/**
	 * Default, configured constructor.
	 * 
	 * @param factory
	 *            The preferred factory.
	 * @param keyFilter
	 *            A special element filter for key elements.
	 * @param paramsFilter
	 *            A special element filter for render parameter substreams.
	 * @param paramFilter
	 *            A special element filter for render parameters.
	 * @param backup
	 *            An element filter yielding object IDs.
	 * @param in
	 *            The XML reader.
	 */
	public KeyManagerInputFilter(
			final Factory factory,
			final ParamFilter keyFilter,
			final ParamFilter paramsFilter,
			final ParamFilter paramFilter,
			final Filter backup,
			final XMLReader in)
			throws
			IOException {
		// ParamHandler receives the key and params filters, while paramFilter and backup go to the
		// base class.
		this(
				new ParamHandler(
						factory,
						keyFilter,
						paramsFilter),
				backup,
				paramFilter,
				in);
	}

	/**
	 * Initializing, internal constructor.
	 * 
	 * @param proxy
	 *            The proxied parameter handler.
	 * @param backup
	 *            An element filter yielding object IDs.
	 * @param in
	 *            The XML reader.
	 */
	private KeyManagerInputFilter(
			final ParamHandler proxy,
			final Filter backup,
			final ParamFilter paramFilter,
			final XMLReader in)
			throws
			IOException
	{
		super(proxy, backup, paramFilter, in);
		this.proxy = proxy;
	}

	/**
	 * @see com.ibm.wps.state.parsers.KeyManagerConsumer#setKeyManager(com.ibm.wps.state.keymanager.KeyManager)
	 */
	public void setKeyManager(final KeyManager keyManager) {

		if (LOGGER.isLogging(112))
			LOGGER.text(112, "setKeyManager",
					"Setting key manager: " + keyManager);
		// A null manager is rejected here, although ParamHandler itself tolerates a null mapper.
		if (keyManager == null) {
			throw new NullPointerException();
		}
		this.proxy.setKeyManager(keyManager);

	}

	/**
	 * Initializes the parser.
	 * 
	 * @see org.xml.sax.ContentHandler#startDocument()
	 */
	public void startDocument() throws SAXException {

		if (LOGGER.isLogging(112))
			LOGGER.entry(112, "startDocument");

		// On the first document, backup becomes the content handler and the field is cleared, so
		// this swap happens once per instance.
		if (this.backup != null) {
			this.setContentHandler(this.backup);
			this.backup = null;
		}

		// paramHandler is pointed at the current content handler before super.startDocument, so
		// the chain is complete before any event flows.
		this.paramHandler.setContentHandler(this.getContentHandler());

		super.startDocument();
	}
}
