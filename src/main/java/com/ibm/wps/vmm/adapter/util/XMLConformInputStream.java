package com.ibm.wps.vmm.adapter.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * XMLConformInputStream strips out all characters that are not allowed by XML
 * from InputStream
 * <p>
 * Char ::= #x9 | #xA | #xD | [#x20-#xD7FF] | [#xE000-#xFFFD] |
 * [#x10000-#x10FFFF]
 * </p>
 * <p>
 * #x9 = <TAB>
 * </p>
 * <p>
 * #xA = <LF>
 * </p>
 * <p>
 * #xD = <CR>
 * </p>
 * <p>
 * #x20= <space>
 */
public class XMLConformInputStream extends FilterInputStream {

	private final static String COPYRIGHT = "Licensed Materials"
			+ " - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright Examplesoft Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/***************************************************************************
	 * @see java.io.FilterInputStream#read()
	 */
	public int read() throws IOException {
		int c = -1;
		do {
			// Invalid values are skipped by reading on. A -1 still ends the loop, so end of stream
			// passes through.
			c = in.read();
		} while (c != -1 && !isValid(c));
		return c;
	}

	/***************************************************************************
	 * @see java.io.FilterInputStream#read(byte[], int, int)
	 */
	public int read(final byte[] b, final int off, final int len)
			throws IOException {
		// At end of stream the result is -1, the loop does not run and -1 is returned. A chunk
		// made only of invalid bytes is followed by another read.
		int result;
		int skipped;
		do {
			result = super.read(b, off, len);
			skipped = 0;
			// Valid bytes are moved left over dropped ones in place, so reading A, 0x01, B leaves A, B
			// and returns 2.
			for (int i = off; i < off + result; i++) {
				final byte value = b[i];
				if (!isValid(value & 0xFF))
					skipped++;
				else
					b[i - skipped] = value;
			}
		} while (result > 0 && result == skipped);
		return result - skipped;
	}

	/***************************************************************************
	 * @see java.io.FilterInputStream#FilterInputStream(java.io.InputStream)
	 */
	public XMLConformInputStream(InputStream in) {
		super(in);
	}

	/**
	 * Both callers pass a single byte from 0 to 255. Only tab, LF, CR and 0x20 upward pass, and
	 * every other control byte below 0x20 is dropped.
	 */
	private boolean isValid(final int value) {
		// Char ::= #x9 | #xA | #xD | /[#x20-#xD7FF/] | /[#xE000
		// -#xFFFD/] | /[#x10000-#x10FFFF/] #x9 = <TAB> #xA = <LF>
		// #xD = <CR> #x20= <space>

		return (value == 0x9 || value == 0xA || value == 0xD
				|| (value >= 0x20 && value <= 0xD7FF)
				|| (value >= 0xE000 && value <= 0xFFFD) || (value >= 0x10000 && value <= 0x10FFFF));
	}
}
