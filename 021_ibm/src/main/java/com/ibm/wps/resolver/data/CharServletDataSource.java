package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.servlet.ServletDataSource;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;

/**
 * Forwards the writing of a data source on a character writer to the servlet container.
 */
public class CharServletDataSource extends AbstractServletDataSource implements CharDataSource {

    /**
     */
    protected static final String COPYRIGHT =
          "Licensed Materials - Property of IBM, 5724-E76, 5655-R17,"
        + " and 5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights reserved."
        + " US Government Users Restricted Rights - Use, duplication or disclosure"
        + " restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    
    //
    // Logging constants.
    private static final String LOG_CLASS = CharServletDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    
    //
    // Cached logging flag, refreshed on reset.
    //
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Resets this for the internal {@link ServletDataSource}.
     * 
     * @param aDelegate The servlet data source to delegate to.
     */
    @Override
    public void reset(ServletDataSource aDelegate) {

        //
        // 1.  Pre.

        //
        // We are able to reset this to a different servlet source so we do not have a
        // precondition that a non-null source must be set every time.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        // Refreshed on every reset so that a logging level change reaches a reused instance.
        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] { toString(aDelegate) });
        }
        //
        // 2.  Allow descendants.
        super.reset(aDelegate);

        if (bIsLogging) {

            LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
        }
    }

    /**
     * Provides a rendition of the writer for logging.
     * 
     * @param aWriter The writer to describe.
     * @return A pithy string describing the writer.
     */
    protected String toString(Writer aWriter) {

        return Helper.toString(aWriter);
    }
    
    /**
     * Thunks the writing to the servlet container's <PRE>include</PRE> operation.
     * 
     * @param aOut The writer the included output is written to.
     * @return The input writer.  The return value is the same as the parameter passed.
     * @throws IOException Thrown for I/O errors; a {@link ServletException} is repackaged
     *                     as a {@link LocalizedIOException}.
     */
    @Override
    public Writer write(Writer aOut) throws IOException {

        //
        // 1.  Trace.
        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { toString(aOut) });
        }

        // Only IOException may leave write, so a ServletException from the include is wrapped as
        // LocalizedIOException. IOExceptions pass through unchanged.
        try {

            //
            // 2.  Writing can happen immediately.
            getDispatcher().include(aOut,this);

        } catch (ServletException e) {

            //
            // 3.  Repackage the exception.
            throw new LocalizedIOException(e);
            
        }
        
        //
        // 4.  Trace.
        if (bIsLogging) {
            
            // aOut is returned as given and not closed; the caller keeps ownership.
            LOGGER.exiting(LOG_CLASS, "write(out)");
        }

        //
        // 5.  Return the writer.
        return aOut;
    }
}
