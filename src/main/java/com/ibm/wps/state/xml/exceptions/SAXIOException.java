package com.ibm.wps.state.xml.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * An I/O error occurred inside the SAX pipeline.
 *
 */
public abstract class SAXIOException
    extends SAXException
    implements Localized
{
    /**
     * Copyright
     */
    static protected final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /**
     * Logger
     */
    static protected final Logger LOGGER =
        LogManager.getLogManager().getLogger(SAXIOException.class);

    private final IOException cause;

    /**
     * Creates a new exception
     *
     * @param ioe The cause of the problem
     */
    public SAXIOException(final IOException ioe)
    {
        // Passing the cause to SAXException also keeps it available through getException.
        super(ioe);

        Helper.assertCause(this, ioe);

        // Kept typed as IOException so that getCause and getIOException return it without a cast.
        cause = ioe;
    }

    /**
     * Returns the root cause
     *
     * @return the root cause
     */
    public IOException getIOException()
    {
        return cause;
    }

    /**
     * {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    @Override
    public IOException getCause()
    {
        return cause;
    }
}
