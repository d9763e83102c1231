package com.ibm.wps.state.utils;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;

/**
 * Helper class performing URL safe UTF8-to-UTF16 decoding and UTF16-to-URL safe UTF8 encoding.
 * 
 * Each encoded byte is written as the TOKEN character followed by two characters in the range
 * 'A'..'P' holding the high and low nibble of the byte. Legacy escapes of the form '%0' and '%1'
 * are decoded to '/' and '%' respectively.
 */
public class URLSafeUTF8Encoding {
	
    protected static final String COPYRIGHT =
    		  "Licensed Materials - Property of Acme Works, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
    		+ "(C) Copyright Acme Works 2001, 2012 - All Rights reserved. US Government Users "
    		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
    		+ "Schedule Contract with Acme Works.";

	/**
	 * Four chars per byte value: TOKEN, the high-nibble letter, the low-nibble letter and an
	 * unused zero. A byte's escape therefore starts at value << 2, and only the first three chars
	 * are written. For example, 0x2F maps to "QCP". This table is built before TOKEN and
	 * TOKEN_BASE appear in the source. That works only because both are compile-time constants
	 * inlined here; with non-constant initialisers the table would be filled from zero chars.
	 */
	private static final char[] ESCAPE_SEQUENCES = createEscapeSequences();
	/**
	 * Marks "nothing pending". Every decode or flush that leaves no partial character returns it,
	 * and callers pass it as padded to start a fresh decode.
	 */
	private static final int NO_PADDING = -1;
	/**
	 * Indexed by a byte. For UTF-8 lead bytes it gives the payload bits kept from the lead: the
	 * low 5, 4 or 3 bits for two-, three- and four-byte leads. Every other byte maps to 0xFF.
	 */
	private static final int[] PADDING_TABLE = getPaddings();
	/**
	 * Covers only chars up to 0xFF; requiresEncoding treats anything above as always encoded.
	 */
	private static final boolean[] REQUIRES_ENCODING = createRequiresEncoding();
	private static final char TOKEN_BASE = 'A';
	/**
	 * Starts every escape, so a literal 'Q' in plain text must itself be escaped or decode would
	 * read it as an escape. Nibble letters run only 'A'..'P', one short of 'Q'.
	 */
	private static final char TOKEN = 'Q';
	
	//Remember that Q has ASCII value of 81 and A has 65. 
	//So TOKEN - TOKEN_BASE is 16 and TOKEN_OFFSET is actually (TOKEN_BASE * 17)
	private static final int TOKEN_OFFSET = (TOKEN_BASE << 4) + TOKEN_BASE;

	
	private static final char[] createEscapeSequences()
	{
		char[] sequences = new char[256 << 2];

		for (int value = 0, index = 0; value < 256; value++)
		{
			sequences[index++] = TOKEN;
			sequences[index++] = (char)(TOKEN_BASE + (value >> 4));
			sequences[index++] = (char)(TOKEN_BASE + (value & 15));
			sequences[index++] = 0;
		}

		return sequences;
	}
	
	private static final boolean[] createRequiresEncoding()
	{
		boolean[] requires = new boolean[256];

		// Everything not cleared below stays encoded. That includes '%', which decode reads as the
		// legacy one-char escape.
		Arrays.fill(requires, true);

		for (char c = 'A'; c <= 'Z'; c++)
		{
			requires[c] = false;
		}
		for (char c = 'a'; c <= 'z'; c++)
		{
			requires[c] = false;
		}
		for (char c = '0'; c <= '9'; c++)
		{
			requires[c] = false;
		}

		requires['-'] = false;
		requires['_'] = false;
		requires['.'] = false;
		requires['~'] = false;

		requires['*'] = false;

		requires['('] = false;
		requires[')'] = false;

		// The letter loop above cleared 'Q'. It must be re-marked after that loop because decode
		// treats every unescaped 'Q' as an escape.
		requires[TOKEN] = true;

		return requires;
	}
      

	/**
	 * Decode the specified string.
	 * @param sb String builder to which the decoded characters will be appended.
	 * @param s String to decode.
	 * @param offset First character in s.
	 * @param count Number of characters in s to process.
	 * @return Pending partial character, or -1 if none.
	 */

	public static final int decode(StringBuilder sb, char[] s, int offset, int count)
	{
		// Starts with nothing pending. The returned value must go to the next chunk's decode or to
		// finish, or the last decoded character is never written.
		return decode(sb, NO_PADDING, s, offset, count);
	}

	/**
	 * Appends one code point as UTF-16. Above 0xFFFF it is split into a surrogate pair, e.g.
	 * 0x1F600 becomes D83D DE00.
	 */
	private static final void decode(StringBuilder sb, int value)
	{
		if (Character.isSupplementaryCodePoint(value))
		{
			value -= 0x10000;
			sb.append(((char)((value >>> 10) + 0xD800)));
			sb.append(((char)((value & 0x3FF) + 0xDC00)));
		}
		else
		{
			sb.append((char)value);
		}
	}
	
	/**
     * Decode the specified string.
     * @param sb String builder to which the decoded characters will be appended.
     * @param padded Pending partial character, or -1 if none.
     * @param s String to decode.
     * @param offset First character in s.
     * @param count Number of characters in s to process.
     * @return Pending partial character, or -1 if none.
     */

	public static final int decode(StringBuilder sb, int padded, char[] s, int offset, int count)
	{
		// Plain chars are not copied one by one. start marks the first uncopied one, and the run
		// is appended in bulk when an escape or the end is reached. A decoded character stays
		// pending until the next non-continuation byte, plain char or finish, because the loop
		// never counts the continuation bytes a lead expects.
		int limit = offset + count;
        int start = offset;
        int index = offset;
        int encoded = padded;
		
        while (index < limit)
        {
        	// Neither escape form checks limit, so a chunk must not end inside an escape.
        	switch (get(s, index++))
        	{
	       		case '%':
	       		
	       			flush(sb, s, start, index - 1);
	       			// The legacy form is '%' plus one char, so start moves past just that one
	       			// char.
	       			encoded = decodeUTF8(sb, encoded, decodeByteOld(get(s, index++)));
	       			start = index;
	       			
	       			break;
	       		
	       		case TOKEN:
	       			
	       			flush(sb, s, start, index - 1);
	       			// decodeByte reads the two chars after TOKEN. The ++index below skips the
	       			// second one, so start lands after the whole three-char escape.
	       			encoded = decodeUTF8(sb, encoded, decodeByte(s, index++));
	       			start = ++index;
	       			
	       			break;

	       		default:

	       			// The pending character is written now, ahead of this plain char. The plain
	       			// char is appended later with its run, so output order still matches input
	       			// order.
	       			encoded = flush(sb, encoded);

	       			break;
	       	}
        }
        
        // Copies the trailing plain run. A pending character is returned, not written.
        flush(sb, s, start, index);

        return encoded;
	}
	
	/**
	 * flush any pending character and the specified value to the string builder.
	 * @param sb String builder to which the decoded characters will be appended.
	 * @param padding Pending partial character, or -1 if none.
	 * @param value Decoded value.
	 * @return -1.
	 */
	private static final int decode(StringBuilder sb, int padding, int value)
	{
		// An ASCII byte ends any pending sequence, so the pending character is written first to
		// keep order.
		if (padding != NO_PADDING)
		{
			decode(sb, padding);
		}

		decode(sb, value);

		return NO_PADDING;
	}
	
	/**
     * Decode the specified string.
     * @param out String builder to which the decoded characters will be appended.
     * @param padding Pending partial character, or -1 if none.
     * @param s String to decode.
     * @param offset First character in s.
     * @param count Number of characters in s to process.
     * @return Pending partial character, or -1 if none.
     */

	public static final int decode(StringBuilder out, int padding, String s, int offset, int count)
	{
		// Same algorithm as the char[] overload; keep the two in step.
		int limit = offset + count;
        int start = offset;
        int index = offset;
        int encoded = padding;
		
        while (index < limit)
        {
        	switch (get(s, index++))
        	{
	       		case '%':
	       		
	       			flush(out, s, start, index - 1);
	       			encoded = decodeUTF8(out, encoded, decodeByteOld(get(s, index++)));
	       			start = index;
	       			
	       			break;
	       		
	       		case TOKEN:
	       			
	       			flush(out, s, start, index - 1);
	       			encoded = decodeUTF8(out, encoded, decodeByte(s, index++));
	       			start = ++index;
	       			
	       			break;

	       		default:

	       			encoded = flush(out, encoded);

	       			break;
	       	}
        }
        
        flush(out, s, start, index);

        return encoded;
	}
	
	/**
     * Decode the specified string.
     * @param sb String builder to which the decoded characters will be appended.
     * @param s String to decode.
     * @param offset First character in s.
     * @param count Number of characters in s to process.
     * @return Pending partial character, or -1 if none.
     */

	public static final int decode(StringBuilder sb, String s, int offset, int count)
	{
		return decode(sb, NO_PADDING, s, offset, count);
	}
	
	/**
	 * Decode the specified string.
	 * @param w Writer to which the decoded characters will be appended.
	 * @param s String to decode.
	 * @param offset First character in s.
	 * @param count Number of characters in s to process.
	 * @return Pending partial character, or -1 if none.
	 * @throws IOException on I/O error.
	 */

	public static final int decode(Writer w, char[] s, int offset, int count) throws IOException
	{
		return decode(w, NO_PADDING, s, offset, count);
	}

	private static final void decode(Writer w, int value) throws IOException
	{
		if (Character.isSupplementaryCodePoint(value))
		{
			value -= 0x10000;
			w.write(((value >>> 10) + 0xD800));
			w.write(((value & 0x3FF) + 0xDC00));
		}
		else
		{
			w.write(value);
		}
	}
	
	/**
     * Decode the specified string.
     * @param w Writer to which the decoded characters will be appended.
     * @param padded Pending partial character, or -1 if none.
     * @param s String to decode.
     * @param offset First character in s.
     * @param count Number of characters in s to process.
     * @return Pending partial character, or -1 if none.
     * @throws IOException on I/O error.
     */

	public static final int decode(Writer w, int padded, char[] s, int offset, int count) throws IOException
	{
		// Same algorithm as the StringBuilder overloads; keep them in step.
		int limit = offset + count;
        int start = offset;
        int index = offset;
        int encoded = padded;
		
        while (index < limit)
        {
        	switch (get(s, index++))
        	{
	       		case '%':

	       			flush(w, s, start, index - 1);
	       			encoded = decodeUTF8(w, encoded, decodeByteOld(get(s, index++)));
	       			start = index;

	       			break;
	       		
	       		case TOKEN:
	       			
	       			flush(w, s, start, index - 1);
	   				encoded = decodeUTF8(w, encoded, decodeByte(s, index++));
	       			start = ++index;

	       			break;

	       		default:

	       			encoded = flush(w, encoded);

	       			break;
	       	}
        }
        
        flush(w, s, start, index);

        return encoded;
	}
	
	/**
	 * Decode a single character.
	 * @param w Writer to which the decoded characters will be appended.
	 * @param padded Pending partial character, or -1 if none.
	 * @param value Decoded value.
	 * @return -1.
	 * @throws IOException on I/O error.
	 */

	private static final int decode(Writer w, int padded, int value) throws IOException
	{
		if (padded != NO_PADDING)
		{
			decode(w, padded);
		}

		decode(w, value);

		return NO_PADDING;
	}
	
	/**
     * Decode the specified string.
     * @param w Writer to which the decoded characters will be appended.
     * @param padded Pending partial character, or -1 if none.
     * @param s String to decode.
     * @param offset First character in s.
     * @param count Number of characters in s to process.
     * @return Pending partial character, or -1 if none.
     * @throws IOException on I/O error.
     */

	public static final int decode(Writer w, int padded, String s, int offset, int count) throws IOException
	{
		// Same algorithm as the StringBuilder overloads; keep them in step.
		int limit = offset + count;
        int start = offset;
        int index = offset;
        int encoded = padded;
		
        while (index < limit)
        {
        	switch (get(s, index++))
        	{
	       		case '%':
	       			
	       			flush(w, s, start, index - 1);
	       			encoded = decodeUTF8(w, encoded, decodeByteOld(get(s, index++)));
	       			start = index;
	       			
	       			break;
	       		
	       		case TOKEN:
	       			
	       			flush(w, s, start, index - 1);
	       			encoded = decodeUTF8(w, encoded, decodeByte(s, index++));
	       			start = ++index;
	       			
	       			break;

	       		default:

	       			encoded = flush(w, encoded);

	       			break;
	       	}
        }
        
        flush(w, s, start, index);

        return encoded;
	}
	
	/**
	 * Decode the specified string.
	 * @param w Writer to which the decoded characters will be appended.
	 * @param s String to decode.
	 * @param offset First character in s.
	 * @param count Number of characters in s to process.
	 * @return Pending partial character, or -1 if none.
	 * @throws IOException on I/O error.
	 */

	public static final int decode(Writer w, String s, int offset, int count) throws IOException
	{
		return decode(w, NO_PADDING, s, offset, count);
	}
	
	private static final int decodeByte(char[] s, int index)
	{
		// ('A'+h)*16 + ('A'+l) - 'A'*17 = 16h + l. For "CP": 67*16 + 80 - 1105 = 47 = 0x2F.
		return (s[index] << 4) + s[index + 1] - TOKEN_OFFSET;
	}
	
	private static final int decodeByte(String s, int index)
	{
		return (s.charAt(index) << 4) + s.charAt(index + 1) - TOKEN_OFFSET;
	}
	
	
	private static final int decodeByteOld(char c)
	{
		// "%0" gives '/' and "%1" gives '%'. Any other char after '%' is taken as the byte itself,
		// so "%x" decodes to 'x'.
		switch (c)
		{
			case '0':
				
				return '/';
					
			case '1':
				
				return '%';
			
			default:
				
				return c;
		}
	}
	
	/**
     * @param sb String builder to which the decoded character(s) will be appended.
     * @param encoded Pending partial character, or -1 if none.
     * @param b Current decoded byte.
     * @return Next pending partial character, or -1 if none.
     */
	private static final int decodeUTF8(StringBuilder sb, int encoded, int b)
	{
        // Bytes below 0x80 are whole characters. A 10xxxxxx byte shifts six more bits into the
        // pending value. A byte with both top bits set starts a new sequence and first writes
        // whatever was pending. For 'é', C3 leaves 3 pending, then A9 gives (3 << 6) | 0x29 =
        // 0xE9, which is returned, not written.
        switch (b & 0xC0)
        {
	        case 0x00:
	        case 0x40:
	        {
	        	return decode(sb, encoded, b);
	        }
	        
	        case 0x80:
	        {
	        	return (encoded << 6) | (b & 0x3F);
	        }
	        
	        default:
	        {
	        	// 0xC0 0xe0 0xf0 0xf8
	        	flush(sb, encoded);
	
	        	return PADDING_TABLE[b & 0xFF];
	        }
        }
	}
	
	/**
     * @param w Writer to which the decoded character(s) will be appended.
     * @param encoded Pending partial character, or -1 if none.
     * @param b Current decoded byte.
     * @return Next pending partial character, or -1 if none.
     * @throws IOException on I/O error.
     */

	private static final int decodeUTF8(Writer w, int encoded, int b) throws IOException
	{
        switch (b & 0xC0)
        {
	        case 0x00:
	        case 0x40:
	        {
	        	return decode(w, encoded, b);
	        }
	        
	        case 0x80:
	        {
	        	return (encoded << 6) | (b & 0x3F);
	        }
	        
	        default:
	        {
	        	// 0xC0 0xe0 0xf0 0xf8
	        	flush(w, encoded);
	
	        	return PADDING_TABLE[b & 0xFF];
	        }
        }
	}
	
	/**
	 * Encodes one UTF-16 unit, so each half of a surrogate pair becomes its own three-byte
	 * sequence, and decode yields the two halves back as separate chars. 'é' (0xE9) gives C3 A9,
	 * written as "QMDQKJ".
	 */
	private static final void encode(StringBuilder sb, char c)
	{
		if (c <= 0x7F)
		{
			encode(sb, c & 0x7F);
		}
		else if (c <= 0x7FF)
		{
			encode(sb, 0xC0 | (c >> 6));
			encode(sb, 0x80  | (c & 0x3F));
		}
		else
		{
			encode(sb, 0xE0 | (c >> 12));
			encode(sb, 0x80 | ((c >> 6) & 0x3F));
			encode(sb, 0x80 | (c & 0x3F));
		}
	}

	/**
     * @param sb String builder to which the encoded chunk will be appended.
     * @param s Input chunk.
     * @param offset First character in chunk.
     * @param count Number of characters in chunk.
     * @return sb.
     */

	public static final StringBuilder encode(StringBuilder sb, char[] s, int offset, int count)
	{
        // Same lazy copying as decode: a run of chars needing no escape is appended in one call
        // when the next escape or the end is reached.
        int limit = offset + count;
        int start = offset;
        int index = offset;

        while (index < limit)
        {
        	char c = s[index++];

            if (requiresEncoding(c))
            {
            	flush(sb, s, start, index - 1);
            	encode(sb, c);
                start = index;
            }
        }

        flush(sb, s, start, index);

        return sb;
	}
	
	private static final void encode(StringBuilder sb, int value)
  	{
    	// Selects the byte's four-char slot and appends three chars, skipping the zero filler.
    	// value must be 0..255.
    	sb.append(ESCAPE_SEQUENCES, value << 2, 3);
  	}
	
	/**
     * @param sb String builder to which the encoded chunk will be appended.
     * @param s Input chunk.
     * @param offset First character in chunk.
     * @param count Number of characters in chunk.
     * @return sb.
     */

	public static final StringBuilder encode(StringBuilder sb, String s, int offset, int count)
	{
        int limit = offset + count;
        int start = offset;
        int index = offset;

        while (index < limit)
        {
        	char c = s.charAt(index++);

            if (requiresEncoding(c))
            {
            	flush(sb, s, start, index - 1);
            	encode(sb, c);
                start = index;
            }
        }

        flush(sb, s, start, index);

        return sb;
	}
	
	private static final void encode(Writer w, char c) throws IOException
	{
		if (c <= 0x7F)
		{
			encode(w, c & 0x7F);
		}
		else if (c <= 0x7FF)
		{
			encode(w, 0xC0 | (c >> 6));
			encode(w, 0x80  | (c & 0x3F));
		}
		else
		{
			encode(w, 0xE0 | (c >> 12));
			encode(w, 0x80 | ((c >> 6) & 0x3F));
			encode(w, 0x80 | (c & 0x3F));
		}
	}

	/**
     * @param w Writer to which the encoded chunk will be appended.
     * @param s Input chunk.
     * @param offset First character in chunk.
     * @param count Number of characters in chunk.
     * @return w.
     * @throws IOException on I/O error.
     */

	public static final Writer encode(Writer w, char[] s, int offset, int count) throws IOException
	{
        int limit = offset + count;
        int start = offset;
        int index = offset;

        while (index < limit)
        {
        	char c = s[index++];

            if (requiresEncoding(c))
            {
            	flush(w, s, start, index - 1);
            	encode(w, c);
                start = index;
            }
        }

        flush(w, s, start, index);

        return w;
	}

	private static final void encode(Writer w, int value) throws IOException
  	{
    	w.write(ESCAPE_SEQUENCES, value << 2, 3);
  	}

	/**
     * @param w Writer to which the encoded chunk will be appended.
     * @param s Input chunk.
     * @return w.
     * @throws IOException on I/O error.
     */

	public static final Writer encode(Writer w, String s) throws IOException
	{
		return encode(w, s, 0, s.length());
	}

	/**
     * @param w Writer to which the encoded chunk will be appended.
     * @param s Input chunk.
     * @param offset First character in chunk.
     * @param count Number of characters in chunk.
     * @return w.
     * @throws IOException on I/O error.
     */

	public static final Writer encode(Writer w, String s, int offset, int count) throws IOException
	{
        int limit = offset + count;
        int start = offset;
        int index = offset;

        while (index < limit)
        {
        	char c = s.charAt(index++);

            if (requiresEncoding(c))
            {
            	flush(w, s, start, index - 1);
            	encode(w, c);
                start = index;
            }
        }

        flush(w, s, start, index);

        return w;
	}

	/**
     * Finish byte decoding.
     *
     * @param sb The output string builder buffer.
     * @param padded Pending partial character, or -1 if none.
     * @return Passed-in string builder buffer.
     */

	public static final StringBuilder finish(StringBuilder sb, int padded)
    {
		// Call once after the last chunk; writes the character still pending, if any.
		flush(sb, padded);

		return sb;
    }
	
	/**
	 * Finish decoding from a char array.
	 * @param sb The output string builder buffer.
     * @param padded Pending partial character, or -1 if none.
     * @param s The char array to decode.
     * @param offset Starting offset.
     * @param count Number of chars.
	 * @return Passed-in string builder buffer.
	 */

	public static final StringBuilder finish(StringBuilder sb, int padded, char[] s, int offset, int count) throws IOException
	{
		int padding = decode(sb, padded, s, offset, count);

		return finish(sb, padding);
	}
	
	/**
	 * Finish decoding from a string.
	 * @param sb The output string builder buffer.
	 * @param padded Pending partial character, or -1 if none.
	 * @param s The string to decode.
	 * @param offset Starting offset.
	 * @param count Number of chars.
	 * @return Passed-in string builder buffer.
	 */

	public static final StringBuilder finish(StringBuilder sb, int padded, String s, int offset, int count) throws IOException
	{
		int padding = decode(sb, padded, s, offset, count);

		return finish(sb, padding);
	}

	/**
     * Finish byte decoding.
     *
     * @param w The output writer buffer.
     * @param padded Pending partial character, or -1 if none.
     * @return Passed-in writer buffer.
	 * @throws IOException on I/O error.
     */

	public static final Writer finish(Writer w, int padded) throws IOException
    {
		flush(w, padded);

		return w;
    }
	
	/**
	 * Finish decoding from a char array.
	 * @param w The output writer buffer.
     * @param padded Pending partial character, or -1 if none.
     * @param s The char array to decode.
     * @param offset Starting offset.
     * @param count Number of chars.
	 * @return Passed-in writer buffer.
	 * @throws IOException  on I/O error.
	 */

	public static final Writer finish(Writer w, int padded, char[] s, int offset, int count) throws IOException
	{
		int padding = decode(w, padded, s, offset, count);

		return finish(w, padding);
	}
	
	/**
	 * Finish decoding from a string.
	 * @param w The output writer buffer.
	 * @param padded Pending partial character, or -1 if none.
	 * @param s The string to decode.
	 * @param offset Starting offset.
	 * @param count Number of chars.
	 * @return Passed-in writer buffer.
	 */

	public static final Writer finish(Writer w, int padded, String s, int offset, int count) throws IOException
	{
		int padding = decode(w, padded, s, offset, count);

		return finish(w, padding);
	}

	private static final void flush(StringBuilder sb, char[] s, int start, int end)
	{
		if (start < end)
		{
			sb.append(s, start, end - start);
		}
	}
	
	/**
	 * flush any pending character to the string builder.
	 * @param sb String builder to which the decoded character will be appended.
	 * @param value Pending partial character, or -1 if none.
	 * @return NO_PADDING.
	 */

	private static final int flush(StringBuilder sb, int value)
	{
		if (value != NO_PADDING)
		{
			decode(sb, value);
		}

		return NO_PADDING;
	}
	
	private static final void flush(StringBuilder out, String s, int start, int end)
	{
		if (start < end)
		{
			// StringBuilder.append(CharSequence, int, int) takes an end index; the char[] and
			// Writer forms take a length.
			out.append(s, start, end);
		}
	}
	
	private static final void flush(Writer w, char[] s, int start, int end) throws IOException
	{
		if (start < end)
		{
			w.write(s, start, end - start);
		}
	}
	
	/**
	 * flush any pending character to the writer.
	 * @param w Writer to which the decoded character will be appended.
	 * @param value Pending partial character, or -1 if none.
	 * @return NO_PADDING.
	 * @throws IOException on I/O error.
	 */

	private static final int flush(Writer w, int value) throws IOException
	{
		if (value != NO_PADDING)
		{
			decode(w, value);
		}

		return NO_PADDING;
	}
	
	private static final void flush(Writer w, String s, int start, int end) throws IOException
	{
		if (start < end)
		{
			w.write(s, start, end - start);
		}
	}
	
	private static final char get(char[] s, int index)
	{
		return s[index];
	}
	
	private static final char get(String s, int index)
	{
		return s.charAt(index);
	}
	
	private static final int[] getPaddings()
	{
		int[] padding = new int[256];
		
		for (int i = 0; i < 256; i++)
		{
			// 110xxxxx leads keep 5 bits, 1110xxxx keep 4 and 11110xxx keep 3, e.g. 0xC3 gives 3.
			if ((i & 0xE0) == 0xC0)
			{
				padding[i] = i & 0x1F;
			}
			else if ((i & 0xF0) == 0xE0)
			{
				padding[i] = i & 0xF;
			}
			else if ((i & 0xF8) == 0xF0)
			{
				padding[i] = i & 0x7;
			}
			else
			{
				padding[i] = 0xFF;
			}
		}
		
		return padding;
	}
	
	private static final boolean requiresEncoding(char c)
	{
		// The first test short-circuits, so chars above 0xFF never index past the 256-entry table.
		return c > 0xFF || REQUIRES_ENCODING[c];
	}
}
