package com.ibm.wps.util;

/**
 * Fixed-width base-26 encoding into letters, producing 7 characters for an int and 14 for a long.
 */
public class Base26 {

	/***************************************************************************/
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/***************************************************************************/
	// Static fields

	private static final char[] ALPHABET = "dxsywmgvtkqzcuhenflajirpobdxsywmgvtkqzcuhenflajirpob".toCharArray();

	/**
	 * The table holds two copies of the same 26-character sequence. Index i plus a digit reaches
	 * at most 6+25=31 for ints and 13+25=38 for longs, both inside the 52 entries.
	 */
	private static final int BASE = 26;

	/***************************************************************************/
	// Standard Methods

	/**
	 * Encode an integer using base 26 into 7 digits.
	 * 
	 * @param buffer
	 *            The character buffer to encode into
	 * @param offset
	 *            Positon to start writing
	 * @param v
	 *            Number to encode
	 * @return Number of digits written
	 */
	public static int encode(final char[] buffer, int offset, final int v) {
		int value = v;

		// Dispatch on sign of value
		if (value >= 0) {
			// Digits are written least significant first. Position i shifts the table index, so
			// the same digit maps to a different character at each position; digit 0 uses
			// ALPHABET[0] at position 0 and ALPHABET[1] at position 1.
			for (int i = 0; i < 7; i++) {
				buffer[offset + i] = ALPHABET[i + value % BASE];
				value = value / BASE;
			}

		} else {
			for (int i = 0; i < 7; i++) {
				// For negative values, % yields -25..0, so subtracting it keeps the index between
				// i and i+25.
				buffer[offset + i] = ALPHABET[i - value % BASE];
				value = value / BASE;
			}
		}

		// Always 7 characters. 26^7 = 8,031,810,176 exceeds the int range, so every int fits.
		return 7;
	}

	/**
	 * Encode an int and two longs; the int is separated from the longs by a '-'
	 * 
	 * @param chars
	 *            The character buffer to encode into
	 * @param offset
	 *            Positon to start writing
	 * @param value1
	 *            First number to encode
	 * @param value2
	 *            Second number to encode
	 * @param value3
	 *            Third number to encode
	 * @return Number of characters written
	 */
	public static int encode(final char[] chars, int offset, final int value1,
			final long value2, final long value3) {
		// Layout: 7 int digits, '-', then 14 + 14 long digits, which is 36 characters in total.
		int position = offset;

		// add first number
		position += encode(chars, position, value1);

		// add minus
		chars[position++] = '-';

		// add 2nd and 3rd number
		position += encode(chars, position, value2);
		position += encode(chars, position, value3);

		return position - offset;
	}

	/**
	 * Encode a long using base 26 into 14 digits.
	 * 
	 * @param buffer
	 *            The character buffer to encode into
	 * @param offset
	 *            Positon to start writing
	 * @param v
	 *            Number to encode
	 * @return Number of digits written
	 */
	public static int encode(final char[] buffer, final int offset,
			final long v) {
		long value = v;
		// Dispatch on sign of value
		if (value >= 0) {
			for (int i = 0; i < 14; i++) {
				buffer[offset + i] = ALPHABET[i + (int) (value % BASE)];
				value = value / BASE;
			}

		} else {
			for (int i = 0; i < 14; i++) {
				buffer[offset + i] = ALPHABET[i - (int) (value % BASE)];
				value = value / BASE;
			}
		}

		// Always 14 characters. 26^14 is about 6.4e19, which exceeds the long range.
		return 14;
	}

	/**
	 * Encoding an int and two longs into a char sequence, the int separated
	 * by a minus
	 * 
	 * @param value1
	 *            first number
	 * @param value2
	 *            second number
	 * @param value3
	 *            third number
	 * @return encoded string
	 */
	public static String encode(int value1, long value2, long value3) {
		// 36 matches the fixed length written by encode(chars, offset, int, long, long).
		final char[] chars = new char[36];

		encode(chars, 0, value1, value2, value3);

		return String.valueOf(chars);
	}

}
