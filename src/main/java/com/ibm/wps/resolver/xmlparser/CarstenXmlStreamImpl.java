/*
 * Parses an XML document that is written to it as bytes, or as characters through getXMLWriter,
 * and reports it as SAX events to a ContentHandler and an optional LexicalHandler. A push-down
 * state machine in internalWrite(char[]) reads the input piece by piece. Each process method
 * handles the current STATE and returns how many characters it used; zero means the same character
 * is read again in the new state. Follow-up steps are chained with setState, pushState and
 * popState. A parallel writer stack decides where decoded characters go: pooled CharWriter buffers
 * for names and values, the handlers for text and comments, or a null writer outside the root
 * element. Bytes are fed one at a time as 7-bit characters until a tag selects the charset; from
 * then on a cached decoding stream converts them and feeds the machine through WriterProxy.
 * Callers set the content handler, call reset(), write the data and then call close().
 */
package com.ibm.wps.resolver.xmlparser;

import com.ibm.portal.resolver.xml.XMLOutputStream;
import com.ibm.portal.resolver.xml.XMLWriter;
import com.ibm.utilities.streams.LeafWriter;
import com.ibm.utilities.streams.Resettable;
import com.ibm.utilities.streams.ResettableOutputStream;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.streams.StreamClosedException;
import com.ibm.wps.resolver.xmlparser.exceptions.XmlSaxIOException;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.NullWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.utils.CharData;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.state.utils.Hash;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;

/**
 * Instances are reused across documents: close() ends one and reset() starts the next. The
 * CharWriter pool, the charset stream cache and the per-state call counters carry over between
 * documents, while reset() clears the string pools, stacks and namespace scopes.
 */
public class CarstenXmlStreamImpl 
	extends XMLOutputStream
	implements Resettable, DebugParser, StateConstants, XmlConstants,
		SaxConstants {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Forwards each character range to the content handler's characters(). It is the current
	 * writer between a start tag and its end tag, so element text and resolved references inside
	 * an element arrive there.
	 */
	private final class ContentHandlerWriter extends AbstractWriter {
		public void write( final char[] cbuf, final int off, final int len ) throws IOException {
			try {
				delegate.characters( cbuf, off, len );
			} catch ( final SAXException e ) {
				// Writer.write may only throw IOException, so the SAXException is wrapped and
				// reaches the caller of write() as an IOException.
				throw new XmlSaxIOException( e );
			}
		}
	}

	/**
	 * Receives comment text while a comment body is being decoded and passes each range to
	 * comment(). With no lexical handler set, comment text is dropped.
	 */
	private final class LexicalHandlerWriter extends AbstractWriter {
		public void write( final char [] cbuf, final int off, final int len ) throws IOException {
			if ( lexHandler != null ) {
				try {
					lexHandler.comment( cbuf, off, len );
				} catch ( final SAXException e ) {
					throw new XmlSaxIOException( e );
				}
			}
		}
	}

	/**
	 * Sink that initCharset hands to the charset decoding stream. Characters decoded from the
	 * input bytes re-enter the state machine here, so after the encoding switch all parsing runs
	 * inside this call chain.
	 */
	private final class WriterProxy extends AbstractWriter {
		public void write( final char [] cbuf, final int off, final int len ) throws IOException {
			try {
				internalWrite( cbuf, off, len );
			} catch ( final SAXException e ) {
				throw new XmlSaxIOException( e );
			}
		}
	}

	/**
	 * Character-level entry point for callers that already hold decoded text; it shares all parser
	 * state with the enclosing stream. reset() must run before any write, because it acquires the
	 * scratch buffer that the single-character and string methods copy into. close() returns that
	 * buffer to the pool.
	 */
	private final class XMLWriterProxy extends XMLWriter {
		private CharWriter buffer;

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.Writer#append(char)
		 */
		public Writer append( final char c ) throws IOException {
			// Single characters and CharSequence pieces are copied into the reusable buffer so
			// that every input reaches write(char[], int, int) as one array range.
			buffer.reset();
			buffer.append( c );
			return writeBuffer();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.Writer#append(java.lang.CharSequence)
		 */
		public Writer append( final CharSequence csq ) throws IOException {
			buffer.reset();
			buffer.append( csq );
			return writeBuffer();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.Writer#append(java.lang.CharSequence, int, int)
		 */
		public Writer append( final CharSequence csq, final int start, final int end ) throws IOException {
			buffer.reset();
			buffer.append( csq, start, end );
			return writeBuffer();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.Writer#close()
		 */
		public void close() throws IOException {
			assert (buffer != null);
			// The enclosing stream is closed first, so endDocument is reported before the buffer
			// goes back to the pool. Setting buffer to null lets the assertion in reset() pass on
			// the next document.
			CarstenXmlStreamImpl.this.close();
			disposeCharWriter( buffer );
			buffer = null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.Writer#flush()
		 */
		public void flush() throws IOException {
			// Nothing is buffered at this level, so flushing only checks that the stream is still
			// open.
			assertOpen();
		}

		public org.xml.sax.ContentHandler getContentHandler() {
			return CarstenXmlStreamImpl.this.getContentHandler();
		}

		public boolean getFeature( final String name ) throws SAXNotRecognizedException, SAXNotSupportedException {
			return CarstenXmlStreamImpl.this.getFeature( name );
		}

		public Object getProperty( final String name ) throws SAXNotRecognizedException, SAXNotSupportedException {
			return CarstenXmlStreamImpl.this.getProperty( name );
		}

		public boolean isOpen() {
			return CarstenXmlStreamImpl.this.isOpen();
		}

		public void reset() throws IOException {
			assert (buffer == null);
			// The enclosing reset() sends startDocument and puts the machine in INIT before a
			// pooled buffer is taken for this writer.
			CarstenXmlStreamImpl.this.reset();
			buffer = getCharWriter();
		}

		public void setContentHandler( final ContentHandler delegate ) {
			CarstenXmlStreamImpl.this.setContentHandler( delegate );
		}

		public void setFeature( final String name, final boolean value ) throws SAXNotRecognizedException, SAXNotSupportedException {
			CarstenXmlStreamImpl.this.setFeature( name, value );
		}

		public void setProperty( final String name, final Object value ) throws SAXNotRecognizedException, SAXNotSupportedException {
			CarstenXmlStreamImpl.this.setProperty( name, value );
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.Writer#write(char[], int, int)
		 */
		public void write( final char[] cbuf, final int off, final int len ) throws IOException {
			try {
				int remainingLength = len;
				// internalWrite stops early when initCharset switches the encoding and returns
				// only what it consumed. The flag is cleared before each pass so the rest is
				// processed; left set, internalWrite would consume nothing. Example: with off 5
				// and len 10, a first pass that consumes 3 leaves 7, so the second pass starts at
				// 5 + 10 - 7 = 8.
				while ( remainingLength > 0 ) {
					// Reset boolean
					bSwitchedEncoding = false;
					remainingLength -= internalWrite( cbuf, off + len - remainingLength, remainingLength );
				}
			} catch ( final SAXException e ) {
				throw new SAXIOException( e );
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.Writer#write(int)
		 */
		public void write( final int c ) throws IOException {
			buffer.reset();
			buffer.write( c );
			writeBuffer();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.Writer#write(java.lang.String, int, int)
		 */
		public void write( final String str, final int off, final int len ) throws IOException {
			buffer.reset();
			buffer.write( str, off, len );
			writeBuffer();
		}

		/**
		 * Feeds the buffered range into write(char[], int, int) and returns this so append calls
		 * can be chained.
		 */
		private final Writer writeBuffer() throws IOException {
			write( buffer.getData(), buffer.getBegin(), buffer.getSize() );
			return this;
		}
	}

	/**
	 * Compares a CharData range with a String through Hash.equals; it is used to recognize the
	 * CDATA marked-section name.
	 */
	private static final boolean equals( final CharData data, final String defaultString ) {
		return Hash.equals( data, defaultString );
	}

	/**
	 * Builds a lookup of 128 entries indexed by character code. Each character of hexString maps,
	 * in both lower and upper case, to its position, and every other code stays -1. With
	 * "0123456789abcdef", both 'b' and 'B' map to 11 and '7' maps to 7. Callers must check a
	 * character against the table length before indexing.
	 */
	private static final int[] initHexTable( final String hexString ) {
		final int[] table = new int[ 128 ];
		Arrays.fill( table, -1 );
		for ( int i = 0, length = hexString.length(); i < length; i += 1 ) {
			final char curChar = hexString.charAt( i );
			final char lowerCase = Character.toLowerCase( curChar );
			final char upperCase = Character.toUpperCase( curChar );
			table[ upperCase ] = i;
			table[ lowerCase ] = i;
		}
		return table;
	}

	/**
	 * Case-insensitive comparison of the whole chars array against the buffer's begin/size range,
	 * done by CharacterUtils.stricmp.
	 */
	private static final boolean isEqualIgnoreCase( final char[] chars, final CharData data ) {
		return CharacterUtils.stricmp( chars, 0, chars.length, data.getData(), data.getBegin(), data
				.getSize() );
	}

	/**
	 * Name characters accepted by processName: colon, dot, hyphen and anything
	 * Character.isUnicodeIdentifierPart accepts, such as letters, digits and underscore. The first
	 * character that fails ends the name and is left for the next state.
	 */
	private static final boolean isNameChar( final char c ) {
		return ( (c == ':') || (c == '.') || (c == '-') || Character.isUnicodeIdentifierPart( c ) );
	}

	/**
	 * Used by processTag to decide whether the character after '<' starts an element name.
	 */
	private static final boolean isNameStartChar( final char c ) {
		return Character.isUnicodeIdentifierStart( c );
	}

	/**
	 * The four characters XML treats as white space; processSkipWhiteSpace and the states that
	 * rely on it skip only these.
	 */
	private static final boolean isWhiteSpace( final char c ) {
		return ( (c == ' ') || (c == '\t') || (c == '\r') || (c == '\n') );
	}

	/**
	 * Tests whether the buffer's range begins with chars; handleAttributes uses it to spot
	 * namespace declarations.
	 */
	private static final boolean startsWith( final CharData data, final char [] chars ) {
		return CharacterUtils.startswith( data.getData(), data.getBegin(), data.getSize(), chars );
	}

	/**
	 * Scratch list for handleAttributes. For each ordinary attribute it holds the name CharWriter
	 * followed by the value String, and it is cleared at the start of each call.
	 */
	private final List<Object> attributeList = Collections.newList();

	/**
	 * The same SaxAttributes instance is refilled for every start tag and passed to startElement,
	 * so its contents change with the next element.
	 */
	private final com.ibm.wps.state.xml.utils.SaxAttributes attributes = new com.ibm.wps.state.xml.utils.SaxAttributes();

	/**
	 * String pool for attribute qualified names and namespace prefixes; elementStrings holds
	 * element names. reset() clears both.
	 */
	private final StringManager
			attributeStrings = new StringManager();

	/**
	 * <code>true</code> if an xml declaration has been detected
	 */
	private boolean bHasXmlDeclaration;

	/**
	 * Evaluated once, at construction. A later change of the logger level does not change this
	 * instance's entering/exiting logging.
	 */
	private final boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL );

	/**
	 * Boolean variable used to switch from the encoding used for backward
	 * compatibility to the specified one
	 */
	private boolean bSwitchedEncoding;

	/**
	 * Number of processing calls per state.
	 */
	private final long[] calls = new long[ StateConstants.STATE.values().length ];

	/**
	 * Encoding contained in the xml declaration
	 */
	private Charset charset;

	/**
	 * Supplies one ResettableOutputStream per charset. initCharset points it at writerProxy, so
	 * the bytes it decodes feed the state machine.
	 */
	private final CharsetStreamCache charStreamCache;

	/**
	 * Pool of released CharWriter buffers. disposeCharWriter puts buffers here, getCharWriter
	 * reuses them before allocating new ones, and the pool survives reset().
	 */
	private final Stack<CharWriter> charWriterStack = new Stack<CharWriter>();

	/**
	 * processStartTagDecoded pushes this as the current writer and processEndTagDecoded pops it,
	 * so text is forwarded to the content handler only inside elements.
	 */
	private final Writer contentHandlerProxy = new ContentHandlerWriter();

	/**
	 * The ContentHandler callback object.
	 */
	private ContentHandler delegate;

	/**
	 * String pool for element qualified names, selected by getStringManager(false).
	 */
	private final StringManager
			elementStrings = new StringManager();

	/**
	 * Writes the replacement text for a named entity reference; see resolveEntity.
	 */
	private final EntityReferencesContainer entityReferences = new EntityReferencesContainer();

	/**
	 * Helper variable used to keep an integer without object
	 * creation/initialization. Useful to transfer integer values between
	 * different states.
	 */
	private int integer;

	/**
	 * CharRef's are decoded to this value
	 */
	private int intValue;

	/**
	 * The LexicalHandler callback object or null.
	 */
	private LexicalHandler lexHandler;

	/**
	 * Pushed as the current writer for a comment body and popped in processCommentBodyDecoded.
	 */
	private final Writer lexHandlerProxy = new LexicalHandlerWriter();

	/**
	 * Local part of the previously decoded name.
	 */
	private String localName;

	/**
	 * Namespace scopes. A scope is pushed for each start tag before its attributes are handled,
	 * and popped after its endElement.
	 */
	private final NamespaceManager namespaces = new NamespaceManager();

	/**
	 * Decoding stream for the declared or default charset. While it is null, bytes are still fed
	 * one at a time, so hasCharacterEncoding() is simply out != null.
	 */
	private OutputStream out;

	/**
	 * Qualified form of the previously decoded name.
	 */
	private String qName;

	/**
	 * Reused one-element buffers, so write(int) and the single-character writes in the state
	 * handlers need no new arrays.
	 */
	private final byte[] singleByteBuffer = new byte[ 1 ];

	private final char[] singleCharBuffer = new char[ 1 ];

	/**
	 * Current state of the machine, <code>null</code> if closed.
	 */
	private STATE state;

	/**
	 * Return states for the push-down machine. A handler that needs several steps sets its final
	 * state first and pushes the earlier steps in reverse, so each popState() moves to the next
	 * step.
	 */
	private final Stack<STATE> stateStack = new Stack<STATE>();

	private final StringManager stringManager = new StringManager();

	/**
	 * The character that the machine is waiting for to transpose states
	 */
	private char terminalChar;

	/**
	 * Namespace URI of the previously decoded name.
	 */
	private String uri;

	/**
	 * the current writer to be used for the whole xml data.
	 */
	private final Writer writerProxy = new WriterProxy();

	/**
	 * the current writer the decoded data is written to.
	 */
	private Writer writer;

	/**
	 * Saved writers beneath the current one. pushWriter and popWriter keep it in step with the
	 * pushBuffer/popBuffer calls of the name, value and tag handlers.
	 */
	private final Stack<Writer> writerStack = new Stack<Writer>();

	/**
	 * nesting level for element tags.
	 */
	private int nestingLevel;

	/**
	 * Created on the first getXMLWriter call and returned on every later call.
	 */
	private XMLWriter xmlWriter;

	public CarstenXmlStreamImpl() {
		this( 1024 );
	}

	/**
	 * Constructor
	 */
	public CarstenXmlStreamImpl( final int bufferSize ) {
		// The buffer size is used only by the charset stream cache.
		charStreamCache = new CharsetStreamCache( 3 , new LeafWriter(), bufferSize );
		Arrays.fill( calls, 0l );
	}

	/**
	 * Open means state is non-null: reset() sets INIT and close() clears it.
	 */
	private void assertOpen() throws IOException {
		if ( !isStreamOpen() ) {
			throw new StreamClosedException( this );
		}
	}

	/*
	 * @see java.io.OutputStream#close()
	 */
	public void close() throws IOException {
		// A content handler must be set, since endDocument is sent to it.
		assert (delegate != null);
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "close()"); CloseableLogger.logClose(); }
		try {
			// The decoding stream is closed and dropped so the next document starts again in
			// byte-by-byte mode.
			if ( out != null ) {
				out.close();
				out = null;
			}
			// endDocument is reported only while the machine is running. A second close() finds
			// state null and does nothing beyond checking out.
			if ( isStreamOpen() ) {
				delegate.endDocument();
				toClose();
			}
		} catch ( final SAXException e ) {
			throw new XmlSaxIOException( e );
		}
		assert (!isStreamOpen());
		assert (out == null);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "close()"); }
	}

	/**
	 * Decodes the name into qName, localName and uri, then returns the buffer to the pool.
	 */
	private final void decodeAndDisposeName( final CharWriter buffer, final boolean bIsAttribute ) {
		disposeCharWriter( decodeName( buffer, bIsAttribute ) );
	}

	/**
	 * Fills the qName, localName and uri fields from the buffer; callers read those fields right
	 * after the call. A colon at an index above zero splits prefix from local part: "x:item" gives
	 * localName "item" and the URI mapped to "x". A leading colon, or no colon, leaves the whole
	 * name local. Unprefixed attributes get the empty namespace, while unprefixed elements get the
	 * URI mapped to the empty prefix.
	 */
	private final CharWriter decodeName( final CharWriter buffer, final boolean bIsAttribute ) {
		qName = getStringManager( bIsAttribute ).get( buffer );
		final int colonIndex = qName.indexOf( ':' );
		if ( colonIndex > 0 ) {
			localName = qName.substring( colonIndex + 1 );
			uri = namespaces.getURI( qName.substring( 0, colonIndex ) );
		} else {
			localName = qName;
			if ( bIsAttribute ) {
				uri = "";
			} else {
				uri = namespaces.getURI( "" );
			}
		}

		return buffer;
	}

	/**
	 * Returns a buffer to the pool. The caller must not use it afterwards, because getCharWriter
	 * hands it out again.
	 */
	private final void disposeCharWriter( final CharWriter buffer ) {
		charWriterStack.push( buffer );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.OutputStream#flush()
	 */
	public void flush() throws IOException {
		assertOpen();
	}

	/**
	 * @return Gets a CharWriter from the stack if available or created a new
	 *         one.
	 */
	private final CharWriter getCharWriter() {
		// Reused buffers are reset so no content from an earlier name or value carries into the
		// new one.
		CharWriter buffer;
		if ( charWriterStack.isEmpty() ) {
			buffer = new CharWriter();
		} else {
			buffer = charWriterStack.pop();
			buffer.reset();
		}

		return buffer;
	}

	public ContentHandler getContentHandler() {
		return delegate;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader( final Map args ) {
		// Debug reader whose dump() does nothing.
		return new DebugParserBase( this, args ) {
			public void dump( final Object obj ) throws SAXException, IOException {
			}
		};
	}

	/**
	 * No features are reported, and setFeature ignores every request.
	 */
	public boolean getFeature( final String name )
			throws SAXNotRecognizedException, SAXNotSupportedException {
		return false;
	}

	public Object getProperty( final String name )
			throws SAXNotRecognizedException, SAXNotSupportedException {
		// Only the lexical-handler and declaration-handler properties are known. The declaration
		// handler is never stored, so it reads as null, and any other name raises
		// IllegalStateException.
		if ( "http://xml.org/sax/properties/lexical-handler".equals( name ) ) {
			return lexHandler;
		} else if ( "http://xml.org/sax/properties/declaration-handler".equals( name ) ) {
			return null;
		} else {
			throw new IllegalStateException();
		}
	}

	/**
	 * Returns the string pool for attribute or element names.
	 */
	private final StringManager getStringManager( final boolean bIsAttribute ) {
		return bIsAttribute ? attributeStrings : elementStrings;
	}

	public XMLOutputStream getXMLOutputStream() {
		return this;
	}

	public XMLWriter getXMLWriter() {
		if ( xmlWriter == null ) {
			xmlWriter = new XMLWriterProxy();
		}
		return xmlWriter;
	}

	/**
	 * Turns the `integer` attribute buffer pairs left on the writer stack into namespace mappings
	 * and SAX attributes. Namespace declarations are applied first, so attribute names on the same
	 * tag can use prefixes declared there. The stack yields the last attribute first, so ordinary
	 * attributes are collected in reverse and read back from the end of the list. For a="1" b="2"
	 * the list becomes [b, "2", a, "1"], and the second loop sets a at index 0 and b at index 1.
	 */
	private final Attributes handleAttributes( final com.ibm.wps.state.xml.utils.SaxAttributes atts ) throws SAXException {
		attributeList.clear();
		// add namespace declarations and collect the others
		for ( int i = 0, size = integer; i < size; i += 1 ) {
			// Each attribute left two buffers, name below value, so the value pops first; its
			// buffer is released and only its String is kept. The local uri is that value, which
			// is a URI only for namespace declarations.
			final String uri = popAndDisposeBuffer();
			final CharWriter name = popBuffer();
			if ( startsWith( name, XML_NS_DECL ) ) {
				final String prefix;
				// A name exactly as long as XML_NS_DECL declares the default namespace with an
				// empty prefix. A longer name skips XML_NS_DECL plus one separator character to
				// get the prefix.
				if ( name.getSize() == XML_NS_DECL.length ) {
					prefix = "";
				} else {
					prefix = attributeStrings.get( XML_NS_DECL.length + 1, name );
				}
				namespaces.addPrefixMapping( prefix, uri );
				// The mapping goes into the new scope and is reported to the handler before
				// startElement; processEndTagDecoded ends it again.
				delegate.startPrefixMapping( prefix, uri );
				disposeCharWriter( name );
			} else {
				attributeList.add( name );
				attributeList.add( uri );
			}
		}
		// decode collected tags
		final int listSize = attributeList.size();
		// Half the list size is the attribute count, since each attribute takes two entries.
		final int size = listSize >> 1;
		atts.setLength( size );
		for ( int i = 0, index = listSize; i < size; i += 1 ) {
			final String value = (String)attributeList.get( --index );
			decodeAndDisposeName(
				(CharWriter)attributeList.get( --index ), true );
			// Every attribute is reported with type CDATA.
			atts.setAttribute( i, uri, localName, qName, "CDATA", value );
		}
		return atts;
	}

	private final boolean hasCharacterEncoding() {
		return (out != null);
	}

	/**
	 * Switches input to charset decoding. The stream from initCharset becomes out, and from then
	 * on internalWrite(byte[]) routes all bytes through it.
	 */
	private final void initCharacterEncoding() throws IOException {
		out = initCharset();
	}

	private final OutputStream initCharset() throws IOException {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "initCharset()"); }
		// Takes the cached stream for the current charset, set by toInit or by an encoding
		// attribute, and resets it to deliver into writerProxy.
		final ResettableOutputStream resettable = charStreamCache.get(charset);
		resettable.reset(writerProxy);
		//  Set flag so that we switch out of the backward compatibility encoding
		bSwitchedEncoding = true;
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "initCharset()"); }
		return resettable;
	}

	/**
	 * Helper method to initialize the encoding.
	 */
	private final void initEncoding( final String aEncoding ) {
		// Looks up the encoding named in the xml declaration. It takes effect at the next tag,
		// when processTag calls initCharacterEncoding.
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "initEncoding(aEncoding)", new Object[] { aEncoding }); }
		setCharset(aEncoding);
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "initEncoding(aEncoding)"); }
	}

	/**
	 * Feeds bytes until all are used. Without an encoding each pass takes one byte, so the switch
	 * to a decoding stream happens exactly at a byte boundary; once out exists, the whole
	 * remainder goes to it in one pass. The start of the unprocessed part is off + len -
	 * remainingLength: off 10, len 5 with 3 bytes left gives 12.
	 */
	private final void internalWrite( final byte [] b, final int off, final int len )
			throws IOException, SAXException {
		for ( int remainingLength = len; remainingLength > 0; ) {
			final int writtenLength;
			if ( hasCharacterEncoding() ) {
				writtenLength = processCharWrite( b, off + len - remainingLength, remainingLength );
			} else {
				writtenLength = processByteWrite( b, off + len - remainingLength, remainingLength );
			}
			remainingLength -= writtenLength;
		}
	}

	/**
	 * Runs the state machine over the given characters and returns the number
	 * of characters consumed.
	 */
	private final int internalWrite( final char[] cbuf, final int off, final int len )
			throws IOException, SAXException {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "internalWrite(cbuf, off, len)", new Object[] { String.valueOf( cbuf, off, len ) }); }
		// Each handler returns how many characters it consumed. Zero means it changed state and
		// the same character is handled again in the new state, so every chain of zero returns has
		// to end in a state that consumes. The loop also stops once bSwitchedEncoding is set,
		// leaving unconsumed input to be fed again through the new decoder.
		int remainingLength = len;
		// Check if we encountered a switch of encoding inside this method
		while ( !bSwitchedEncoding && (remainingLength > 0) ) {
			assert (state != null);
			// Per-state counters, printed by toString().
			calls[ state.ordinal() ] += 1;
			final int processedLegth;
			// c is the absolute index of the first unconsumed character.
			final int c = off + len - remainingLength;
			switch ( state ) {
				case CDATA_SECTION_BODY:
					processedLegth = processCDATASection( cbuf, c, remainingLength );
					break;
				case INIT:
					processedLegth = processInit( cbuf, c, remainingLength );
					break;
				case DONE:
					processedLegth = processDone( cbuf, c, remainingLength );
					break;
				case PUSH_BUFFER:
					processedLegth = processPushBuffer( cbuf, c, remainingLength );
					break;
				case DECODE_NAME:
					processedLegth = processName( cbuf, c, remainingLength );
					break;
				case DECODE_ATT_VALUE:
					processedLegth = processAttValue( cbuf, c, remainingLength );
					break;
				case CHAR_DECODED:
					processedLegth = processCharRefDecoded( cbuf, c, remainingLength );
					break;
				case DECODE_HEX:
					processedLegth = processHexDecoding( cbuf, c, remainingLength );
					break;
				case DECODE_DEC:
					processedLegth = processDecDecoding( cbuf, c, remainingLength );
					break;
				case DECODE_CHAR_HEX:
					processedLegth = processCharRefHex( cbuf, c, remainingLength );
					break;
				case DECODE_CHAR_DEC:
					processedLegth = processCharRefDec( cbuf, c, remainingLength );
					break;
				case DECODE_CHAR:
					processedLegth = processCharRef( cbuf, c, remainingLength );
					break;
				case ENTITY_REF_DECODED:
					processedLegth = processEntityRefDecoded( cbuf, c, remainingLength );
					break;
				case ENTITY_REFERENCE_DECODED:
					processedLegth = processEntityReferenceDecoded( cbuf, c, remainingLength );
					break;
				case CHAR_REFERENCE_DECODED:
					processedLegth = processCharReferenceDecoded( cbuf, c, remainingLength );
					break;
				case DECODE_ENTITY_REF:
					processedLegth = processEntityRef( cbuf, c, remainingLength );
					break;

				case DECODE_REFERENCE:
					processedLegth = processReference( cbuf, c, remainingLength );
					break;
				case REFERENCE_DECODED:
					processedLegth = processReferenceDecoded( cbuf, c, remainingLength );
					break;
				case ATT_VALUE_DECODED:
					processedLegth = processAttValueDecoded( cbuf, c, remainingLength );
					break;
				case DECODE_SYSTEM_LITERAL:
					processedLegth = processSystemLiteral( cbuf, c, remainingLength );
					break;
				case SYSTEM_LITERAL_DECODED:
					processedLegth = processSystemLiteralDecoded( cbuf, c, remainingLength );
					break;
				case SCAN_FOR_CHAR:
					processedLegth = processScanForChar( cbuf, c, remainingLength );
					break;
				case SKIP_WS:
					processedLegth = processSkipWhiteSpace( cbuf, c, remainingLength );
					break;
				case DECODE_ATTRIBUTE:
					processedLegth = processAttribute( cbuf, c, remainingLength );
					break;
				case EXPECT_EQ:
					processedLegth = processExpectEq( cbuf, c, remainingLength );
					break;
				case EXPECT_QUOTE:
					processedLegth = processExpectQuote( cbuf, c, remainingLength );
					break;
				case EXPECT_LEFT_BRACKET:
					processedLegth = processExpectLeftBracket( cbuf, c, remainingLength );
					break;
				case DECODE_ATTRIBUTES:
					processedLegth = processAttributes( cbuf, c, remainingLength );
					break;
				case DECODE_START_TAG:
					processedLegth = processStartTag( cbuf, c, remainingLength );
					break;
				case START_TAG_DECODED:
					processedLegth = processStartTagDecoded( cbuf, c, remainingLength );
					break;
				case END_TAG_DECODED:
					processedLegth = processEndTagDecoded( cbuf, c, remainingLength );
					break;
				case DECODE_CHARACTERS:
					processedLegth = processCharacters( cbuf, c, remainingLength );
					break;
				case DECODE_TAG:
					processedLegth = processTag( cbuf, c, remainingLength );
					break;
				case DECODE_END_TAG:
					processedLegth = processEndTag( cbuf, c, remainingLength );
					break;
				case DECODE_PROCESSING_INSTRUCTION:
					processedLegth = processProcessingInstruction( cbuf, c, remainingLength );
					break;
				case PI_TARGET_DECODED:
					processedLegth = processPiTargetDecoded( cbuf, c, remainingLength );
					break;
				case DECODE_XML_DECL:
					processedLegth = processDecodeXmlDecl( cbuf, c, remainingLength );
					break;
				case XML_DECL_DECODED:
					processedLegth = processXmlDeclDecoded( cbuf, c, remainingLength );
					break;
				case DECODE_PROCESSING_INSTRUCTION_BODY:
					processedLegth = processDecodeProcessingInstructionBody( cbuf, c, remainingLength );
					break;
				case PROCESSING_INSTRUCTION_BODY_DECODED:
					processedLegth = processProcessingInstructionBodyDecoded( cbuf, c, remainingLength );
					break;
				case PROCESSING_INSTRUCTION_DECODED:
					processedLegth = processProcessingInstructionDecoded( cbuf, c, remainingLength );
					break;
				case DECODE_EXCLAMATION_ESCAPE:
					processedLegth = processDecodeExclamationEscape( cbuf, c, remainingLength );
					break;
				case DECODE_COMMENT:
					processedLegth = processDecodeComment( cbuf, c, remainingLength );
					break;
				case DECODE_MARKED_SECTION:
					processedLegth = processDecodeMarkedSection( cbuf, c, remainingLength );
					break;
				case DECODE_COMMENT_BODY:
					processedLegth = processDecodeCommentBody( cbuf, c, remainingLength );
					break;
				case DECODE_COMMENT_BODY_ALMOST_END:
					processedLegth = processDecodeCommentBodyAlmostEnd( cbuf, c, remainingLength );
					break;
				case DECODE_COMMENT_BODY_END:
					processedLegth = processDecodeCommentBodyEnd( cbuf, c, remainingLength );
					break;
				case COMMENT_BODY_DECODED:
					processedLegth = processCommentBodyDecoded( cbuf, c, remainingLength );
					break;
				case MARKED_SECTION_DECODED:
					processedLegth = processMarkedSectionDecoded( cbuf, c, remainingLength );
					break;
				case SKIP_NEXT_LF:
					processedLegth = processSkipNextLF( cbuf, c, remainingLength );
					break;
				case DECODE_CR:
					processedLegth = processDecodeCR( cbuf, c, remainingLength );
					break;
				case DECODE_LF:
					processedLegth = processDecodeLF( cbuf, c, remainingLength );
					break;
				case DECODE_MARKED_SECTION_END:
					processedLegth = processDecodeMarkedSectionEnd( cbuf, c, remainingLength );
					break;
				case DECODE_MARKED_SECTION_ALMOST_END:
					processedLegth = processDecodeMarkedSectionAlmostEnd( cbuf, c, remainingLength );
					break;
				case CDATA_SECTION_BODY_START:
					processedLegth = processCDATASectionStart( cbuf, c, remainingLength );
					break;
				case CDATA_SECTION_END:
					processedLegth = processCDATASectionEnd( cbuf, c, remainingLength );
					break;
				default:
					throw new IllegalStateException( "state [" + state + "] is unknown." );
			}
			remainingLength -= processedLegth;
		}
		// The consumed count lets byte and writer callers resume at the right offset after an
		// early stop.
		final int actualLength = len - remainingLength;
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "internalWrite(cbuf, off, len)", actualLength); }
		return actualLength;
	}

	public boolean isOpen() {
		return isStreamOpen();
	}

	private final boolean isStreamOpen() {
		return ( state != null);
	}

	/**
	 * Helper method to pop a buffer, dispose it and return its content.
	 */
	private final String popAndDisposeBuffer() {
		// The value String is taken before the buffer is pooled, because a pooled buffer is reset
		// when it is reused.
		final CharWriter name = popBuffer();
		final String qName = name.toString();
		disposeCharWriter( name );
		return qName;
	}

	/**
	 * Helper method to pop name and dispose.
	 */
	private final void popAndDisposeName( final boolean bIsAttribute ) {
		decodeAndDisposeName( popBuffer(), bIsAttribute );
	}

	/**
	 * Remove the top object from the stack.
	 */
	private final CharWriter popBuffer() {
		// Called only where a pushBuffer put a CharWriter on top; any other writer there would
		// fail the cast.
		return (CharWriter)popWriter();
	}

	/**
	 * Remove the top object from the stack.
	 */
	private final void popState() {
		state = stateStack.pop();
	}

	/**
	 * Remove the top object from the stack.
	 */
	private final Writer popWriter() {
		// Returns the current writer and makes the one beneath it current again.
		final Writer item = writer;
		writer = writerStack.pop();
		return item;
	}

	/*
	 * @key [Qname] ( S? = S? Qvalue )? Qkey? = [\w\d:\-.]+
	 */
	private final int processAttribute( final char[] cbuf, final int off, final int len )
			throws IOException {
		// Attribute sequence: name, optional white space, '=', optional white space, opening
		// quote, a new value buffer, then the value up to the matching quote. DECODE_ATT_VALUE
		// replaces the current state and the other steps are pushed in reverse, so they run in the
		// order listed. The name buffer is pushed here, and processName starts on the same input.
		setState( STATE.DECODE_ATT_VALUE );
		pushState( STATE.PUSH_BUFFER );
		pushState( STATE.EXPECT_QUOTE );
		pushState( STATE.SKIP_WS );
		pushState( STATE.EXPECT_EQ );
		pushState( STATE.SKIP_WS );
		pushState( STATE.DECODE_NAME );
		pushBuffer();
		return processName( cbuf, off, len );
	}

	private final int processAttributes( final char[] cbuf, final int off, final int len )
			throws IOException {
		// Reads cbuf[off] directly, relying on the dispatcher to pass at least one character. '/',
		// '>' or '?' ends the attribute list without being consumed, so the start-tag or
		// declaration state sees that character.
		final int nextChar = cbuf[ off ];
		final int processedLength;
		if ( ( nextChar == '/') || ( nextChar == '>') || ( nextChar == '?') ) {
			popState();
			processedLength = 0;
		} else {
			// For another attribute, SKIP_WS and then DECODE_ATTRIBUTES stay on the stack to
			// follow it. integer counts the buffer pairs that handleAttributes or
			// processXmlDeclDecoded later pop.
			pushState( STATE.SKIP_WS );
			pushState( STATE.DECODE_ATTRIBUTE );
			integer += 1;
			processedLength = processAttribute( cbuf, off, len );
		}
		return processedLength;
	}

	/**
	 * @Qvalue
	 */
	private final int processAttValue( final char[] cbuf, final int off, final int len )
			throws IOException {
		// Copies value characters into the value buffer up to the quote saved in terminalChar, and
		// consumes that quote; the other quote character stays part of the value. At '&' it
		// consumes the ampersand and pushes reference decoding, which writes the replacement into
		// the same buffer and returns here. Line breaks are copied unchanged, since only these two
		// characters are checked.
		final int max = off + len;
		for ( int i = off; i < max; i += 1 ) {
			final char ch = cbuf[ i ];
			if ( ch == terminalChar ) {
				popState();
				write( cbuf, off, i - off );
				return i - off + 1;
			} else if ( ch == '&') {
				pushState( STATE.DECODE_REFERENCE );
				write( cbuf, off, i - off );
				return i - off + 1;
			}
		}
		write( cbuf, off, len );
		return len;
	}

	private final int processAttValueDecoded( final char[] cbuf, final int off, final int len ) {
		return 0;
	}

	/**
	 * Feeds a single byte into the machine while no character encoding is set.
	 */
	private final int processByteWrite( final byte [] b, final int off, final int len )
			throws IOException, SAXException {
		// Turns one byte into a character, runs the machine on it and clears the switch flag
		// again. If the byte triggers the encoding switch, the handler returns 0, so this returns
		// 0 and internalWrite(byte[]) sends the same byte on to the new decoding stream.
		assert (out == null);
		singleCharBuffer[ 0 ] = toChar( b[ off ] );
		final int writtenLength = internalWrite( singleCharBuffer, /* off = */0, /* len = */1 );
		bSwitchedEncoding = false;
		return writtenLength;
	}

	private final int processCDATASection( final char[] cbuf, final int off, final int len )
			throws IOException {
		// CDATA body text goes to the current writer unchanged. A ']' is consumed and held back in
		// DECODE_MARKED_SECTION_ALMOST_END until it is known whether the section ends.
		final int max = off + len;
		for ( int i = off; i < max; i += 1 ) {
			final char ch = cbuf[ i ];
			if ( ch == ']') {
				pushState( STATE.DECODE_MARKED_SECTION_ALMOST_END );
				write( cbuf, off, i - off );
				return i - off + 1;
			}
		}
		write( cbuf, off, len );
		return len;
	}

	private final int processCDATASectionEnd( final char[] cbuf, final int off, final int len )
			throws SAXException {
		// startCDATA and endCDATA go only to the lexical handler; the section text itself still
		// reaches the current writer.
		if ( lexHandler != null ) {
			lexHandler.endCDATA();
		}
		popState();
		return 0;
	}

	private final int processCDATASectionStart( final char[] cbuf, final int off, final int len )
			throws SAXException {
		if ( lexHandler != null ) {
			lexHandler.startCDATA();
		}
		setState( STATE.CDATA_SECTION_BODY );
		return 0;
	}

	/**
	 * Scans character data up to the next tag, reference or line break.
	 */
	private final int processCharacters( final char[] cbuf, final int off, final int len )
			throws IOException {
		// Writes runs of text to the current writer, ending a run at '<', '&', CR or LF. '<' and
		// '&' are consumed: '<' replaces this state with DECODE_TAG, while '&' pushes reference
		// decoding so the machine comes back here. CR and LF are left for DECODE_CR or DECODE_LF,
		// which write a line feed. For "ab&amp;c" this writes "ab" and returns 3.
		final int max = off + len;
		for ( int i = off; i < max; i += 1 ) {
			final char ch = cbuf[ i ];
			if ( ch == '<') {
				setState( STATE.DECODE_TAG );
				write( cbuf, off, i - off );
				return 1 + i - off;
			} else if ( ch == '&') {
				pushState( STATE.DECODE_REFERENCE );
				write( cbuf, off, i - off );
				return 1 + i - off;
			} else if ( ch == '\r') {
				pushState( STATE.DECODE_CR );
				write( cbuf, off, i - off );
				return i - off;
			} else if ( ch == '\n') {
				pushState( STATE.DECODE_LF );
				write( cbuf, off, i - off );
				return i - off;
			}
		}
		write( cbuf, off, len );
		return len;
	}

	/**
	 * Handles the character after "&#". An 'x' or 'X' selects hexadecimal and is consumed; any
	 * other character starts the decimal value and is decoded at once.
	 */
	private final int processCharRef( final char[] cbuf, final int off, final int len ) {
		// Found a char ref: get already found Entity-Name and ScanFor the
		// terminal ;
		final int result;
		final char ch = cbuf[ off ];
		if ( ( ch == 'x' ) || ( ch == 'X' ) ) {
			setState( STATE.DECODE_CHAR_HEX );
			result = 1;
		} else {
			setState( STATE.DECODE_CHAR_DEC );
			result = processCharRefDec( cbuf, off, len );
		}
		return result;
	}

	private final int processCharRefDec( final char[] cbuf, final int off, final int len ) {
		// CHAR_DECODED becomes the return state and the digit state is pushed on top. intValue
		// starts from zero for each reference.
		setState( STATE.CHAR_DECODED );
		intValue = 0;
		pushState( STATE.DECODE_DEC );
		return processDecDecoding( cbuf, off, len );
	}

	/**
	 * Runs after the ';' has been consumed and returns to CHAR_REFERENCE_DECODED.
	 */
	private final int processCharRefDecoded( final char[] cbuf, final int off, final int len ) {
		popState();
		return 0;
	}

	private final int processCharReferenceDecoded( final char[] cbuf, final int off, final int len )
			throws IOException {
		// The decoded value is written as one code point to the writer that was current before the
		// reference.
		writer.write( Character.toChars( intValue ) );
		popState();
		return 0;
	}

	private final int processCharRefHex( final char[] cbuf, final int off, final int len ) {
		setState( STATE.CHAR_DECODED );
		intValue = 0;
		pushState( STATE.DECODE_HEX );
		return processHexDecoding( cbuf, off, len );
	}

	/**
	 * Passes bytes to the stream decoding the current character encoding.
	 */
	private final int processCharWrite( final byte [] b, final int off, final int len )
			throws IOException {
		// All remaining bytes go to the decoding stream, which passes the decoded characters to
		// writerProxy and so to internalWrite(char[]).
		assert (out != null);
		out.write( b, off, len );
		return len;
	}

	private final int processCommentBodyDecoded( final char[] cbuf, final int off, final int len ) {
		// Removes lexHandlerProxy, so later text goes to the writer that was current before the
		// comment.
		popWriter(); // Restore lexhandler
		popState(); // restore last state
		return 0;
	}

	/**
	 * Decodes a decimal character reference up to the terminating ;
	 */
	private final int processDecDecoding( final char[] cbuf, final int off, final int len ) {
		final int max = off + len;
		int i = off;
		for ( ; i < max; i += 1 ) {
			final char ch = cbuf[ i ];
			if ( ch == ';') {
				popState();
				return i + 1 - off;
			}
			// Any character other than a digit or ';' is rejected; the ';' is consumed and ends
			// the reference. A reference split across writes continues in the next call, because
			// intValue and the state persist.
			final int digit = ( ( ch >= '0' ) && ( ch <= '9' ) ) ? ( ch - '0' ) : -1;
			if ( digit < 0 ) {
				throw new IllegalStateException( "decimal digit expected" );
			}
			// Each digit multiplies the value by 10, so "&#65;" gives 6 and then 65, checked
			// against Character.MAX_CODE_POINT after every digit.
			intValue *= 10;
			intValue += digit;
			// The range check runs after every digit, so intValue is at most 1114111 before the
			// next multiply and the int arithmetic cannot overflow.
			if ( ( intValue < 0 ) || ( intValue > Character.MAX_CODE_POINT ) ) {
				throw new IllegalStateException( "character reference out of range" );
			}
		}
		return len;
	}

	/**
	 * @key -
	 */
	private final int processDecodeComment( final char[] cbuf, final int off, final int len ) {
		// Next char after ! needs to be -
		final char ch = cbuf[ off ];
		// This '-' is the second hyphen of "<!--"; DECODE_EXCLAMATION_ESCAPE consumed the first.
		if ( ch != '-' ) {
			throw new IllegalStateException( "[-] expected" );
		}
		// From here on, comment text goes to the lexical handler instead of the element content.
		pushWriter( lexHandlerProxy );
		setState( STATE.DECODE_COMMENT_BODY );
		return 1;
	}

	/**
	 * @key -
	 */
	private final int processDecodeCommentBody( final char[] cbuf, final int off, final int len )
			throws IOException {
		// Already read [<]![-]-, now scan for next comment -
		final int max = off + len;
		// Text up to each '-' is written. The hyphen is consumed and held back until the next
		// characters show whether it starts "-->".
		for ( int i = off; i < max; i += 1 ) {
			final char ch = cbuf[ i ];
			if ( ch == '-') {
				pushState( STATE.DECODE_COMMENT_BODY_ALMOST_END );
				write( cbuf, off, i - off );
				return ( i + 1 - off );
			}
		}
		write( cbuf, off, len );
		return len;
	}

	/**
	 * @key ->
	 */
	private final int processDecodeCommentBodyAlmostEnd(
		final char[] cbuf,
		final int off,
		final int len )
			throws IOException {
		final int ch = cbuf[ off ];
		// If the next character is not '-', the held hyphen was ordinary text: it is written, and
		// the current character is read again in DECODE_COMMENT_BODY.
		if ( ch != '-' ) {
			// Not the end of the comment, emit the pending -
			popState();
			singleCharBuffer[ 0 ] = '-';
			writer.write( singleCharBuffer, 0, 1 );
			return 0;
		}
		// Set state for end.
		setState( STATE.DECODE_COMMENT_BODY_END );
		return 1;
	}

	/**
	 * @key >
	 */
	private final int processDecodeCommentBodyEnd( final char[] cbuf, final int off, final int len )
			throws IOException {
		// popState first returns to DECODE_COMMENT_BODY. If no '>' follows "--", both held hyphens
		// are written as text and the current character is read again. For example, "a--b-->"
		// gives the comment text "a--b".
		popState();
		final char nextChar = cbuf[ off ];
		final int length;
		if ( nextChar != '>') {
			singleCharBuffer[ 0 ] = '-';
			writer.write( singleCharBuffer, 0, 1 );
			writer.write( singleCharBuffer, 0, 1 );
			length = 0;
		} else {
			setState( STATE.COMMENT_BODY_DECODED );
			length = 1;
		}
		return length;
	}

	/**
	 * &#92;r should normaly be translated to \n
	 */
	private final int processDecodeCR( final char[] cbuf, final int off, final int len )
			throws IOException {
		// A CR is written as a line feed and consumed, since write returns 1. SKIP_NEXT_LF then
		// drops an LF right after it, so both CR LF and a lone CR become one line feed, even when
		// the CR ends one write and the LF starts the next.
		setState( STATE.SKIP_NEXT_LF );
		singleCharBuffer[ 0 ] = '\n';
		return write( singleCharBuffer, 0, 1 );
	}

	/**
	 * Helper for decoding marked sections and comments
	 */
	private final int processDecodeExclamationEscape(
		final char[] cbuf,
		final int off,
		final int len ) {
		// Dispatches on the character after "<!": '-' leads to a comment, '[' to a marked section,
		// and anything else raises IllegalStateException.
		final int processedLength;
		switch ( cbuf[ off ] ) {
			case '-' :
				setState( STATE.DECODE_COMMENT );
				processedLength = 1;
				break;
			case '[' :
				setState( STATE.DECODE_MARKED_SECTION );
				processedLength = 1;
				break;
			default :
				throw new IllegalStateException();
		}
		return processedLength;
	}

	/**
	 * In order to comply with the xml spec, every &#92;n should be read as LF.
	 */
	private final int processDecodeLF( final char[] cbuf, final int off, final int len )
			throws IOException {
		// processCharacters left this LF unconsumed. It is written on its own and consumed here,
		// and the machine returns to DECODE_CHARACTERS.
		popState();
		singleCharBuffer[ 0 ] = '\n';
		return write( singleCharBuffer, 0, 1 );
	}

	/**
	 * Decodes the name of a marked section.
	 */
	private final int processDecodeMarkedSection(
		final char[] cbuf,
		final int off,
		final int len ) {
		// After "<![", the section name is collected into a new buffer. Then '[' is expected, and
		// then MARKED_SECTION_DECODED checks the name. Nothing is consumed here.
		setState( STATE.MARKED_SECTION_DECODED );
		pushState( STATE.EXPECT_LEFT_BRACKET );
		pushState( STATE.DECODE_NAME );
		pushBuffer();
		return 0;
	}

	/**
	 * @key ]
	 */
	private final int processDecodeMarkedSectionAlmostEnd(
		final char[] cbuf,
		final int off,
		final int len )
			throws IOException {
		final int result;
		final char nextChar = cbuf[ off ];
		// A second ']' may close the section. Otherwise the first character of CDATA_END is
		// written as text and the current character is read again in the CDATA body.
		if ( nextChar == ']') {
			setState( STATE.DECODE_MARKED_SECTION_END );
			result = 1;
		} else {
			result = 0;
			popState();
			write( CDATA_END, 0, 1 );
		}
		return result;
	}

	/**
	 * @key >
	 */
	private final int processDecodeMarkedSectionEnd( final char[] cbuf, final int off, final int len )
			throws IOException, SAXException {
		// popState returns to CDATA_SECTION_BODY. With '>', a second popState reaches
		// CDATA_SECTION_END, which reports endCDATA. Without it, one held character is written,
		// the other is fed back through internalWrite so it is held again, and the current
		// character is read again; in "]]]>", the first ']' becomes text and the last three end
		// the section.
		popState();
		final char nextChar = cbuf[ off ];
		final int processedLength;
		if ( nextChar == '>') {
			popState();
			processedLength = 1; // consume >
		} else {
			write( CDATA_END, 0, 1 );
			internalWrite( CDATA_END, 0, 1 ); // The second ] is processed again
			processedLength = 0; // reprocess the current char
		}
		return processedLength;
	}

	/**
	 * @[declaration[PI chars]]? ?>
	 */
	private final int processDecodeProcessingInstructionBody(
		final char[] cbuf,
		final int off,
		final int len ) {
		return 0;
	}

	/**
	 * Start decoding atributes in an xml declaration which have their own
	 * structure.
	 */
	private final int processDecodeXmlDecl( final char[] cbuf, final int off, final int len )
			throws IOException {
		// The declaration's pseudo-attributes are parsed with the normal attribute states. integer
		// is reset so that processXmlDeclDecoded pops exactly this declaration's pairs.
		setState( STATE.XML_DECL_DECODED );
		pushState( STATE.SKIP_WS );
		pushState( STATE.DECODE_ATTRIBUTES );
		integer = 0;
		return processAttributes( cbuf, off, len );
	}

	private final int processDone( final char[] cbuf, final int off, final int len )
			throws IOException {
		// After the root element ends, all further input is accepted and ignored.
		return len;
	}

	/**
	 * Decodes the name of an end tag.
	 */
	private final int processEndTag( final char[] cbuf, final int off, final int len )
			throws IOException {
		// Sequence: end tag name into a new buffer, optional white space, then END_TAG_DECODED.
		setState( STATE.END_TAG_DECODED );
		pushState( STATE.SKIP_WS );
		pushBuffer();
		pushState( STATE.DECODE_NAME );
		return processName( cbuf, off, len );
	}

	private final int processEndTagDecoded( final char[] cbuf, final int off, final int len )
			throws SAXException {
		// Pops the name buffer left by processEndTag, or by processStartTagDecoded for an empty
		// tag.
		popAndDisposeName( /* isAttribute = */false );
		delegate.endElement( uri, localName, qName );
		if ( namespaces.hasPrefixMappings() ) {
			for ( final Object mappedPrefix : namespaces.getMappedPrefixes() ) {
				final String prefix = (String)mappedPrefix;
				delegate.endPrefixMapping( prefix );
			}
		}
		// Every prefix returned by getMappedPrefixes is ended before namespaces.pop() discards the
		// scope.
		namespaces.pop();
		// Removes the contentHandlerProxy pushed for this element and restores the parent's proxy
		// or the null writer.
		popWriter();
		nestingLevel -= 1;
		// When the root element closes, the return state beneath is discarded and DONE takes over;
		// otherwise text scanning resumes in the parent.
		if ( nestingLevel <= 0 ) {
			// Root tag decoded
			popState();
			setState( STATE.DONE );
		} else {
			setState( STATE.DECODE_CHARACTERS );
		}
		// Consumes one character: the '>' that follows the end tag name, or the '/' of an empty
		// tag.
		return 1;
	}

	/**
	 * @Name
	 */
	private final int processEntityRef( final char[] cbuf, final int off, final int len )
			throws IOException {
		// The entity name is collected into a new buffer; ENTITY_REF_DECODED then requires ';'.
		setState( STATE.ENTITY_REF_DECODED );
		pushBuffer();
		pushState( STATE.DECODE_NAME );
		return processName( cbuf, off, len );
	}

	private final int processEntityRefDecoded( final char[] cbuf, final int off, final int len ) {
		final int result;
		final char nextChar = cbuf[ off ];
		if ( nextChar == ';') {
			popState();
			result = 1;
		} else {
			throw new IllegalStateException( "[;] expected." );
		}
		return result;
	}

	private final int processEntityReferenceDecoded( final char[] cbuf, final int off, final int len )
			throws IOException {
		// Popping the name buffer makes the writer that was current at '&' current again. The
		// replacement text therefore lands in the attribute value or the element content.
		final CharWriter buffer = popBuffer();
		resolveEntity( writer, buffer );
		disposeCharWriter( buffer );
		popState();
		return 0;
	}

	/**
	 * @[\s] = [\s]
	 */
	private final int processExpectEq( final char[] cbuf, final int off, final int len ) {
		final char nextChar = cbuf[ off ];
		// '=' is required between attribute name and value; the SKIP_WS states around this one
		// handle any white space.
		if ( nextChar != '=' ) {
			throw new IllegalStateException( "[=] expected" );
		}
		popState();
		return 1;
	}

	/**
	 * @key &lt;![...[
	 */
	private final int processExpectLeftBracket(
		final char[] cbuf,
		final int off,
		final int len ) {
		final char nextChar = cbuf[ off ];
		if ( nextChar != '[' ) {
			throw new IllegalStateException( "[ [ ] expected" );
		}
		popState();
		terminalChar = nextChar;
		return 1;
	}

	/**
	 * Expects a single or double quote and keeps it as terminal character.
	 */
	private final int processExpectQuote( final char[] cbuf, final int off, final int len ) {
		// The quote is consumed and remembered, so a value opened with a double quote may contain
		// single quotes, and the reverse.
		final char nextChar = cbuf[ off ];
		if ( ( nextChar != '\'' ) && ( nextChar != '"' ) ) {
			throw new IllegalStateException( "['] or [\"] expected" );
		}
		popState();
		terminalChar = nextChar;
		return 1;
	}

	/**
	 * Decodes a hexadecimal character reference up to the terminating ;
	 */
	private final int processHexDecoding( final char[] cbuf, final int off, final int len ) {
		final int max = off + len;
		int i = off;
		for ( ; i < max; i += 1 ) {
			final char ch = cbuf[ i ];
			if ( ch == ';') {
				popState();
				return i + 1 - off;
			}
			// Characters with codes of 128 or more lie outside the table and are rejected like any
			// other non-hex character.
			final int digit = ( ch < HEX_TABLE.length ) ? HEX_TABLE[ ch ] : -1;
			if ( digit < 0 ) {
				throw new IllegalStateException( "hexadecimal digit expected" );
			}
			// Each digit shifts the value by 4 bits, so "&#x41;" gives 0x4 and then 0x41, which is
			// 65. The check after every digit keeps the value within Character.MAX_CODE_POINT.
			intValue <<= 4;
			intValue |= digit;
			if ( ( intValue < 0 ) || ( intValue > Character.MAX_CODE_POINT ) ) {
				throw new IllegalStateException( "character reference out of range" );
			}
		}
		return len;
	}

	/**
	 * Call implicit scan.
	 */
	private final int processInit( final char[] cbuf, final int off, final int len )
			throws IOException {
		// Pushes DECODE_CHARACTERS above INIT, so whenever scanning pops back to INIT it starts
		// again here. Text before the root element goes to the null writer.
		pushState( STATE.DECODE_CHARACTERS );
		return processCharacters( cbuf, off, len );
	}

	private final int processMarkedSectionDecoded( final char[] cbuf, final int off, final int len ) {
		final CharWriter orgBuffer = popBuffer();
		final int result;
		// Only CDATA sections are known. The chain becomes CDATA_SECTION_BODY_START, then the
		// body, then CDATA_SECTION_END; any other name raises IllegalStateException.
		if ( equals( orgBuffer, "CDATA" ) ) {
			setState( STATE.CDATA_SECTION_END );
			pushState( STATE.CDATA_SECTION_BODY_START );
			result = 0;
		} else {
			throw new IllegalStateException( "Unknown marked section '" + orgBuffer
					+ "' encountered. " );
		}
		return result;
	}

	/**
	 * @scans for a continuous String. pushes the found value into the internal
	 *        buffer.
	 */
	private final int processName( final char[] cbuf, final int off, final int len )
			throws IOException {
		// Name characters go into the current buffer. The first non-name character is left
		// unconsumed and ends the state, and a name split across writes continues in the next
		// call.
		final int max = off + len;
		for ( int i = off; i < max; i += 1 ) {
			final char ch = cbuf[ i ];
			if ( !isNameChar( ch ) ) {
				popState();
				write( cbuf, off, i - off );
				return i - off;
			}
		}
		write( cbuf, off, len );
		return len;
	}

	/**
	 * Read the arguments from the stack
	 */
	private final int processPiTargetDecoded( final char[] cbuf, final int off, final int len )
			throws IOException {
		final char [] xmlarray = XML_TARGET;
		final CharWriter target = popBuffer();
		final int result;
		// A target equal to XML_TARGET, ignoring case, is treated as the xml declaration and its
		// buffer is released. Any other target is pushed back as the current buffer before the
		// processing-instruction body state.
		if ( isEqualIgnoreCase( xmlarray, target ) ) {
			disposeCharWriter( target );
			setState( STATE.DECODE_XML_DECL );
			result = processDecodeXmlDecl( cbuf, off, len );
		} else {
			pushBuffer( target );
			setState( STATE.DECODE_PROCESSING_INSTRUCTION_BODY );
			result = processDecodeProcessingInstructionBody( cbuf, off, len );
		}
		return result;
	}

	/**
	 * starts processing the xml declaration. It is interpreted as a PI . <code>
	 * [&lt;]? 'xml' ((S attributes))? ?[~]
	 * </code>
	 */
	private final int processProcessingInstruction(
		final char[] cbuf,
		final int off,
		final int len )
			throws IOException {
		// Sequence: target name into a new buffer, optional white space, then PI_TARGET_DECODED.
		setState( STATE.PI_TARGET_DECODED );
		pushState( STATE.SKIP_WS );
		pushBuffer();
		pushState( STATE.DECODE_NAME );
		return processName( cbuf, off, len );
	}

	private final int processProcessingInstructionBodyDecoded(
		final char[] cbuf,
		final int off,
		final int len ) {
		return 0;
	}

	private final int processProcessingInstructionDecoded( final char[] cbuf, final int off, final int len ) {
		// Requires the '>' that closes "?>" and returns to the state saved before the tag.
		final char nextChar = cbuf[ off ];
		if ( nextChar != '>') {
			throw new IllegalStateException();
		}
		popState();
		return 1;
	}

	private final int processPushBuffer( final char[] cbuf, final int off, final int len ) {
		// Starts the value buffer for an attribute after its quote, so the value buffer lies above
		// the name buffer on the writer stack.
		pushBuffer();
		popState();
		return 0;
	}

	private final int processReference( final char[] cbuf, final int off, final int len )
			throws IOException {
		// REFERENCE_DECODED becomes the return point. For "&#", CHAR_REFERENCE_DECODED and then
		// DECODE_CHAR are pushed and the '#' is consumed; otherwise the reference is decoded as an
		// entity name starting with the current character.
		setState( STATE.REFERENCE_DECODED );
		final char ch = cbuf[ off ];
		if ( ch == '#') {
			pushState( STATE.CHAR_REFERENCE_DECODED );
			pushState( STATE.DECODE_CHAR );
			// Skip the # before decoding the character reference
			return 1;
		}
		pushState( STATE.ENTITY_REFERENCE_DECODED );
		pushState( STATE.DECODE_ENTITY_REF );
		return processEntityRef( cbuf, off, len );
	}

	private final int processReferenceDecoded( final char[] cbuf, final int off, final int len ) {
		// Last step for both kinds of reference: returns to the state that saw the '&'.
		popState();
		return 0;
	}

	/**
	 * @key Lit
	 */
	private final int processScanForChar( final char[] cbuf, final int off, final int len )
			throws IOException {
		// Copies characters up to terminalChar into the current writer; the terminal character is
		// consumed but not written.
		final int max = off + len;
		for ( int i = off; i < max; i += 1 ) {
			final char ch = cbuf[ i ];
			if ( ch == terminalChar ) {
				popState();
				final int result = 1 + i - off;
				write( cbuf, off, i - off );
				return result;
			}
		}
		final int result = len;
		write( cbuf, off, result );
		return result;
	}

	private final int processSkipNextLF( final char[] cbuf, final int off, final int len ) {
		// Returns to DECODE_CHARACTERS, and consumes the character only if it is the LF of a CR LF
		// pair.
		popState();
		int skippedLength;
		final char nextChar = cbuf[ off ];
		if ( nextChar == '\n') {
			skippedLength = 1;
		} else {
			skippedLength = 0;
		}
		return skippedLength;
	}

	/**
	 * @key \t | \r | \n | Space
	 */
	private final int processSkipWhiteSpace( final char[] cbuf, final int off, final int len ) {
		// White space is skipped without output. If the input ends first, the state stays for the
		// next write.
		final int max = off + len;
		for ( int i = off; i < max; i += 1 ) {
			final char ch = cbuf[ i ];
			if ( !isWhiteSpace( ch ) ) {
				popState();
				return i - off;
			}
		}
		return len;
	}

	/**
	 * Push the element writer into the stack.
	 */
	private final int processStartTag( final char[] cbuf, final int off, final int len )
			throws IOException {
		// Sequence: element name into a new buffer, optional white space, attributes, then
		// START_TAG_DECODED. integer is reset to count this tag's attributes.
		setState( STATE.START_TAG_DECODED );
		// Decode attributes.
		pushState( STATE.DECODE_ATTRIBUTES );
		pushState( STATE.SKIP_WS );
		pushState( STATE.DECODE_NAME );
		pushBuffer();
		integer = 0;
		return processName( cbuf, off, len );
	}

	private final int processStartTagDecoded( final char[] cbuf, final int off, final int len )
			throws SAXException {
		// The nesting level and a new namespace scope are set up before handleAttributes, so this
		// tag's namespace declarations belong to its own scope.
		nestingLevel += 1;
		namespaces.push();
		// Handle namespaces and decode attributes
		final Attributes atts = handleAttributes( attributes );
		// Once handleAttributes has popped all attribute buffers, the element name buffer is on
		// top.
		final CharWriter orgQName = popBuffer();
		final CharWriter name = decodeName( orgQName, /* isAttribute = */false );
		delegate.startElement( uri, localName, qName, atts );
		pushWriter( contentHandlerProxy );
		final char nextChar = cbuf[ off ];
		// On '/', the name buffer is pushed back above contentHandlerProxy, and END_TAG_DECODED
		// then consumes the '>' and ends the element at once. Otherwise the buffer returns to the
		// pool. Either way the current character is consumed.
		if ( nextChar == '/') {
			// This is an empty tag. Reset orgQName
			pushBuffer( name );
			setState( STATE.END_TAG_DECODED );
		} else {
			setState( STATE.DECODE_CHARACTERS );
			disposeCharWriter( name );
		}
		return 1;
	}

	/**
	 * @Lit
	 */
	private final int processSystemLiteral( final char[] cbuf, final int off, final int len )
			throws IOException {
		final int max = off + len;
		for ( int i = off; i < max; i += 1 ) {
			final char ch = cbuf[ i ];
			if ( ch == terminalChar ) {
				popState();
				final int result = 1 + i - off;
				write( cbuf, off, i - off );
				return result;
			}
		}
		write( cbuf, off, len );
		return len;
	}

	private final int processSystemLiteralDecoded( final char[] cbuf, final int off, final int len ) {
		return 0;
	}

	/**
	 * Call implicit scan.
	 */
	private final int processTag( final char[] cbuf, final int off, final int len )
			throws IOException {
		final int result;
		// After an xml declaration, the encoding switch waits for the next tag. The character
		// after '<' is not consumed here but read again through the new decoder.
		if ( bHasXmlDeclaration && !hasCharacterEncoding() ) {
			// The xml declaration has ben parsed but data are beeing skipped
			initCharacterEncoding();
			result = 0;
		} else {
			// Did not encounter xml dec. so far
			final char curChar = cbuf[ off ];
			// '?' starts a processing instruction in either mode, which lets the xml declaration
			// be read byte by byte.
			if ( curChar == '?') {
				setState( STATE.DECODE_PROCESSING_INSTRUCTION );
				result = 1;
			} else {
				// Other tags are dispatched only once decoding is active: a name start opens an
				// element, '/' an end tag, and '!' a comment or marked section.
				if ( hasCharacterEncoding() ) {
					if ( isNameStartChar( curChar ) ) {
						setState( STATE.DECODE_START_TAG );
						result = processStartTag( cbuf, off, len );
					} else if ( curChar == '/' ) {
						setState( STATE.DECODE_END_TAG );
						result = 1;
					} else if ( curChar == '!' ) {
						setState( STATE.DECODE_EXCLAMATION_ESCAPE );
						result = 1;
					} else {
						throw new IllegalStateException( "unknown kind of tag" );
					}
				} else {
					// There is no character encoding yet. We are close
					// to the xml declaration, so if present act upon it.
					initCharacterEncoding();
					// Without a declaration, the first such tag switches to the charset set by
					// toInit, and the current character is read again through it.
					result = 0;
				}
			}
		}
		return result;
	}

	/**
	 * Evaluates the attributes of the xml declaration.
	 */
	private final int processXmlDeclDecoded( final char[] cbuf, final int off, final int len ) {
		if (bIsLogging) { 
			LOGGER.entering(LOG_CLASS, "processXmlDeclDecoded(b, off, len)");
		}
		// Marks the declaration as seen, so processTag switches to the named encoding at the next
		// tag.
		bHasXmlDeclaration = true;
		// Pairs pop value first, then name. Only "encoding" and "version" are acted on: the
		// encoding is looked up, and any version other than "1.0" is rejected. Other
		// pseudo-attributes are ignored.
		for ( int i = 0, max = integer; i < max; ++i ) {
			final String value = popAndDisposeBuffer();
			final String name = popAndDisposeBuffer();
			if ( "encoding".equals(name) ) {
				initEncoding( value );
			} else if ( "version".equals(name) ) {
				if ( !( "1.0".equals( value ) ) ) {
					throw new IllegalStateException( "Version " + value + " not supported." );
				}
			}
		}
		// The declaration must end with '?', which is consumed here;
		// PROCESSING_INSTRUCTION_DECODED then requires '>'.
		final char nextChar = cbuf[ off ];
		if ( nextChar != '?' ) {
			throw new IllegalStateException();
		}
		setState( STATE.PROCESSING_INSTRUCTION_DECODED );
		final int length = 1;
		if (bIsLogging) { 
			LOGGER.exiting(LOG_CLASS, "processXmlDeclDecoded(b, off, len)");
		}
		return length;
	}

	/**
	 * Takes a pooled or new buffer and makes it the current writer.
	 */
	private final void pushBuffer() {
		pushWriter( getCharWriter() );
	}

	/**
	 * @param buffer The buffer.
	 */
	private final void pushBuffer( final CharWriter buffer ) {
		pushWriter( buffer );
	}

	/**
	 * Add a object to the stack without creating new object space.
	 * 
	 * @param newState
	 */
	private final void pushState( final STATE newState ) {
		stateStack.push( state );
		state = newState;
	}

	/**
	 * Add a object to the stack without creating new object space.
	 * 
	 * @param writer
	 */
	private final void pushWriter( final Writer writer ) {
		writerStack.push( this.writer );
		this.writer = writer;
	}

	public void reset() throws IOException {
		// Local copy of the logging check, evaluated on each reset.
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "reset()"); }
		try {
			assert (delegate != null );
			// reset() expects a new or closed stream and a content handler. With assertions
			// enabled, a reset during a running document fails here.
			assert (state == null);
			namespaces.reset();
			stateStack.clear();
			writerStack.clear();
			stringManager.clear();
			elementStrings.clear();
			attributeStrings.clear();
			// Text outside the root element goes to the null writer and is discarded.
			setWriter( NULL_WRITER );
			// Input starts again in byte-by-byte mode until a tag selects the charset.
			out = null;
			toInit();
			// startDocument is sent last, once the machine is ready for input.
			delegate.startDocument();
		} catch ( final SAXException e ) {
			throw new XmlSaxIOException( e );
		}
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "reset()"); }
	}

	private final boolean resolveEntity( final Writer writer, final CharData aBuffer )
			throws IOException {
		// Passes on the boolean from EntityReferencesContainer.write;
		// processEntityReferenceDecoded does not use it.
		return entityReferences.write( writer, aBuffer );
	}

	/**
	 * Helper method to register the encoding.
	 */
	private final void setCharset( final String aCharset ) {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "setCharset(aCharset)", new Object[] { aCharset }); }
		// Charset.forName throws an unchecked exception for an unknown or illegal name, so a bad
		// encoding attribute aborts the write.
		charset = Charset.forName( aCharset );
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "setCharset(aCharset)", charset); }
	}

	public void setContentHandler( final ContentHandler delegate ) {
		// Must be called before reset() and close(), which report to this handler.
		this.delegate = delegate;
	}

	public void setFeature( final String name, final boolean value )
			throws SAXNotRecognizedException, SAXNotSupportedException {
	}

	public void setProperty( final String name, final Object obj ) {
		// Stores the lexical handler. The declaration handler is accepted and ignored, and any
		// other property raises IllegalStateException.
		if ( "http://xml.org/sax/properties/lexical-handler".equals( name ) ) {
			lexHandler = (LexicalHandler)obj;
		} else if ( "http://xml.org/sax/properties/declaration-handler".equals( name ) ) {
		} else {
			throw new IllegalStateException( name );
		}
	}

	/**
	 * Sets the state without adding any information to the stack.
	 * 
	 * @param newState
	 */
	private final void setState( final STATE newState ) {
		state = newState;
	}

	/**
	 * @param writer The writer to set.
	 */
	private final void setWriter( final Writer writer ) {
		this.writer = writer;
	}

	private final char toChar( final byte ch ) {
		// Keeps only the low seven bits. Bytes 0 to 127 map to the same character, while byte
		// 0xC3, for example, becomes 0x43.
		return (char)( ch & 0x7f );
	}

	/**
	 * Helper method to mark the stream as closed.
	 */
	private final void toClose() {
		// A null state marks the stream as closed for isOpen and assertOpen.
		state = null;
	}

	/**
	 * Helper method to initialize variables.
	 */
	private final void toInit() {
		// Every document starts in INIT, with Charsets.UTF8 as the encoding used when no
		// declaration names one.
		state = STATE.INIT;
		charset = Charsets.UTF8;
		bHasXmlDeclaration = false;
		bSwitchedEncoding = false;
		nestingLevel = 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Prints each state ordinal with its call count to standard output before building the
		// string.
		for ( int i = 0; i < calls.length; i += 1 ) {
			System.out.println( i + "\t" + calls[ i ] );
		}
		return Helper.toString( this );
	}

	public void write( final byte [] b ) throws IOException {
		assertOpen();
		write( b, 0, b.length );
	}

	/**
	 * SAX failures raised inside the machine are rethrown as XmlSaxIOException.
	 */
	public void write( final byte [] b, final int off, final int len ) throws IOException {
		try {
			assertOpen();
			internalWrite( b, off, len );
		} catch ( final SAXException e ) {
			throw new XmlSaxIOException( e );
		}
	}

	private final int write( final char[] cbuf, final int off, final int len )
			throws IOException {
		if (bIsLogging) { LOGGER.entering(LOG_CLASS, "write(c, off, len)", new Object[] { String.valueOf( cbuf, off, len ) }); }
		// Empty ranges are not passed on, so this method never makes zero-length characters() or
		// comment() calls.
		if ( len > 0 ) {
			writer.write( cbuf, off, len );
		}
		if (bIsLogging) { LOGGER.exiting(LOG_CLASS, "write(c, off, len)", len); }
		// Returns len so handlers can use the result as their consumed count, as processDecodeCR
		// does.
		return len;
	}

	/*
	 * @see java.io.OutputStream#write(int)
	 */
	public void write( final int b ) throws IOException {
		assertOpen();
		// Only the low eight bits of b are kept, as OutputStream.write(int) specifies.
		singleByteBuffer[ 0 ] = (byte)b;
		write( singleByteBuffer, 0, 1 );
	}

	/**
	 * Maps hexadecimal digits to their values, -1 for other characters.
	 */
	private final static int []	HEX_TABLE = initHexTable("0123456789abcdef");

	/**
	 * Helper variables for xml streamhandling.
	 */
	final private static String LOG_CLASS = CarstenXmlStreamImpl.class.getName();
	/**
	 * Entry and exit tracing is logged at FINER.
	 */
	final private static Level LOG_LEVEL = Level.FINER;
	private final static Logger LOGGER = Logger.getLogger( LOG_CLASS );

	/**
	 * Discards everything written to it; reset() makes it the first current writer.
	 */
	private final static Writer NULL_WRITER = NullWriter.SINGLETON;

	/**
	 * Flag to decide whether we should pool string value objects or not.
	 */
	private final static boolean POOL_VALUES = false;

}
