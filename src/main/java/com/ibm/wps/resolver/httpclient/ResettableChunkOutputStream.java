package com.ibm.wps.resolver.httpclient;

import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each non-empty write becomes one HTTP chunk: hex size, CRLF, data. The CRLF ending a chunk's
 * data is written just before the next size, or by close().
 */
public class ResettableChunkOutputStream extends ResettableOutputStreamAdapter {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private final static byte HEX_TABLE[] = initHexTable("0123456789abcdef");

    private static final String LOG_CLASS = ResettableChunkOutputStream.class.getName();

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final Level LOG_LEVEL = Level.FINER;

    private static final byte[] CLRLF = "\r\n".getBytes();

    private static final byte[] initHexTable(String str) {
        final int n = str.length();
        final byte table[] = new byte[n];
        for (int i = 0; i < n; i++) {
            table[i] = (byte) str.charAt(i);
        }
        return table;
    }

    /**
     * Only reset(Writer) sets this. Without a reset, the first chunk is also preceded by CRLF.
     */
    private boolean bFirstChunk;

    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    private final byte[] singleByteBuffer = new byte[1];

    public ResettableChunkOutputStream() {
        super();
    }

    /**
     * Constructs a new {@link ResettableChunkOutputStream} object.
     * 
     * @param out
     *            the output stream to write to
     * @throws IOException
     */
    public ResettableChunkOutputStream(ResettableOutputStream out) throws IOException {
        super(out);
    }

    /**
     * Writes the terminating zero-length chunk and closes the stream.
     * 
     * @throws IOException
     * @see java.io.OutputStream#close()
     */
    public void close() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
        }
        // CRLF ending the last chunk, if one was written, then "0" CRLF and a final CRLF: the last
        // chunk with no trailers.
        if (!bFirstChunk) {
            println();
        }
        delegate.write('0');
        println();
        println();
        super.close();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "close()");
        }
    }

    private void println() throws IOException {
        delegate.write(CLRLF);
    }

    /**
     * Resets the chunk output stream so that the next chunk is written as the first one.
     * 
     * @param out
     *            the writer passed on to the superclass
     * 
     */
    public Writer reset(Writer out) throws IOException {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(out)");
        }
        bFirstChunk = true;
        out = super.reset(out);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(out)");
        }
        return out;
    }

    /**
     * Writes a new chunk. Note that zero-length chunks have a special meaning and are not written.
     */
    public void write(byte[] buf, int off, int len) throws IOException {
        // A size-0 chunk would mark the end of the body, so empty writes are dropped.
        if (len > 0) {
            writeChunkSize(len);
            delegate.write(buf, off, len);
        }
        // it is an error to write zero length chunks
    }

    /**
     * Writes chunked data to the underlying stream.
     * 
     * @param b
     *            chunked octet to write
     * @throws IOException
     * 
     * @see java.io.OutputStream#write(int)
     * @see #write(byte[], int, int)
     */
    public void write(int b) throws IOException {
        // Each single byte becomes its own chunk: "1", CRLF, then the byte.
        singleByteBuffer[0] = (byte) b;
        write(singleByteBuffer);
    }

    private void writeChunkSize(int chunkSize) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "writeChunkSize(size)", new Object[] {Integer.valueOf(chunkSize)});
        }
        if (bFirstChunk) {
            bFirstChunk = false;
        }
        else {
            println();
        }
        writeNibble(chunkSize);
        println();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "writeChunkSize(size)");
        }
    }

    /**
     * Writes the most significant digit first and nothing for 0, so callers pass only positive
     * sizes. For example, 300 = 0x12c gives "12c".
     */
    private void writeNibble(int chunkSize) throws IOException {
        if (chunkSize > 0) {
            writeNibble(chunkSize >> 4);
            delegate.write(HEX_TABLE[chunkSize & 0xf]);
        }
    }

}
