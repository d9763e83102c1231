package com.ibm.wps.util;

import java.util.Arrays;

/**
 * Utility class with methods for encoding and decoding object IDs.
 *
 */
final public class ObjectIDUtils
{
	// This is a collection of methods providing a kind of
	// base32 encoding of various data types.

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";


	/**
	 * Number of bits used to encode a single character.
	 */
	private final static int ENCODING_BASE = 5;


	/**
	 * Mask for the lowest bits of a number.
	 */
	private final static int DIGIT_MASK = (1 << ENCODING_BASE) - 1;


	/**
	 * These are the characters used for encoding. There are exactly
	 * 2^ENCODING_BASE of them.
	 */

	private final static char[] ALPHABET =
	{
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
		'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
		'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
		'U', 'V'
	};
	/**
	 * Highest character in ALPHABET; it sizes INVERSE_ALPHABET and must change with the alphabet.
	 * Lowercase letters lie above it, so decoding is case-sensitive.
	 */
	private final static int MAX_ALPHABET_CHAR = 'V';


	/**
	 * The INVERSE_ALPHABET array contains for all characters it's position in the
	 * ALPHABET array, or -1 if the corresponding character isn't part of
	 * the ALPHABET array.
	 */
	private final static int[]  INVERSE_ALPHABET = new int [ MAX_ALPHABET_CHAR + 1 ];
	static
	{
		// Mark all entries as unused.
		for ( int i = 0; i <= MAX_ALPHABET_CHAR; i++ )
		{
			INVERSE_ALPHABET[i] = -1;
		}

		for ( int i = 0; i < ALPHABET.length; i++ )
		{
			// Indexed by the character code, e.g. 'A' (65) maps to 10.
			INVERSE_ALPHABET[ALPHABET[i]] = i;
		}
	}


	/**
	 * Encode a single digit.
	 */

	final static private char encodeDigit(int digit)
	{
		return ALPHABET[digit];
	}


	/**
	 * Decode a single digit.
	 */

	final static private int decodeDigit(char digit)
		throws IllegalArgumentException
	{
		int result = -1;

		// Characters above 'V' would index past the table; they keep -1 and are rejected below.
		if ( digit <= MAX_ALPHABET_CHAR )
		{
			result = INVERSE_ALPHABET[digit];
		}

		if ( result == -1 )
		{
			throw new IllegalArgumentException("Illegal character in object ID: " + digit);
		}

		return result;
	}


	/**
	 * Encode a long
	 */
	static void encode(StringBuffer sb, long value)
	{
		final int pos = sb.length();

		do
		{
			// Digits come out least significant first and are reversed afterwards, e.g. 42 = 1*32
			// + 10 gives 'A','1' and then "1A".
			sb.append(encodeDigit((int) value & DIGIT_MASK));
			// The unsigned shift makes a negative value stop after 13 digits instead of looping on
			// the sign bits.
			value >>>= ENCODING_BASE;
		}
		while ( value != 0 );

		// Reverses only what was appended, so content already in the buffer stays in place.
		reverseAfter(sb, pos);
	}


	/**
	 * Decode a long
	 */
	static long decodeLong(String value)
	{
		// An empty string decodes to 0. A 13-digit negative value still round-trips, since its
		// leading digit carries only the top 4 bits and the bit shifted out is zero.
		long result = 0;

		for ( int i = 0; i < value.length(); i++ )
		{
			int digit = decodeDigit(value.charAt(i));

			// Any overflow will simply be ignored.

			result = (result << ENCODING_BASE) + digit;
		}

		return result;
	}


	/**
	 * Call decodeLong and return an (int)
	 */
	static int decodeInt(String value)
	{
		return (int)decodeLong(value);
	}


	/**
	 * Encode a byte array.
	 */
	static void encode(StringBuffer sb, byte[] gupid)
	{
		final int pos = sb.length();

		// Bit count rounded up to whole 5-bit digits, e.g. 10 bytes = 80 bits give 16 digits, 11
		// bytes give 18.
		int digits = (gupid.length * 8 + ENCODING_BASE - 1) /
					 ENCODING_BASE;
		int index = 0;
		int digit = 0; // bit buffer
		int bitsAvailable = 0; // number of available bits

		for ( int i = 0; i < digits; i++ )
		{
			// At most one byte is loaded per digit. The buffer holds under 5 bits before loading,
			// so at most 12 bits are live. Once the input is used up, the last digit is padded
			// with zero bits.
			if ( bitsAvailable < ENCODING_BASE && index < gupid.length )
			{
				int next = gupid[index++];
				// Bytes are signed; this maps e.g. -1 to 255 so no sign bits spill into the
				// buffer.
				if ( next < 0 )
					next += 256;
				digit |= (next << bitsAvailable);
				bitsAvailable += 8;
			}

			// Unlike encode(StringBuffer, long), digits go out low bits first and are never
			// reversed. An empty array appends nothing.
			sb.append(encodeDigit(digit & DIGIT_MASK));
			digit >>>= ENCODING_BASE;
			bitsAvailable -= ENCODING_BASE;
		}
	}


	/**
	 * Decode a byte array.
	 * value must be a valid encoded number as returned by encode(StringBuffer, byte[]).
	 * If result is not null the method maintains the length of the array and
	 * doesn't create a new array. Any trailing bytes of the array that are
	 * not set by the decoded value are set to 0.
	 */
	static byte[] decode(String value, byte[] result)
	{
		if ( result == null )
			result = new byte[(value.length() * ENCODING_BASE + 8 - 1) / 8];
		int index = 0;
		int digit = 0;
		int bitsAvailable = 0;

		try
		{
			int max = value.length();

			for ( int i = 0; i < max; i++ )
			{
				int next = decodeDigit(value.charAt(i));

				// Any overflow will simply be ignored.

				digit |= next << bitsAvailable;
				bitsAvailable += ENCODING_BASE;

				if ( bitsAvailable >= 8 )
				{
					result[index++] = (byte) digit;
					digit >>>= 8;
					bitsAvailable -= 8;
				}
			}

			// Leftover bits that are all zero are encoder padding and produce no byte. Nonzero
			// ones need one more byte, which may not fit a caller-supplied array.
			if ( digit != 0 )
			{
				result[index++] = (byte) digit;
			}
		}
		catch (ArrayIndexOutOfBoundsException ex)
		{
			// Writing past the array means the value has more significant bits than result can
			// hold. Illegal characters still surface from decodeDigit unchanged.
			throw new IllegalArgumentException("Value too large: " + value);
		}

		// A caller-supplied array may be longer than the decoded data; its tail is cleared so old
		// contents don't survive.
		while (index < result.length)
		{
			result[index++] = 0;
		}

		return result;
	}


	/**
	 * Reverses the part of the StringBuffer, beginning with start
	 */
	final static private void reverseAfter(StringBuffer sb, int start)
	{
		int i = start;
		int k = sb.length() - 1;
		// Swaps pairs from both ends toward the middle; mid stops the loop before pairs would be
		// swapped back. The middle character of an odd-length run stays put.
		final int mid = (i + k - 1) / 2;

		while (i <= mid)
		{
			char tmp = sb.charAt(k);
			sb.setCharAt(k, sb.charAt(i));
			sb.setCharAt(i, tmp);
			k--;
			i++;
		}
	}



	/**
	 * Dump aObjectID to aStringBuffer for logging purposes.
	 */
	public static void dump(com.ibm.portal.ObjectID aObjectID, StringBuffer aStringBuffer)
	{
		// null is written as "<null>", the package's ObjectID dumps itself, and anything else goes
		// through append's string conversion.
		if (aObjectID == null)
		{
			aStringBuffer.append("<null>");
		}
		else if (aObjectID instanceof ObjectID)
		{
			((ObjectID)aObjectID).dump(aStringBuffer);
		}
		else
		{
			aStringBuffer.append(aObjectID);
		}
	}


	/**
	 * Return a String representation of aObjectID for logging purposes.
	 */
	public static String dump(com.ibm.portal.ObjectID aObjectID)
	{
		String result = null;

		StringBuffer help = new StringBuffer(32);
		dump(aObjectID, help);

		result = help.toString();

		return result;
	}


	/**
	 * The string "<null>".
	 */
	private static final String NULL = "<null>";


	/**
	 * Self-test with random round trips, including negative longs and byte arrays of 10 to 14
	 * bytes. The "hugo" prefix checks that encoding appends after existing content, and
	 * substring(4) strips it again.
	 */
	public static void main(String[] argv)
	{
		for (int k=0; k<10000; k++)
		{
			StringBuffer sb = new StringBuffer("hugo");
			long val = (long) (Math.random() * 2.309358102357E12) - 1000000000000l;
			encode(sb, val);
			long val2 = decodeLong(sb.toString().substring(4));
			if (val != val2)
				System.out.println("Error: " + val);
		}

		for (int k=0; k<10000; k++)
		{
			StringBuffer sb= new StringBuffer("hugo");
			byte[] val = new byte[(int) (Math.random()*5.0) + 10];

			for (int i=0; i<val.length; i++)
			{
				val[i] = (byte) (int) (Math.random()*256.0);
			}

			encode(sb, val);
			byte[] val2 = decode(sb.toString().substring(4), new byte[val.length]);
			if (!Arrays.equals(val, val2))
			{
				System.out.println("Error: ");
				for (int i=0; i<val.length; i++)
					System.out.print(val[i] + " ");
				System.out.println();
			}
		}
	}
}
