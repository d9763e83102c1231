package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.JsonDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.portal.streaming.json.DefaultJsonContentHandler;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;

/**
 * Writes the contents of a JSON data source to a character stream.
 */
public class CharJsonDataSource
        extends
        AbstractDataSource
        implements
        CharDataSource {

    /**
     */
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17,"
            + " and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    //
    // Logging constants.
    private static final String LOG_CLASS = CharJsonDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    // ----------------------------------------------
    //
    // Dependencies begin.

    private final JSONHandlerFactory jsonFct;

    // Dependencies end.
    //
    // ----------------------------------------------

    //
    // The delegate also contains the content type - this is composed by the
    // delegate and we reuse it here.
    private JsonDataSource delegate;

    //
    // Cached logging flag, refreshed on reset.
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Parameterized constructor.
     * 
     * @param aDep
     *            a dependency.
     */
    public CharJsonDataSource(
            Dependencies aDep) {

        // 1. Dependencies
        jsonFct = aDep.getJSONHandlerFactory();
    }

    /**
     * Overrides the inherited method to release the delegate set by
     * {@link #reset(JsonDataSource)}.
     * 
     * @see com.ibm.portal.resolver.Disposable#dispose()
     */
    @Override
    public void dispose() {

        // 1. Unwrap any setups.
        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        // 2. Clean up inner delegate.
        delegate = null;

        // 3. Dispose the parent.
        super.dispose();

        if (bIsLogging) {

            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * Sets the JSON model as source of this data source.
     * 
     * @param aDelegate
     *            the JSON model as source of this data source.
     * @throws ParseException
     *             whenever parsing fails.
     */
    public void reset(
            JsonDataSource aDelegate) throws ParseException {

        // 1. Pre.
        assert aDelegate != null;

        // Refreshed so that a logging level change reaches a reused instance.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] {Helper
                    .getClass(aDelegate)});
        }

        // 2. Allow descendants.
        super.reset(aDelegate);

        // 3. Set the inner JSON template.
        delegate = aDelegate;

        if (bIsLogging) {

            LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
        }
    }

    /**
     * @param aOut
     *            The output writer.
     * @return the written writer.
     * @throws IOException
     *             whenever writing fails.
     */
    @Override
    public Writer write(
            Writer aOut) throws IOException {

        // Requires reset first; on a new or disposed instance the delegate is null. A fresh
        // content handler from the injected factory is created for each call.
        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, "write(out)");
        }

        // 1. Writer content handler.
        final DefaultJsonContentHandler wh = jsonFct.createJsonContentHandler(aOut);

        // 2. Write the JSON model by the writer.
        delegate.write(wh);

        // aOut is neither flushed nor closed here; the caller keeps ownership.
        if (bIsLogging) {

            LOGGER.exiting(LOG_CLASS, "write(out)");
        }

        // 3. Dismiss.
        return aOut;
    }

    // -----------------------------------------------------------------------------------------------------------------
    //
    // Passed Dependencies Interfaces - [ begin ]
    //
    // (1) JSONHandlerFactory

    /**
     * Values of the dependencies this class requires.
     */
    public interface Dependencies {

        /**
         * @return the <em>JSON</em> handler factory.
         */
        JSONHandlerFactory getJSONHandlerFactory();
    }

    // END Passed Dependencies Interfaces.
    // -----------------------------------
}
