/*
 * Adapts a delegate data source into a character source with its own content type and title. reset
 * asks the converter for a CharDataSource view of the delegate and stamps the given charset into
 * the mime type, and write then copies the converted characters out. The class also acts as a
 * content handler whose start and end hooks are empty here, and dsDataSource calls them in
 * document order over the delegate. dispose releases whichever source reset chose to own, and
 * isOpen reports whether one is held.
 */
package com.ibm.wps.resolver.data.convert;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.portal.resolver.streams.DataSourceContentHandler;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.NonDisposable;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.Channel;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AbstractDojoDataSource extends AbstractDataSource implements DebugParser,
		Channel, DataSourceContentHandler, ContentDispositionDataSource {

	/**
	 * Supplies the converter that reset uses to get a CharDataSource view of the delegate.
	 */
	public static interface Dependencies {
		DataSourceConverter getDataSourceConverter();
	}

	protected static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, "
					+ "2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = DojoHtmlDataSource.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * Read once per instance and read again on each reset, so a changed log level only takes
	 * effect at the next reset.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	private CharDataSource charDataSource;
	private Charset charset;
	private String contentType;
	private final DataSourceConverter dataSourceConverter;
	private DataSource delegate;
	/**
	 * The one source this object releases on dispose: the converted source if conversion
	 * succeeded, otherwise the delegate itself.
	 */
	private Disposable disposable;
	private String title;

	/**
	 * Creates a new instance of this class.
	 */
	protected AbstractDojoDataSource(Dependencies dependencies) {
		super();
		dataSourceConverter = dependencies.getDataSourceConverter();
	}

	public void close() throws IOException {
	}

	public void content(DataSource ds) throws IOException {
	}

	public void dispose() {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}
		charDataSource = null;
		charset = null;
		contentType = null;
		delegate = null;
		title = null;
		super.dispose();
		disposable = Disposer.dispose(disposable);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/**
	 * Calls the handler hooks over the delegate in a fixed order: document, data source, metadata,
	 * then content, each closed in reverse order. Every hook is empty in this class, so the order
	 * matters only to subclasses that override them. A reset must come first, because delegate is
	 * null before it.
	 */
	protected void dsDataSource() throws IOException {
		this.startDocument();
		this.startDataSource(this.delegate);
		this.startMetaData(this.delegate);
		this.metaData(this.delegate);
		this.endMetaData(this.delegate);
		this.startContent(this.delegate);
		this.content(this.delegate);
		this.endContent(this.delegate);
		this.endDataSource(this.delegate);
		this.endDocument();
	}

	public void endContent(DataSource ds) throws IOException {
	}

	public void endDataSource(DataSource ds) throws IOException {
	}

	public void endDocument() throws IOException {
	}

	public void endMetaData(DataSource ds) throws IOException {
	}

	/**
	 * @return Returns the charset.
	 */
	public Charset getCharset() {
		return charset;
	}

	public long getContentLength() {
		// -1 marks the length as unknown, because the number of converted characters isn't known
		// before writing; getFileSize reports the same value.
		return -1;
	}

	public String getContentType() {
		return contentType;
	}

	/**
	 * @return <code>null</code>: a converted source has no file name
	 */
	public String getFileName() {
		return null;
	}

	public long getFileSize() {
		return getContentLength();
	}

	public DISPOSITION getDisposition() {
		return DISPOSITION.INLINE;
	}

	public XMLReader getDumpReader(Map aMap) {
		return new DebugParserBase(this, aMap) {
			/*
			 * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
			 */
			@Override
			public void dump(Object aObject) throws SAXException, IOException {
				dumpObject("charset", charset);
				dumpString("contentType", contentType);
				dumpObject("delegate", charDataSource);
				dumpObject("disposable", disposable);
			}
		};
	}

	protected String getTitle() {
		return title;
	}

	/*
	 * @see java.nio.channels.Channel#isOpen()
	 */
	public boolean isOpen() {
		// The source is open from reset until dispose, while a converted source or delegate is
		// held for release.
		return disposable != null;
	}

	public void metaData(DataSource ds) throws IOException {
	}

	public void reset(String aMimeType, Charset aCharset, DataSource aDelegate) throws IOException, ParseException,
			URISyntaxException {
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aMimeType, aCharset, aDelegate)", new Object[] { aMimeType, aCharset,
					aDelegate });
		}
		// Passes the inherited reset a NonDisposable wrapper instead of the delegate itself; the
		// delegate is released through the disposable field.
		reset(NonDisposable.createInstance(DataSource.class, aDelegate));
		/** Store the supplied delegate. */
		delegate = aDelegate;
		/** Convert the delegate. */
		charDataSource = dataSourceConverter.convert(CharDataSource.class, delegate);
		// If the converter returns null, the delegate becomes the owned source and write emits
		// nothing.
		disposable = charDataSource != null ? charDataSource : delegate;
		/** Store the supplied charset and build the content type from the mime type. */
		charset = aCharset;
		// For example, "text/html" with UTF-8 gives "text/html; charset=UTF-8". A null aCharset
		// fails here, and a mime type that can't be parsed throws ParseException.
		ContentType type = new ContentType(aMimeType);
		type.setParameter("charset", charset.name());
		contentType = type.toString();
		/** Store the entity reference. */
		final URI uri = delegate.getURI();
		if (uri != null) {
			title = uri.toString();
		} else {
			title = null;
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aMimeType, aCharset, aDelegate)");
		}
	}

	public void startContent(DataSource ds) throws IOException {
	}

	public void startDataSource(DataSource ds) throws IOException {
	}

	public void startDocument() throws IOException {
	}

	public void startMetaData(DataSource ds) throws IOException {
	}

	/*
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return Helper.toDebugString(this);
	}

	public Writer write(Writer aOut) throws IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { aOut.getClass() });
		}
		// With no converted source nothing is written; the same writer is returned either way.
		if (charDataSource != null) {
			charDataSource.write(aOut);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "write(out)");
		}
		return aOut;
	}
}
