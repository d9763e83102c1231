/*
 * Passes every byte through to the delegate output stream while feeding the same bytes to a
 * MessageDigest, so after a run the digest covers exactly what was written. reset clears the
 * digest before handing the new target to the parent, so each use starts a fresh hash.
 */
package com.ibm.wps.state.streams.security;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;

import java.io.IOException;
import java.io.Writer;
import java.security.MessageDigest;

public class ResettableDigestOutputStream extends ResettableOutputStreamAdapter
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ResettableDigestOutputStream.class);
    protected static final int LOG_LEVEL = 111;

    private final MessageDigest digest;

    public ResettableDigestOutputStream(final MessageDigest aDigest,
                                        final ResettableOutputStream aDelegate)
            throws IOException
    {
        super(aDelegate);

        digest = aDigest;
    }

    public MessageDigest getMessageDigest()
    {
        return digest;
    }

    public Writer reset(final Writer aOut) throws IOException
    {
        digest.reset();

        return super.reset(aOut);
    }

    public void write(final byte[] aB, final int anOff, final int aLen) throws IOException
    {
        // The digest is updated before the delegate write, so the bytes are counted even if the
        // delegate then throws.
        digest.update(aB, anOff, aLen);
        delegate.write(aB, anOff, aLen);
    }

    public void write(final int aB) throws IOException
    {
        // Only the low 8 bits are hashed, matching what OutputStream.write(int) writes; for
        // example, 0x141 updates the digest with 0x41.
        digest.update((byte) aB);
        delegate.write(aB);
    }
}
