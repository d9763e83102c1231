/*
 * Renders a delegate data source as a strict HTML 4.01 page. Callers call reset first, then write,
 * which binds the target writer to iOut while the inherited dsDataSource runs and clears it
 * afterwards. Every start and end callback asserts iOut is set, so they must run inside write.
 * Document, data source, metadata and content events become html/body, div, dl and textarea
 * markup. Each event is also passed to the inner HeadersHandler, whose addHeader calls come back
 * here as dt/dd pairs, and all escaped text goes through one shared, reusable escape writer.
 */
package com.ibm.wps.resolver.data.convert;

import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.resolver.streams.AbstractHeadersDataSourceContentHandler;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.misc.ResettableCharacterDataEscapeWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;

/**
 * Writes {@link DataSource} as <a href='http://www.dojotoolkit.org'>Dojo</a>
 * representation.
 * 
 * {@link AbstractDojoDataSource}
 */
public class DojoHtmlDataSource extends AbstractDojoDataSource implements
		CharDataSource {

	/**
	 * Sends the generic header handler's output and login check back to the enclosing instance, so
	 * headers are written to whatever writer iOut holds at that moment and use the flag set by
	 * reset.
	 */
	private final class HeadersHandler extends
			AbstractHeadersDataSourceContentHandler {

		private HeadersHandler(AbstractHeadersDataSourceContentHandler.Dependencies aDependencies) {

			super(aDependencies);
		}

		@Override
		protected void addHeader(String key, String value) throws IOException {
			com.ibm.wps.resolver.data.convert.DojoHtmlDataSource.this.addHeader(
					key, value);
		}

		@Override
		protected boolean isUserLoggedIn() throws IOException {

			return com.ibm.wps.resolver.data.convert.DojoHtmlDataSource.this
					.isUserLoggedIn();
		}
	}

	/**
	 * Dependencies of {@code DojoHtmlDataSource}.
	 */
	public interface Dependencies extends AbstractDojoDataSource.Dependencies,
			AbstractHeadersDataSourceContentHandler.Dependencies {
	}

	/**
	 * Default charset.
	 */
	public static final Charset DEFAULT_CHARSET = Charsets.UTF8;

	private static final String LOG_CLASS = DojoHtmlDataSource.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Cached so that disabled logging costs one boolean test per call; reset reads it again, so a
	 * level change takes effect when the instance is reused.
	 */
	private boolean iIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * One escape writer serves every escaping call; getEscapeWriter retargets it, so two escaped
	 * sections cannot be open at the same time.
	 */
	private final ResettableWriter iEscapeWriter = new ResettableCharacterDataEscapeWriter(
			new LeafWriter());

	private final HeadersHandler iHeadersHandler;

	/**
	 * Target of the run in progress; set only inside write and null otherwise, which the
	 * assertions in the callbacks depend on.
	 */
	private Writer iOut;

	/**
	 * Value the headers handler gets from isUserLoggedIn; set by reset.
	 */
	private boolean iUserLoggedIn;

	/**
	 * Constructor.
	 * 
	 * @param aDependencies
	 *            Dependencies.
	 */
	public DojoHtmlDataSource(Dependencies aDependencies) {

		super(aDependencies);

		// Dependencies extends both parent interfaces, so the same object serves the superclass
		// and the handler.
		iHeadersHandler = new HeadersHandler(aDependencies);
	}

	/**
	 * Append header <var>key</var> and its <var>value</var>.
	 * 
	 * @param key
	 *            Header key.
	 * @param value
	 *            Header value.
	 * @throws IOException
	 *             if an I/O error occurs.
	 */
	protected void addHeader(String key, String value) throws IOException {

		assert iOut != null;

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "addHeader(key, value)", new Object[] {
					key, value });
		}

		// Each header becomes one term/description pair, so key K with value V gives
		// <dt>K</dt><dd>V</dd> with both parts escaped; an empty key or value leaves its element
		// empty.
		iOut.write("<dt>");
		escapeText(key);
		iOut.write("</dt><dd>");
		escapeText(value);
		iOut.write("</dd>");

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "addHeader(key, value)");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.data.convert.AbstractDojoDataSource#content(com.ibm.portal.resolver.data.DataSource)
	 */
	@Override
	public void content(DataSource aDataSource) throws IOException {

		assert aDataSource != null;
		assert iOut != null;

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "content(ds)", new Object[] { aDataSource
					.getClass() });
		}

		// The handler is notified before the body is copied, which keeps the order of the other
		// callbacks where the handler comes between the opening and closing markup.
		iHeadersHandler.content(aDataSource);

		final Writer out = getEscapeWriter(iOut);

		// Copies the delegate's body through the escape writer instead of raw into iOut; closing
		// it afterwards ends the escaped section before endContent writes the closing tag.
		super.write(out);

		out.close();

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "content(ds)");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.data.convert.AbstractDojoDataSource#dispose()
	 */
	@Override
	public void dispose() {

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "dispose()");

			DisposableLogger.logDispose();
		}

		// Cleared before the superclass disposes, so a disposed instance keeps no reference to a
		// caller's writer.
		iOut = null;

		super.dispose();

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.data.convert.AbstractDojoDataSource#endContent(com.ibm.portal.resolver.data.DataSource)
	 */
	@Override
	public void endContent(DataSource aDataSource) throws IOException {

		assert aDataSource != null;
		assert iOut != null;

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "endContent(ds)", new Object[] { aDataSource
					.getClass() });
		}

		// End events notify the handler before writing the closing tag, the reverse of the start
		// events, so any handler output stays inside the element.
		iHeadersHandler.endContent(aDataSource);

		iOut.write("</textarea>");

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "endContent(ds)");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.data.convert.AbstractDojoDataSource#endDataSource(com.ibm.portal.resolver.data.DataSource)
	 */
	@Override
	public void endDataSource(DataSource aDataSource) throws IOException {

		assert aDataSource != null;
		assert iOut != null;

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "endDataSource(ds)", new Object[] { aDataSource
					.getClass() });
		}

		// Handler first, then the div that startDataSource opened is closed.
		iHeadersHandler.endDataSource(aDataSource);

		iOut.write("</div>");

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "endDataSource(ds)");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.data.convert.AbstractDojoDataSource#endDocument()
	 */
	@Override
	public void endDocument() throws IOException {

		assert iOut != null;

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "endDocument()");
		}

		iHeadersHandler.endDocument();

		iOut.write("</body></html>");

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "endDocument()");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.data.convert.AbstractDojoDataSource#endMetaData(com.ibm.portal.resolver.data.DataSource)
	 */
	@Override
	public void endMetaData(DataSource aDataSource) throws IOException {

		assert aDataSource != null;
		assert iOut != null;

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "endMetaData(ds)", new Object[] { aDataSource
					.getClass() });
		}

		// Handler first, then the dl that startMetaData opened is closed, so header pairs stay
		// inside the list.
		iHeadersHandler.endMetaData(aDataSource);

		iOut.write("</dl>");

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "endMetaData(ds)");
		}
	}

	/**
	 * Print character data with escape processing.
	 * 
	 * @param text
	 *            Char data.
	 * @throws IOException
	 *             if an I/O error occurs.
	 */
	protected void escapeText(String text) throws IOException {

		// When there is no text the escape writer is not touched, so nothing is written.
		if (StringUtils.isStringNonEmpty(text)) {

			final Writer out = getEscapeWriter(iOut);

			out.write(text);

			out.close();
		}
	}

	private Writer getEscapeWriter(Writer aOut) throws IOException {

		assert aOut != null;

		// Points the single shared writer at aOut and returns it; callers close it before writing
		// raw markup to the same target again.
		iEscapeWriter.reset(aOut);

		return iEscapeWriter;
	}

	/**
	 * Writes the content escaped inside a read-only textarea.
	 * 
	 * @param out
	 *            Target writer.
	 * @throws IOException
	 *             if an I/O error occurs.
	 */
	protected void handleContent(Writer out) throws IOException {

		assert out != null;

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "handleContent(out)", new Object[] { out
					.getClass() });
		}

		// Same textarea wrapping as the startContent, content and endContent sequence, but done in
		// one call on the writer passed in instead of on iOut.
		out.write("<textarea rows='0' cols='0' readonly='readonly'>");

		final Writer escapeOut = getEscapeWriter(out);

		super.write(escapeOut);

		escapeOut.close();

		out.write("</textarea>");

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "handleContent(out)");
		}
	}

	/**
	 * Does nothing.
	 * 
	 * @param out
	 *            Target writer.
	 * @throws IOException
	 *             if an I/O error occurs.
	 */
	protected void handleHeaders(Writer out) throws IOException {
	}

	/**
	 * Check if user logged in.
	 * 
	 * @return {@code true} if user logged in, {@code false} otherwise.
	 */
	public boolean isUserLoggedIn() {

		return iUserLoggedIn;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.data.convert.AbstractDojoDataSource#metaData(com.ibm.portal.resolver.data.DataSource)
	 */
	@Override
	public void metaData(DataSource aDataSource) throws IOException {

		assert aDataSource != null;
		assert iOut != null;

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "metaData(ds)", new Object[] { aDataSource
					.getClass() });
		}

		// Writes no markup itself; header pairs reach the dl opened by startMetaData through the
		// handler calling back into addHeader.
		iHeadersHandler.metaData(aDataSource);

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "metaData(ds)");
		}
	}

	/**
	 * Reset this object with new values.
	 * 
	 * @param aCharset
	 *            Charset.
	 * @param aIsUserLoggedIn
	 *            User is logged in flag.
	 * @param aDelegate
	 *            Delegate data source.
	 * @throws IOException
	 *             if an I/O error occurs.
	 * @throws ParseException
	 *             if parsing fails.
	 * @throws URISyntaxException
	 *             if processing URI fails.
	 */
	public void reset(Charset aCharset, boolean aIsUserLoggedIn,
			DataSource aDelegate) throws IOException, ParseException,
			URISyntaxException {

		assert aCharset != null;
		assert aDelegate != null;

		iIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "reset(aCharset, aIsUserLoggedIn, aDelegate)",
					new Object[] { aCharset, aIsUserLoggedIn, aDelegate.getClass() });
		}

		// Fixes the content type to text/html and passes the given charset and delegate to the
		// superclass.
		super.reset("text/html", aCharset, aDelegate);

		// Set after the superclass reset, so the flag is ready before the next write asks the
		// handler for it.
		iUserLoggedIn = aIsUserLoggedIn;

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "reset(aCharset, aIsUserLoggedIn, aDelegate)");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.data.convert.AbstractDojoDataSource#startContent(com.ibm.portal.resolver.data.DataSource)
	 */
	@Override
	public void startContent(DataSource aDataSource) throws IOException {

		assert aDataSource != null;
		assert iOut != null;

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "startContent(ds)", new Object[] { aDataSource
					.getClass() });
		}

		// The opening tag is written before the handler is notified, so anything written during
		// content falls inside the textarea.
		iOut.write("<textarea rows='0' cols='0' readonly='readonly'>");

		iHeadersHandler.startContent(aDataSource);

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "startContent(ds)");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.data.convert.AbstractDojoDataSource#startDataSource(com.ibm.portal.resolver.data.DataSource)
	 */
	@Override
	public void startDataSource(DataSource aDataSource) throws IOException {

		assert aDataSource != null;
		assert iOut != null;

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "startDataSource(ds)", new Object[] { aDataSource
					.getClass() });
		}

		// Each data source gets its own div; as with the other start events, the tag comes first
		// and the handler second.
		iOut.write("<div>");

		iHeadersHandler.startDataSource(aDataSource);

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "startDataSource(ds)");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.data.convert.AbstractDojoDataSource#startDocument()
	 */
	@Override
	public void startDocument() throws IOException {

		assert iOut != null;

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "startDocument()");
		}

		// The meta element declares the type reported by getContentType; the title is escaped and
		// left out when empty, giving an empty title element.
		iOut
				.write("<!DOCTYPE HTML PUBLIC '-//W3C//DTD HTML 4.01//EN' 'http://www.w3.org/TR/html4/strict.dtd'><html><head><meta http-equiv='Content-Type' content='");
		iOut.write(getContentType());
		iOut.write("'><title>");

		final String title = getTitle();

		if (StringUtils.isStringNonEmpty(title)) {

			escapeText(title);
		}

		iOut.write("</title></head><body>");

		iHeadersHandler.startDocument();

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "startDocument()");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.data.convert.AbstractDojoDataSource#startMetaData(com.ibm.portal.resolver.data.DataSource)
	 */
	@Override
	public void startMetaData(DataSource aDataSource) throws IOException {

		assert aDataSource != null;
		assert iOut != null;

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "startMetaData(ds)", new Object[] { aDataSource
					.getClass() });
		}

		iOut.write("<dl>");

		iHeadersHandler.startMetaData(aDataSource);

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "startMetaData(ds)");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.data.convert.AbstractDojoDataSource#write(java.io.Writer)
	 */
	@Override
	public Writer write(Writer aOut) throws IOException {

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { aOut.getClass() });
		}

		// The callbacks assert iOut is set, so they must run within this call; the finally block
		// clears it even when dsDataSource throws, so no stale writer remains.
		iOut = aOut;

		try {

			dsDataSource();
		}
		finally {

			iOut = null;
		}

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "write(out)");
		}

		// Returns the same writer it was given.
		return aOut;
	}
}
