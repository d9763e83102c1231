package com.ibm.wps.state.streams.huffman;

import com.ibm.wps.state.streams.ResettableInput;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableIntReader;
import com.ibm.wps.state.streams.misc.ResettableBufferedInputStream;
import com.ibm.wps.state.utils.BitReader;

import java.io.IOException;
import java.io.Reader;

/**
 * Class <code>ResettableHuffmanIntReader</code> provides Huffman encoding 
 * based reader. Means reader reading a code from an underlaing stream
 * and converting it into integers using <code>HuffmanIntTable</code>.
 * This class does not have it's "native" text representation (does 
 * not extend <code>Reader</code> directly), meens deligates to 
 * underlaing <code>BitReader</code>.
 */

public class ResettableHuffmanIntReader implements ResettableIntReader, ResettableInput {

	protected static final int EOF = -1;
	
	/**
	 * Represent true if EOF was detected. Is reset on reset.
	 */
	protected boolean bIsEOF;

	/**
	 * Wrapped reader that is delagated from this class.
	 */
	protected final BitReader delegate;

	/**
	 * single integer element buffer
	 */
	protected final int[] singleIntBuffer = new int[1];

	/**
	 * Huffman decoder structure
	 */
	protected final HuffmanIntTable table;

	/**
	 * Contruct <code>ResettableHuffmanIntReader</code>.
	 * 
	 * @param t decoder Huffman decoder structure
	 * @param in underline stream to wrap
	 * @param size buffer size
	 */
	public ResettableHuffmanIntReader(HuffmanIntTable t, ResettableInputStream in, int size) {
		delegate = new BitReader(new ResettableBufferedInputStream(in, size));
		table = t;
	}

	/**
	 * Currently does nothing, does not close underline reader. 
	 */
	public void close() {
		// Do not close delegate !!!
	}
	
	public int read() throws IOException {
		int l = read(singleIntBuffer, 0, 1);
		// The symbols are non-negative indices, so -1 cannot be mistaken for a symbol.
		return l == 1 ? singleIntBuffer[0] : EOF;
	}

	public int read(int[] cbuf) throws IOException {
		return read(cbuf, 0, cbuf.length);
	}

	public int read(int[] cbuf, int off, int len) throws IOException {
		// Once the trailer has been seen, every read returns EOF until reset.
		if(bIsEOF){
			return EOF;
		}
		int pos = off + len;
		for (int i = off; i < pos; i++) {
			Object c = table.decode(delegate);
			if (c == null) {
				// trailer symbol reached
				bIsEOF = true;
				// Symbols decoded before the trailer are returned first. Example: the trailer
				// after 3 symbols returns 3, and the next call returns EOF.
				return i == off ? EOF : i - off;
			}
			cbuf[i] = ((Integer)c).intValue();
		}
		// A len of 0 returns 0 without reading.
		return len;
	}

	/**
	 * Reset <code>ResettableHuffmanIntReader</code>, reset/replace underline
	 * (wrapped) reader. 
	 * 
	 * @param r - reader to wrap
	 * @return previos reader set on this instance
	 */
	public Reader reset(Reader r) throws IOException{
		// Cleared so the new input can be read past the previous trailer.
		bIsEOF = false;
		return delegate.reset(r);
	}

    /* (non-Javadoc)
     * @see com.ibm.wps.state.streams.ResettableInput#reset()
     */
    public void reset() throws IOException {
    	reset(null);
    }
    
}
