/*
 * Computes a message digest of the characters written to it. Characters are encoded with the
 * chosen charset by a buffered CharsetWriter and passed into a ResettableDigestOutputStream, whose
 * bytes end in a NullOutputStream, so this branch only updates the digest. reset hands both this
 * encoding branch and the target writer to the DemultiplexingWriter parent. The MessageDigest kept
 * here is the same instance the digest stream updates.
 */
package com.ibm.wps.state.streams.security;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.misc.DemultiplexingWriter;
import com.ibm.wps.state.utils.LeafOutputStream;
import com.ibm.wps.state.utils.NullOutputStream;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ResettableDigestWriter extends DemultiplexingWriter
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ResettableDigestWriter.class);
    protected static final int LOG_LEVEL = 111;

    /**
     * Default buffer size for the CharsetWriter, also used by ResettableBase64DigestWriter.
     */
    public static final int DEFAULT_BUFFER_SIZE = 256;

    public static final Charset DEFAULT_CHARSET = Charsets.UTF8;

    public static final String DEFAULT_MESSAGE_DIGEST = "SHA-1";

    private final MessageDigest digest;

    private final ResettableWriter digestWriter;

    public ResettableDigestWriter(final ResettableWriter aDelegate)
            throws IOException, NoSuchAlgorithmException
    {
        // Uses SHA-1 by default; getInstance throws NoSuchAlgorithmException if no provider offers
        // it.
        this(MessageDigest.getInstance(DEFAULT_MESSAGE_DIGEST), aDelegate);
    }

    public ResettableDigestWriter(final MessageDigest aDigest,
                                  final ResettableWriter aDelegate)
            throws IOException
    {
        this(aDigest, DEFAULT_CHARSET, DEFAULT_BUFFER_SIZE, aDelegate);
    }

    public ResettableDigestWriter(final MessageDigest aDigest,
                                  final Charset aCharset, final int aBufferSize,
                                  final ResettableWriter aDelegate) throws IOException
    {
        super(aDelegate);

        // Characters pass through a CharsetWriter using aCharset and aBufferSize, become bytes for
        // the digest stream, and end in a NullOutputStream once hashed.
        digestWriter = CharsetWriter.newInstance(new ResettableDigestOutputStream(
                aDigest, new LeafOutputStream(
                        NullOutputStream.SINGLETON)), aCharset, aBufferSize);
        digest = aDigest;
    }

    public Writer reset(final Writer aWriter) throws IOException
    {
        // The encoding branch is reset first, then passed together with aWriter to the parent's
        // two-writer reset, whose result is returned.
        digestWriter.reset(aWriter);

        return super.reset(digestWriter, aWriter);
    }

    public MessageDigest getMessageDigest()
    {
        // Returns the same instance the digest stream updates; callers such as
        // ResettableBase64DigestWriter read the final hash from it.
        return digest;
    }
}
