/*
 * Serializes data sources into a multipart response and gives each part a Content-Location header
 * built from a URL for that data source. reset(delegate, service, context) takes the URL factory
 * and context accessor from the service, keeps the localized context and passes the accessor's
 * protection flag to the inherited reset; dispose clears all three again. Each endMetaData call
 * builds the header first and then lets the superclass finish the meta data. The digest and
 * preferred locale that the superclass asks for are answered from the stored accessor and
 * localized context.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.Localized;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.accessors.ContextAccessor;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.data.exceptions.DataSourceProcessingIOException;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataSourceContentHandlerOnService extends
		DataSourceContentHandlerOnMultipart {

	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright "
			+ "IBM Corp. 2001, 2009 - All Rights reserved. US "
			+ "Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.";

	/**
	 * Class name passed as the source class in every entering, exiting and logp call.
	 */
	private static final String LOG_CLASS = DataSourceContentHandlerOnService.class
			.getName();

	/** Log level used for normal operation. */
	private static final Level LOG_LEVEL = Level.FINER;

	/** The logger to which this class logs. */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	// Cached value of log property setting for all log methods.
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * The three fields below are null until reset(delegate, service, context) sets them and null
	 * again after dispose; the asserts in both methods rely on this.
	 */
	private PocURLFactory urlFct;
	private LocalizedContext locCtx;
	private ContextAccessor contextAccessor;

	/** Buffer used to serialize the content location URL. */
	private final CharWriter buffer = new CharWriter();

	/**
	 * Only the dependencies go to the superclass; the service-specific fields stay null until
	 * reset.
	 */
	public DataSourceContentHandlerOnService(Dependencies aDependencies) {
		super(aDependencies);
	}

	/**
	 * Asks the URL factory for a URL for the data source, serializes it into the shared buffer and
	 * adds the resulting text as the Content-Location header.
	 */
	protected void addContentLocationHeader(DataSource aDataSource)
			throws IOException, URISyntaxException, StateException {
		assert aDataSource != null;
		assert urlFct != null;

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "addContentLocationHeader(ds)",
					new Object[] { Helper.getClass(aDataSource) });

		// The buffer is an instance field reused for every call, so it is reset first to drop the
		// text of the previous URL.
		PocURL url = urlFct.newURL(aDataSource);
		buffer.reset();
		// Writes the URL's text into the buffer; the method name says the URL is disposed as part
		// of writing, so it is not used again here.
		url.writeDispose(buffer);
		// The buffer is closed before toString reads the serialized URL.
		buffer.close();
		String contentLocation = buffer.toString();
		if (bIsLogging)
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "addContentLocationHeader(ds)",
					"Add header [{0}] = [{1}].", new Object[] {
							"Content-Location", contentLocation });
		addHeader("Content-Location", contentLocation);
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "addContentLocationHeader(ds)");
	}

	@Override
	public void dispose() {
		// Reaching dispose with any of these fields null means reset was never called or dispose
		// already ran.
		assert urlFct != null;
		assert locCtx != null;
		assert contextAccessor != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}

		// The service-derived references are released before the superclass disposes its own
		// state.
		contextAccessor = null;
		locCtx = null;
		urlFct = null;

		super.dispose();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "dispose()");
	}

	@Override
	public void endMetaData(DataSource aDataSource) throws IOException {
		assert aDataSource != null;

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endMetaData(ds)",
					new Object[] { Helper.getClass(aDataSource) });

		// If building the header fails, super.endMetaData is skipped. Any failure, including
		// URISyntaxException and StateException, leaves as a DataSourceProcessingIOException,
		// which fits the IOException this method declares.
		try {
			addContentLocationHeader(aDataSource);
			super.endMetaData(aDataSource);
		} catch (Exception e) {
			throw new DataSourceProcessingIOException(aDataSource, e);
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endMetaData(ds)");
	}

	@Override
	protected String getDigest() {
		assert contextAccessor != null;

		// The digest comes from the accessor obtained from the service in reset.
		return contextAccessor.getDigest();
	}

	@Override
	protected Locale getPreferredLocale(Localized aLocalized) {
		assert locCtx != null;

		// The localized context chooses among the locales that aLocalized reports.
		return locCtx.getPreferredLocale(aLocalized.getLocales());
	}

	/**
	 * Reset this stream for delegation to <code>aDelegate</code>.
	 * 
	 * @param aDelegate
	 *            The object to contain the serialized data.
	 * 
	 * @param aPocService
	 *            service providing the URL factory and context accessor.
	 * 
	 * @param aLocalizedContext
	 *            current localization context.
	 */
	public void reset(MultipartContentHandler aDelegate,
			PocService aPocService, LocalizedContext aLocalizedContext) {
		assert aDelegate != null;
		assert aPocService != null;
		assert aLocalizedContext != null;
		// The instance must be new or already disposed, never reset twice without a dispose in
		// between.
		assert urlFct == null;
		assert locCtx == null;
		assert contextAccessor == null;

		// Get logger level.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS,
					"reset(aDelegate, aPocService, aLocalizedContext)",
					new Object[] { aDelegate, aPocService.getClass(),
							aLocalizedContext.getClass() });

		urlFct = aPocService.getURLFactory();
		// The accessor has to be stored before the next calls, because the inherited reset takes
		// its isProtected value.
		contextAccessor = aPocService.getContextAccessor();
		locCtx = aLocalizedContext;
		// Inherited two-argument reset, given the delegate and whether the context accessor
		// reports itself as protected.
		reset(aDelegate, contextAccessor.isProtected());

		assert urlFct != null;
		assert contextAccessor != null;
		assert locCtx != null;

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS,
					"reset(aDelegate, aPocService, aLocalizedContext)");
	}

	/** Dependencies required by this class. */
	public static interface Dependencies extends
			DataSourceContentHandlerOnMultipart.Dependencies {
		// empty
	}

}
