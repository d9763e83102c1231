package com.ibm.wps.state.streams.compression;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.streams.ResettableOutputStream;

import java.io.IOException;

/**
 * A resettable compressing output stream that writes no header and only the
 * CRC value as trailer.
 */
public class ResettableDeflaterStream extends ResettableGZIPOutputStream implements DebugParser {

    static private final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static private final Logger LOGGER =
        LogManager.getLogManager().getLogger(ResettableDeflaterStream.class);

    /**
     * Creates a new <code>ResettableDeflaterStream</code>.
     * 
     * @param out
     *            The underlying output stream to use.
     * @param level
     *            The compression level to use.
     * @throws IOException
     *             Error creating stream.
     */
    public ResettableDeflaterStream(ResettableOutputStream out, int level) throws IOException {
        super(out, level);
    }

    /**
     * Creates a new <code>ResettableDeflaterStream</code> with the
     * default compression level.
     * 
     * @param out
     *            The underlying output stream to use.
     * @throws IOException
     *             Error creating stream.
     */
    public ResettableDeflaterStream(ResettableOutputStream out) throws IOException {
        super(out);
    }

    /**
     * @see com.ibm.wps.state.streams.compression.ResettableGZIPOutputStream#writeTrailer(byte[],
     *      int)
     */
    protected int writeTrailer(byte[] buffer, int offset) throws IOException {
        // count is the number of trailer bytes placed into the buffer, returned so the caller can
        // advance its offset.
        int count = 0;

        // The trailer holds only the checksum of the uncompressed data and no size. The long from
        // getValue is cast to int, keeping its low 32 bits.
        count += writeInt((int) this.crc.getValue(), buffer, offset + count);

        return count;
    }

    /**
     * @see com.ibm.wps.state.streams.compression.ResettableGZIPOutputStream#writeHeader()
     */
    protected int writeHeader() throws IOException {
        // No header bytes are written. The output is therefore not a GZIP file, and a reader must
        // expect raw deflate data followed by the CRC.
        return 0;
    }

}
