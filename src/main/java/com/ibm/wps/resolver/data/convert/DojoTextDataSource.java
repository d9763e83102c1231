package com.ibm.wps.resolver.data.convert;

import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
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
public class DojoTextDataSource extends AbstractDojoDataSource implements
		CharDataSource {

	private static final String LOG_CLASS = DojoTextDataSource.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * Evaluated once per instance and refreshed in reset, so a reused instance follows the current
	 * log level.
	 */
	private boolean iIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * Constructor.
	 * 
	 * @param aDependencies
	 *            Dependencies.
	 */
	protected DojoTextDataSource(AbstractDojoDataSource.Dependencies aDependencies) {

		super(aDependencies);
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

		super.dispose();

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/**
	 * Reset this object with new values.
	 * 
	 * @param aCharset
	 *            Charset.
	 * @param aDelegate
	 *            Delegate data source.
	 * @throws IOException
	 *             if an I/O error occurs.
	 * @throws ParseException
	 *             if parsing fails.
	 * @throws URISyntaxException
	 *             if processing URI fails.
	 */
	public void reset(Charset aCharset, DataSource aDelegate)
			throws IOException, ParseException, URISyntaxException {

		// Only the delegate is asserted here. A null charset is passed straight to the base class.
		assert aDelegate != null;

		iIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (iIsLogging) {

			LOGGER.entering(LOG_CLASS, "reset(aCharset, aDelegate)", new Object[] {
					aCharset, aDelegate.getClass() });
		}

		// The content type is fixed to text/plain. This type adds no formatting of its own over
		// the base class output.
		super.reset("text/plain", aCharset,
				aDelegate);

		if (iIsLogging) {

			LOGGER.exiting(LOG_CLASS, "reset(aCharset, aDelegate)");
		}
	}
}
