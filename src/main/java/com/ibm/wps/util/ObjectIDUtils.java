package com.ibm.wps.util;

import com.ibm.portal.ObjectID;

/**
 * A collection of static, <code>ObjectID</code>-related utility methods.
 * <p>
 * @see com.ibm.portal.ObjectID
 */
public final class ObjectIDUtils
{
    /** Predefined value used to dump null references. */
    private static final String NULL = "<null>";
    
    /**
     * Appends a text representation of the passed <code>ObjectID</code> to the passed buffer.
     * @param objectID The object to be dumped. May be <code>null</code>
     * @param sb The buffer into which to write the dumped data.
     */
    public static void dump( ObjectID objectID, StringBuffer sb )
    {
        // Goes through dump(ObjectID), so a null id appends "<null>" instead of throwing; a null
        // buffer still throws NullPointerException.
        sb.append( dump( objectID ) );
    }

    /**
     * Appends a text representation of the passed <code>ObjectID</code> to the passed buffer.
     * @param objectID The object to be dumped. May be <code>null</code>
     * @param sb The buffer into which to write the dumped data.
     */
    public static void dump( ObjectID objectID, StringBuilder sb )
    {
        // Same as the StringBuffer overload, for StringBuilder callers.
        sb.append( dump( objectID ) );
    }
        
    /**
     * Returns textual representation of the <code>ObjectID</code> as a <code>String</code>.
     * @param objectID The object to be dumped. May be <code>null</code>.
     *  
     * @return Returns <code>"&lt;null&gt;"</code> if <code>objectID</code> is null
     */
    public static String dump( ObjectID objectID )
    {
		// Checked first because calling toString on a null reference would throw
		// NullPointerException.
		if (objectID == null)
        {
            return NULL;
        }

        return objectID.toString();
    }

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
	 * Encode a single digit.
	 */
	final static private char encodeDigit(int digit)
	{
		return ALPHABET[digit];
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

			// Digits go out low bits first and are never
			// reversed. An empty array appends nothing.
			sb.append(encodeDigit(digit & DIGIT_MASK));
			digit >>>= ENCODING_BASE;
			bitsAvailable -= ENCODING_BASE;
		}
	}
}
