/*
 * Turns all characters written to it into a single Base64-encoded message digest, which is written
 * to the delegate when the writer is closed. Writes go only to an inner ResettableDigestWriter,
 * which encodes the characters with the charset and updates the MessageDigest. That writer's own
 * character output is sent to a NullWriter, so nothing reaches the delegate while writing. On
 * close, the digest value is finished and passed through a Base64OutputStream aimed at the
 * delegate. reset must precede writing so the digest writer is reset and the delegate attached,
 * and close must come last.
 */
package com.ibm.wps.state.streams.security;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.NullWriter;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;
import com.ibm.wps.state.streams.base64.Base64Alphabet;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ResettableBase64DigestWriter extends ResettableWriterAdapter
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Several defaults are taken from ResettableDigestWriter, so both classes encode text the same
     * way unless the full constructor is used.
     */
    public static final Base64Alphabet DEFAULT_ALPHABET = Base64Alphabet.BASE64;

    public static final int DEFAULT_BUFFER_SIZE = ResettableDigestWriter.DEFAULT_BUFFER_SIZE;

    public static final Charset DEFAULT_CHARSET = ResettableDigestWriter.DEFAULT_CHARSET;

    public static final String DEFAULT_MESSAGE_DIGEST = "SHA-1";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ResettableBase64DigestWriter.class);

    protected static final int LOG_LEVEL = 111;

    private final ResettableOutputStream base64Stream;

    /**
     * Cached logging check, refreshed on every reset so that a changed log level takes effect for
     * the next use.
     */
    private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

    private final ResettableDigestWriter digestWriter;

    public ResettableBase64DigestWriter(final MessageDigest aDigest,
                                        final Base64Alphabet anAlphabet,
                                        final Charset aCharset, final int aBufferSize,
                                        final ResettableWriter aDelegate) throws IOException
    {
        super(aDelegate);

        if (bIsLogging)
        {
            LOGGER.entry(LOG_LEVEL, "ResettableBase64DigestWriter(aDigest, aAlphabet, aCharset, aBufferSize, aDelegate)",
                         new Object[] { aDigest, anAlphabet, aCharset, Integer.valueOf(aBufferSize) });
        }

        // Both inner streams are built over new LeafWriter instances; reset and close attach the
        // targets they actually write to.
        digestWriter = new ResettableDigestWriter(aDigest, aCharset, aBufferSize,
                new LeafWriter());
        base64Stream = new Base64OutputStream(new LeafWriter(), anAlphabet);

        if (bIsLogging)
        {
            LOGGER.exit(LOG_LEVEL, "ResettableBase64DigestWriter(aDigest, aAlphabet, aCharset, aBufferSize, aDelegate)");
        }
    }

    public ResettableBase64DigestWriter(final ResettableWriter aDelegate)
            throws IOException, NoSuchAlgorithmException
    {
        // Uses SHA-1 with the standard Base64 alphabet and the default charset and buffer size.
        // getInstance throws NoSuchAlgorithmException when the algorithm is not available.
        this(MessageDigest.getInstance(DEFAULT_MESSAGE_DIGEST), DEFAULT_ALPHABET, DEFAULT_CHARSET,
                DEFAULT_BUFFER_SIZE, aDelegate);
    }

    public ResettableBase64DigestWriter(final String anAlgorithm, final ResettableWriter aDelegate)
            throws IOException, NoSuchAlgorithmException
    {
        // Uses the same defaults as above but with the named algorithm, for example "SHA-256".
        this(MessageDigest.getInstance(anAlgorithm), DEFAULT_ALPHABET, DEFAULT_CHARSET,
                DEFAULT_BUFFER_SIZE, aDelegate);
    }

    // -------------------------------------------------------------------------
    // Public overridden superclass instance methods: Writer (Closeable)
    // -------------------------------------------------------------------------

    public void close() throws IOException
    {
        if (bIsLogging)
        {
            LOGGER.entry(LOG_LEVEL, "close()");
        }

        // The digest writer is closed before the digest is read, so characters it may still hold
        // in its charset buffer are counted.
        digestWriter.close();
        // Only now is the Base64 stream pointed at the delegate, so the encoded digest is the only
        // output this writer produces.
        base64Stream.reset(delegate);
        // MessageDigest.digest() returns the hash and also resets the digest. For SHA-1 the result
        // is 20 bytes, which standard Base64 writes as 28 characters.
        base64Stream.write(getMessageDigest().digest());
        // Closing the Base64 stream ends its output to the delegate.
        base64Stream.close();

        if (bIsLogging)
        {
            LOGGER.exit(LOG_LEVEL, "close()");
        }
    }

    // -------------------------------------------------------------------------
    // This class's public instance methods
    // -------------------------------------------------------------------------

    public MessageDigest getMessageDigest()
    {
        // Returns the same MessageDigest instance the inner writer updates; calling digest() on it
        // resets the running hash.
        return digestWriter.getMessageDigest();
    }

    // -------------------------------------------------------------------------
    // Public overridden superclass instance methods: ResettableObject
    // -------------------------------------------------------------------------

    public Writer reset(Writer aWriter) throws IOException
    {
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);

        if (bIsLogging)
        {
            LOGGER.entry(LOG_LEVEL, "reset(out)");
        }

        // The digest writer's text output is discarded into NullWriter; only its digest is used.
        digestWriter.reset(NullWriter.SINGLETON);
        // The adapter keeps aWriter as the delegate that close writes the Base64 digest to.
        aWriter = super.reset(aWriter);

        if (bIsLogging)
        {
            LOGGER.exit(LOG_LEVEL, "reset(out)");
        }

        return aWriter;
    }

    // -------------------------------------------------------------------------
    // Public overridden superclass instance methods: Writer
    // -------------------------------------------------------------------------

    public void write(final char[] aB, final int anOff, final int aLen) throws IOException
    {
        // Characters only update the digest; nothing is written to the delegate before close.
        digestWriter.write(aB, anOff, aLen);
    }

    public void write(final String aStr, final int anOff, final int aLen) throws IOException
    {
        digestWriter.write(aStr, anOff, aLen);
    }
}
