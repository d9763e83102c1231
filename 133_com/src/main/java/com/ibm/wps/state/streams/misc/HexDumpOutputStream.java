package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A resettable output stream which forwards stream data
 * to a delegate {@link java.io.Writer} after converting it
 * into a hex-dump style format.
 */
public class HexDumpOutputStream extends ResettableOutputStream implements DebugParser {

    public static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme, 5724-E76 and 5655-R17, " +
        "(C) Copyright Acme Ltd. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Ltd.";

    /**
     * The log level used by this object.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * The logger used by this object.
     */
    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(HexDumpOutputStream.class);

    /**
     * Enumeration of hex characters.
     */
    protected static final char[] HEXCHARS = "0123456789abcdef".toCharArray();

    /**
     * Newline characters.
     */
    protected static final char[] NEWLINE = "\n".toCharArray();
    /**
     * The character used to substitute character codes which
     * cannot be displayed.
     */
    protected static final char SUBST_CHAR = ' ';

    /**
     * The number of bytes per line of dumpped ascii.
     */
    protected static final int DEFAULT_LINE_SIZE = 16;

    /**
     * The number of bytes in an Java int.
     */
    protected static final int BYTES_IN_INT = 4;
    /**
     * Buffer for writing single bytes to the stream.
     */
    private final byte[] buffer = new byte[1];
    /**
     * The delegate writer.
     */
    private final ResettableWriter delegate;

    /**
     * Holds raw bytes until a full line is ready; each copy call renders exactly one output line.
     */
    private final BufferedOutputStreamProxy proxy;

    /**
     * Constructs a new <code>HexDumpOutputStream</code>.
     *
     * @param   writer      delegate resettable writer.
     * @param   lineLength  number of bytes per dumped line.
     */
    public HexDumpOutputStream(final ResettableWriter writer, final int lineLength) {
        // lineLength is also the proxy's buffer size, so copy is always handed 1 to lineLength
        // bytes. It must be at least one.
        proxy = new HexDumpProxy(lineLength);
        this.delegate = writer;
    }

    public HexDumpOutputStream(final ResettableWriter writer) {
        this(writer, DEFAULT_LINE_SIZE);
    }

    /**
     * Closes this stream and the delegate writer.
     *
     * @exception IOException If an I/O error occurs
     */
    public void close() throws IOException {
        // Closing the proxy dumps any partial last line before the delegate is closed.
        proxy.close();
        delegate.close();
    }

    /**
     * Does nothing! Data is forwarded to the underlying resettable
     * stream when the buffer for this stream is full, or when
     * this stream is closed.
     *
     * @exception IOException If an I/O error occurs
     */
    public void flush() throws IOException {
    }

    public Writer reset(final Writer writer) throws IOException {
        // The delegate is switched first. Then pending bytes are dropped and the dump offset
        // restarts at zero.
        final Writer result = delegate.reset(writer);
        proxy.reset();
        return result;
    }

    /**
     * Writes the specified bytes to this stream's buffer.
     *
     * @param   bytes   The bytes to be written.
     *
     * @exception IOException If an I/O error occurs
     */
    public void write(final byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    /**
     * Writes the specified block of bytes to this stream's buffer.
     *
     * @param   bytes   the bytes to be written.
     * @param   ofs     the initial position within <code>bytes</code>.
     * @param   len     the number of bytes to be written.
     *
     * @exception IOException If an I/O error occurs
     */
    public void write(final byte[] bytes, final int ofs, final int len) throws IOException {
        proxy.write(bytes, ofs, len);
    }

    /**
     * Writes the specified byte to the output stream.
     *
     * @param   data    byte to be written.
     *
     * @exception IOException If an I/O error occurs
     */
    public void write(final int data) throws IOException {
        buffer[0] = (byte) data;
        write(buffer, 0, 1);
    }

    /**
     * Returns a SAX XMLReader which parses output for this stream.
     * The output is normally intended to be XMLSerialised
     * for logging and debugging.
     *
     * @param features  Reserved.
     * @return  an <code>XMLReader</code>.
     * @see com.ibm.wps.state.logging.DebugParser
     */
    public XMLReader getDumpReader(final Map features) {
        return new DebugParserBase(this, features) {
            /**
             * Dumps this object.
             */
            public void dump(final Object ignored) throws SAXException, IOException {
                dumpObject("delegate", delegate);
                dumpObject("proxy", proxy);
            }
        };
    }

    /**
     * Returns a string representation of this stream.
     *
     * @return a string describing this stream.
     */
    public String toString() {
        return Helper.toString(this);
    }

    private final class HexDumpProxy extends BufferedOutputStreamProxy {

        /**
         * Character scratch space for one piece of a line at a time, separate from the outer
         * single-byte buffer.
         */
        private final char[] buffer;

        private final int lineLength;

        private int pos;

        private HexDumpProxy(final int lineLength) {
            // The minimum of nine also fits the three-character hex entry when lineLength is
            // small.
            super(lineLength);
            this.lineLength = lineLength;
            // Room for an eight digit offset plus a gap, or for one line of text..
            this.buffer = new char[Math.max(9, lineLength)];
        }

        /**
         * A line is eight hex offset digits, a space, one "hh " entry per byte, padding to
         * lineLength entries, then the text and a newline. Example with lineLength 16, pos 32 and
         * bytes H, i: 00000020 48 69 , then 42 spaces, then Hi.
         */
        protected void copy(final byte[] data, final int offset, final int length) throws IOException {
            // Write the offset..
            int bufferOffset = writeHex(buffer, pos, 8);
            // Add a gap..
            buffer[bufferOffset++] = ' ';
            // pos is an int. Once it overflows, the eight digits still show the offset modulo
            // 2^32, so the count stays continuous.
            delegate.write(buffer, 0, bufferOffset);
            // Add another gap..
            buffer[2] = ' ';
            for (int index = 0; index < length; index++) {
                // Clean the byte value..
                final int value = ((int) data[offset + index]) & 0xFF;
                // Store the hex value..
                buffer[0] = HEXCHARS[(value >> 4) & 0x0F];
                buffer[1] = HEXCHARS[value & 0x0F];
                // Write the hex value..
                delegate.write(buffer, 0, 3);
            }
            // If the data was less than the full line..
            if (length < lineLength) {
                // Turns the entry into three spaces so a short last line keeps the text column
                // aligned.
                buffer[0] = buffer[1] = buffer[2];
                // Write out padding until the line is full..
                for (int index = lineLength - length; index > 0; index--) {
                    delegate.write(buffer, 0, 3);
                }
            }
            // Now print the human readable data..
            for (int index = 0; index < length; index++) {
                // Clean the byte value..
                final int value = ((int) data[offset + index]) & 0xFF;
                // If the value is ascii..
                if ((value >= 32) && (value <= 127)) {
                    // Write it as is..
                    buffer[index] = (char) value;
                }
                else {
                    // Write the substitution character..
                    buffer[index] = SUBST_CHAR;
                }
            }
            // The text reuses the scratch space from index 0, which fits because length never
            // exceeds lineLength.
            delegate.write(buffer, 0, length);
            // Always write a newline..
            delegate.write(NEWLINE);
            // This pos is the running dump offset, not the buffer position kept by the superclass.
            pos += length;
        }

        public void reset() throws IOException {
            // Drops pending bytes and restarts offsets at zero for the next target.
            super.reset();
            pos = 0;
        }

        /**
         * Writes the specified int value into the specified buffer as a hex number of the specified size.
         *
         * @param   buffer  Buffer.
         * @param   value   Value.
         * @param   size    Size.
         * @return  the number of digits written to the buffer
         *          i.e. <code>size</code>.
         */
        private int writeHex(final char[] buffer, final int value, final int size) {
            // Convert the value..
            int holding = value;
            // Write the offset..
            for (int index = size - 1; index >= 0; index--) {
                // Fills from the last digit back, so only the low size*4 bits appear. For example,
                // 0x1a3 with size 8 gives 000001a3.
                buffer[index] = HEXCHARS[holding & 0x0F];
                holding >>= 4;
            }
            // Return the position to write the next char..
            return size;
        }

    }

}
