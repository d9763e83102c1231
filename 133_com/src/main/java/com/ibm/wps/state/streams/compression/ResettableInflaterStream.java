package com.ibm.wps.state.streams.compression;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.streams.compression.exceptions.NlsGZipCorruptTrailerException;
import com.ibm.wps.state.streams.ResettableInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * ZLIB-compatible ResettableInputStream. It reads no header and checks only a CRC-32 trailer.
 */
public class ResettableInflaterStream extends ResettableGZIPInputStream implements Compression
{

    /** Copyright Statement. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The logger. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableInflaterStream.class);

    /**
     * Creates a new ResettableInflaterStream over the specified input stream.
     * 
     * @param in
     *            the ResettableInputStream to read from
     * @param size
     *            the input buffer size
     * @throws IOException
     *             iOException
     */
    public ResettableInflaterStream(ResettableInputStream in, int size) throws IOException
    {
        // reset(Reader) from the parent calls the empty readHeader, so the input must begin
        // directly with deflate data.
        super(in, size);
    }

    /**
     * Creates a new ResettableInflaterStream over the specified input stream.
     * 
     * @param in
     *            the ResettableInputStream to read from
     * @throws IOException
     *             iOException
     */
    public ResettableInflaterStream(ResettableInputStream in) throws IOException
    {
        super(in);
    }

    // No header is read.
    protected void readHeader() throws IOException
    {

    }

    /**
     * Reads the CRC-32 trailer.
     * 
     * @throws IOException
     *             IOException
     */
    protected void readTrailer() throws IOException
    {
        InputStream left;
        InputStream right;

        // As in the parent, bytes left over in the inflater at the end of buf are the start of the
        // trailer and are read before the delegate.
        int n = this.inf.getRemaining();

        if (n > 0)
        {
            this.byteBuffer.reset(this.buf, this.len - n, n);
            left = this.byteBuffer;
            right = this.delegate;
        }
        else
        {
            this.byteBuffer.reset(null, 0, 0);
            left = this.delegate;
            right = this.byteBuffer;
        }

        long v = this.crc.getValue();
        // Only a 4-byte CRC-32 follows the deflate data here, and no size field is read or
        // checked.
        long r = readUInt(left, right);
        if (r != v)
        {
            // The exception carries both the computed and the stored CRC.
            throw new NlsGZipCorruptTrailerException(v, r);
        }
    }
}
