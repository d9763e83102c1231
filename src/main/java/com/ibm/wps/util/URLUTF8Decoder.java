package com.ibm.wps.util;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * UTF-8 html url decoder -
 * MBCS characters are unescaped from the UTF-8 url sequence
 */
public class URLUTF8Decoder
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
	    "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Converts the first n characters of the string str from UTF-8 URL to unescaped
	 * string.
	 * @param out the Writer to send the string in UFT-8
	 * @param chars the chars to unescape
	 * @param index the start index of str to translate
	 * @param n the number of characters to verify 
	 */
	public static void unescape(Writer out, char[] chars, int index, int n) throws IOException {
		// Decodes chars[index, index+n). "%XY" becomes one byte, '+' becomes a space, and bytes
		// are assembled as UTF-8, with each completed sequence written as one character. Example
		// "%C3%A9": 0xC3 is a 2-byte lead keeping 0x03, and 0xA9 adds 0x29, so (0x03 << 6) | 0x29
		// = 0xE9, 'é'.
		final int end = index + n;
		
		int bitsUsed = -1;
		int bitBuffer = 0;
		// Starting at -1 means a continuation byte with no lead before it pushes the count below
		// zero and is dropped, not written. The same happens to extra continuation bytes after a
		// complete sequence.
		int bytesRead = -1;
		
		for (int i = index; i < end; i++) {
			// The byte tests below must keep their order. A continuation byte 10xxxxxx is checked
			// first because otherwise it would reach the final else and start a 6-byte sequence.
			int b = 0;
			
			// ASCII (fast path; most likely case)
			switch (b = chars[i]) {
				// A '%' consumes the next two chars as hex digits and moves i past them. A '%'
				// with fewer than two chars after it in the array throws
				// ArrayIndexOutOfBoundsException. Each digit is masked to four bits, so non-hex
				// chars are not rejected.
				case '%': b = (Character.isDigit(chars[++i]) ? chars[i] - '0' : 10 + Character.toLowerCase(chars[i]) - 'a') & 0xf;
						  b = b << 4 | (Character.isDigit(chars[++i]) ? chars[i] - '0' : 10 + Character.toLowerCase(chars[i]) - 'a') & 0xf;
						  break;
				case '+': b = 0x20; break;
			}
			
			// check for continuation byte
			if ((b & 0xc0) == 0x80) {
				// update buffer
				bitBuffer = bitBuffer << 6 | b & 0x3f;
				// Each continuation byte adds six bits. "%E2%82%AC" gives 0x2, then 0x82, then
				// (0x82 << 6) | 0x2C = 0x20AC, '€'. The char is written only when the count
				// reaches exactly 0.
				bytesRead--;
				// have all the bytes for this character?
				if (bytesRead == 0) {
					if (Character.isValidCodePoint(bitBuffer)) {
						out.write(Character.toChars(bitBuffer));
					} else {
						out.write((char) bitBuffer);
					}
				}
			}
			
			// ASCII
			else if ((b & 0x80) == 0x00) {
				out.write((char) b);
			} 
			
			// 2 byte encoding
			else if ((b & 0xe0) == 0xc0) {
				// start buffer
				bitBuffer = b & 0x1f;
				// byte count
				bytesRead = 1;
			}
			
			// 3 byte encoding
			else if ((b & 0xf0) == 0xe0) {
				// start buffer
				bitBuffer = b & 0x0f;
				// Lead bytes keep 5, 4, 3, 2 or 1 payload bits for the 2- to 6-byte forms, and
				// bytesRead counts the continuation bytes still expected.
				bytesRead = 2;
			}
			
			// 4 byte encoding
			else if ((b & 0xf8) == 0xf0) {
				// start buffer
				bitBuffer = b & 0x07;
				bytesRead = 3;
			}
			
			// 5 byte encoding
			else if ((b & 0xfc) == 0xf8) {
				// start buffer
				bitBuffer = b & 0x03;
				bytesRead = 4;
			}
			
			// 6 byte encoding
			else {
				// start buffer
				bitBuffer = b & 0x01;
				// Every byte from 0xFC up, including 0xFE and 0xFF, lands here.
				bytesRead = 5;
			}
		}
		
	} // unescape(char[],int,int)

	/**
	 * Converts the first n characters of the string str from UTF-8 URL to unescaped
	 * string.
	 * @param out the Writer to send the string in UFT-8
	 * @param str the string to unescape
	 * @param index the start index of str to translate
	 * @param n the number of characters to verify 
	 */
	public static void unescape(Writer out, String str, int index, int n) throws IOException {
		// Same decoding as the char[] overload, reading from a String. A '%' too close to the end
		// throws StringIndexOutOfBoundsException.
		final int end = index + n;
		
		int bitsUsed = -1;
		int bitBuffer = 0;
		int bytesRead = -1;
		
		for (int i = index; i < end; i++) {
			int b = 0;
			
			// ASCII (fast path; most likely case)
			switch (b = str.charAt(i)) {
				case '%': b = (Character.isDigit(str.charAt(++i)) ? str.charAt(i) - '0' : 10 + Character.toLowerCase(str.charAt(i)) - 'a') & 0xf;
						  b = b << 4 | (Character.isDigit(str.charAt(++i)) ? str.charAt(i) - '0' : 10 + Character.toLowerCase(str.charAt(i)) - 'a') & 0xf;
						  break;
				case '+': b = 0x20; break;
			}
			
			// check for continuation byte
			if ((b & 0xc0) == 0x80) {
				// update buffer
				bitBuffer = bitBuffer << 6 | b & 0x3f;
				bytesRead--;
				// have all the bytes for this character?
				if (bytesRead == 0) {
					if (Character.isValidCodePoint(bitBuffer)) {
						out.write(Character.toChars(bitBuffer));
					} else {
						out.write((char) bitBuffer);
					}
				}
			}
			
			// ASCII
			else if ((b & 0x80) == 0x00) {
				out.write((char) b);
			} 
			
			// 2 byte encoding
			else if ((b & 0xe0) == 0xc0) {
				// start buffer
				bitBuffer = b & 0x1f;
				// byte count
				bytesRead = 1;
			}
			
			// 3 byte encoding
			else if ((b & 0xf0) == 0xe0) {
				// start buffer
				bitBuffer = b & 0x0f;
				bytesRead = 2;
			}
			
			// 4 byte encoding
			else if ((b & 0xf8) == 0xf0) {
				// start buffer
				bitBuffer = b & 0x07;
				bytesRead = 3;
			}
			
			// 5 byte encoding
			else if ((b & 0xfc) == 0xf8) {
				// start buffer
				bitBuffer = b & 0x03;
				bytesRead = 4;
			}
			
			// 6 byte encoding
			else {
				// start buffer
				bitBuffer = b & 0x01;
				bytesRead = 5;
			}
		}
	} // unescape(String,int,int)

	/**
	 * Converts the first n characters of the string str from UTF-8 URL path segment
	 * to unescaped string.
	 * @param out the Writer to send the string in UFT-8
	 * @param chars the chars path segment to unescape
	 * @param index the start index of str to translate
	 * @param n the number of characters to verify 
	 */
	public static void unescapePath(Writer out, char[] chars, int index, int n) throws IOException {
		// Path form: '+' stays a literal '+', because only form-encoded query data uses '+' for a
		// space. Otherwise this matches unescape.
		final int end = index + n;
		
		int bitsUsed = -1;
		int bitBuffer = 0;
		int bytesRead = -1;
		
		for (int i = index; i < end; i++) {
			int b = 0;
			
			// ASCII (fast path; most likely case)
			switch (b = chars[i]) {
				case '%': b = (Character.isDigit(chars[++i]) ? chars[i] - '0' : 10 + Character.toLowerCase(chars[i]) - 'a') & 0xf;
				          b = b << 4 | (Character.isDigit(chars[++i]) ? chars[i] - '0' : 10 + Character.toLowerCase(chars[i]) - 'a') & 0xf;
				          break;
			}
			
			// check for continuation byte
			if ((b & 0xc0) == 0x80) {
				// update buffer
				bitBuffer = bitBuffer << 6 | b & 0x3f;
				bytesRead--;
				// have all the bytes for this character?
				if (bytesRead == 0) {
					if (Character.isValidCodePoint(bitBuffer)) {
						out.write(Character.toChars(bitBuffer));
					} else {
						out.write((char) bitBuffer);
					}
				}
			}
			
			// ASCII
			else if ((b & 0x80) == 0x00) {
				out.write((char) b);
			} 
			
			// 2 byte encoding
			else if ((b & 0xe0) == 0xc0) {
				// start buffer
				bitBuffer = b & 0x1f;
				// byte count
				bytesRead = 1;
			}
			
			// 3 byte encoding
			else if ((b & 0xf0) == 0xe0) {
				// start buffer
				bitBuffer = b & 0x0f;
				bytesRead = 2;
			}
			
			// 4 byte encoding
			else if ((b & 0xf8) == 0xf0) {
				// start buffer
				bitBuffer = b & 0x07;
				bytesRead = 3;
			}
			
			// 5 byte encoding
			else if ((b & 0xfc) == 0xf8) {
				// start buffer
				bitBuffer = b & 0x03;
				bytesRead = 4;
			}
			
			// 6 byte encoding
			else {
				// start buffer
				bitBuffer = b & 0x01;
				bytesRead = 5;
			}
		}
		
	} // unescapePath(char[],int,int)
	/**
	 * Converts the first n characters of the string str from UTF-8 URL path segment
	 * to unescaped string.
	 * @param out the Writer to send the string in UFT-8
	 * @param str the  string path segment to unescape
	 * @param index the start index of str to translate
	 * @param n the number of characters to verify 
	 */
	public static void unescapePath(Writer out, String str, int index, int n) throws IOException {
		// String version of the char[] path decoder, which also keeps '+'.
		final int end = index + n;
		
		int bitsUsed = -1;
		int bitBuffer = 0;
		int bytesRead = -1;
		
		for (int i = index; i < end; i++) {
			int b = 0;
			
			// ASCII (fast path; most likely case)
			switch (b = str.charAt(i)) {
				case '%': b = (Character.isDigit(str.charAt(++i)) ? str.charAt(i) - '0' : 10 + Character.toLowerCase(str.charAt(i)) - 'a') & 0xf;
						  b = b << 4 | (Character.isDigit(str.charAt(++i)) ? str.charAt(i) - '0' : 10 + Character.toLowerCase(str.charAt(i)) - 'a') & 0xf;
				          break;
			}
			
			// check for continuation byte
			if ((b & 0xc0) == 0x80) {
				// update buffer
				bitBuffer = bitBuffer << 6 | b & 0x3f;
				bytesRead--;
				// have all the bytes for this character?
				if (bytesRead == 0) {
					if (Character.isValidCodePoint(bitBuffer)) {
						out.write(Character.toChars(bitBuffer));
					} else {
						out.write((char) bitBuffer);
					}
				}
			}
			
			// ASCII
			else if ((b & 0x80) == 0x00) {
				out.write((char) b);
			} 
			
			// 2 byte encoding
			else if ((b & 0xe0) == 0xc0) {
				// start buffer
				bitBuffer = b & 0x1f;
				// byte count
				bytesRead = 1;
			}
			
			// 3 byte encoding
			else if ((b & 0xf0) == 0xe0) {
				// start buffer
				bitBuffer = b & 0x0f;
				bytesRead = 2;
			}
			
			// 4 byte encoding
			else if ((b & 0xf8) == 0xf0) {
				// start buffer
				bitBuffer = b & 0x07;
				bytesRead = 3;
			}
			
			// 5 byte encoding
			else if ((b & 0xfc) == 0xf8) {
				// start buffer
				bitBuffer = b & 0x03;
				bytesRead = 4;
			}
			
			// 6 byte encoding
			else {
				// start buffer
				bitBuffer = b & 0x01;
				bytesRead = 5;
			}
		}
		
	}	// unescapePath(String,int,int)

	/**
	 * Converts the first n characters of the string str from UTF-8 URL path segment
	 * to unescaped string.
	 * @param out the StringBuilder to send the string in UFT-8
	 * @param str the  string path segment to unescape
	 * @param index the start index of str to translate
	 * @param n the number of characters to verify 
	 */
	public static void unescapePath(StringBuilder out, String str, int index, int n) {
		// Same path decoding into a StringBuilder. Its append throws no IOException, so none is
		// declared.
		final int end = index + n;
		
		int bitsUsed = -1;
		int bitBuffer = 0;
		int bytesRead = -1;
		
		for (int i = index; i < end; i++) {
			int b = 0;
			
			// ASCII (fast path; most likely case)
			switch (b = str.charAt(i)) {
				case '%': b = (Character.isDigit(str.charAt(++i)) ? str.charAt(i) - '0' : 10 + Character.toLowerCase(str.charAt(i)) - 'a') & 0xf;
						  b = b << 4 | (Character.isDigit(str.charAt(++i)) ? str.charAt(i) - '0' : 10 + Character.toLowerCase(str.charAt(i)) - 'a') & 0xf;
				          break;
			}
			
			// check for continuation byte
			if ((b & 0xc0) == 0x80) {
				// update buffer
				bitBuffer = bitBuffer << 6 | b & 0x3f;
				bytesRead--;
				// have all the bytes for this character?
				if (bytesRead == 0) {
					if (Character.isValidCodePoint(bitBuffer)) {
						out.appendCodePoint(bitBuffer);
					} else {
						out.append((char) bitBuffer);
					}
				}
			}
			
			// ASCII
			else if ((b & 0x80) == 0x00) {
				out.append((char) b);
			} 
			
			// 2 byte encoding
			else if ((b & 0xe0) == 0xc0) {
				// start buffer
				bitBuffer = b & 0x1f;
				// byte count
				bytesRead = 1;
			}
			
			// 3 byte encoding
			else if ((b & 0xf0) == 0xe0) {
				// start buffer
				bitBuffer = b & 0x0f;
				bytesRead = 2;
			}
			
			// 4 byte encoding
			else if ((b & 0xf8) == 0xf0) {
				// start buffer
				bitBuffer = b & 0x07;
				bytesRead = 3;
			}
			
			// 5 byte encoding
			else if ((b & 0xfc) == 0xf8) {
				// start buffer
				bitBuffer = b & 0x03;
				bytesRead = 4;
			}
			
			// 6 byte encoding
			else {
				// start buffer
				bitBuffer = b & 0x01;
				bytesRead = 5;
			}
		}
		
	}	// unescapePath(StringBuilder,String,int,int)

	/**
	 * Unsescape a string.
	 * @param s The string to unsescape.
	 * @return The unsescaped string.
	 */
	public static String unsescape(String s) {
		// The capacity is only a size hint. StringWriter never throws IOException, so the catch
		// only satisfies the checked signature. A null s throws NullPointerException.
		StringWriter out = new StringWriter(s.length() * 2);
		try {
			unescape(out, s, 0, s.length());
		}
		catch (IOException e) {
			assert false;
		}
		return out.toString();
	} // unsescape(String):String

	/**
	 * Unsescape a string.
	 * @param s The string to unsescape.
	 * @return The unsescaped string.
	 */
	public static String unsescapePath(String s) {
		// Path variant of unsescape, in which '+' stays a literal '+'.
		StringWriter out = new StringWriter(s.length() * 2);
		try {
			unescapePath(out, s, 0, s.length());
		}
		catch (IOException e) {
			assert false;
		}
		return out.toString();
	} // unsescapePath(String):String

} // class URLUTF8Decoder
