/*
 * Renders a data source as an XHTML document by emitting SAX events instead of text. A transformer
 * that parses the SAXSource from getSource calls XHtmlReader.parse, which runs dsDataSource. That
 * call drives the start and end callbacks here, and each callback pushes elements into the reader,
 * which as an XMLFilterImpl passes them to whatever content handler the consumer installed. The
 * tree is html, then a head holding a title, then a body with a div for each
 * startDataSource/endDataSource pair, a dl opened for the metadata with dt/dd pairs for headers,
 * and a read-only textarea holding the content. SAX failures in callbacks declared to throw only
 * IOException are wrapped in SAXIOException and unwrapped again in parse.
 */
package com.ibm.wps.resolver.data.convert;

import com.ibm.portal.resolver.atom.Constants;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.streams.AbstractHeadersDataSourceContentHandler;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.xml.ContentHandlerWriter;
import com.ibm.wps.state.xml.utils.SaxAttributes;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

public class DojoXHtmlDataSource extends AbstractDojoDataSource implements XmlDataSource, Constants {

	/**
	 * Adapter that lets the header logic of AbstractHeadersDataSourceContentHandler write into
	 * this document: each header it reports becomes a dt/dd pair through the outer addHeader, and
	 * its login check reads the flag stored by reset.
	 */
	private final class HeadersHandler extends AbstractHeadersDataSourceContentHandler {
		
		private HeadersHandler(final Dependencies dependencies) {
			super(dependencies);
		}

		protected void addHeader( final String key, final String value ) throws IOException {
			DojoXHtmlDataSource.this.addHeader(key, value);
		}

		protected boolean isUserLoggedIn() throws IOException {
			return DojoXHtmlDataSource.this.isUserLoggedIn();
		}

	}

	/**
	 * The XMLReader side of the SAXSource: parse ignores its InputSource and replays the current
	 * data source through dsDataSource, so the outer callbacks emit events into this filter, which
	 * forwards them to the content handler the transformer set.
	 */
	private final class XHtmlReader extends XMLFilterImpl {
	
		public void parse( final InputSource aInput ) throws SAXException, IOException {
			if (bIsLogging) LOGGER.entering(LOG_CLASS, "parse(inputsource)", new Object[] { aInput });
			try {
				dsDataSource();
			}
			catch (SAXIOException e) {
				// The callbacks can only throw IOException, so they carry SAXExceptions out as
				// SAXIOException; the wrapped cause is rethrown here so the parser's caller gets
				// the underlying exception.
				throw e.getCause();
			}
			if (bIsLogging) LOGGER.exiting(LOG_CLASS, "parse(inputsource)");
		}
	
	}

	/**
	 * Each instance of this class has its own instance. startContent clears it before adding
	 * the textarea attributes.
	 */
	private final SaxAttributes attributes = new SaxAttributes();
	
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    private static final Charset DEFAULT_CHARSET = Charsets.UTF8;
    
    private static final String LOG_CLASS = DojoXHtmlDataSource.class.getName();
    
    private static final Level LOG_LEVEL = Level.FINER;
    
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    private static final Attributes NULL_ATTRS = SaxAttributes.NULL_ATTRS;
    
    private static final String XHTML_ATTR_COLS = "cols";
    
    private static final String XHTML_ATTR_READONLY = "readonly";
    
    private static final String XHTML_ATTR_ROWS = "rows";

    private static final String XHTML_BODY_LOCAL = "body";

    private static final String XHTML_BODY_QNAME = "xhtml:" + XHTML_BODY_LOCAL;

    private static final String XHTML_CONTENT_TYPE = "application/xhtml+xml";

    private static final String XHTML_DD_LOCAL = "dd";

    private static final String XHTML_DD_QNAME = "xhtml:" + XHTML_DD_LOCAL;

    private static final String XHTML_DIV_LOCAL = "div";

    private static final String XHTML_DIV_QNAME = "xhtml:" + XHTML_DIV_LOCAL;

    private static final String XHTML_DL_LOCAL = "dl";

    private static final String XHTML_DL_QNAME = "xhtml:" + XHTML_DL_LOCAL;

    private static final String XHTML_DT_LOCAL = "dt";

    private static final String XHTML_DT_QNAME = "xhtml:" + XHTML_DT_LOCAL;

    private static final String XHTML_HEAD_LOCAL = "head";

    private static final String XHTML_HEAD_QNAME = "xhtml:" + XHTML_HEAD_LOCAL;

    private static final String XHTML_HTML_LOCAL = "html";

    private static final String XHTML_HTML_QNAME = "xhtml:" + XHTML_HTML_LOCAL;

    private static final String XHTML_TEXTAREA_LOCAL = "textarea";
    
    private static final String XHTML_TEXTAREA_QNAME = "xhtml:" + XHTML_TEXTAREA_LOCAL;

    private static final String XHTML_TITLE_LOCAL = "title";

    private static final String XHTML_TITLE_QNAME = "xhtml:" + XHTML_TITLE_LOCAL;

    /**
     * Cached so each entering/exiting check is a single field read; reset recomputes it, so a log
     * level changed at runtime applies from the next rendering.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Set by reset and read by the headers logic through HeadersHandler.isUserLoggedIn.
     */
    private boolean bIsUserLoggedIn;
	
	/**
	 * The XHtmlReader seen as a ContentHandler; every element and prefix event in this class goes
	 * through it.
	 */
	private final ContentHandler handler;
	
	private final HeadersHandler headersHandler;
	
	private final Source source;
	
	/**
	 * Turns text written to it into character events on handler, so the title, header keys and
	 * values and the delegate's body all become text nodes.
	 */
	private final ContentHandlerWriter writer;
	
	/**
	 * A single reader is both the SAXSource's XMLReader and the sink for emitted events; the empty
	 * InputSource only fills the SAXSource slot, since parse never reads it.
	 */
	public DojoXHtmlDataSource( final Dependencies aDependencies ) {
		super(aDependencies);
		XHtmlReader reader = new XHtmlReader();
		handler = reader;
		source = new SAXSource(reader, new InputSource());
		writer = new ContentHandlerWriter(handler);
		headersHandler = new HeadersHandler(aDependencies);
	}
	
	/**
	 * Called through HeadersHandler for each header: emits a dt element containing the key,
	 * followed by a dd element containing the value.
	 */
	protected void addHeader( final String aKey, final String aValue ) throws IOException {
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "addHeader(key, value)", new Object[] { aKey, aValue });
		try {
			startElement(XHTML_DT_LOCAL, XHTML_DT_QNAME);
			writer.write(aKey);
			endElement(XHTML_DT_LOCAL, XHTML_DT_QNAME);
			startElement(XHTML_DD_LOCAL, XHTML_DD_QNAME);
			writer.write(aValue);
			endElement(XHTML_DD_LOCAL, XHTML_DD_QNAME);
		}
		catch (SAXException e) { 
			// Wrapped so the SAXException can leave through this IOException-only signature;
			// XHtmlReader.parse unwraps it.
			throw new SAXIOException(e);
		}
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "addHeader(key, value)");
	}

	/**
	 * Lets the headers handler see the content phase, then streams the body through writer, so it
	 * becomes text inside the textarea opened by startContent.
	 */
	public void content(final DataSource aDelegate) throws IOException {
		assert aDelegate != null;
		assert writer != null;
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "content(ds)", new Object[] { aDelegate.getClass() });
		headersHandler.content(aDelegate); 
		super.write(writer);
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "content(ds)");		
	}

	/**
	 * End callbacks call the headers handler before closing their element, the reverse of the
	 * start callbacks, so anything the handler emits stays nested inside that element.
	 */
	public void endContent(final DataSource aDelegate) throws IOException {
		assert aDelegate != null;
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "endContent(ds)", new Object[] { aDelegate.getClass() });
		try {
			headersHandler.endContent(aDelegate); 
			endElement(XHTML_TEXTAREA_LOCAL, XHTML_TEXTAREA_QNAME);
		}
		catch (SAXException e) { 
			throw new SAXIOException(e);
		}
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "endContent(ds)");
	}

	public void endDataSource(final DataSource aDelegate) throws IOException {
		assert aDelegate != null;
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "endDataSource(ds)", new Object[] { aDelegate.getClass() });
		try {
			headersHandler.endDataSource(aDelegate);
			endElement(XHTML_DIV_LOCAL, XHTML_DIV_QNAME); 
		}
		catch (SAXException e) { 
			throw new SAXIOException(e);
		}
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "endDataSource(ds)");	
	}

	/**
	 * Closes body and html, which startDocument left open, then ends the prefix mapping after the
	 * last element that uses it, and only then finishes the SAX document.
	 */
	public void endDocument() throws IOException {
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "endDocument()");
		try {
			headersHandler.endDocument();
			endElement(XHTML_BODY_LOCAL, XHTML_BODY_QNAME);
			endElement(XHTML_HTML_LOCAL, XHTML_HTML_QNAME);
			handler.endPrefixMapping("xhtml");
			handler.endDocument();
		}
		catch (SAXException e) { 
			throw new SAXIOException(e);
		}
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "endDocument()");
	}

	/**
	 * Every element uses the XHTML namespace, with qualified names under the xhtml prefix bound in
	 * startDocument.
	 */
	private void endElement( final String aLocal, final String aQName ) throws SAXException {
		handler.endElement("http://www.w3.org/1999/xhtml", aLocal, aQName);
	}

	public void endMetaData(final DataSource aDelegate) throws IOException {
		assert aDelegate != null;
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "endMetaData(ds)", new Object[] { aDelegate.getClass() });
		try {
			headersHandler.endMetaData(aDelegate); 
			endElement(XHTML_DL_LOCAL, XHTML_DL_QNAME);
		}
		catch (SAXException e) { 
			throw new SAXIOException(e);
		}
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "endMetaData(ds)");	
	}

	/**
	 * Returns the same SAXSource on every call; each parse of it renders whatever data source the
	 * latest reset installed.
	 */
	public Source getSource() throws TransformerException, SAXException, IOException {
		return source;
	}

	public boolean isUserLoggedIn() {
		return bIsUserLoggedIn;
	}

	/**
	 * Opens no element of its own; it only forwards to the headers handler, whose headers come
	 * back through addHeader.
	 */
	public void metaData(final DataSource aDelegate) throws IOException {
		assert aDelegate != null;
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "metaData(ds)", new Object[] { aDelegate.getClass() });
		headersHandler.metaData(aDelegate); 
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "metaData(ds)");	
	}

	/**
	 * Must run before the source is parsed: it gives the base class the fixed
	 * application/xhtml+xml type with UTF-8 and the delegate, then records the login flag.
	 */
	public void reset( final boolean aIsUserLoggedIn, final DataSource aDelegate ) throws ParseException, IOException, URISyntaxException {
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "reset(aIsUserLoggedIn, aDelegate)", new Object[] { Boolean.valueOf(aIsUserLoggedIn), aDelegate.getClass() });
		super.reset(XHTML_CONTENT_TYPE, DEFAULT_CHARSET, aDelegate);
		bIsUserLoggedIn = aIsUserLoggedIn;
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(aIsUserLoggedIn, aDelegate)");	
	}

	/**
	 * Opens a textarea with rows and cols set to 0 and readonly set, before notifying the headers
	 * handler, so what content() writes lands inside it.
	 */
	public void startContent(final DataSource aDelegate) throws IOException {
		assert aDelegate != null;
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "startContent(ds)", new Object[] { aDelegate.getClass() });
		
		try {
			
			// Without this clear, the pairs from the previous call would stay, and each later
			// textarea would carry rows, cols and readonly again.
			attributes.clear();
			attributes.addAttribute(XHTML_ATTR_ROWS, "0");
			attributes.addAttribute(XHTML_ATTR_COLS, "0");
			attributes.addAttribute(XHTML_ATTR_READONLY, "readonly");
			
			handler.startElement("http://www.w3.org/1999/xhtml", XHTML_TEXTAREA_LOCAL, XHTML_TEXTAREA_QNAME, attributes);
			headersHandler.startContent(aDelegate);
		}
		catch (SAXException e) { 
			throw new SAXIOException(e);
		}
		
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "startContent(ds)");	
	}

	/**
	 * Each data source gets its own div, opened before the headers handler is told, so the
	 * handler's output nests inside it.
	 */
	public void startDataSource(final DataSource aDelegate) throws IOException {
		assert aDelegate != null;
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "startDataSource(ds)", new Object[] { aDelegate.getClass() });
		try {
			startElement(XHTML_DIV_LOCAL, XHTML_DIV_QNAME);
			headersHandler.startDataSource(aDelegate);
		}
		catch (SAXException e) { 
			throw new SAXIOException(e);
		}
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "startDataSource(ds)");	
	}

	/**
	 * Emits the fixed preamble: document start, the xhtml prefix binding, then html and a head
	 * holding only a title; it opens body and leaves html and body open until endDocument.
	 */
	public void startDocument() throws IOException {
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "startDocument()");
		try {
			handler.startDocument();
			handler.startPrefixMapping("xhtml", "http://www.w3.org/1999/xhtml");
			startElement(XHTML_HTML_LOCAL, XHTML_HTML_QNAME);
			startElement(XHTML_HEAD_LOCAL, XHTML_HEAD_QNAME);
			startElement(XHTML_TITLE_LOCAL, XHTML_TITLE_QNAME);
			String title = getTitle();
			// The title element is always emitted; text goes into it only when the check on
			// getTitle's result passes.
			if (StringUtils.isStringNonEmpty(title)) writer.write(title);
			endElement(XHTML_TITLE_LOCAL, XHTML_TITLE_QNAME);
			endElement(XHTML_HEAD_LOCAL, XHTML_HEAD_QNAME); 
			startElement(XHTML_BODY_LOCAL, XHTML_BODY_QNAME);
			headersHandler.startDocument();
		}
		catch (SAXException e) { 
			throw new SAXIOException(e);
		}
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "startDocument()");
	}

	/**
	 * Plain elements carry no attributes; only the textarea builds its own attribute set.
	 */
	private void startElement( final String aLocal, final String aQName ) throws SAXException {
		handler.startElement("http://www.w3.org/1999/xhtml", aLocal, aQName, NULL_ATTRS);
	}

	/**
	 * Opens the dl that endMetaData closes; header pairs reported while it is open become its
	 * children.
	 */
	public void startMetaData(final DataSource aDelegate) throws IOException {
		assert aDelegate != null;
		if (bIsLogging) LOGGER.entering(LOG_CLASS, "startMetaData(ds)", new Object[] { aDelegate.getClass() });
		try {
			startElement(XHTML_DL_LOCAL, XHTML_DL_QNAME);
			headersHandler.startMetaData(aDelegate); 
		}
		catch (SAXException e) { 
			throw new SAXIOException(e);
		}
		if (bIsLogging) LOGGER.exiting(LOG_CLASS, "startMetaData(ds)");
	}

	/**
	 * Joins both parents' needs, so one object can configure the base class and the headers
	 * handler.
	 */
	public static interface Dependencies extends AbstractDojoDataSource.Dependencies, AbstractHeadersDataSourceContentHandler.Dependencies {}

}
