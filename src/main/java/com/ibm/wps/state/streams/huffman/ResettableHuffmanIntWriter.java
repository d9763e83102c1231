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

/**
 * Class <code>ResettableHuffmanIntWriter</code> stores integer numbers
 * using Huffman (compact) binary encoding. Encoding is based on 
 * sequency of integer numbers that are converted based on the conversion
 * table stored in the <code>HuffmanIntTable</code> object. 
 */

public class ResettableHuffmanIntWriter implements ResettableIntWriter, DebugParser {

	/**
	 * When false, close writes no end marker, so a ResettableHuffmanIntReader never sees the
	 * trailer in this data.
	 */
	protected final boolean bWriteTrailer;
	protected final BitWriter delegate;
	protected final HuffmanIntTable table;

	/**
	 * Contruct resettable Huffman writer.
	 *
	 * @param t - Huffman <code>table</code> (tree) used to encoding
	 * @param bWriteTrailer true should write trailer on close
	 * @param out underlined resettable stream
	 * @param size buffer size 
	 * 
	 * @exception IOException thrown on problem with undelying stream
	 */
	public ResettableHuffmanIntWriter(HuffmanIntTable t, boolean bWriteTrailer, ResettableOutputStream out, int size)
			throws IOException {
		super();
		delegate = new BitWriter(new ResettableBufferedOutputStream(out, size));
		table = t;
		this.bWriteTrailer = bWriteTrailer;
	}

	/**
	 * Close reset, closes underlined buffer and underlined stream.
	 * This will result in buffer flush, hence writing data to the
	 * underlined <code>OutputStream</code>.
	 */
	public void close() throws IOException {
		// The trailer must be written before the delegate is closed, so its bits are flushed with
		// the rest.
		writeTrailer();
		// base classes methos will flush buffer
		delegate.close();
	}

	public XMLReader getDumpReader(Map hints) {
		return new DebugParserBase(this, hints) {

			public void dump(Object o) throws SAXException, IOException {
				dumpObject("delegate", ResettableHuffmanIntWriter.this.delegate);
				dumpObject("table", ResettableHuffmanIntWriter.this.table);
			}
		};
	}

	/**
	 * Write next HuffmanInt character into the stream. The character value
	 * will be converted (via <code>HuffmanIntTable</code>) into sequency of bits.
	 * 
	 * @param c character to store as Huffman code
	 * 
	 * @exception IOException item cannot be written to the underlined stream
	 */
	private void internalWrite(int c) throws IOException {
		// c must be in 0..weights.length-1; other values throw ArrayIndexOutOfBoundsException.
		Code code = table.getCode(c);
		delegate.write(code.code, code.length);
	}

	/**
	 * Replace underlined output stream used to store converted
	 * data.
	 * 
	 * @param out - stream which will be used to store Huffman
	 *  encoded (converted) characters (symbols)
	 * @return old stream replaced by current call, Should be 
	 *  closed or somehow cared of.  
	 *
	 * @exception IOException underlying stream cannot be reset
	 */
	public Writer reset(Writer out) throws IOException {
		// No trailer is written here; the table is kept for the next stream.
		return delegate.reset(out);
	}

	public void write(int c) throws IOException {
		internalWrite(c);
	}

	public void write(int[] cbuf) throws IOException {
		write(cbuf, 0, cbuf.length);
	}

	public void write(int[] cbuf, int off, int len) throws IOException {
		int pos = off + len;
		for (int i = off; i < pos; i++) {
			internalWrite(cbuf[i]);
		}
	}

	/**
	 * Write next Huffman character into the stream. Meta method, that
	 * simply forward call to <code>write(int)</code>.

	 * @param  c  character to write into the stream
	 * 
	 * @exception IOException item cannot be written to the underlined stream
	 */
	public void write(Integer c) throws IOException {
		// A null c throws NullPointerException on unboxing.
		write(c.intValue());
	}

	/**
	 * Writer trailer (if defined) into the stream.
	 * 
	 * @exception IOException problem accessing underlined stream
	 */
	protected void writeTrailer() throws IOException{
		if (bWriteTrailer) {
			// The constructor of HuffmanIntTable always adds the trailer leaf, so the code is
			// never null there; it has length 0 only when weights is empty.
			Code c = table.getTrailer();
			delegate.write(c.code, c.length);
		}
	}

    public void reset() throws IOException {
    	reset(null);
    }

}
