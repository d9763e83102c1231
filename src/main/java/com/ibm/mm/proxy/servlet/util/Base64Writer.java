/*
 * Base64-encodes the chars written to it into a wrapped Writer, using only the low 8 bits of each
 * char. write() buffers bytes and encodes every full group of three as four output chars. flush()
 * and close() encode any one or two leftover bytes with padding, then flush the wrapped writer.
 */
package com.ibm.mm.proxy.servlet.util;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Base64Writer extends Writer {

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, "+
        ", "+
        "(C) 5724-U69 Copyright IBM Corp. 2008, 2010, 2012 - All "+ 
        "Rights reserved. US Government Users Restricted Rights - Use, "+ 
        "duplication or disclosure restricted by GSA ADP Schedule "+ 
        "Contract with IBM Corp.";
	
	private static final String LOG_CLASS = Base64Writer.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Holds pending input bytes; tripleOffset counts them and drops back to 0 after each encode.
	 */
	byte[] triple = new byte[4];
	int tripleOffset=0;
	Writer embeddedWriter;
	/**
	 * Static, so every instance shares it; each constructor sets it to ALPHABETH1.
	 */
	private static Base64Alphabeth alphabeth;
	
	public Base64Writer(Writer embeddedWriter) {
		this.embeddedWriter=embeddedWriter;
		Base64Writer.alphabeth = Base64Alphabeth.ALPHABETH1;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Writer#close()
	 */
	public void close() throws IOException {
		flush();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Writer#flush()
	 */
	public void flush() throws IOException {
		if(tripleOffset>0) tripleOffset=writeEncodeTriple();
		embeddedWriter.flush();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.io.Writer#write(char[], int, int)
	 */
	public void write(char[] cbuf, int off, int len) throws IOException {
		boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (isLogging){
			LOGGER.entering(LOG_CLASS, "write(cbuf,off,len)",new String(cbuf,off,len));
		}
		for(int i=0; i<len; i++) {
			triple[tripleOffset] = (byte)cbuf[off+i];
			tripleOffset++;
			if(tripleOffset==3) {
				tripleOffset=writeEncodeTriple();
			}
		}
		if (isLogging){
			LOGGER.exiting(LOG_CLASS, "write(cbuf,off,len)");
		}
	}

	private char[] encoded = new char[4]; 
	
	private int writeEncodeTriple() throws IOException {
		final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
		
		int value;
		switch(tripleOffset) {
		case 3:
			// Packs three bytes into 24 bits and takes four 6-bit indexes, e.g. bytes 0x4D, 0x61,
			// 0x6E give 0x4D616E and indexes 19, 22, 5, 46.
			value = (((triple[0]&0xff)<<16)) + ((triple[1]&0xff)<<8) + (triple[2]&0xff);
			encoded[0] = alphabeth.data[value >> 18];
			encoded[1] = alphabeth.data[(value >> 12) & 0x3f];
			encoded[2] = alphabeth.data[(value >> 6) & 0x3f];
			encoded[3] = alphabeth.data[value & 0x3f];
			break;
		case 2: 
			value = (((triple[0]&0xff)<<8)) + (triple[1]&0xff);
			// Sixteen bits give two full indexes; the last 4 bits are shifted left by 2 to fill
			// the third index, and one padding char follows.
			encoded[0] = alphabeth.data[value >> 10];
			encoded[1] = alphabeth.data[(value >> 4) & 0x3f];
			encoded[2] = alphabeth.data[(value << 2) & 0x3f];
			encoded[3] = alphabeth.padding;
			break;
		case 1: 
			value = (triple[0]&0xff);
			// Eight bits give one index plus 2 bits shifted left by 4, then two padding chars.
			encoded[0] = alphabeth.data[value >> 2];
			encoded[1] = alphabeth.data[(value << 4) & 0x3f];
			encoded[2] = alphabeth.padding;
			encoded[3] = alphabeth.padding;
			break;
		
		}
		if (isLogging){
			LOGGER.log(LOG_LEVEL, new String(encoded));
		}
		if (tripleOffset>0)	embeddedWriter.write(encoded, 0, 4);
		tripleOffset=0;
		return 0;
	}
}
