package com.ibm.wps.resolver.xml;

import com.ibm.wps.resolver.servlet.exceptions.IOSAXException;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.misc.CrcOutputStream;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * This class represents the CRC-digest generating content handler.
 */
public class CrcContentHandler extends DigestContentHandler {
    /**
     * The digest is the CRC of the UTF-8 bytes of the hashed event text. getValue holds the result
     * of the last completed document and is 0 before the first endDocument.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The log class, which is used for logging.
     */
    private static final String LOG_CLASS = CrcContentHandler.class.getName();

    /**
     * The log level, which is used for logging.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger, which is used for debugging. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * This field stores the stream, which computes the CRC of the written bytes.
     */
    private final CrcOutputStream crcOut;

    /**
     * The writer, which encodes the characters as UTF-8 into the CRC stream.
     */
    private final ResettableWriter delegate;

    /**
     * Stores the CRC value for further reference.
     */
    private long value;

    /**
     * This is an alternative constructor for these objects.
     * 
     * @param aHandler
     *            The content handler to wrap.
     * @param aBufferSize
     *            The buffer size of the writer, which feeds the CRC stream.
     */
    public CrcContentHandler(final ContentHandler aHandler, final int aBufferSize) throws IOException {
        // Calls the base constructor.
        super(aHandler);

        // Logs the 'creation' operation.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "CrcContentHandler(aHandler, aBufferSize)", new Object[] { aHandler, Integer.valueOf(aBufferSize) });
        }

        // Creates the CRC digest creation components.
        crcOut = new CrcOutputStream();
        // Fixing UTF-8 makes the hashed bytes, and so the CRC, independent of the platform's
        // default charset.
        delegate = CharsetWriter.newInstance(crcOut, Charsets.UTF8, aBufferSize);

        // Logs the 'creation' result.
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "CrcContentHandler(aHandler, aBufferSize)");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void finishDigest() throws SAXException {
        // Accepts the CRC digest result and stores if for further reference.
        try {
            // Closing first flushes characters still buffered in the writer. Reading the CRC
            // before the close could leave them out.
            delegate.close();
            value = crcOut.getValue();
        }
        catch (final IOException exception) {
            // SAX callbacks may only throw SAXException, so I/O failures are wrapped here and in
            // the update methods.
            throw new IOSAXException(exception);
        }
    }

    /**
     * Gets the CRC digest as calculated before.
     * 
     * @return The CRC digest.
     */
    public long getValue() {
        // Returns the CRC result of interest.
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void resetDigest() throws SAXException {
        // Resets the digest generation.
        try {
            // Runs from startDocument, before any text of the new document is written.
            delegate.reset(null);
        }
        catch (final IOException exception) {
            throw new IOSAXException(exception);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void updateDigest(final char[] aCh, final int aStart, final int aLength) throws SAXException {
        // Updates the digest.
        try {
            delegate.write(aCh, aStart, aLength);
        }
        catch (final IOException exception) {
            throw new IOSAXException(exception);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void updateDigest(final String aStrg, final int aStart, final int aLength) throws SAXException {
        // Updates the digest.
        try {
            delegate.write(aStrg, aStart, aLength);
        }
        catch (final IOException exception) {
            throw new IOSAXException(exception);
        }
    }
}
