/*
 * Reads integers by decoding Huffman codes from a buffered bit stream with a shared
 * HuffmanIntTable. Each decoded value fills one array slot until the table returns null for the
 * trailer code, after which the reader stays at end of stream until reset.
 */
package com.ibm.wps.state.streams.huffman;

import com.ibm.wps.state.streams.ResettableInput;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableIntReader;
import com.ibm.wps.state.streams.misc.ResettableBufferedInputStream;
import com.ibm.wps.state.utils.BitReader;

import java.io.IOException;
import java.io.Reader;

public class ResettableHuffmanIntReader implements ResettableIntReader, ResettableInput {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected static final int EOF = -1;
    /**
     * Once set, every read returns EOF without touching the bit stream, until reset clears it.
     */
    protected boolean bIsEOF;
    protected final BitReader delegate;
    /**
     * Scratch slot so the single-value read can reuse the array read.
     */
    protected final int[] singleIntBuffer = new int[1];
    protected final HuffmanIntTable table;
    public ResettableHuffmanIntReader(final HuffmanIntTable table, final ResettableInputStream stream, final int bufferSize) {
        delegate = new BitReader(new ResettableBufferedInputStream(stream, bufferSize));
        this.table = table;
    }
    public void close() {
    }
    public int read() throws IOException {
        // Any count other than 1 means the trailer was reached, so EOF is returned.
        return read(singleIntBuffer, 0, 1) == 1 ? singleIntBuffer[0] : EOF;
    }
    public int read(final int[] val) throws IOException {
        return read(val, 0, val.length);
    }
    public int read(final int[] val, final int off, final int len) throws IOException {
        if(bIsEOF) {
            return EOF;
        } else {
            final int end = off + len;
            for(int i = off;i < end;i++) {
                final Object obj = table.decode(delegate);
                // For example, with off 0 and len 4, a trailer met at the third code returns 2; a
                // trailer met at the first code returns EOF.
                if(obj == null) {
                    bIsEOF = true;
                    return i == off ? EOF : i - off;
                } else {
                    val[i] = ((Integer)obj).intValue();
                }
            }
            // Reaching here means every requested slot was filled.
            return len;
        }
    }
    public Reader reset(final Reader reader) throws IOException {
        bIsEOF = false;
        // The EOF flag is cleared first so reads resume after the underlying bit reader is reset.
        return delegate.reset(reader);
    }
    public void reset() throws IOException {
        reset(null);
    }
}
