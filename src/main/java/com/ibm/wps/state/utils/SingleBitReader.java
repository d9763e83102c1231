package com.ibm.wps.state.utils;

import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableInputStreamAdapter;

import java.io.IOException;
import java.io.Reader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * SingleBitReader class wraps a stream into a reader that only returns single
 * bits. It returns a 0 or 1 and will return -1 when the underlying stream
 * reaches the end of stream.
 * Note: any bits left over after the end of stream will be lost.
 *
 */
public class SingleBitReader extends ResettableInputStreamAdapter {
    public static final int BITS_IN_BYTE = 8;

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = SingleBitReader.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * True if logging is enabled for this class.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The current byte being read.
     */
    private int value;

    /**
     * Number of bits remaining in the current byte.
     */
    private int count;

    /**
     * Simple constructor that needs no initialization.
     *
     * @param delegate the stream to wrap in this reader.
     */
    public SingleBitReader(ResettableInputStream delegate) {
        super(delegate);
    }

    private final boolean isEOF() {
        // value comes from delegate.read(), which gives -1 at end of stream. A negative value
        // therefore marks the end until reset clears it.
        return value < 0;
    }

    /**
     * Read the next bit from the input stream.
     * If this method returns 0 or 1 the operation is considered to be successful.  If -1 is returned this
     * will only be sent in the case that there are no more bytes read in.  Once the EOF is read
     * no further bits or bytes will be read.
     *
     * @return the next bit from the input stream, either 0 or 1, or EOF.
     * @throws IOException if the underlying stream cannot be read.
     */
    public int read() throws IOException {
        // Once the end is reached, the delegate is never read again.
        if (isEOF()) {
            return -1;
        }

        // Obtain the next set of bytes to parse.
        if (count == 0) {
            value = delegate.read();
            if (!isEOF()) {
                count = BITS_IN_BYTE;
            } else {
                return -1;
            }
        }

        count--;

        // Bits come out least significant first, so byte 0x06 yields 0,1,1,0,0,0,0,0.
        int bit = value & 1;

        // A byte from read() is 0 to 255, so shifting it right never makes value negative and
        // cannot be mistaken for end of stream.
        value >>= 1;

        return bit;
    }

    /**
     * Not part of the interface, but a convenience method for reading a set of bits
     * all at once.
     *
     * @param buf buffer to read bits information into.
     * @param off offset where bits are to be placed in buffer.
     * @param len the number of bits to read and the size of the buffer.
     *
     * @return the number of bits read.
     */
    public int read(byte buf[], int off, int len) throws IOException {
        // Simply treat as a read of multiple bytes.
        if (len > 0) {
            int read = len;

            int b;
            for (int i = 0; i < len; i++) {
                b = read();
                if (b < 0) {
                    // A short read returns the number of bits read so far, and -1 only when no bit
                    // was available. Each output byte holds a single bit, 0 or 1.
                    read = (i == 0) ? -1 : i;
                    break;
                }
                buf[off + i] = (byte)b;
            }
            return read;
        }

        // A len of zero or less reads nothing, and returns -1 only if the end was already reached.
        return (isEOF() ? -1 : 0);
    }

    // Implementation of ResettableInputStream

    public Reader reset(Reader delegate) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(in)");
        }

        // Reset the bit count and values.
        count = 0;
        // Clearing value also clears the end-of-stream state, and any bits left from the old byte
        // are dropped.
        value = 0;

        // Call ResettableInputStreamAdapter to reset the delegate.
        Reader previousReader = super.reset(delegate);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(in)");
        }

        return previousReader;
    }

}
