/*
 * Converts portal object ID parts to and from text using a base-32 alphabet of 0-9 and A-V, five
 * bits per character. Numbers such as type, LPID and counter are written most significant digit
 * first: low digits are appended, then the appended span is reversed. Byte arrays are written
 * lowest bits first and left unreversed. So each form needs its own decoder: decodeLong for
 * encode(long) and decode for encode(byte[]). The delimiter constants separate the parts of a
 * serialized ID, and dump renders IDs as text for logs.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.portal.ObjectID;

import java.util.Arrays;

// Util to transform a long (Portal OID) from/to a arbitrary radix BUT Decimal or Hex

public final class ObjectIDUtils
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	private final static int ENCODING_BASE = 5;
	private final static int DIGIT_MASK = 31;
	private final static char[] ALPHABET = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V'};
	private final static int MAX_ALPHABET_CHAR = 86;
	/**
	 * Maps a character code back to its digit, with -1 for characters outside the alphabet;
	 * MAX_ALPHABET_CHAR must be at least the highest ALPHABET character or the fill loop below
	 * indexes past the table.
	 */
	private final static int[] INVERSE_ALPHABET = new int[MAX_ALPHABET_CHAR + 1];
	static
	{
		for (int i = 0; i <= MAX_ALPHABET_CHAR; i++)
		{
			INVERSE_ALPHABET[i] = -1;
		}
		for (int i = 0; i < ALPHABET.length; i++)
		{
			INVERSE_ALPHABET[ALPHABET[i]] = i;
		}
	}

	private static final char encodeDigit(int digit)
	{
		return ALPHABET[digit];
	}

	private static final int decodeDigit(char digit)
		throws IllegalArgumentException
	{
		int result = -1;
		if (digit <= MAX_ALPHABET_CHAR)
		{
			result = INVERSE_ALPHABET[digit];
		}
		if (result == -1)
		{
			throw new IllegalArgumentException("Illegal character in object ID: " + digit);
		}
		return result;
	}

	/**
	 * Always emits at least one digit, so 0 becomes "0". For example, 100 yields digit 4, then 3
	 * (100>>>5 = 3), which is reversed to "34". The unsigned shift also ends the loop for negative
	 * values, after 13 digits.
	 */
	static void encode(StringBuffer sb, long value)
	{
		int pos = sb.length();
		do
		{
			sb.append(encodeDigit((int) value & DIGIT_MASK));
			value >>>= ENCODING_BASE;
		}
		while (value != 0);
		reverseAfter(sb, pos);
	}

	public static long decodeLong(String value)
	{
		long result = 0;
		for (int i = 0; i < value.length(); i++)
		{
			int digit = decodeDigit(value.charAt(i));
			// Shifting digits back in recovers the value: "34" gives 3*32+4 = 100. Overflow wraps
			// silently, and an illegal character throws IllegalArgumentException.
			result = (result << ENCODING_BASE) + digit;
		}
		return result;
	}

	public static int decodeInt(String value)
	{
		// Keeps only the low 32 bits of the decoded long.
		return (int) decodeLong(value);
	}

	// least significant bits first, digits are not reversed
	static void encode(StringBuffer sb, byte[] gupid)
	{
		int pos = sb.length();
		// Rounds up, so 16 bytes (128 bits) take 26 digits and 10 bytes take 16.
		int digits = (gupid.length * 8 + ENCODING_BASE - 1) / ENCODING_BASE;
		int index = 0;
		int digit = 0;
		int bitsAvailable = 0;
		int next, i;
		for (i = 0; i < digits; i++)
		{
			if ((bitsAvailable < ENCODING_BASE) && (index < gupid.length))
			{
				next = gupid[index++];
				if (next < 0)
				{
					// Turns the signed byte into 0..255 so sign-extended bits don't leak into
					// later digits.
					next += 256;
				}
				digit |= next << bitsAvailable;
				bitsAvailable += 8;
			}
			sb.append(encodeDigit(digit & DIGIT_MASK));
			digit >>>= ENCODING_BASE;
			bitsAvailable -= ENCODING_BASE;
		}
	}

	public static byte[] decode(String value, byte[] result)
	{
		if (result == null)
		{
			// Without a caller buffer, the array is sized to ceil(length*5/8) bytes.
			result = new byte[(value.length() * ENCODING_BASE + 8 - 1) / 8];
		}
		int index = 0;
		int digit = 0;
		int bitsAvailable = 0;
		try
		{
			for (int i = 0, max = value.length(); i < max; i++)
			{
				int next = decodeDigit(value.charAt(i));
				digit |= next << bitsAvailable;
				bitsAvailable += ENCODING_BASE;
				if (bitsAvailable >= 8)
				{
					result[index++] = (byte) digit;
					digit >>>= 8;
					bitsAvailable -= 8;
				}
			}
			// Flushes leftover bits that did not fill a whole byte; a zero remainder is skipped
			// because the padding loop below writes zeros anyway.
			if (digit != 0)
			{
				result[index++] = (byte) digit;
			}
		}
		catch (ArrayIndexOutOfBoundsException ex)
		{
			// More digits than the given buffer can hold surface as IllegalArgumentException
			// rather than an index error.
			throw new IllegalArgumentException("Value too large: " + value);
		}
		// Zeroes the remaining bytes so a reused buffer keeps no earlier content.
		while (index < result.length)
		{
			result[index++] = 0;
		}
		return result;
	}

	private static final void reverseAfter(StringBuffer sb, int start)
	{
		int i, k, mid;
		// Swaps pairs from both ends of the span after start; with three characters only the outer
		// two swap and the middle one stays.
		for (i = start, k = sb.length() - 1, mid = (i + k - 1) / 2; i <= mid; i++)
		{
			char tmp = sb.charAt(k);
			sb.setCharAt(k, sb.charAt(i));
			sb.setCharAt(i, tmp);
			k--;
		}
	}
	
	public static final char PERSISTENT_OID_DELIMITER = '_' ;
	public static final String PERSISTENT_OID_DELIMITER_STR = new Character(PERSISTENT_OID_DELIMITER).toString();
	public static final char TRANSIENT_OID_DELIMITER = 't';
	public static final String TRANSIENT_OID_DELIMITER_STR = new Character(TRANSIENT_OID_DELIMITER).toString();
	
	
	public static void dump(ObjectID aObjectID, StringBuffer aStringBuffer)
	{
		if (aObjectID == null)
		{
			aStringBuffer.append(NULL);
		}
		else
			if (aObjectID instanceof com.ibm.wps.datastore.id.ObjectIDImpl)
			{
				((com.ibm.wps.datastore.id.ObjectIDImpl) aObjectID).dump(aStringBuffer);
			}
			else
			{
				aStringBuffer.append(aObjectID);
			}
	}
	
	public static String dump(ObjectID aObjectID)
	{
		StringBuffer result = new StringBuffer(32);
		dump(aObjectID, result);
		return result.toString();
	}
	private static final String NULL = "<null>";

	/**
	 * Round-trip self-test that prints any mismatch. It writes after a four-character prefix to
	 * check that encoding leaves existing buffer content alone. It covers negative and positive
	 * longs, and byte arrays of 10 to 14 bytes.
	 */
	public static void main(String[] argv)
	{
		for (int k = 0; k < 10000; k++)
		{
			StringBuffer sb = new StringBuffer("hugo");
			long val = (long) (Math.random() * 2.309358102357E12) - 1000000000000L;
			ObjectIDUtils.encode(sb, val);
			long val2 = ObjectIDUtils.decodeLong(sb.toString().substring(4));
			if (val != val2)
				System.out.println("Error: " + val);
		}
		for (int k = 0; k < 10000; k++)
		{
			StringBuffer sb = new StringBuffer("hugo");
			byte[] val = new byte[(int) (Math.random() * 5) + 10];
			for (int i = 0; i < val.length; i++)
			{
				val[i] = (byte) (256 * Math.random());
			}
			ObjectIDUtils.encode(sb, val);
			byte[] val2 = ObjectIDUtils.decode(sb.toString().substring(4), new byte[val.length]);
			if (!Arrays.equals(val, val2))
			{
				System.out.println("Error: ");
				for (int i = 0; i < val.length; i++)
					System.out.print(val[i] + " ");
				System.out.println();
			}
		}
	}

	public static char getDelimiter()
	{
		return PERSISTENT_OID_DELIMITER;
	}

}
