package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.misc.ResettableByteArrayInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An extensible byte stream implementation that manages the interaction between an underlying byte array and the streams and readers that
 * expose its data for consumption and populating.
 */
public class ByteStream extends ResettableOutputStream implements Constants, DebugParser {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ByteStream.class);

    /**
     * Initial capacity for the no-argument constructor. Growth doubles the length and adds the
     * requested size.
     */
    public static final int DEFAULT_SIZE = 64;

    /**
     * The current buffer for this stream.
     */
    protected byte[] buffer;

    /**
     * The current position for this stream.
     */
    protected int pos;

    /**
     * An internal buffer for single-byte writes.
     */
    protected byte[] singleBuffer = new byte[1];

    /**
     * Creates a byte stream with an underlying byte array of default capacity.
     * 
     * @see #DEFAULT_SIZE
     */
    public ByteStream() {
        this(DEFAULT_SIZE);
    }

    /**
     * Creates a byte stream with an underlying array of the specified capacity.
     * 
     * @param capacity
     *            The stream's underlying array capacity.
     */
    public ByteStream(int capacity) {
        // Capacity 0 is allowed: the first write grows the array to exactly the requested size (0
        // * 2 + n). A negative capacity fails here with NegativeArraySizeException.
        buffer = new byte[capacity];
        pos = 0;
    }

    /**
     * Aligns the content of this byte stream from a specified position to the beginning of this byte stream's array until its current size.
     * 
     * @param start
     *            The position from which to align (copy) bytes to the beginning of this stream's underlying array.
     * @see #align(int,int)
     */
    public void align(int start) {
        assert start >= 0;
        assert start <= pos;

        // Keeps the tail from start to the end of the content. For example, pos 10 and start 4
        // leave 6 bytes at indices 0..5.
        align(start, pos - start);
    }

    /**
     * Aligns the content of this byte stream from a specified position to the beginning of this byte stream's array until a specified number
     * of bytes.
     * 
     * @param start
     *            The position from which to align (copy) bytes to the beginning of this stream's underlying array.
     * @param pos
     *            The number of bytes to align (copy) from <code>start</code>.
     */
    public void align(int start, int pos) {
        assert start >= 0 && start <= this.pos;
        assert start + pos <= this.pos;
        assert pos >= 0;

        // With start 0 the bytes are already in place and only the size shrinks. With nothing to
        // keep, no copy is needed. System.arraycopy handles overlapping source and target ranges
        // in the same array.
        if (start > 0 && pos > 0) {
            System.arraycopy(buffer, start, buffer, 0, pos);
        }

        // The parameter shadows the field, so this sets the new content size.
        this.pos = pos;
    }

    /**
     * Asserts that an underlying byte array of the specified size is available in the current buffer, growing and copying the buffer if
     * necessary.
     * 
     * @param size
     *            The desired size of the byte array.
     * @throws IOException
     *             If computing the growth size fails.
     * @see #getGrowthSize(int,int,int)
     */
    private final void assertSize(int size) throws IOException {
        // Free bytes after the content. The array grows only when they can't hold the requested
        // size.
        int difference = buffer.length - pos;

        if (difference < size) {
            // Example with the default growth: a 64-byte array with pos 60 and 10 bytes needed has
            // 4 free, so the new length is 64 * 2 + 10 = 138.
            int capacity = getGrowthSize(difference, buffer.length, size);

            byte[] newBuffer = new byte[capacity];

            // Only the first pos bytes are content, so nothing past them is carried over.
            System.arraycopy(buffer, 0, newBuffer, 0, pos);
            buffer = newBuffer;
        }
    }

    /**
     * This method has no effect.
     * 
     * @see java.io.OutputStream#close()
     */
    public void close() throws IOException {
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     * @see Hash#equals(Object,Object)
     */
    public boolean equals(Object object) {
        return Hash.equals(this, object);
    }

    /**
     * @see java.io.OutputStream#flush()
     */
    public void flush() throws IOException {
    }

    /**
     * Returns the index in this stream's underlying array from which unconsumed data begins.
     */
    public int getBegin() {
        // Content always starts at index 0 here. toArray and write(OutputStream) read from this
        // offset.
        return 0;
    }

    /**
     * Returns the underlying array's capacity
     */
    public int getCapacity() {
        return buffer.length;
    }

    /**
     * Returns the underlying byte array.
     */
    public byte[] getData() {
        // This is the live array, not a copy. Its length is the capacity, and only indices below
        // getSize() hold content. A later growth replaces it with a new array.
        return buffer;
    }

    /**
     * @see DebugParser#getDumpReader(Map)
     */
    public XMLReader getDumpReader(Map debugTypes) {
        return new DebugParserBase(this, debugTypes) {
            public void dump(Object o) throws SAXException, IOException {
                dumpInt("size", ByteStream.this.pos);
                dumpInt("capacity", ByteStream.this.buffer.length);
                // Only the written bytes are dumped, not the spare capacity.
                dumpBytes("buffer", ByteStream.this.buffer, 0, ByteStream.this.pos);
            }
        };
    }

    /**
     * Computes and returns the new length of the underlying byte array, most likely for a subsequent write to the data structure.
     * Subclasses of this stream may override this method to implement different growth strategies.
     * 
     * @param difference
     *            The number of unused bytes in the underlying array
     * @param currentLength
     *            The length of the current underlying array
     * @param requiredSize
     *            The number of bytes that would get written as the result of a corresponding write operation.
     * @return The underlying array's new length.
     * @throws IOException
     *             This method is guaranteed not to throw an exception.
     */
    protected int getGrowthSize(int difference, int currentLength, int requiredSize) throws IOException {
        // Adding requiredSize guarantees room even when the current length is 0 or the write is
        // larger than the whole array.
        return currentLength * 2 + requiredSize;
    }

    /**
     * Returns the number of bytes written to this stream.
     */
    public int getSize() {
        return pos;
    }

    /**
     * @see java.lang.Object#hashCode()
     * @see Hash#hashCode(Object)
     */
    public int hashCode() {
        return Hash.hashCode(this);
    }

    /**
     * Resets the fields of this stream to their original value.
     */
    private void internalReset() {
        // Only the size is cleared. The array keeps its old bytes until later writes overwrite
        // them.
        pos = 0;
    }

    /**
     * Returns <code>true</code> if this stream is empty; <code>false</code> otherwise.
     */
    public boolean isEmpty() {
        return pos <= 0;
    }

    /**
     * Returns a new input stream that reads this stream's data.
     */
    public ResettableInputStream newInputStream() {
        ResettableByteArrayInputStream istream = new ResettableByteArrayInputStream();
        istream.reset(this);

        return istream;
    }

    /**
     * Populates the underlying array with data read from an input stream.
     * 
     * @param istream
     *            The input stream from which to read data.
     * @throws IOException
     *             If an exception occurs while reading data from the input stream.
     */
    public void read(InputStream istream) throws IOException {
        int count = 0;
        for (; true; pos += count) {
            // Guarantees at least one free byte, so the read is never asked for zero bytes. Such a
            // read would return 0 and loop without progress.
            assertSize(1);

            count = istream.read(buffer, pos, buffer.length - pos);

            // End of input ends the loop. Bytes from earlier reads are already counted in pos by
            // the loop step.
            if (count < 0) {
                break;
            }
        }
    }

    /**
     * Populates the underlying array with data read from an input stream.
     * 
     * @param size
     *            The number of bytes to read from the input stream.
     * @param istream
     *            The input stream from which to read data.
     * @throws IOException
     *             If an exception occurs while reading data from the input stream.
     */
    public int read(int size, InputStream istream) throws IOException {
        if (size > 0) {
            // Grows once for the whole request, so the loop below never reallocates.
            assertSize(size);

            int count;

            for (int restSize = size; restSize > 0; restSize -= count) {

                // Continues after the bytes already read. A short read just repeats for the
                // remainder.
                count = istream.read(getData(), pos + size - restSize, restSize);
                if (count < 0) {
                    // Partial data stays in the stream: pos covers what was read before end of
                    // input, and -1 tells the caller the requested count was not reached.
                    pos += size - restSize;
                    return -1;
                }
            }
        }
        // A size of 0 reads nothing and returns 0.
        pos += size;
        return size;
    }

    /**
     * @see com.ibm.wps.state.streams.ResettableOutputStream#reset()
     */
    public void reset() {
        internalReset();
    }

    /**
     * @see com.ibm.wps.state.streams.ResettableOutputStream#reset(Writer)
     */
    public Writer reset(Writer writer) throws IOException {
        internalReset();

        // The writer is neither written nor closed; it is returned as given.
        return writer;
    }

    /**
     * Returns the contents of this stream as an array of bytes.
     */
    public byte[] toArray() {
        int size = getSize();
        byte[] array = new byte[size];

        System.arraycopy(buffer, getBegin(), array, 0, size);

        return array;
    }

    /**
     * @see java.lang.Object#toString()
     * @see Helper#toString(Object)
     */
    public String toString() {
        return Helper.toString(this);
    }

    /**
     * @see java.io.OutputStream#write(byte[])
     */
    public void write(byte[] array) throws IOException {
        write(array, 0, array.length);
    }

    /**
     * @see java.io.OutputStream#write(byte[],int,int)
     */
    public void write(byte[] array, int i, int j) throws IOException {
        // Ensures j free bytes past pos before copying into the array.
        assertSize(j);

        System.arraycopy(array, i, buffer, pos, j);

        pos += j;
    }

    /**
     * @see java.io.OutputStream#write(int)
     */
    public void write(int c) throws IOException {
        // The cast keeps only the low 8 bits of c. The one-element array is reused instead of
        // allocating one per byte.
        singleBuffer[0] = (byte) c;
        write(singleBuffer, 0, 1);
    }

    /**
     * Writes this stream's data to an OutputStream.
     * 
     * @param ostream
     *            The stream to whom this stream's data is to be written.
     * @return The stream to whom this stream's data is to be written.
     * @throws IOException
     *             If an error occurs while writing data.
     */
    public OutputStream write(OutputStream ostream) throws IOException {
        assert ostream != null;

        // Writes only the content range, not the spare capacity.
        ostream.write(getData(), getBegin(), getSize());

        return ostream;
    }
}
