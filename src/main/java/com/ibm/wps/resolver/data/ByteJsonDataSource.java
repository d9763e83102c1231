/*
 * Writes the content of a JsonDataSource as JSON text. write creates a content handler over the
 * given Writer through the JSON handler factory, lets the delegate push its content into that
 * handler, and returns the same Writer. The delegate comes only from reset(JsonDataSource), which
 * asserts that none is set yet. dispose clears it so the object can be reset again, and the
 * generic reset(DataSource) throws IllegalStateException.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.JsonDataSource;
import com.ibm.portal.streaming.json.DefaultJsonContentHandler;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ByteJsonDataSource extends AbstractByteCharDataSource {

    /**
     * Null until reset(JsonDataSource) and again after dispose; write needs it to be set.
     */
    private JsonDataSource delegate;
    private final JSONHandlerFactory jsonFct;

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, " //$NON-NLS-1$
            + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights -" //$NON-NLS-1$
            + " Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
            + " Contract with IBM Corp."; //$NON-NLS-1$

    private static final String LOG_CLASS = ByteJsonDataSource.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);


	/**
	 * Cached FINER check used by dispose and reset, and refreshed on each reset(JsonDataSource).
	 * write queries the logger itself instead.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);


    /**
     * @param jsonFct, never null
     * @param bufsz
     */
    public ByteJsonDataSource(final JSONHandlerFactory jsonFct, int bufsz) {
        // The buffer size goes only to the AbstractByteCharDataSource base; this class does not
        // keep it.
        super(bufsz);
        assert jsonFct != null;
        this.jsonFct = jsonFct;
    }

    @Override
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            // Dispose tracing is emitted only when FINER logging is on.
            DisposableLogger.logDispose();
        }
        // The delegate is cleared before the superclass disposal, so the assert in the next
        // reset(JsonDataSource) holds.
        this.delegate = null;
        super.dispose();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    @Override
    public void reset(final DataSource aDelegate) {
        // Only a JsonDataSource delegate is accepted, so this generic overload always throws.
        throw new IllegalStateException("Don't call me.");
    }

    public void reset(final JsonDataSource aDelegate) {
        // Catches a second reset without a dispose in between, which would otherwise replace the
        // delegate without notice.
        assert this.delegate == null;

        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aDelegate)",
                new Object[] {toString(aDelegate)} );
        }
        // Unlike the sinks in this package, this class stores the delegate before the superclass
        // reset runs.
        this.delegate = aDelegate;
        super.reset(aDelegate);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.data.AbstractByteCharDataSource#write(java.io.Writer)
     */
	@Override
	protected Writer write(final Writer out) throws IOException {
		assert out != null;
		// The logging state is queried fresh for each write rather than taken from bIsLogging.
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
            LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { toString(out)});
		}

		// A new handler is made for each write call and bound to the caller's Writer.
		final DefaultJsonContentHandler cth = this.jsonFct.createJsonContentHandler(out);

		// The delegate emits its JSON through the handler, and the handler writes the text to the
		// Writer.
		this.delegate.write(cth);

		if (loggable) {
            LOGGER.exiting(LOG_CLASS, "write(out)");
		}
		// The caller's Writer is returned as it is; this method does not close it.
		return out;
	}
}
