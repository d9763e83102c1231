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
 * <P><code>HexDumpOutputStream</code> wraps around <code>ResettableWriter</code>,
 * and writes in hex dump format, with N bytes per line.</P>
 * <P>Each line holds an 8 digit hex offset, the bytes in hex, and
 * the printable characters of the line, other bytes shown as spaces.</P>
 */

public class HexDumpOutputStream extends ResettableOutputStream implements DebugParser {
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(HexDumpOutputStream.class);
	protected static final int LOG_LEVEL = 111;

	protected static final int DEFAULT_LINE_SIZE = 16;
	protected static final char SUBST_CHAR = ' ';

	protected static final int BYTES_IN_INT = 4; // byte has 8 bits, int has 32bits, 1 int has 4 bytes

	protected static final char[] HEXCHARS = "0123456789abcdef".toCharArray();

	protected static final char[] NEWLINE = "\n".toCharArray();

	private final byte[] buffer = new byte[1]; //Be efficient with single byte calls.

	private final class HexDumpProxy extends BufferedOutputStreamProxy {

		private final int lineLength;

		private final char[] buffer;

		private int pos;

		private HexDumpProxy(int bufferSize) {
			super(bufferSize);
			this.lineLength = bufferSize;
			// At least 9 chars for the 8-digit address plus a space, and at least one line's width
			// so the translation of a full line fits; a line size of 4 gives 9.
			buffer = new char[Math.max(2 * BYTES_IN_INT + 1, bufferSize)];
		}

		protected void copy(byte cbuf[], int off, int len) throws IOException {

			//Writer the address
			int curIdx = writeHex(buffer, pos, BYTES_IN_INT * 2);
			// The 8 hex digits sit in buffer[0..7] and the space goes at index 8, so offset 32
			// prints as "00000020 ".
			buffer[curIdx++] = ' ';
			HexDumpOutputStream.this.delegate.write(buffer, 0, curIdx);
			// Indices 0 and 1 are overwritten per byte, so each write below emits two hex digits
			// and this space.
			buffer[2] = ' ';

			//Writer the content
			int c;
			for (int i = 0; i < len; i++) {
				byte tmp = cbuf[off + i];
				// Masking makes the byte unsigned, so -1 becomes 255 and prints as "ff".
				c = (tmp & 0xff);
				buffer[0] = HEXCHARS[(c >> 4) & 15];
				buffer[1] = HEXCHARS[(c) & 15];
				HexDumpOutputStream.this.delegate.write(buffer, 0, 3); //0-1 is the content, the 3rd is a SPACE
			}
			if (len < lineLength) {
				// Pads each missing byte with three spaces so the translation column lines up; a
				// 10-byte line of 16 gets 18 spaces.
				buffer[0] = buffer[1] = buffer[2]; // Fill in the  vacuum 
				for (int i = lineLength - len; i > 0; i--)
					HexDumpOutputStream.this.delegate.write(buffer, 0, 3);
			}

			//Writer the translation
			for (int i = 0; i < len; i++) {
				// c is sign-extended here; the mask below gives the 0 to 255 value tested for
				// printability.
				c = cbuf[off + i];
				int tmp = c & 0xFF;
				if (tmp < 0x20 || tmp > 0x7F) {// not printable
					// Reuses the start of buffer, so len must not exceed its size.
					buffer[i] = SUBST_CHAR;
				} else {
					buffer[i] = (char) c;
				}
			}
			HexDumpOutputStream.this.delegate.write(buffer, 0, len);

			HexDumpOutputStream.this.delegate.write(NEWLINE);

			// The next line's address is the offset of its first byte; after two full 16-byte
			// lines it is 00000020.
			pos += len;
		}

		public void reset() throws IOException {
			super.reset();
			// Addresses restart at zero after each reset.
			pos = 0;
		}

		/**
		* Write number into char[]  with Hex format , starting from index 0
		* Will not handle negative numbers. 	      
		* @param buf			char[]
		* @param number     	the number to convert to hex.
		* @param width		    number of characters to represent the number.
		* @return integer 	    width (of the number)                     	    	   
		*/
		private int writeHex(final char[] buf, final int number, final int width) {

			int n = number;
			for (int i = width - 1; i >= 0; --i) {
				buf[i] = HEXCHARS[n & 0x0F];
				n >>= 4;
			}
			return width;
		}

	}

	private final HexDumpProxy proxy;

	private final ResettableWriter delegate;

	public HexDumpOutputStream(ResettableWriter delegate, int lineSize) {
		proxy = new HexDumpProxy(lineSize);
		this.delegate = delegate;
	}

	/**
	 * Use the given ResettableWriter to writer the incomming stream into.
	 * @param delegate ResettableWriter to writer into.
	 */
	public HexDumpOutputStream(ResettableWriter delegate) {
		this(delegate, DEFAULT_LINE_SIZE);
	}

	public void close() throws IOException {
		proxy.close();
		delegate.close();
	}

	/**
	 * Does nothing; neither the proxy nor the delegate is flushed here.
	 */
	public void flush() throws IOException {
	}

	/**    
	 * @see ResettableOutputStream#reset(Writer)
	 */
	public Writer reset(Writer out) throws IOException {
		Writer oldOut = delegate.reset(out);
		proxy.reset();
		return oldOut;
	}

	/**
	* @see java.io.OutputStream#write(byte[])
	*/
	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}

	/**
	* @see java.io.OutputStream#write(byte[], int, int)
	*/
	public void write(byte[] cbuf, int off, int len) throws IOException {
		proxy.write(cbuf, off, len);
	}

	/**
	* @see java.io.OutputStream#write(int)
	*/
	public void write(int c) throws IOException {
		buffer[0] = (byte) c;
		write(buffer, 0, 1);
	}

	/**
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(Map)
	 */
	public XMLReader getDumpReader(Map params) {
		return new DebugParserBase(this, params) {
			public void dump(Object obj) throws SAXException, IOException {
				dumpObject("delegate", HexDumpOutputStream.this.delegate);
				dumpObject("proxy", HexDumpOutputStream.this.proxy);
			}
		};
	}

	/**
	* @see java.lang.Object#toString() 
	*/
	public String toString() {
		return Helper.toString(this);
	}

}
