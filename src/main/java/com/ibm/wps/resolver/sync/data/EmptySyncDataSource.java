package com.ibm.wps.resolver.sync.data;

import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.portal.resolver.sync.SyncContentHandler;
import com.ibm.portal.resolver.sync.SyncProcessor;
import com.ibm.portal.resolver.sync.SyncTargetModel;
import com.ibm.wps.resolver.servlet.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>EmptySyncDataSource</code> manages the synchronization with the sync
 * target.  An empty data source represents a successful synchronization with
 * an empty entity and by calling the {@link #getStatus()} will return 
 * a no-content status code.  In case of an unsuccessful synchronization the 
 * entity will contain a stack trace of the thrown exception.
 */
public class EmptySyncDataSource
extends AbstractSyncDataSource
implements CharDataSource, Constants, StatusCodeDataSource {

    /**
     * The copyright string.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /*
     * The logging variables.
     */
    private static final String LOG_CLASS = EmptySyncDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The status code.
     */
    private int statusCode;

    /**
     * Constructs an <code>EmptySyncDataSource</code> instance with the 
     * specified dependencies:<br>
     * <table border=1><tbody>
     *   <tr>
     *     <td><tt>streamFactory</tt></td>
     *     <td>The {@link StreamFactory}</td>
     *   </tr>
     * </tbody></table>
     * 
     * @param dependencies The {@link Dependencies}.
     */
    public EmptySyncDataSource(Dependencies dependencies) {
        super(dependencies);
    }

    /**
     * Disposes this <code>EmptySyncDataSource</code> instance.
     */
    public void dispose() {
        if (bIsLogging)
        {
                LOGGER.entering(LOG_CLASS, "dispose()");
        }
        // The status is 0 before the first reset, 204 or 400 after it, and -1 after dispose.
        statusCode = -1;
        super.dispose();
        if (bIsLogging)
        {
                LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * Returns the status code.  The status code represents the state of the
     * synchronization:
     * <ul>
     * <li><code>204</code> (no content) - the synchronization 
     * was successful,</li>
     * <li><code>400</code> (bad request) - the synchronization 
     * attempt failed.</li>
     * </ul>
     * @return The status code.
     */
    public int getStatus() {
        return statusCode;
    }

    /**
     * Resets this <code>EmptySyncDataSource</code> instance to the initial
     * state with the specified parameters.
     * 
     * @param uri The {@link URI}.
     * @param params The parameters.
     * @param aTarget The synchronization target.
     * @param handler The synchronization target handler.
     * @param processor The synchronization processor.
     * @param aInputStream The input stream.
     * @param aMimeType The mime-type of the input stream.
     * @throws IOException If an I/O error occurs while trying to synchronize.
     */
    public void reset(
        URI uri, 
        Map<String, String[]> params, 
        SyncTargetModel aTarget, 
        SyncContentHandler handler, 
        SyncProcessor processor, 
        InputStream aInputStream,
        String aMimeType
    ) throws IOException {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
                LOGGER.entering
                (
                    LOG_CLASS, 
                    "reset(uri, params, target, handler, processor, inputStream, mimeType)",
                    new Object[] { uri, params, aTarget, handler, processor, aInputStream, aMimeType }
                );
        }
        super.reset(uri, params, aTarget, handler, processor, aInputStream, aMimeType);
        // The charset is declared as a fixed string. Only a stack trace is ever written, and it
        // goes to the caller's writer.
        setContentType("text/plain;charset=UTF-8");
        // The whole synchronization runs here, eagerly, so getStatus is valid as soon as the
        // factory returns the instance and before write. Any throwable ends as 400 instead of
        // propagating.
        final boolean success = trySynchronize();
        if (success) {
                statusCode = 204;
        } else {
                 statusCode = 400;
            }
        if (bIsLogging)
        {
                LOGGER.exiting
                (
                    LOG_CLASS, 
                    "reset(uri, params, target, handler, processor, inputStream, mimeType)"
                );
        }
    }

    public Writer write(Writer out) throws IOException {
        assert(out != null);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { out });
        }
        final Throwable exception = getException();
        // Nothing is written on success, or when the processor returned false without throwing. In
        // that case a 400 has an empty body.
        if (exception != null) {
            final PrintWriter writer = new PrintWriter(out);
            exception.printStackTrace(writer);
            // Flushed but not closed, so out stays open for the caller.
            writer.flush();
        }
        if (bIsLogging)
        {
                LOGGER.exiting(LOG_CLASS, "write(out)");
        }
        return out;
    }

}
