package com.ibm.utilities.streams.charset.encoder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Turns URL-encoded text into bytes, at most one byte per input char: '+' (0x2B) becomes a space,
 * an escape char (0x25, '%') is decoded together with the two hex digits after it, and any other char is
 * copied as its low 8 bits. An escape at the end of one call carries into the next through
 * padding.
 */
public class UrlCharsetEncoder implements CharsetEncoder {
	private static final char ESCAPE = 0x25;
	private static final int[] HEX_DIGITS = getHexDigits();
	private static final String LOG_CLASS = UrlCharsetEncoder.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * An escape character, or the first hex digit after one, left over at the end of the
	 * previous source chunk, waiting to be combined with the first characters of the next chunk;
	 * <code>0x00</code> when there is none.
	 */
	private char padding;
	private static final char PLUS = 0x2B;
	private static final byte SPACE = 0x20;
	
	/**
	 * Initializes the array used to convert a hex digit to an <code>int</code>.
	 * 
	 * @return an array used to convert a hex digit to an <code>int</code>
	 */
	private static final int[] getHexDigits() {
		// The table has 64 entries indexed by the char minus '0'. Digits land at 0-9, 'A'-'F' at
		// 0x11-0x16 and 'a'-'f' at 0x31-0x36, and every other slot holds 0. For 'C' (0x43), the
		// value 12 goes to slots 0x13 and 0x33.
		int[] v = new int[1 << 6];
		Arrays.fill(v, 0);
		for (int i = 0; i < 10; i++)
			v[i] = i;
		for (int i = 0x41; i <= 0x46; i++) {
			int j = i - 0x41 + 10;
			// Lowercase letters sit 0x20 above uppercase, so this is the slot for 'a'-'f'.
			v[i - 0x30 + 0x61 - 0x41] = j;
			v[i - 0x30] = j;
		}
		return v;
	}
	
	/**
	 * Decodes two URL hex digits and returns the byte they represent.
	 * 
	 * @param h1 the first hex digit
	 * @param h2 the second hex digit
	 * @return the byte represented by the hex digits
	 */
	public static final byte decode(char h1, char h2) {
		// For example, '4' and 'A' give 4 << 4 | 10 = 0x4A.
		return (byte) (getHexValue(h1) << 4 | getHexValue(h2));
	}
	
	/**
	 * Returns the value of a URL hex digit (the digit's valid range is <code>
	 * [0-9A-Fa-f]</code>).
	 * 
	 * @param h the digit to be resolved
	 * @return the value of the hex digit
	 */
	private static final int getHexValue(char h) {
		// Masking to 6 bits keeps every char, including those below '0', inside the 64-entry
		// table.
		return HEX_DIGITS[(h - 0x30) & ((1 << 6) - 1)];
	}
	
	/**
	 * <code>true</code> when the <code>CharsetEncoder</code>'s logger logs log
	 * messages at a given level.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int encode(byte[] dst, int dstOff, char[] src, int srcOff, int srcLen)
			throws IOException {
		assert (null != dst);
		assert (null != src);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "encode(dst, dstOff, src, srcOff, srcLen)", new Object[] {dstOff, srcOff, srcLen});
		// Each step writes at most one byte per char consumed, so dst needs srcLen free bytes from
		// dstOff.
		int iMax = srcOff + srcLen, iPos = srcOff, jPos = dstOff;
		if (0 < srcLen) {
			// An escape held over from the last call takes this call's first hex digits. An empty
			// chunk leaves it pending.
			if (0x00 != padding) {
				if (ESCAPE != padding) {
					dst[jPos++] = decode(padding, src[iPos++]);
					padding = 0x00;
				} else if (iPos + 1 < iMax) {
					dst[jPos++] = decode(src[iPos], src[iPos + 1]);
					iPos += 2;
					padding = 0x00;
				} else
					padding = src[iPos++];
			}
			while (iPos < iMax) {
				char c = src[iPos++];
				switch (c) {
					case ESCAPE:
						// An escape cut off by the chunk's end is held in padding (as its first
						// hex digit, if one was read) for the next call.
						if (iPos + 1 < iMax) {
							dst[jPos++] = decode(src[iPos], src[iPos + 1]);
							iPos += 2;
						} else
							padding = iPos < iMax ? src[iPos++] : c;
						break;
					case PLUS:
						dst[jPos++] = SPACE;
						break;
					default:
						// The cast keeps only the low 8 bits of the char.
						dst[jPos++] = (byte) c;
						break;
				}
			}
		}
		// Calculate the number of bytes added.
		jPos -= dstOff;
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "encode(dst, dstOff, src, srcOff, srcLen)", jPos);
		return jPos;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int encode(byte[] dst, int dstOff, String src, int srcOff, int srcLen)
			throws IOException {
		assert (null != dst);
		assert (null != src);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "encode(dst, dstOff, src, srcOff, srcLen)", new Object[] {dstOff, srcOff, srcLen});
		// Same steps as the char[] overload, so the two must be changed together.
		int iMax = srcOff + srcLen, iPos = srcOff, jPos = dstOff;
		if (0 < srcLen) {
			if (0x00 != padding) {
				if (ESCAPE != padding) {
					dst[jPos++] = decode(padding, src.charAt(iPos++));
					padding = 0x00;
				} else if (iPos + 1 < iMax) {
					dst[jPos++] = decode(src.charAt(iPos), src.charAt(iPos + 1));
					iPos += 2;
					padding = 0x00;
				} else
					padding = src.charAt(iPos++);
			}
			while (iPos < iMax) {
				char c = src.charAt(iPos++);
				switch (c) {
					case ESCAPE:
						if (iPos + 1 < iMax) {
							dst[jPos++] = decode(src.charAt(iPos), src.charAt(iPos + 1));
							iPos += 2;
						} else
							padding = iPos < iMax ? src.charAt(iPos++) : c;
						break;
					case PLUS:
						dst[jPos++] = SPACE;
						break;
					default:
						dst[jPos++] = (byte) c;
						break;
				}
			}
		}
		// Calculate the number of bytes added.
		jPos -= dstOff;
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "encode(dst, dstOff, src, srcOff, srcLen)", jPos);
		return jPos;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int finish(byte[] dst, int dstOff) throws IOException {
		return 0;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Charset getCharset() {
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMaxBufferSize(int len) {
		return len;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int reset(byte[] dst, int dstOff) throws IOException {
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "reset(dst, dstOff)", new Object[] {dst, dstOff});
		// Drops any held escape so the next input does not start by decoding it.
		padding = 0x00;
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "reset(dst, dstOff)");
		return 0;
	}
	
}
