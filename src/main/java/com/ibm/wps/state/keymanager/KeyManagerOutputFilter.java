package com.ibm.wps.state.keymanager;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.keymanager.exceptions.CannotCreateKeyException;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.parsers.KeyManagerConsumer;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.CharData;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * <p>
 * An implementation of <code>XMLFilter</code> is proxying the incoming content
 * stream to output replacing all incoming, <code>ObjectID</code>-indexed
 * attribute-value pair sequences by corresponding key-based representations by
 * means of an associated <code>KeyManager</code>.
 * </p>
 * 
 */
public class KeyManagerOutputFilter extends KeyManagerFilterBase implements Constants, KeyManagerConsumer {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
			+ "with IBM Corp.";

	/**
	 * Packaged content handler which is used by the key manager output
	 * filter to serialize the render parameter substream.
	 * 
	 */
	protected static class ParamHandler extends SAXGenerator implements KeyManagerFilterBase.ContentChain, KeyManagerConsumer {

		protected final CharWriter buffer;

		protected final ResettableWriter out;

		/**
		 * A special element filter for parameter substreams.
		 */
		protected final ParamFilter paramFilter;

		/**
		 * Indicates that the processor is currently serializing a "params"
		 * stream.
		 */
		protected int nestingLevel;

		/**
		 * The serializer for the render parameter substream.
		 */
		protected final XMLWriter xmlOut;

		/**
		 * The key mapper.
		 */
		protected KeyMapper keyMapper;

		/**
		 * An instance flag indicating that the current SAX invocation sequence
		 * contains a &lt;params&gt; element.
		 */
		protected boolean iParamFlag;

		/**
		 * The maximum size up to which render parameters will be written inline.
		 */
		protected final int maximumSize;

		/**
		 * The element name used for writing keys.
		 */
			protected final String key;
			
			protected ObjectID id;

		/**
		 * Default, keyed constructor.
		 * 
		 * @param factory
		 *            The preferred Factory.
		 * @param paramFilter
		 *            A special element filter for render parameter substreams.
		 * @param maximumSize
		 *            The maximum size up to which render parameters will be
		 *            written inline.
		 * @param key
		 *            The element name used for writing keys.
		 */
		public ParamHandler(
				final Factory factory,
				final ParamFilter paramFilter,
				final int maximumSize,
				final String key)
				throws
				IOException
		{
			this.buffer = new CharWriter();
			this.paramFilter = paramFilter;

			// This is the reference to the serializer used for serializing a
			// given location...
			this.xmlOut = factory.newXMLWriter();

			this.out = factory.newWriter();

			this.maximumSize = maximumSize;

			this.key = key;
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
			if (this.nestingLevel > 0) {
				xmlOut.characters(ch, offset, length);
			} else {
				// Pass invocation to super
				super.characters(ch, offset, length);
			}
		}

		/**
		 * @see org.xml.sax.ContentHandler#endDocument()
		 */
		public void endDocument()
				throws
				SAXException
		{
			try {
				// Ends the nested serialization so the buffer holds the complete subtree before
				// its size is compared.
				xmlOut.endDocument();

				if (iParamFlag) {
					// Subtrees up to and including maximumSize stay inline. With DEFAULT_THRESHOLD
					// (50), a buffer of size 50 is written inline and one of size 51 is replaced
					// by a key. The element is emitted here at endDocument, after the rest of the
					// document, not where the subtree occurred.
					if (buffer.getSize() <= maximumSize) {
						writeParameter(buffer);
					} else {
						if (this.keyMapper != null) {
							final CharData key = this.keyMapper.getKey(buffer, id);

							// NullKeyManager returns null here, so with it every oversized subtree
							// falls back to inline output.
							if (key != null) {
								writeKey(key);
							} else {
								// No key available, so the parameters are
								// rendered serialized rather than keyed.
								writeParameter(buffer);
							}
						} else {
							writeParameter(buffer);
						}
					}
				}
			} catch (final IOException e) {
				throw new NlsSAXIOException(e);
			} catch (final CannotCreateKeyException e) {
				this.log(e);
				try {
					// No key available, so the parameters are
					// rendered serialized rather than keyed.
					writeParameter(buffer);
				} catch (final IOException ioe) {
					throw new NlsSAXIOException(ioe);
				}
			}
		}

		/**
		 * Writes the buffered substream inline as a params element.
		 * 
		 * @param charData
		 *            The buffered substream.
		 */
		private void writeParameter(final CharData charData)
				throws
				SAXException,
				IOException
		{
			// Written as a "params" element with no attributes, whatever the name of the element
			// that was buffered.
			super.startElement("", "params", "params", NULL_ATTRS);
			super.characters(charData.getData(), charData.getBegin(), charData
					.getSize());
			super.endElement("", "params", "params");
		}

		/**
		 * Writes the key standing for the buffered substream.
		 * 
		 * @param key
		 *            A given key.
		 */
		private void writeKey(final CharData key)
				throws
				SAXException,
				IOException
		{
			// The key element name is the one passed to the constructor.
			super.startElement("", this.key, this.key, NULL_ATTRS);
			super.characters(key.getData(), key.getBegin(), key.getSize());
			super.endElement("", this.key, this.key);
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
			// Every end tag inside the subtree, including the closing params tag, goes to the
			// serializer. Reaching level zero returns to pass-through.
			if (this.nestingLevel > 0) {
				xmlOut.endElement(uri, localName, qName);
				this.nestingLevel--;
			} else {
				super.endElement(uri, localName, qName);
			}
		}

		/**
		 * Logs the exception to a preset logger.
		 * 
		 * @param t
		 *            A given exception.
		 */
		protected void log(final Exception t) {
			Messages.log(t);
		}

		/**
		 * @see com.ibm.wps.state.keymanager.KeyManagerFilterBase.Processor#parse()
		 */
		public void parse() throws SAXException, IOException {
		}

		/**
		 * @see com.ibm.wps.state.parsers.KeyManagerConsumer#setKeyManager(com.ibm.wps.state.keymanager.KeyManager)
		 */
		public void setKeyManager(final KeyManager keyManager) {
			this.keyMapper = keyManager;
			
		}

		/**
		 * Sets the object ID.
		 */
		public void setObjectID(ObjectID id) {
			this.id = id;
		}

		/**
		 * @see org.xml.sax.ContentHandler#startDocument()
		 */
		public void startDocument() throws SAXException {
			// A key manager must be set before each document, even NullKeyManager; this check runs
			// before any state is reset.
			if (keyMapper == null)
				throw new IllegalStateException("Instance field \"keyMapper\" must not be null!");

			try {
				// Per-document reset: the buffer is cleared and rewrapped and the serializer
				// restarts, so each document starts with an empty buffer.
				this.iParamFlag = false;

				this.buffer.reset();
				this.nestingLevel = 0;
				this.out.reset(buffer);
				this.xmlOut.setWriter(out);
				this.xmlOut.startDocument();
			} catch (final IOException e) {
				throw new NlsSAXIOException(e);
			}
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
			// Once inside a subtree, every element is buffered whether or not the filter accepts
			// it. Several params subtrees in one document share the buffer and are emitted as one.
			if (this.nestingLevel > 0 || this.paramFilter.accept(uri, localName, qName, attributes)) {

				this.iParamFlag = true;

				xmlOut.startElement(uri, localName, qName, attributes);
				this.nestingLevel++;
			} else {
				super.startElement(uri, localName, qName, attributes);
			}
		}

	}

	private static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(KeyManagerOutputFilter.class);

	/**
	 * The packaged <code>KeyManagerConsumer</code> implementation.
	 */
	protected final KeyManagerConsumer proxy;

	/**
	 * Default maximum size up to which render parameters are written inline.
	 */
	public static final int DEFAULT_THRESHOLD = 50;

	/**
	 * Default, configured constructor.
	 * 
	 * @param factory
	 *            The preferred factory.
	 * @param paramFilter
	 *            A special element filter for parameter substreams.
	 * @param paramsFilter
	 *            A special element filter for render parameter substreams.
	 * @param key
	 *            The element name used for writing keys.
	 * @param backup
	 *            An element filter yielding object IDs.
	 * @param out
	 *            The downstream content handler.
	 * @param maximumSize
	 *            The maximum size up to which render parameters will be written
	 *            inline.
	 */
	public KeyManagerOutputFilter(
			final Factory factory,
			final ParamFilter paramFilter,
			final ParamFilter paramsFilter,
			final String key,
			final Filter backup,
			final ContentHandler out,
			final int maximumSize)
			throws
			IOException
	{
		this(
				new ParamHandler(
						factory,
						paramFilter,
						maximumSize,
						key),
				paramsFilter,
				backup,
				out);
	}

	/**
	 * Initializing, internal constructor.
	 * 
	 * @param proxy
	 *            The proxied parameter handler.
	 * @param paramFilter
	 *            A special element filter for parameter substreams.
	 * @param backup
	 *            An element filter yielding object IDs.
	 * @param out
	 *            The downstream content handler.
	 */
	private KeyManagerOutputFilter(
			final ParamHandler proxy,
			final ParamFilter paramFilter,
			final Filter backup,
			final ContentHandler out)
			throws
			IOException
	{
		super(proxy, backup, paramFilter, out);
		this.proxy = proxy;
	}

	/**
	 * @see com.ibm.wps.state.parsers.KeyManagerConsumer#setKeyManager(com.ibm.wps.state.keymanager.KeyManager)
	 */
	public void setKeyManager(final KeyManager keyManager) {

		if (LOGGER.isLogging(112))
			LOGGER.text(112, "setKeyManager",
					"Setting key manager: " + keyManager);
		// A null manager is rejected here before it reaches the ParamHandler.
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

		// On the first document, backup becomes the content handler and the field is cleared, so
		// this swap happens once per instance.
		if (this.backup != null) {
			this.setContentHandler(this.backup);
			this.backup = null;
		}

		// Must run before super.startDocument so the parameter handler writes to the same
		// downstream handler.
		this.paramHandler.setContentHandler(this.getContentHandler());

		super.startDocument();
	}
}
