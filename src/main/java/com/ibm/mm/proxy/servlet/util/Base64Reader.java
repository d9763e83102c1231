package com.ibm.mm.proxy.servlet.util;

import java.io.IOException;
import java.io.Reader;

/**
 * Reading data from a Reader containing encoded base 64 in ISO-8859 style and provides the decoded data.
 * Currently only clean base 64 (no chunking char) is supported.
 * 
 */
public class Base64Reader extends Reader {
    
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, "+
        ", "+
        "(C) 5724-U69 Copyright IBM Corp. 2008, 2010, 2012 - All "+ 
        "Rights reserved. US Government Users Restricted Rights - Use, "+ 
        "duplication or disclosure restricted by GSA ADP Schedule "+ 
        "Contract with IBM Corp.";

	private final Reader embedded;
	private final char eosChar;
	
	private char[] quad = new char[4];
	private byte[] decodedBytes = new byte[3];
	/**
	 * An offset past the length (4 > 0) forces the first readChar() to decode a quad.
	 */
	private int decodedOffset=4;
	private int decodedLength=0;
	
	private boolean endOfStream = false;


	/**
	 * Constructor.
	 * 
	 * @param embedded
	 *            the embedded reader with the encoded base 64 data
	 */
	public Base64Reader(Reader embedded) {
        // \uFFFF is the read() operations value at the end of stream. 
        // It usually never appears as data in the stream.
		this(embedded, (char) 0xFFFF);
    }
	
    /**
     * Constructor.
     * 
     * @param embedded
     *            the embedded reader with the encoded base 64 data
     * @param eosChar
     *            the char which signals the end of the stream
     */
	public Base64Reader(Reader embedded, char eosChar) {
		this.embedded=embedded;
		this.eosChar=eosChar;
	}


	public void close() throws IOException {
		
	}

	
	/**
	 * Each char returned is one decoded byte (0..255). The call that reaches the end returns only
	 * the chars read so far. -1 is returned on later calls.
	 */
	public int read(char[] buffer, int offset, int length) throws IOException {
		int readbytes=0;
		if(endOfStream) readbytes=-1;
		while(readbytes<length && endOfStream==false) {
			final char c = readChar();
			// 0xFFFF cannot clash with data because decoded bytes never exceed 0xFF.
			if(c == (char)0xFFFF) {
				endOfStream=true;
			} else {
				buffer[offset+readbytes]=c;
				readbytes++;
			}
		}	
		return readbytes;
	}

	/**
	 * Returns the next decoded byte as a char, or 0xFFFF once readTriple reports nothing more (0
	 * or -1).
	 */
	public char readChar() throws IOException {
		if(decodedOffset>=decodedLength) {
			decodedLength = readTriple(decodedBytes, 0, 3);
			decodedOffset=0;
		}
		decodedOffset++;
		return decodedLength<=0 ? (char)0xFFFF : (char)(decodedBytes[decodedOffset-1] & 0xff) ;
	}

	/**
	 * Reads the next triple from the reader.
	 * 
	 * @param target the byte array to write in the decoded triple
	 * @param offset the offset from which the triple should be written
	 * @param len the length of space for writing
	 * @return the number of bytes written, or the read result if nothing could be read
	 * @throws IOException
	 */
	private int readTriple(byte[] target, int offset, int len) throws IOException {
		int numberOfByteWritten=3;
		// Marking lets a leading eosChar be pushed back unconsumed. The embedded reader must
		// support mark(); java.io.Reader's default mark throws IOException.
		embedded.mark(5);
		int read = embedded.read(quad, 0, 4);
		while(read>0 && read<4 && quad[0]!=eosChar) {
			int more = embedded.read(quad, read, 4-read);
			if(more<=0) break;
			read+=more;
		}
		// eosChar is recognised only as the first char of a quad.
		if(quad[0]==eosChar) { 
			embedded.reset();
			read=-1;
		}
		if(read>0) {
			
			// Input must come in whole 4-char groups; a shorter read is rejected.
			if(read!=4) throw new IllegalArgumentException("incorrect base64 length");
			
			// detect padding
			if(Base64Alphabeth.isPadding(quad[3])) numberOfByteWritten=2;
			if(Base64Alphabeth.isPadding(quad[2])) numberOfByteWritten=1;
			
			byte xa,xb,xc,xd;
			try {
				// A char beyond the table's bounds fails the lookup, which is reported as an
				// encoding error.
				xa = Base64Alphabeth.ALPH_DECODING[quad[0]];
				xb = Base64Alphabeth.ALPH_DECODING[quad[1]];
				xc = Base64Alphabeth.ALPH_DECODING[quad[2]];
				xd = Base64Alphabeth.ALPH_DECODING[quad[3]];
			} catch(Throwable t) {
				throw new IllegalArgumentException("incorrect base64 encoding");
			}
			
			switch(numberOfByteWritten) {
			// For example, "TWFu" gives 19, 22, 5, 46, which decode to bytes 77, 97, 110 ("Man").
			case 3: target[offset++]=(byte)((xa<<2)&0x00FC  | (xb>>4) & 0x03);
					target[offset++]=(byte)((xb<<4)&0x00F0  | (xc>>2) & 0x0F);
					target[offset]=  (byte)((xc<<6)&0x00C0  | (xd) & 0x003F);
					break;
			case 2: target[offset++]=(byte)((xa<<2)&0x00FC  | (xb>>4) & 0x03);
					target[offset]=  (byte)((xb<<4)&0x00F0  | (xc>>2) & 0x0F);
					break;
			case 1: target[offset  ]=(byte)((xa<<2)&0x00FC  | (xb>>4) & 0x03);
					break;
			default: break;
			}
		} else {
			numberOfByteWritten=read;
		}
		return numberOfByteWritten;
	}
}
