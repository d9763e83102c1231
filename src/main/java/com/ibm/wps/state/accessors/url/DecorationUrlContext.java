/*
 * Implements a URL context whose prefix is the context root of one Decoration, written as a
 * server-relative path with no scheme or host. reset must run before writePrefix, because the root
 * is null until then and again after dispose, so one instance can be reused by calling reset
 * again. The logging flag is read at construction and again on each reset. The suffix step writes
 * nothing, and the protected and secure flags are fixed at false.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Decoration;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A URL context for decorations.
 */
final public class DecorationUrlContext implements UrlContext, Constants
{
    // ============================================================================
    // Class Constants - Licensing Text
    // ============================================================================
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";

    // ============================================================================
    // Class Constants - Logging
    // ============================================================================
    private static final String LOG_CLASS = DecorationUrlContext.class.getName();
    /**
     * Entry and exit tracing happens only when this logger accepts FINER or a finer level.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    // ============================================================================
    // Member Variables
    // ============================================================================
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /**
     * Set by reset and cleared by dispose, so it is null before the first reset and after
     * disposal.
     */
    private String  contextRoot;

    // ============================================================================
    // Constructors
    // ============================================================================
    /**
     * Constructor for a decoration URL context.
     */
    public DecorationUrlContext()
    {
        super();
    }

    // ============================================================================
    // Disposal
    // ============================================================================
    public void dispose()
    {
        // Uses the flag read at construction or at the last reset, not the logger's current level.
        if (bIsLogging)
        {
            LOGGER.entering( LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        // Dropping the root lets a later reset reuse this instance with another decoration.
        contextRoot = null;
        if (bIsLogging)
        {
            LOGGER.exiting( LOG_CLASS, "dispose()");
        }
    }

    // ============================================================================
    // Implementation of the interface UrlContext
    // ============================================================================
    public final boolean getProtected()
    {
        // Always false, so callers never get a protected variant from this context.
        return false;
    }
    public final boolean getSecure()
    {
        return false;
    }
    public final void reset( final Decoration aDecoration) throws ModelException
    {
        assert aDecoration != null;
        
        // Reading the level again here lets a level change take effect each time the instance is
        // reused.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering( LOG_CLASS, "reset(aDecoration)", new Object[] { aDecoration });
        }
        // If getContextRoot throws ModelException, the assignment is skipped and the previous root
        // stays in place.
        contextRoot = aDecoration.getContextRoot();
        // Checked only when assertions are enabled, so a null root can still get through in normal
        // runs.
        assert contextRoot != null;
        if (bIsLogging)
        {
            LOGGER.exiting( LOG_CLASS, "reset(aDecoration)");
        }
    }
    public final UrlContextConstant writePrefix( final Writer aOut,
                                                 final Boolean aProtected,
                                                 final Boolean aSecure)
                                           throws IOException
    {
        assert aOut != null;
        
        // Writes the context root and then a separator. The requested flags
        // are ignored. The result is always server-relative, with no scheme or host.
        // CONTEXT_SEP_LEN must not exceed the one character of "/", or write throws.
        aOut.write( contextRoot);
        // Writes the first CONTEXT_SEP_LEN characters of "/", so a root of "/wps" becomes "/wps/",
        // and a length of zero adds nothing.
        aOut.write( "/", 0, CONTEXT_SEP_LEN);
        
        // The same constant is returned whatever flags were passed.
        return SERVER_RELATIVE_URL;
    }
    public final Writer writeSuffix( final Writer aOut,
                                     final QueryParameters aQuery,
                                     final String aFragment)
                               throws IOException
    {
        assert aOut != null;
        
        // The query and fragment are ignored and the writer is returned unchanged so calls can be
        // chained.
        return aOut;
    }
}
