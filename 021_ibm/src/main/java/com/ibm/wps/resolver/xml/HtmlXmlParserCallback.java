package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.XMLContentHandlerProvider;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.wps.resolver.xmlparser.SaxConstants;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.xml.utils.SaxAttributes;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;

/**
 * Adapts Swing HTML parser callbacks into SAX events for a ContentHandler and an optional
 * LexicalHandler, and serves as the document Locator. The Swing callbacks cannot throw checked
 * exceptions, so the first failure raised by a handler is stored and later events are dropped.
 * Callers must invoke rethrowException after parsing to see it.
 */
public class HtmlXmlParserCallback extends HTMLEditorKit.ParserCallback
	implements 	XMLContentHandlerProvider, ResettableContentHandler,
				Locator, LexicalHandler, SaxConstants, DebugParser, Constants {

	/**
	 * Tag type for elements not predefined by <code>HTML.Tag</code>.
	 */
	private final static class CustomTag extends HTML.Tag {
		/**
		 * Subclassing gives access to the protected HTML.Tag constructor for names Swing does not
		 * predefine.
		 */
		private CustomTag( String s) {
			super(s);
		}
	} // CustomTag

	/**
	 * @return the set of tag names which this parser supports
	 */
	public static Set<String> getTags() { return TAGS; }

	//
	// Attributes : per instance resources
	//
	private final SaxAttributes saxAttributes = new SaxAttributes();
	private LexicalHandler lexHandler;
	private ContentHandler contentHandler;
	
	//
	// Static declarations
	//
	protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private final static String LOG_CLASS = HtmlXmlParserCallback.class.getName();
	private final static Level LOG_LEVEL = Level.FINER; 
	private final static Logger LOGGER = Logger.getLogger( LOG_CLASS);

	/**
	 * Last parser offset seen, reported through getColumnNumber.
	 */
	private int position;
	// Namespace constants
	/**
	 * the XHTML namespace URI is <code>http://www.w3.org/1999/xhtml</code>.
	 */
	private final static String XHTML_URI = "http://www.w3.org/1999/xhtml";
	/**
	 * By default we create documents in the default namespace using the default
	 * namespace which is found as an empty string.
	 */
	private final static String XHTML_NS = "";

	// Attribute that marks a simple tag as being an end tag.
	private final static HTML.Attribute KEY_ENDTAG = HTML.Attribute.ENDTAG;

	//
	// Tags not predefined by HTML.Tag
	public final static HTML.Tag
			ABBR = new CustomTag("abbr"),
			ACRONYM = new CustomTag("acronym"),
			BDO = new CustomTag("bdo"),
			BUTTON = new CustomTag("button"),
			COL = new CustomTag("col"),
			COLGROUP = new CustomTag("colgroup"),
			DEL = new CustomTag("del"),
			FIELDSET = new CustomTag("fieldset"),
			IFRAME = new CustomTag("iframe"),
			INS = new CustomTag("ins"),
			LABEL = new CustomTag("label"),
			LEGEND = new CustomTag("legend"),
			NOSCRIPT = new CustomTag("noscript"),
			OPTGROUP = new CustomTag("optgroup"),
			Q = new CustomTag("q"),
			TBODY = new CustomTag("tbody"),
			TFOOT = new CustomTag("tfoot"),
			THEAD = new CustomTag("thead"),
			XMP = new CustomTag("xmp"),
			ARTICLE = new CustomTag("article"),
			ASIDE = new CustomTag("aside"),
			BIDI = new CustomTag("bdi"),
			COMMAND = new CustomTag("command"),
			DETAILS = new CustomTag("details"),
			SUMMARY = new CustomTag("summary"),
			FIGURE = new CustomTag("figure"),
			FIGCAPTION = new CustomTag("figcaption"),
			FOOTER = new CustomTag("footer"),
			HEADER = new CustomTag("header"),
			HGROUP = new CustomTag("hgroup"),
			MARK = new CustomTag("mark"),
			METER = new CustomTag("meter"),
			NAV = new CustomTag("nav"),
			PROGRESS = new CustomTag("progress"),
			RUBY = new CustomTag("ruby"),
			RT = new CustomTag("rt"),
			RP = new CustomTag("rp"),
			SECTION = new CustomTag("section"),
			TIME = new CustomTag("time"),
			WBR = new CustomTag("wbr"),
			AUDIO = new CustomTag("audio"),
			VIDEO = new CustomTag("video"),
			SOURCE = new CustomTag("source"),
			EMBED = new CustomTag("embed"),
			TRACK = new CustomTag("track"),
			CANVAS = new CustomTag("canvas"),
			DATALIST = new CustomTag("datalist"),
			KEYGEN = new CustomTag("keygen"),
			OUTPUT = new CustomTag("output");

	private final static UnmodifiableMap<String, ? extends String> QNAMES;
	private final static UnmodifiableSet<String> TAGS;

	/**
	 * Maps the interned lowercase name to itself, so a lookup returns one shared String instance.
	 * That instance is then used as both local name and qName.
	 */
	private final static void add( Map<String, String> m, final String key) {
		final String uniqueValue = intern( key);
		m.put( uniqueValue, uniqueValue);
	} // add(String)

	private final static void add( Map<String, String> m, HTML.Tag t) {
		add( m, t.toString());
	} // add(HTML.Tag)

	private final static UnmodifiableMap<String, ? extends String> initQNames() {
		final Map<String, String> qnames = Collections.newHashMap();
		final HTML.Tag[] tags = HTML.getAllTags();

		for( final HTML.Tag t: tags) {
			add( qnames, t);
		}

		add( qnames, ABBR); add( qnames, ACRONYM); add( qnames, BDO); add( qnames, BUTTON);
		add( qnames, COL); add( qnames, COLGROUP); add( qnames, DEL); add( qnames, FIELDSET);
		add( qnames, IFRAME); add( qnames, INS); add( qnames, LABEL); add( qnames, LEGEND);
		add( qnames, NOSCRIPT); add( qnames, OPTGROUP); add( qnames, Q); add( qnames, TBODY);
		add( qnames, TFOOT); add( qnames, THEAD); add( qnames, XMP);

		add( qnames, ARTICLE); add( qnames, ASIDE); add( qnames, BIDI); add( qnames, COMMAND);
		add( qnames, DETAILS); add( qnames, SUMMARY); add( qnames, FIGURE);
		add( qnames, FIGCAPTION); add( qnames, FOOTER); add( qnames, HEADER);
		add( qnames, HGROUP); add( qnames, MARK); add( qnames, METER); add( qnames, NAV);
		add( qnames, PROGRESS); add( qnames, RUBY); add( qnames, RT); add( qnames, RP);
		add( qnames, SECTION); add( qnames, TIME); add( qnames, WBR); add( qnames, AUDIO);
		add( qnames, VIDEO); add( qnames, SOURCE); add( qnames, EMBED); add( qnames, TRACK);
		add( qnames, CANVAS); add( qnames, DATALIST); add( qnames, KEYGEN); add( qnames, OUTPUT);

		return Maps.unmodifiableStringMap( qnames);
	} // initQNames

	private final static String intern( final String in) {
		// Locale.ENGLISH keeps lowercasing independent of the default locale. Otherwise a locale
		// with special case rules could change names such as "iframe".
		return in.toLowerCase( Locale.ENGLISH).intern();
	} // intern

	/**
	 * Refreshed in startDocument. This initial value only covers callbacks made before that.
	 */
	private boolean bIsLogging = LOGGER.isLoggable( LOG_LEVEL);

	private String publicID;
	private String systemID;
	
	//
	// Maps the HTML attribute keys to the attribute names
	// written to the SAX attributes.
	//
	private final static Map<?, String> ATTRIBUTES = initAttributes();
	/**
	 * Recurses into the resolve parent before reading the set's own names, so a child value
	 * overwrites an inherited value under the same key. Names without an entry in ATTRIBUTES and
	 * null values are dropped. A null set ends the recursion.
	 */
	private final static void copy( final Map<String, String> m, final AttributeSet atts) {
		if( atts != null) {
			// First resolve for the parent since defaults can be elaborated.
			copy( m, atts.getResolveParent());

			for( final Enumeration<?> e = atts.getAttributeNames(); e.hasMoreElements();) {
				final Object name = e.nextElement();
				final String key = ATTRIBUTES.get( name);
				if( key != null) {
					final Object v = atts.getAttribute( name);
					if( v != null) {
						m.put( key, v.toString());
					}
				}
			}
		}
	} // copy

	/**
	 * Keys are HTML.Attribute objects plus the plain String "hreflang", hence the Object key type.
	 * Values are lowercase interned names written as SAX attribute names.
	 */
	private final static Map<?, String> initAttributes() {
		final Map<Object, String> atts = Collections.newHashMap();

		for( final HTML.Attribute a: HTML.getAllAttributeKeys()) {
			atts.put( a, intern( a.toString()));
		}

		// not defined by HTML.Attribute
		atts.put( "hreflang", "hreflang");

		return atts;
	} // initAttributes

	private final Map<String, String> attributes = Collections.newHashMap();
	/**
	 * Open elements sent by startElement minus those closed by endElement.
	 */
	private int nestingCount;
	private final static String
			ATTR_LANG = intern( HTML.Attribute.LANG.toString());

	public final static String
			ATTR_IMPLIED_LOCAL = "implied",
			ATTR_IMPLIED_QNAME = "resolver-xml:" + ATTR_IMPLIED_LOCAL;

	//
	// Exceptions recorded while parsing
	//
	private SAXException saxException;
	/**
	 * At most one of these is non-null. Any non-null value makes isValid false.
	 */
	private RuntimeException runtimeException;
	private Error error;

	/**
	 * Creates a new <code>HtmlXmlParserCallback</code> without a content handler.
	 */
	public HtmlXmlParserCallback() {
		super();
	} // HtmlXmlParserCallback

	/**
	 * Creates a new <code>HtmlXmlParserCallback</code> for the specified SAX content handler.
	 * @param ch SAX callbacks
	 */
	public HtmlXmlParserCallback( final ContentHandler ch) {
		super();
		this.setContentHandler( ch);
	} // HtmlXmlParserCallback

	public void characters( final char[] ch, final int start, final int len) throws SAXException {
		if( this.contentHandler != null) {
			this.contentHandler.characters(ch, start, len);
		}
	} // characters

	public void comment( final char[] ch, final int start, final int length) throws SAXException {
		if( this.lexHandler != null) {
			this.lexHandler.comment( ch, start, length);
		}
	} // comment

	/**
	 * The single saxAttributes instance is cleared and refilled for every element, so the returned
	 * object is only valid until the next start or simple tag. A handler that keeps attributes
	 * must copy them.
	 */
	private final SaxAttributes copy( final SaxAttributes atts, final AttributeSet source) {
		atts.clear();

		this.attributes.clear();
		copy( this.attributes, source);

		if( !this.attributes.isEmpty()) {
			for( final Map.Entry<String, String> e: this.attributes.entrySet()) {
				final String n = e.getKey();
				// A lang attribute is passed to addLangAttribute and is still added as an ordinary
				// attribute below.
				if( ATTR_LANG.equals( n)) {
					atts.addLangAttribute( e.getValue());
				}
				atts.addAttribute( n, e.getValue());
			}
		}

		// Also if have an implied attribute add something to the AttributesImpl
		final Object implied = source.getAttribute( IMPLIED);
		// Written in the resolver namespace, whose "resolver-xml" prefix is mapped in
		// startDocument. It uses the prefixed qName and the SAX type "NMTOKEN".
		if( implied != null) {
			atts.addAttribute( "http://xmlns.example/portal/resolver/xml", ATTR_IMPLIED_LOCAL, ATTR_IMPLIED_QNAME, "NMTOKEN", implied.toString());
		}
		
		return atts;
	} // copy

	public void endCDATA() throws SAXException {
		if( this.lexHandler != null) {
			this.lexHandler.endCDATA();
		}
	} // endCDATA

	/**
	 * Close off the XML representation written to the output.
	 * @exception SAXException on writer error
	 */
	public void endDocument() throws SAXException {
		if( this.bIsLogging) {
			LOGGER.entering( LOG_CLASS, "endDocument()");
		}

		// If we've had a premature returnal because of error then ignore the bracket
		if( this.isValid()) {
			
			// Holds only if every emitted start had its end. Tags with unknown end tags or a
			// failed handler call leave it non-zero.
			assert this.nestingCount == 0;
			
			if( this.contentHandler != null) {
				// Prefixes are unmapped in the reverse order of startDocument.
				this.contentHandler.endPrefixMapping( "resolver-xml");
				this.contentHandler.endPrefixMapping( XHTML_NS);
				this.contentHandler.endDocument();
			}
		}

		if( this.bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "endDocument()");
		}
	} // endDocument

	public void endDTD() throws SAXException {
		if( this.lexHandler != null) {
			this.lexHandler.endDTD();
		}
	} // endDTD

	/**
	 * Close an element and forward the event to the content handler.
	 * @param uri the uri of the tag being closed
	 * @param localName the local name of the tag being closed
	 * @param qName Qualified name
	 * @exception SAXException on content handler error
	 */
	public void endElement( final String uri, final String localName, final String qName) throws SAXException {
		assert( this.nestingCount > 0);
		--this.nestingCount;
		if( this.contentHandler != null) {
			this.contentHandler.endElement( uri, localName, qName);
		}
	} // endElement

	public void endEntity( final String name) throws SAXException {
		if( this.lexHandler != null) {
			this.lexHandler.endEntity( name);
		}
	} // endEntity

	public void endPrefixMapping( final String prefix) throws SAXException {
		if( this.bIsLogging) {
			LOGGER.entering( LOG_CLASS, "endPrefixMapping(prefix)", new Object[] { prefix});
		}

		if( this.contentHandler != null) {
			this.contentHandler.endPrefixMapping( prefix);
		}

		if( this.bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "endPrefixMapping(prefix)");
		}
	} // endPrefixMapping

	/**
	 * Returns the character offset last passed by the Swing parser, counted from the document
	 * start. It is not a column within a line.
	 */
	public int getColumnNumber() {
		return this.position;
	} // getColumnNumber

	public ContentHandler getContentHandler() { return this.contentHandler; }

	public XMLReader getDumpReader( Map args) { 
		return new DebugParserBase( this, args) {
			public void dump( Object that) throws SAXException, IOException {
				dumpObject( "contentHandler", contentHandler);
				dumpObject( "lexHandler", HtmlXmlParserCallback.this.lexHandler);
			}
		};
	}

	public int getLineNumber() {
		// Line number value is always zero
		return 0;
	} // getLineNumber

	public Object getProperty( final String name) throws SAXNotRecognizedException, SAXNotSupportedException {
		if( "http://xml.org/sax/properties/lexical-handler".equals( name)) {
			return this.lexHandler;
		}
		else {
			return null; // silent
		}
	} // getProperty

	public String getPublicId() {
		return this.publicID;
	} // getPublicId

	public String getSystemId() {
		return this.systemID;
	} // getSystemId

	public void handleComment( char[] data, int pos) {
		if( this.bIsLogging) {
			LOGGER.entering( LOG_CLASS, "handleComment(data, pos)", new Object[] { data, Integer.valueOf( pos)});
		}

		// If we've had a premature returnal because of error then ignore the bracket
		if( this.isValid()) {
			// Any SAXException, RuntimeException or Error from the handler is stored, not
			// propagated into the Swing parser.
			try {
				this.position = pos;

				// Null or empty comment data sends no event.
				if( data != null && data.length > 0) {
					this.comment( data, 0, data.length);
				}
			} catch( final SAXException exception) {
				this.setException( exception);
			} catch( final RuntimeException exception) {
				this.setException( exception);
			} catch( final Error error) {
				this.setException( error);
			}
		}

		if( this.bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "handleComment(data, pos)");
		}
	} // handleComment

	public void handleEndTag( final HTML.Tag t, final int pos) {
		if( this.bIsLogging) {
			LOGGER.entering( LOG_CLASS, "handleEndTag(t, pos)", new Object[] { t, Integer.valueOf( pos)});
		}

		// If we've had a premature returnal because of error then ignore the bracket
		if( this.isValid()) {
			this.position = pos;

			// Tags without a QNAMES entry are skipped on both start and end, so unknown pairs keep
			// nestingCount balanced. The lookup key must be the lowercase name, because every key
			// was lowercased by intern.
			final String qname = QNAMES.get( t.toString());
			if( qname != null) {
				try {
					this.endElement( XHTML_URI, qname, qname);
				} catch( final SAXException exception) {
					this.setException( exception);
				} catch( final RuntimeException exception) {
					this.setException( exception);
				} catch( final Error error) {
					this.setException( error);
				}
			}
			else {
				if( this.bIsLogging) {
					LOGGER.log( LOG_LEVEL, "Skipping unknown tag [{0}].", t);
				}
			}
		}

		if( this.bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "handleEndTag(t, pos)");
		}
	} // handleEndTag

	public void handleError( String errorMsg, int pos) {
		if( this.bIsLogging) {
			LOGGER.entering( LOG_CLASS, "handleError(errorMsg, pos)", new Object[] { errorMsg, Integer.valueOf( pos)});
		}

		//
		// Parser errors are ignored
		//

		if( this.bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "handleError(errorMsg, pos)");
		}
	} // handleError

	public void handleSimpleTag( final HTML.Tag t, final MutableAttributeSet a, final int pos) {
		if( this.bIsLogging) {
			LOGGER.entering( LOG_CLASS, "handleSimpleTag(t, a, pos)", new Object[] { t, a, Integer.valueOf( pos)});
		}

		// If we've had a premature returnal because of error then ignore the bracket
		if( this.isValid()) {
			this.position = pos;

			// Determine whether the simple tag is actually an end tag.
			final Object bKeyMatch = a.getAttribute( KEY_ENDTAG);
			// A simple tag carrying ENDTAG with a value that Boolean.valueOf reads as true ("true"
			// in any case) is dropped entirely. No endElement is sent and nestingCount does not
			// change. Any other value, or no value, emits an empty element.
			if( bKeyMatch == null || !Boolean.valueOf( bKeyMatch.toString()).booleanValue()) {
				// Not an end tag, so emit an empty element
				final String qname = QNAMES.get( t.toString());
				if( qname != null) {
					try {
						// Start and end are sent as a pair, so nestingCount is unchanged
						// afterwards. If startElement fails, endElement is skipped and only that
						// exception is kept.
						this.startElement( XHTML_URI, qname, qname, this.copy( this.saxAttributes, a));
						this.endElement( XHTML_URI, qname, qname);
					} catch( final SAXException exception) {
						this.setException( exception);
					} catch( final RuntimeException exception) {
						this.setException( exception);
					} catch( final Error error) {
						this.setException( error);
					}
				}
				else {
					if( this.bIsLogging) {
						LOGGER.log( LOG_LEVEL, "Skipping unknown tag [{0}].", t);
					}
				}
			}
		}

		if( this.bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "handleSimpleTag(t, a, pos)");
		}
	} // handleSimpleTag

	public void handleStartTag( final HTML.Tag t, final MutableAttributeSet a, final int pos) {
		if( this.bIsLogging) {
			LOGGER.entering( LOG_CLASS, "handleStartTag(t, a, pos)", new Object[] { t, a, Integer.valueOf( pos)});
		}

		// If we've had a premature returnal because of error then ignore the bracket
		if( this.isValid()) {
			this.position = pos;

			final String qname = QNAMES.get( t.toString());
			if( qname != null) {
				try {
					this.startElement( XHTML_URI, qname, qname, this.copy( this.saxAttributes, a));
				} catch( final SAXException exception) {
					this.setException( exception);
				} catch( final RuntimeException exception) {
					this.setException( exception);
				} catch( final Error error) {
					this.setException( error);
				}
			}
			else {
				if( this.bIsLogging) {
					LOGGER.log( LOG_LEVEL, "Skipping unknown tag [{0}].", t);
				}
			}
		}

		if( this.bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "handleStartTag(t, a, pos)");
		}
	} // handleStartTag

	public void handleText( final char[] data, int pos) {
		if( this.bIsLogging) {
			LOGGER.entering( LOG_CLASS, "handleText(data, pos)", new Object[] { data, Integer.valueOf( pos)});
		}

		// If we've had a premature returnal because of error then ignore the bracket
		if( this.isValid()) {
			this.position = pos;
			try {
				// Empty text chunks are not forwarded as zero-length characters calls.
				if( data != null && data.length > 0) {
					this.characters( data, 0, data.length);
				}
			} catch( final SAXException exception) {
				this.setException( exception);
			} catch( final RuntimeException exception) {
				this.setException( exception);
			} catch( final Error error) {
				this.setException( error);
			}
		}

		if( this.bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "handleText(data, pos)");
		}
	} // handleText

	public void ignorableWhitespace( final char[] ch, final int start, final int length) throws SAXException {
		if( this.contentHandler != null) {
			this.contentHandler.ignorableWhitespace( ch, start, length);
		}
	} // ignorableWhitespace

	private final boolean isValid() {
		return this.saxException == null && this.runtimeException == null && this.error == null;
	} // isValid

	public void processingInstruction( String target, String data) throws SAXException {
		if( this.contentHandler != null) {
			this.contentHandler.processingInstruction( target, data);
		}
	} // processingInstruction

	private final void reset() {
		this.position = 0;

		this.publicID = null;
		this.systemID = null;

		this.nestingCount = 0;
		
		this.saxException = null;
		this.runtimeException = null;
		this.error = null;
	} // reset

	/**
	 * At most one of the three fields is set, because setException is only reached while isValid
	 * holds. The order of checks therefore does not change which exception is thrown.
	 */
	public void rethrowException() throws SAXException, RuntimeException, Error {
		if( this.saxException != null) {
			throw this.saxException;
		}
		else if( this.runtimeException != null) {
			throw this.runtimeException;
		}
		else if( this.error != null) {
			throw this.error;
		}
	} // rethrowException

	/**
	 * The lexical handler is only replaced when the new handler implements LexicalHandler.
	 * Otherwise the previous one, or one set through setProperty, stays in place.
	 */
	public void setContentHandler( final ContentHandler ch) {
		if( this.lexHandler == this.contentHandler) {
			this.lexHandler = null;
		}
		this.contentHandler = ch;
		if( this.contentHandler instanceof LexicalHandler) {
			this.lexHandler = (LexicalHandler) this.contentHandler;
		}
		// Registers this object as locator immediately, before startDocument is called on the
		// handler.
		if( this.contentHandler != null) {
			// Provide this callback as the document locator.
			this.contentHandler.setDocumentLocator( this);
		}
	} // setContentHandler

	public void setDocumentLocator( final Locator locator) {
		// Forward the given locator to the content handler.
		if( this.contentHandler != null) {
			this.contentHandler.setDocumentLocator( locator);
		}
	} // setDocumentLocator

	/**
	 * The asserts enforce that only the first failure of a document is recorded. Every caller
	 * checks isValid first.
	 */
	private final void setException( final Error e) {
		assert( e != null);
		assert( this.isValid());
		this.error = e;
	} // setException

	private final void setException( final RuntimeException e) {
		assert( e != null);
		assert( this.isValid());
		this.runtimeException = e;
	} // setException

	private final void setException( final SAXException se) {
		assert( se != null);
		assert( this.isValid());
		this.saxException = se;
	} // setException

	/**
	 * A value that is not a LexicalHandler fails the cast with ClassCastException. Other property
	 * names are ignored without error.
	 */
	public void setProperty( final String name, final Object value) throws SAXNotRecognizedException, SAXNotSupportedException {
		if( "http://xml.org/sax/properties/lexical-handler".equals( name)) {
			this.lexHandler = (LexicalHandler) value;
		}
	} // setProperty

	public void skippedEntity( final String name) throws SAXException {
		if( this.contentHandler != null) {
			this.contentHandler.skippedEntity( name);
		}
	} // skippedEntity

	public void startCDATA() throws SAXException {
		if( this.lexHandler != null) {
			this.lexHandler.startCDATA();
		}
	} // startCDATA

	/**
	 * Start the writing of the XML document.
	 * @exception SAXException on writer error
	 */
	public void startDocument() throws SAXException {
		// Re-read for each document, so a changed logger level takes effect from the next parse
		// on.
		this.bIsLogging = LOGGER.isLoggable( LOG_LEVEL);
		if( this.bIsLogging) {
			LOGGER.entering( LOG_CLASS, "startDocument()");
		}

		// Clears the position, ids, nesting and recorded failure so one instance can parse several
		// documents. The handlers are kept.
		this.reset();

		if( this.contentHandler != null) {
			this.contentHandler.startDocument();
			// The empty prefix makes XHTML the default namespace, so elements are sent with
			// unprefixed qNames.
			this.contentHandler.startPrefixMapping( XHTML_NS, XHTML_URI);
			this.contentHandler.startPrefixMapping( "resolver-xml", "http://xmlns.example/portal/resolver/xml");
		}


		if( this.bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "startDocument()");
		}
	} // startDocument

	/**
	 * Kept so getPublicId and getSystemId can answer through the Locator interface.
	 */
	public void startDTD( final String name, final String publicId, final String systemId) throws SAXException {
		this.publicID = publicId;
		this.systemID = systemId;

		if( this.lexHandler != null) {
			this.lexHandler.startDTD( name, this.publicID, this.systemID);
		}
	} // startDTD

	/**
	 * Open a XML output tag.
	 * @param uri the tag uri being written
	 * @param localName the local name of the tag being written
	 * @param qName Qualified name
	 * @param atts the tags attributes
	 * @exception SAXException on writer error
	 */
	public void startElement( final String uri, final String localName, final String qName, final Attributes atts) throws SAXException {
		// Counted even when no content handler is set, so the balance check in endDocument still
		// applies.
		++this.nestingCount;
		if( this.contentHandler != null) {
			this.contentHandler.startElement( uri, localName, qName, atts);
		}
	} // startElement

	public void startEntity( final String name) throws SAXException {
		if( this.lexHandler != null) {
			this.lexHandler.startEntity( name);
		}
	} // startEntity

	/**
	 * Start prefixed mapping
	 * @param prefix namespace prefix to write for
	 * @param uri uri to map prefix to
	 * @exception SAXException on writer error
	 */
	public void startPrefixMapping( String prefix, String uri) throws SAXException {
		if( this.bIsLogging) {
			LOGGER.entering( LOG_CLASS, "startPrefixMapping(prefix, uri)", new Object[] { prefix, uri});
		}

		if( this.contentHandler != null) {
			this.contentHandler.startPrefixMapping( prefix, uri);
		}

		if( this.bIsLogging) {
			LOGGER.exiting( LOG_CLASS, "startPrefixMapping(prefix, uri)");
		}
	} // startPrefixMapping

	public String toString() {
		return Helper.toString( this);
	} // toString

	static {
		// Tag name lookup and the public set of supported tag names.
		QNAMES = initQNames();
		// The supported tag names are exactly the lowercase keys of QNAMES.
		TAGS = Sets.unmodifiableStringSet( QNAMES.keySet());
	} // <clinit>

}	// HtmlXmlParserCallback
