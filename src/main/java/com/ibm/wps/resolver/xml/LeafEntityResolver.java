package com.ibm.wps.resolver.xml;

import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A wrapper class to implement the delegate pattern for
 * <code>EntityResolver</code> objects.
 */
public class LeafEntityResolver implements EntityResolver
{
// ----------------------------------------------------------- COPYRIGHT

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

// -------------------------------------------------------------- FIELDS

    private static final String LOG_CLASS = LeafEntityResolver.class.getName();

    /**
     * Logger.entering and exiting log at FINER, so checking this level tells whether those calls
     * would produce output.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

// View/Edit Fields

    private EntityResolver delegate;


// ------------------------------------------------------------- METHODS

// View/Edit Methods

    /**
     * Get the current value of the delegate <code>EntityResolver</code>
     * property.
     *
     * @return The current delegate <code>EntityResolver</code>
     */
    public EntityResolver getEntityResolver()
    {
        final String LOG_METHOD = "getEntityResolver()";
        // Checked once per call so the toString synopses are only built when the trace would
        // actually be written.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD);
        final EntityResolver result = this.delegate;
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, toString(result));

        return result;
    }

    /**
     * Override the <code>resolveEntity()</code> method to create an
     * <code>InputSource</code> using the configured delegate
     * <code>EntityResolver</code>.
     *
     * @param aPublicId  The public identifier of the entity
     * @param aSystemId  The system identifier of the entity
     *
     * @return An <code>InputSource</code> for the entity
     *
     * @throws IOException  If an IO error occurs
     * @throws SAXException  If a SAX error occurs or the delegate
     *                       could not resolve the entity
     */
    @Override
    public InputSource resolveEntity(String aPublicId, String aSystemId)
        throws SAXException, IOException
    {
        final String LOG_METHOD = "resolveEntity(publicId, systemId)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] {aPublicId, aSystemId, toString(this.delegate)});
        // setEntityResolver must have been called with a non-null resolver first; otherwise this
        // call throws NullPointerException.
        final InputSource result = this.delegate.resolveEntity(aPublicId, aSystemId);
        // A null from the delegate is never passed on: callers get either an InputSource or an
        // exception, and the exit trace is written only on success.
        if (result != null)
        {
            if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD, result);

            return result;
        } else
        {
            // The message carries both identifiers; an absent one shows as the text null.
            throw new SAXException("[" + aPublicId + ", " + aSystemId + "]");
        }
    }

    /**
     * Set the delegate <code>EntityResolver</code> property.
     *
     * @param aDelegate The new delegate <code>EntityResolver</code>
     */
    public void setEntityResolver(EntityResolver aDelegate)
    {
        final String LOG_METHOD = "setEntityResolver(aDelegate)";
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) LOGGER.entering(LOG_CLASS, LOG_METHOD, toString(aDelegate));
        // No null check here: null is stored and only fails later, in resolveEntity.
        this.delegate = aDelegate;
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, LOG_METHOD);
    }

// ----------------------------------------------------------- HELPERS

    /**
     * An internal helper to produce synopses of member objects 
     */
     protected String toString(EntityResolver aResolver)
     {
        return Helper.toString(aResolver);
     }

}
