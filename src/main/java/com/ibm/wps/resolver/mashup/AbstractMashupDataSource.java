/*
 * Produces one multipart/mixed response in which each part is another data source converted to
 * bytes and written with its own headers: a status code, content type, last-modified date, content
 * ID and request digest. Each request's state is set up by reset(ctx), which caches the context
 * and its digest and, when a log file exists, swaps a "multipart" log folder into the logger
 * config. Subclasses are expected to bracket each part with preHandlePart and postHandlePart,
 * which switch logging to a numbered part folder and back, and to write the part through
 * writeAndDispose or one of its variants. dispose restores the log file that was active before
 * reset and clears the per-request state. All parts share one header entry and one pair of leaf
 * streams, so only one part can be written at a time.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.accessors.DigestProvider;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.MultipartDataSource;
import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.wps.logging.resolver.LoggerConfig;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.exceptions.ContentTypeParsingException;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.resolver.logging.ResettableLoggingOutputStream;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.ContentHandlerCleanup;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;
import com.ibm.wps.resolver.utils.HeaderParser;
import com.ibm.wps.resolver.utils.ResolverHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.LeafInputStream;
import com.ibm.wps.state.streams.NullOutputStream;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.misc.ResettableTreeInputStream;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.LeafOutputStream;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.Channel;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class AbstractMashupDataSource implements MultipartDataSource, DigestProvider, DebugParser, Constants, Channel {

	protected static final String	COPYRIGHT	= "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
														"(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
														"US Government Users Restricted Rights - Use, duplication or " +
														"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String		FILE_REQUEST_BINARY	= "request.binary";
	public static final String		FILE_REQUEST_DUMP	= "request.dump.xml";
	public static final String		FILE_RESPONSE_BINARY= "response.binary";
	public static final String		FILE_RESPONSE_DUMP	= "response.dump.xml";

	/**
	 * Treats -1 as "no business status". For example, (-1, 400) yields 400 and (503, 400) yields
	 * 503; any other value, including 0, is passed through unchanged.
	 */
	private static final int maskStatusCode(int businessStatusCode, int defaultStatusCode) {
		return (businessStatusCode != -1) 
					? businessStatusCode 
					: defaultStatusCode;
	}

	private final static String			LOG_CLASS	= AbstractMashupDataSource.class.getName();
	private final static Level			LOG_LEVEL	= Level.FINER;
	private final static Logger 		LOGGER		= Logger.getLogger(LOG_CLASS);

	public static final String	MASHUP_FOLDER	= "multipart";
	public static final String		PART_FOLDER		= "part";

	/**
	 * Supplies the collaborators that the constructor reads once and keeps for the life of the
	 * instance.
	 */
	public interface Parameters {

		public DataSourceConverter getDataSourceConverter();

		public LoggerConfig getLoggerConfig();

		public StreamFactory getStreamFactory();

	}

	/**
	 * Set at construction and refreshed on each reset, so a change to the logger level takes
	 * effect at the next request.
	 */
	private boolean							bIsLogging				= LOGGER.isLoggable( LOG_LEVEL );

	/**
	 * Non-null only between reset and dispose; isOpen reports exactly this.
	 */
	private Context							ctx;

	/**
	 * The folder that the current part logs into: either the multipart folder or a part subfolder
	 * below it, or null when the context has no log file.
	 */
	private LogFile							currentLogFile;

	private final DataSourceConverter		dataSourceConverter;

	/**
	 * Reused for every part and cleared in fillHeaders before it is refilled, so headers from one
	 * part never carry into the next.
	 */
	private final DefaultMultipartEntry		entry					= new DefaultMultipartEntry();

	/**
	 * Reused across parts; it is re-pointed at each request stream when logging is off.
	 */
	private final LeafInputStream			leafIn;

	private final LeafOutputStream			leafOut;

	private final LoggerConfig				loggerConfig;

	/**
	 * The "multipart" folder created under the context's log file in reset; it is the parent of
	 * all part folders.
	 */
	private LogFile							mashupLogFile;

	/**
	 * Fixed per instance, because the boundary is created once in the constructor and every
	 * response from this object uses it.
	 */
	private final String					mimeType;

	/**
	 * The log file that was active before reset swapped in the multipart folder; dispose swaps it
	 * back.
	 */
	private LogFile							oldLogFile;

	private String							digest;

	/**
	 * The next part number, reset to 0 on each reset and used to name part log folders.
	 */
	private int								count;

	/**
	 * A ParseException while building the multipart type is rethrown as a
	 * ContentTypeParsingException, which the IOException signature allows.
	 */
	public AbstractMashupDataSource(final Parameters parameters) throws IOException {
		try {
			this.dataSourceConverter = parameters.getDataSourceConverter();

			final ContentType contentType = new ContentType("multipart/mixed");
			contentType.setParameter("boundary", parameters.getStreamFactory().createMultipartBoundary(0));
			this.mimeType = contentType.toString();

			this.loggerConfig = parameters.getLoggerConfig();
			this.leafIn = new LeafInputStream();
			this.leafOut = new LeafOutputStream();

			assert this.dataSourceConverter != null;
			assert this.mimeType != null;
			assert this.loggerConfig != null;
		}
		catch(final ParseException ex) {
			throw new ContentTypeParsingException("multipart/mixed", ex);
		}
	}

	/**
	 * Does nothing, so isOpen stays true until dispose clears the context.
	 */
	@Override
	public void close() throws IOException {
	}

	/**
	 * Returns the shared singleton rather than a new object.
	 */
	protected final DataSource createEmptyDataSource() throws IOException{
		return MashupEmptyDataSource.SINGLETON;
	}

	/**
	 * Builds a new exception source on every call and initialises it through reset with the given
	 * status, URI, parameters and throwable.
	 */
	protected final DataSource createExceptionDataSource(final int businessStatusCode, final URI uri, final Map<String, String[]> parameters, final Throwable th) throws IOException{
		assert th != null;

		final MashupExceptionDataSource dataSrc = new MashupExceptionDataSource();
		dataSrc.reset(businessStatusCode, uri, parameters, th);

		return dataSrc;
	}

	/**
	 * Takes the status from the throwable when it is a LocalizedStatus reporting something other
	 * than -1; otherwise it uses 400 Bad Request.
	 */
	protected final DataSource createExceptionDataSource(final URI uri, final Map<String, String[]> parameters, final Throwable th) throws IOException{
		assert th != null;

		return createExceptionDataSource(getStatusCode(th, HttpServletResponse.SC_BAD_REQUEST), uri, parameters, th);
	}

	/**
	 * Swaps the previous log file back in before the multipart folder is disposed, so the logger
	 * never points at a disposed folder. All per-request fields are then nulled, which makes
	 * isOpen false.
	 */
	@Override
	public void dispose() {
		if(this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");

			DisposableLogger.logDispose();
		}

		if(this.oldLogFile != null) {
			this.loggerConfig.swapLogFile(this.oldLogFile, this.ctx);
		}

		if(this.mashupLogFile != null) {
			this.mashupLogFile.dispose();
		}

		this.mashupLogFile = null;
		this.currentLogFile = null;
		this.oldLogFile = null;
		this.ctx = null;
		this.digest = null;

		if(this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/**
	 * Headers are written in this order: X-Status-Code, Content-Type with
	 * Content-Transfer-Encoding, Last-Modified, Content-ID and X-Request-Digest. A ParseException
	 * from the source's content type is rethrown carrying this instance's multipart type.
	 */
	private final void fillHeaders(final DefaultMultipartEntry xentry, final int businessStatusCode, final DataSource dataSrc) throws URISyntaxException, IOException {
		assert xentry != null;
		assert dataSrc != null;

		if(this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "fillHeaders(entry, statusCode, dataSrc)", new Object[]{ businessStatusCode });
		}

		try {
			// Only positive codes produce a header. For example, 204 sets X-Status-Code: 204,
			// while -1 or 0 set nothing.
			if(businessStatusCode > 0) {
				xentry.setIntHeader("X-Status-Code", businessStatusCode);
				if(this.bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "fillHeaders(entry, statusCode, dataSrc)", "Setting header [{0}] = [{1}].", new Object[]{ "X-Status-Code", businessStatusCode } );
				}
			}

			final String dataSrcContentType = dataSrc.getContentType();

			// Reparsing the content type normalises its text form. A null or empty type produces
			// no Content-Type header, but the transfer encoding is still set.
			if(StringUtils.isStringNonEmpty( dataSrcContentType )) {
				final ContentType contentType = new ContentType(dataSrcContentType);

				xentry.setContentType(contentType.toString());
				xentry.setTransferEncoding(getTransferEncoding(contentType));
			}
			else {
				xentry.setTransferEncoding(getTransferEncoding(null));
			}

			final Date lastModified = dataSrc.getLastModified();
			if(lastModified != null) {
				xentry.setDateHeader("Last-Modified", lastModified.getTime());
			}
			if(this.bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "fillHeaders(entry, statusCode, dataSrc)", "Setting header [{0}] = [{1}].", new Object[]{ "Last-Modified", lastModified } );
			}

			final String contentID = getContentID(dataSrc, "Content-ID".length() );
			if(contentID != null) {
				xentry.setHeader("Content-ID", contentID);
				if(this.bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "fillHeaders(entry, statusCode, dataSrc)", "Setting header [{0}] = [{1}].", new Object[]{ "Content-ID", contentID } );
				}
			}

			final String xdigest = getDigest();
			if(xdigest != null) {
				xentry.setHeader("X-Request-Digest", xdigest);
				if(this.bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "fillHeaders(entry, statusCode, dataSrc)", "Setting header [{0}] = [{1}].", new Object[]{ "X-Request-Digest", xdigest } );
				}
			}
		}
		catch(final ParseException ex) {
			throw new ContentTypeParsingException(this.mimeType, ex);
		}

		if(this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "fillHeaders(entry, statusCode, dataSrc)");
		}
	}

	/**
	 * The shared entry is cleared first, so headers left by the previous part are dropped.
	 */
	private final void fillHeaders(final int businessStatusCode, final DataSource dataSrc) throws IOException, URISyntaxException {
		assert dataSrc != null;

		if(this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "fillHeaders(statusCode, dataSrc)", new Object[]{ businessStatusCode });
		}

		this.entry.clear();

		fillHeaders(this.entry, businessStatusCode, dataSrc);

		if(this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "fillHeaders(statusCode, dataSrc)");
		}
	}

	/**
	 * A source with no URI yields null, and the caller then adds no Content-ID. When the source
	 * has a non-empty parameter map, HeaderParser appends the URI together with the parameters;
	 * otherwise the plain URI string is used.
	 */
	protected final String getContentID(final DataSource dataSrc, final int off) throws URISyntaxException, IOException {
		assert dataSrc != null;

		if(this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getContentID(dataSrc, off)");
		}

		String contentID = null;

		final URI uri = dataSrc.getURI();

		if(uri != null) {
			final Map<String, String[]> parameters = dataSrc.getParameters();
			if((parameters != null) && !parameters.isEmpty()) {
				final StringBuilder builder = new StringBuilder();

				(new HeaderParser(uri.toString(), parameters))
					.append(builder);

				contentID = builder.toString();
			}
			else {
				contentID = uri.toString();
			}
		}

		if(this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getContentID(dataSrc, off)", contentID);
		}

		return contentID;
	}

	@Override
	public String getContentType() {
		return this.mimeType;
	}

	protected final Context getContext() {
	    return this.ctx;
	}

	/**
	 * Holds the digest cached from the context in reset; it is null before the first reset and
	 * after dispose.
	 */
	public final String getDigest() {
		return this.digest;
	}

	/**
	 * The dump covers only the multipart MIME type.
	 */
	public XMLReader getDumpReader(final Map parameters) {
		return new DebugParserBase(this, parameters) {
            @Override
            public void dump(Object value) throws SAXException, IOException {
            	dumpObject("mimeType", mimeType);
            }
		};
	}

	@Override
	public Date getExpiration() {
		return null;
	}

	protected final LogFile getLogFile() {
	    return this.currentLogFile;
	}

	@Override
	public Map<String, String[]> getParameters() {
		return null;
	}

	/**
	 * The counter is padded to at least four digits: 7 becomes "part-0007" and 12345 becomes
	 * "part-12345".
	 */
	private final String getPartName(final int counter) {
		return String.format("%s-%04d", PART_FOLDER, counter);
	}

	/**
	 * The shared leafIn is always re-pointed at the given stream. When logging is on, a separate
	 * tree stream over the same input is returned instead, which copies every byte read into
	 * request.binary in the current log folder.
	 */
	protected final ResettableInputStream getResettableInputStream(final InputStream in) throws IOException {
        assert in != null;

        this.leafIn.reset(in);

        final InputStream xin;

        if(isLogging()) {
        	// The logging stream writes into a null sink, so the bytes read are only recorded in
        	// the log file and go nowhere else.
        	final ResettableOutputStream out = new ResettableLoggingOutputStream(getLogFile(), FILE_REQUEST_BINARY, new LeafOutputStream(NullOutputStream.SINGLETON));

        	out.reset(null);

        	final ResettableTreeInputStream t = new ResettableTreeInputStream(new LeafInputStream(in));

        	t.setOutputStream(out);
        	xin = t;
        }
        else {
        	xin = this.leafIn;
        }

        return (ResettableInputStream)(xin);
	}

	/**
	 * When logging is on, a new logging stream wraps the target so that response bytes also go to
	 * response.binary in the current log folder. Otherwise the shared leafOut, now pointed at the
	 * target, is returned.
	 */
	protected final ResettableOutputStream getResettableOutputStream(final OutputStream out) throws IOException {
		assert out != null;

		this.leafOut.setOutputStream(out);

		final ResettableOutputStream xout;
		if(isLogging()) {
			xout = new ResettableLoggingOutputStream(getLogFile(), FILE_RESPONSE_BINARY, new LeafOutputStream(out));
		}
		else {
			xout = this.leafOut;
		}

		return xout;
	}

	/**
	 * LocalizedStatus is checked before StatusCodeDataSource. For example, a StatusCodeDataSource
	 * reporting 500 with a default of 204 yields 500, while one reporting -1 yields 204.
	 */
	protected final int getStatusCode(final Object object, final int defaultStatusCode) {

		final int result;

		if(object instanceof LocalizedStatus) {

            result = maskStatusCode(((LocalizedStatus)object).getStatus(), defaultStatusCode);

		}
		else if(object instanceof StatusCodeDataSource) {

			result = maskStatusCode(((StatusCodeDataSource)object).getStatus(), defaultStatusCode);

		}
		else {
			result = defaultStatusCode;
		}

		return result;
	}

	/**
	 * Always returns "binary", whatever the content type; the argument may be null.
	 */
	protected final String getTransferEncoding(final ContentType contentType) {
		return "binary";
	}

	@Override
	public URI getURI() throws URISyntaxException {
		return null;
	}

	/**
	 * True only when there is a current log folder and that folder itself reports that logging is
	 * on.
	 */
	protected final boolean isLogging() {
		return (this.currentLogFile != null) && this.currentLogFile.isLogging();
	}

	@Override
	public boolean isOpen() {
		return this.ctx != null;
	}

	/**
	 * Does nothing when logging is off.
	 */
	protected final void logException(final Throwable th) {
		if(isLogging()) {

			ContentHandlerCleanup.logException(getLogFile(), th);
		}
	}

	/**
	 * Dumps the shared entry, so it must run after fillHeaders for the same part; write keeps that
	 * order.
	 */
	protected final void logHeaders() {
		logObject(FILE_RESPONSE_DUMP, "response", this.entry);
	}

	protected final void logObject(final String filename, final String rootName, final Object value) {
		if(isLogging()) {

			ContentHandlerCleanup.logObject(getLogFile(), filename, rootName, value);
		}
	}

	/**
	 * Returns the logger and the current folder to the multipart folder once a part is done. It
	 * does nothing when logging is off.
	 */
	protected void postHandlePart() {
        if(this.mashupLogFile != null) {

        	this.loggerConfig.swapLogFile(this.mashupLogFile, this.ctx);

    		this.currentLogFile = this.mashupLogFile;
        }
	}

	/**
	 * Each part gets its own subfolder. Because count is incremented after it is read, the first
	 * part after a reset logs into "part-0000".
	 */
	protected void preHandlePart() throws IOException {
        if(this.mashupLogFile != null) {

        	this.currentLogFile = this.mashupLogFile.newFolder( getPartName( this.count++ ) );
        	assert this.currentLogFile != null;

        	this.loggerConfig.swapLogFile(this.currentLogFile, this.ctx);
        }
	}

	/**
	 * Must be called before any part is written. It binds the context, caches that context's
	 * digest, and starts part numbering again at 0.
	 */
	public void reset(final Context aCtx) throws IOException {
		assert aCtx != null;

		this.bIsLogging = LOGGER.isLoggable( LOG_LEVEL );

		if(this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aCtx)", new Object[]{ aCtx.getClass() });
		}

		this.ctx = aCtx;
		this.digest = ResolverHelper.getCachedDigest(this.ctx);

		final LogFile logFile = this.loggerConfig.getLogFile(this.ctx);
		if(logFile != null) {
			this.mashupLogFile = logFile.newFolder(MASHUP_FOLDER);
			assert this.mashupLogFile != null;
			// swapLogFile returns the log file it replaced, which is kept so that dispose can
			// restore it.
			this.oldLogFile = this.loggerConfig.swapLogFile(this.mashupLogFile, this.ctx);
		}
		else {
			this.mashupLogFile = null;
			this.oldLogFile = null;
		}

		this.currentLogFile = this.mashupLogFile;
		this.count = 0;

		if(this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aCtx)");
		}
	}

	@Override
	public String toString() {
		return Helper.toDebugString(this);
	}

	/**
	 * Headers are filled and logged before the entry is opened. The body is written through a
	 * per-part wrapper, and that wrapper is closed before the entry. The entry is closed even when
	 * writing fails.
	 */
	protected final MultipartOutputStream write(final MultipartOutputStream multipartOut, final int businessStatusCode, final ByteDataSource dataSrc) throws IOException, URISyntaxException {
		assert multipartOut != null;
		assert dataSrc != null;

		fillHeaders(businessStatusCode, dataSrc);

		logHeaders();

		multipartOut.putNextEntry(this.entry);
		try {

            final ResettableOutputStream out = getResettableOutputStream(multipartOut);
            try {

                dataSrc.write(out);

            }
            finally {

            	Disposer.finallyClose(out);
            }
		}
		finally {

			multipartOut.closeEntry();
		}

		return multipartOut;
	}

	/**
	 * The status is read from the original source before conversion, so a status reported by that
	 * source is kept. The converted byte source is disposed even if writing throws.
	 */
	protected final MultipartOutputStream writeAndDispose(final MultipartOutputStream multipartOut, final int defaultStatusCode, final DataSource dataSrc) throws IOException, URISyntaxException {
		assert multipartOut != null;
		assert dataSrc != null;

		if(this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "writeAndDispose(out, aStatusCode, dataSrc)", new Object[]{ defaultStatusCode, dataSrc.getClass() });
		}

		final int businessStatusCode = getStatusCode(dataSrc, defaultStatusCode);

		final ByteDataSource byteDataSrc = this.dataSourceConverter.convert(ByteDataSource.class, dataSrc);
		try {

			write(multipartOut, businessStatusCode, byteDataSrc);
		}
		finally {

			byteDataSrc.dispose();
		}

		if(this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "writeAndDispose(out, aStatusCode, dataSrc)");
		}
		return multipartOut;
	}

	/**
	 * Uses 204 No Content as the default, so the header shows 204 unless the empty source reports
	 * a status of its own.
	 */
	protected final MultipartOutputStream writeAndDisposeEmptyContent(final MultipartOutputStream multipartOut, final Context mashupCtx) throws IOException, URISyntaxException {
		assert multipartOut != null;
		assert mashupCtx != null;

		final boolean bLog = LOGGER.isLoggable( LOG_LEVEL );

		if(bLog) {
			LOGGER.entering(LOG_CLASS, "writeAndDisposeEmptyContent(out, ctx)");
		}

		final DataSource dataSrc = createEmptyDataSource();
		assert dataSrc != null;

		final MultipartOutputStream result = writeAndDispose(multipartOut, HttpServletResponse.SC_NO_CONTENT, dataSrc);

		if(bLog) {
			LOGGER.exiting(LOG_CLASS, "writeAndDisposeEmptyContent(out, ctx)");
		}

		return result;
	}

	/**
	 * The throwable is logged first. The exception source then gets its own status from the
	 * throwable, defaulting to 400, and 404 is used only when that source reports no status of its
	 * own.
	 */
	protected final MultipartOutputStream writeAndDisposeException(final MultipartOutputStream multipartOut, final URI uri, final Map<String, String[]> parameters, final Throwable th, Context mashupCtx) throws IOException, URISyntaxException {
		assert multipartOut != null;
		assert th != null;
		assert mashupCtx != null;

		final boolean bLog = LOGGER.isLoggable( LOG_LEVEL );

		if(bLog) {
			LOGGER.entering(LOG_CLASS, "writeAndDisposeException(out, uri, params, th, ctx)", th);
		}

		logException(th);

		final DataSource dataSrc = createExceptionDataSource(uri, parameters, th);
		assert dataSrc != null;

		final MultipartOutputStream result = writeAndDispose(multipartOut, HttpServletResponse.SC_NOT_FOUND, dataSrc);

		if(bLog) {
			LOGGER.exiting(LOG_CLASS, "writeAndDisposeException(out, uri, params, th, ctx)");
		}

		return result;
	}

}
