/*
 * Writes integers as Huffman codes from a shared HuffmanIntTable into a buffered bit stream. Each
 * value is looked up with getCode and its bits are written directly; on close, the trailer code is
 * appended first if enabled, so a matching reader knows where the data ends, and then the bit
 * writer is closed.
 */
package com.ibm.wps.state.streams.huffman;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableIntWriter;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedOutputStream;
import com.ibm.wps.state.utils.BitWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ResettableHuffmanIntWriter implements ResettableIntWriter, DebugParser {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Whether close appends the table's end-of-stream code.
     */
    protected final boolean bWriteTrailer;
    protected final BitWriter delegate;
    protected final HuffmanIntTable table;
    public ResettableHuffmanIntWriter(final HuffmanIntTable table, final boolean bWriteTrailer, final ResettableOutputStream stream, final int lBuffer) throws IOException {
        // Buffered layer between the bit writer and the caller's stream.
        delegate = new BitWriter(new ResettableBufferedOutputStream(stream, lBuffer));
        this.table = table;
        this.bWriteTrailer = bWriteTrailer;
    }
    public void close() throws IOException {
        // The trailer must go in before the bit writer is closed, or it would never reach the
        // stream.
        writeTrailer();
        delegate.close();
    }
    public XMLReader getDumpReader(final Map params) {
        return new DebugParserBase(this, params) {
            public void dump(final Object obj) throws SAXException, IOException {
                dumpObject("delegate", ResettableHuffmanIntWriter.this.delegate);
                dumpObject("table", ResettableHuffmanIntWriter.this.table);
            }
        };
    }
    private void internalWrite(final int val) throws IOException {
        // Values outside the table's range throw ArrayIndexOutOfBoundsException from the table
        // lookup.
        final Code code = table.getCode(val);
        delegate.write(code.code, code.length);
    }
    /**
     * Resets only the bit writer; no trailer is written on reset.
     */
    public Writer reset(final Writer writer) throws IOException {
        return delegate.reset(writer);
    }
    public void write(final int val) throws IOException {
        internalWrite(val);
    }
    public void write(final int[] val) throws IOException {
        write(val, 0, val.length);
    }
    public void write(final int[] val, final int off, final int len) throws IOException {
        final int end = off + len;
        for(int i = off;i < end;i++) {
            internalWrite(val[i]);
        }
    }
    public void write(final Integer val) throws IOException {
        // A null Integer fails on unboxing.
        this.write(val.intValue());
    }
    protected void writeTrailer() throws IOException {
        // Without the trailer, a reader sees no end marker after the last value.
        if(bWriteTrailer) {
            final Code code = table.getTrailer();
            delegate.write(code.code, code.length);
        }
    }
    public void reset() throws IOException {
        reset(null);
    }
}
