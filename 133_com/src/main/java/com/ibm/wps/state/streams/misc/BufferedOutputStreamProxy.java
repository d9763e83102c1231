package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A buffered output stream acts as a shock absorber between a chain of
 * stream filters.
 */
public abstract class BufferedOutputStreamProxy implements DebugParser {

    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme, 5724-E76 and 5655-R17, " +
        "(C) Copyright Acme Ltd. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Ltd.";

    /**
     * Buffer.
     */
    private final byte[] buffer;
    
    /**
     * Position within buffer.
     */
    private int pos;
    
    /**
     * Constructs a new BufferedOutputStreamProxy which
     * is backed by a buffer of the specified size.
     * 
     * @param   size    Size of buffer.
     */
    public BufferedOutputStreamProxy(final int size) {
        // The size must be at least one; with zero, the block loop in write never advances. Every
        // copy made from write passes exactly size bytes, and only close passes fewer.
        buffer = new byte[size];
        pos = 0;
    }
    
    /**
     * Closes this stream.
     * 
     * @exception IOException   If an I/O error occurs
     */
    public void close() throws IOException {
        // Closing only passes on the bytes still held. This class owns no stream of its own to
        // close.
        internalFlush();
    }

    /**
     * Copies the specified data to all proxy output streams.
     * 
     * @param   data    Buffer.
     * @param   offset  The start offset of the data.
     * @param   length  The number of bytes to write.
     * @exception IOException   If an I/O error occurs
     */
    protected abstract void copy(byte[] data, int offset, int length) throws IOException;
    
    /**
     * Does nothing! I.e. data is forwarded to the next stream in the chain only when
     * the buffer of this stream is full. Theoretically this has 
     * the following effects.
     * <ul>
     * <li>Data is forwarded to the next stream in large pieces which is more efficient.</li>
     * <li>Data is bufferred within this stream, i.e. buffer size determines maximum un-flushed data.</li>
     * <li>Using this method data will never be forwarded to the next stream until its buffer is filled up.</li>
     * </ul>
     * 
     * @exception IOException   If an I/O error occurs
     */
    public void flush() throws IOException {
    }
    
    /**
     * Returns a SAX XMLReader which parses output for this stream.
     * The output is normally intended to be XMLSerialised
     * for logging and debugging.
     *
     * @param features  A map of features needed by the parser.
     * @return  a SAX XMLReader which parses output for this stream.
     * @see com.ibm.wps.state.logging.DebugParser
     */
    public XMLReader getDumpReader(final Map features) {
        return new DebugParserBase(this, features) {
            /**
             * Dumps this object.
             */
            public void dump(final Object ignored) throws SAXException, IOException {
                final byte[] data = buffer;
                // Only the first pos bytes are live; the rest of the array may hold stale bytes
                // from earlier blocks.
                addAttribute("pos", pos);
                addAttribute("size", data.length);
                dumpBytes("buffer", data, 0, pos);
            }
        };
    }
    
    /**
     * Forces data to flush to the next stream in the chain.
     * 
     * @exception IOException   If an I/O error occurs
     */
    private final void internalFlush() throws IOException {
        // Flush..
        if (pos > 0) {
            // pos is cleared only after copy returns, so if copy throws, the bytes stay buffered.
            copy(buffer, 0, pos);
            pos = 0;
        }
    }
    
    /**
     * Resets this stream to its initial state.
     * All current data is discarded.
     * 
     * @exception IOException   If an I/O error occurs
     */
    public void reset() throws IOException {
        // Clear the buffer..
        pos = 0;
    }
    
    /**
     * Writes the specified blof of bytes to this stream.
     * 
     * @param   data    Data to write.
     * @param   offset  The initial offset within data to be written.
     * @param   length  The number of bytes to write.
     * @exception IOException   If an I/O error occurs
     */
    public final void write(final byte[] data, final int offset, final int length) throws IOException {
        // Between calls, 0 <= pos < buffer.length. Example with size 16, pos 10 and length 40: 6
        // bytes complete the buffer, which is copied. Two 16-byte blocks then go straight from
        // data, and the last 2 bytes are buffered at pos 0. A write that exactly fills the buffer
        // is passed on at once.
        int nextOffset = offset;
        int nextLength = length;
        // Get the number of bytes until the buffer is full..
        int bytes = buffer.length - pos;
        // If this will fill or overflow the buffer..
        if (nextLength >= bytes) {
            System.arraycopy(data, nextOffset, buffer, pos, bytes);
            // Forward all data to the next filter..
            copy(buffer, 0, buffer.length);
            // Skip foraword the number of bytes just written..
            nextOffset += bytes;
            // Deduct the number of bytes just written..
            nextLength -= bytes;
            // Reset the buffer position..
            pos = 0;
            // Whilst we can do bigger blocks than our buffer, send them direct, avoiding the copy..
            bytes = buffer.length;
            // These copies receive the caller's array, not the buffer, so copy must not assume
            // which array it is given.
            while (nextLength >= bytes) {
                copy(data, nextOffset, bytes);
                nextOffset += bytes;
                nextLength -= bytes;
            }
        }
        // Buffer what's left..
        if (nextLength > 0) {
            // Here pos is either unchanged or 0, and nextLength is below the free space, so this
            // copy cannot overrun.
            System.arraycopy(data, nextOffset, buffer, pos, nextLength);
            pos += nextLength;
        }
    }
    
}
