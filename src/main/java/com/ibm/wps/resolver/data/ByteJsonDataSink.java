/*
 * Turns character input into JSON parser input for a JsonDataSink. It overrides the Reader-based
 * read of AbstractByteCharDataSink, and the base class is built with the same buffer size. read
 * wraps the Reader in a JsonParserReader made by the JSON handler factory and passes it, with the
 * MIME type, to the delegate. The delegate must be installed through reset(JsonDataSink), which
 * also refreshes whether FINER logging is on. The generic reset(DataSink) throws
 * IllegalStateException.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.JsonDataSink;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.portal.streaming.json.JsonParserReader;
import com.ibm.wps.state.logging.DebugParser;

import java.io.IOException;
import java.io.Reader;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ByteJsonDataSink extends AbstractByteCharDataSink implements ByteDataSink, DebugParser {

    protected static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, " //$NON-NLS-1$
        + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - " //$NON-NLS-1$
        + "All Rights reserved. US Government Users Restricted Rights -" //$NON-NLS-1$
        + " Use, duplication or disclosure restricted by GSA ADP Schedule" //$NON-NLS-1$
        + " Contract with IBM Corp."; //$NON-NLS-1$

    private static final String LOG_CLASS = ByteJsonDataSink.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Set by reset(JsonDataSink); read dereferences it, so reset must come first.
     */
    private JsonDataSink delegate;

    private final JSONHandlerFactory jsonFct;
    private final int bufferSize;
    /**
     * Cached FINER check, taken at construction and again on each reset(JsonDataSink). A change of
     * log level is seen only after the next reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * @param jsonFct, never null
     * @param bufferSize must be positive
     */
    public ByteJsonDataSink(JSONHandlerFactory jsonFct, int bufferSize) {
        // The base class receives the same buffer size as the JSON parser reader.
        super(bufferSize);
        assert jsonFct != null;
        assert bufferSize > 0;
        this.jsonFct = jsonFct;
        this.bufferSize = bufferSize;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.data.AbstractByteCharDataSink#read(java.io.Reader, java.lang.String)
     */
    @Override
    protected DataSource read(final Reader in, final String mimeType) throws IOException {
        // Both arguments must be non-null; nothing here substitutes a default.
        assert in != null;
        assert mimeType != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "read(in, mimeType)", new Object[] {toString(in) , mimeType} );
       	}
        // A new parser reader wraps each incoming Reader, using the buffer size given to the
        // constructor.
        JsonParserReader jsonReader = this.jsonFct.createJsonParserReader(in, this.bufferSize);
        // The delegate consumes the parser reader and produces the result returned to the caller.
        DataSource result = this.delegate.read(jsonReader, mimeType);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "read(in, mimeType)", toString(result) );
        }
        return (result);
    }

    @Override
    public void reset(final DataSink aDelegate) {
        // Only a JsonDataSink delegate is accepted, so this generic overload always throws.
        throw new IllegalStateException("Don't call me.");
    }

    public void reset(final JsonDataSink aDelegate) {

        // Refreshes the cached flag so that the reads which follow reflect the current logger
        // level.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
	       	LOGGER.entering(LOG_CLASS, "reset(aDelegate)",
       			new Object[] {toString(aDelegate)} );
        }
		// The superclass is reset before the typed delegate is stored.
		super.reset(aDelegate);
        this.delegate = aDelegate;
        if (bIsLogging) {
	        LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
        }
    }

}
