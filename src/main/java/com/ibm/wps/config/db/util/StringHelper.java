package com.ibm.wps.config.db.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * contains some helper annoyances
 */

public class StringHelper {
	/**
	 * Utility class, do not construct
	 */
	private StringHelper() {
	}
	
	/**
	 * Parallel to defaultEntityStrings: the character at index n is replaced by the string at
	 * index n, so both arrays must keep the same length and order. Since '&' is escaped per
	 * character, text that already holds entities is escaped again, e.g. "&lt;" becomes
	 * "&amp;lt;".
	 */
	private static char[] defaultEntityChars = new char [] { '<', '>', '&', '\'', '"' };
	private static String[] defaultEntityStrings = new String [] { "&lt;", "&gt;", "&amp;", "&apos;", "&quot;" };
	
	/**
	 * Only the first character is uppercased, using English rules so the result does not vary with
	 * the default locale. str must be non-empty, because substring(0, 1) throws on "".
	 */
	public static String firstToUpper(String str) {
		String firstChar = str.substring(0, 1).toUpperCase(Locale.ENGLISH);
		String theRest = str.substring(1);
		return firstChar + theRest;
	}
	
	/**
	 * Given a string, returns a string which excludes "numChars" last characters
	 * 
	 * @param origString The String to be cropped.
	 * @param numChars The number of characters to crop from the end.
	 */
	public static String cropTail(String origString, int numChars ) {
		// numChars must not be negative. Cropping the whole length or more yields "" instead of
		// throwing.
		int len = origString.length();
		if(numChars >= len ){
			return "";
		}
		len = len - numChars;
		return origString.substring(0 , len );		
	}
	
	/**
	 * Given a string, returns a string which excludes tail characters
	 * 
	 * @param origString
	 * @param tail
	 * @return
	 */
	public static String cropTail(String origString, String tail ) {
		if ( origString.endsWith( tail ) ) {
			return cropTail( origString, tail.length() );
		}
		return origString;
	}
	
	/**
	 * Given a string, returns a string which excludes tail characters
	 * 
	 * @param orignalString
	 * @param tail
	 * @return
	 */
	public static String cropTailIgnoreCase(String orignalString, String tail ) {
		// Both sides are uppercased with English rules only to test the suffix. The crop itself is
		// applied to the original string, by the tail's length.
		String copy = orignalString.toUpperCase(Locale.ENGLISH);		
		String testFor = tail.toUpperCase(Locale.ENGLISH);
		if ( copy.endsWith( testFor ) ) {
			return cropTail( orignalString, tail.length() );
		}
		return orignalString;
	}

	/**
	 * Given a string, trims the string so that it no longer has trailing spaces,
	 * tabs, etc.
	 * @param origString
	 * @return
	 */
	public static String trimTrailingBlanks(String origString) {
		// One trailing character is removed per pass while Character.isWhitespace holds, so an
		// all-blank string becomes "".
		while (origString.length() > 0 && Character.isWhitespace(origString.charAt(origString.length()-1))) {
			origString = origString.substring(0, origString.length() - 1);
		}
		return origString;
	}
	
	/**
	 * Replaces all instances of toReplace in bigString with the string with.
	 * @param bigString
	 * @param toReplace 
	 * @param with
	 * @return A new string with the instances of toReplace replaces with the substring with
	 */
	public static String replaceAllInstancesOf(String bigString, String toReplace, String with) {
		// The replacement text is never searched again, so replacing "a" with "aa" in "aa" gives
		// "aaaa" rather than expanding endlessly.
		List section = split(bigString, toReplace);
		return join(section, with);
	}
	
	/**
	 * Given a string 'duglair' and a substring delimiter of 'lair', would return a List
	 * of strings containing the string broken up into smaller strings.
	 * <p>
	 * For example, given a string xxxyyyzzzxxxyyyzzzxxxyyyzzz, and a substring of 'yyy',
	 * would return the list [ xxx, zzzxxx, zzzxxx, zzz ]
	 * 
	 * @param string The String to split.
	 * @param delimiter Make a List broken into smaller strings, where the delimiter substring
	 * is used to split up the large string.
	 * @return List A list of substrings that consistiute all parts of the original string, minus
	 * any character removed because of the delimiter.
	 * @throws NullPointerException if the delimiter is null.
	 */
	public static List split(String string, String delimiter) {
		// Delimiters at the ends give empty parts: "yyyxxx" split on "yyy" yields ["", "xxx"].
		// Input without the delimiter yields a one-element list holding the whole string.
		List result = new ArrayList();
		int index = string.indexOf(delimiter);
		String tempString = string;
		
		while (index != -1) {
			result.add(tempString.substring(0, index));
			tempString = tempString.substring(index + delimiter.length());
			index = tempString.indexOf(delimiter);
		}
		
		// The text after the last delimiter is always added, even when it is empty.
		result.add(tempString);
		return result;
	}
	
	/**
	 * Merges all items in list where each item's toString() is emitted followed 
	 * by the delimiter string.
	 * <p>
	 * Example: a list containing [xxx, qqq, yyy] and a delimiter of ;- would produce
	 * the string 'xxx;-qqq;-yyy'.
	 * 
	 * @param list The list of items (must support toString())
	 * @param delimiter The delimiter to put between each item
	 * @return String
	 */
	public static String join(List list, String delimiter) {
		// The delimiter goes only between elements. An empty list gives "", and every element must
		// be non-null.
		StringBuffer result = new StringBuffer();
		int count = 0;
		
		for (Iterator i = list.iterator(); i.hasNext();) {
			Object element = i.next();
			
			if (count > 0) {
				result.append(delimiter);
			}
			
			result.append(element.toString());
			count++;
		}
		
		return result.toString();
	}
	
	/**
	 * Inserts XML entities for the default set of characters.
	 * 
	 * @param source The string to insert the entities into.
	 */
	public static String insertDefaultEntities(String source) {
		return insertEntities(source, defaultEntityChars, defaultEntityStrings);
	}
	
	/**
	 * Returns a new string with all whitespace removed. 
	 * <p>
	 * Warning - This is not localized!
	 * 
	 * @param source The string to process.
	 */
	public static String stripWhitespace(String source) {
		// StringTokenizer's default delimiters are only space, tab, newline, carriage return and
		// form feed, so other Unicode whitespace is kept.
		StringTokenizer st = new StringTokenizer(source);
		StringBuffer result = new StringBuffer();
		
		while (st.hasMoreTokens()) {
			result.append(st.nextToken());
		}
		
		return result.toString();
	}
	
	/**
	 * Returns a string in which every run of whitespace is replaced by a single blank;
	 * leading whitespace is removed and each token is followed by a blank.
	 * <p>
	 * Warning - This is not localized!
	 * 
	 * @param source The string to process.
	 */
	public static String normalize(String source) {
		StringTokenizer st = new StringTokenizer(source);
		StringBuffer result = new StringBuffer();
		
		while (st.hasMoreTokens()) {
			result.append(st.nextToken());
			// Each token, including the last, is followed by one blank, so "  a \t b " becomes "a
			// b ".
			result.append(' ');
		}
		
		return result.toString();
	}
	
	/**
	 * Returns the substring between 'source' and the first instance of 'match'
	 * or source if match not found.
	 * <p>
	 * For example "this is a test string" with a match of "is a" results in "this "
	 * <p>
	 * This is not localized.
	 * 
	 * @param source The string to process
	 * @param match The substring to match
	 */
	public static String substringBefore(String source, String match) {
		int index = source.indexOf(match);
		return (index < 0) ? source : source.substring(0, index);
	}
	
	/**
	 * Returns the substring between the end of 'match' and end of 'source' or
	 * source if match not found.
	 * <p>
	 * For example "this is a test string" with a match of "is a" results in " test string"
	 * <p>
	 * This is not localized.
	 * 
	 * @param source The string to process.
	 * @param match The substring to match.
	 */
	public static String substringAfter(String source, String match) {
		int index = source.indexOf(match);
		return (index < 0) ? source : source.substring(index + match.length(), source.length());
	}
	
	/**
	 * Given a string, replace all instances of a particular character with a different string. 
	 * <p>
	 * Example: this is a test string, replace {a,i,t,g} replaced with {A,I,T,G} results in "ThIs Is A TesT sTrInG"
	 * 
	 * @param source The original String to modify.
	 * @param matches An array of characters which are to be replaced.
	 * @param replacements An array of strings such that replacements[n] is substituted for matches[n] (n counts up from 0).
	 */
	public static String insertEntities(String source, char[] matches, String[] replacements) {
		if (matches.length != replacements.length) {
			throw new IllegalArgumentException("Parameter length mismatch - " + matches.length + " != " + replacements.length);
		}
		
		// Each character is appended first and then swapped for its replacement when it equals a
		// match. For example, "a<b" with the default entities gives "a&lt;b".
		StringBuffer sourceBuff = new StringBuffer(source);
		StringBuffer resultBuff = new StringBuffer();
		int length = source.length();
		
		for (int i = 0; i < length; i++) {
			char c = sourceBuff.charAt(i);
			resultBuff.append(c);
			
			for (int j = 0; j < matches.length; j++) {
				if (c == matches[j]) {
					resultBuff.deleteCharAt(resultBuff.length() - 1);
					resultBuff.append(replacements[j]);
				}
			}
		}
		
		return resultBuff.toString();
	}
	
	/**
	 * Return true if source contiains at least one instance of match.
	 * 
	 * @param source The string to examine.
	 * @param match The substring to search for.
	 */
	public static boolean contains(String source, String match) {
		if ( (source.indexOf(match)) >= 0 ) {
			return true;
		}
		return false;
	}
	
	public static boolean contains(List source, String match){
		String str = "";	
		// Every element must be a String. The match is compared ignoring case, unlike in
		// contains(String, String).
		for( int i=0 ; i < source.size() ; i++ ){
			str = ( String ) source.get( i );
			if ( str.equalsIgnoreCase( match ) ) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * len must not be negative, because the StringBuffer constructor throws on a negative
	 * capacity.
	 */
	private static StringBuffer padBuffer(int len, char c) {
		StringBuffer sb = new StringBuffer(len);
		for (int x=0; x<len; x++) {
			sb.append(c);
		}
		return sb;
	}
		
	public static String pad(int len, char c){
		return padBuffer(len, c).toString();
	}
	
	public static String prePad(String s, int len, char c) {
		StringBuffer p = padBuffer(len, c);
		p.append(s);
		s = p.toString();
		// Only the last len characters are kept, so the pad sits on the left and an overlong s
		// loses its leading characters. prePad("42", 5, '0') is "00042", and prePad("12345", 3,
		// '0') is "345".
		return s.substring(s.length() - len);
	}
	
	public static String postPad(String s, int len, char c) {
		StringBuffer p = new StringBuffer(len + len);
		p.append(s);
		p.append(padBuffer(len, c));
		s = p.toString();
		// Only the first len characters are kept: postPad("ab", 4, '.') is "ab..", while a longer
		// s is cut to its first len characters.
		return s.substring(0, len);
	}
	
	/**
	 * Counts 1 byte for chars below 128, 2 below 2048 and 3 otherwise, so "aé€" needs 1 + 2 + 3 =
	 * 6. Each half of a surrogate pair counts as 3, and null counts as 0.
	 */
	public static int getEncodedLength(String s) {
		if (s == null) {
			return 0;
		}
		
		int bytesNeeded = 0;
		int length = s.length();
		
		for (int i = 0; i < length; i++) {
			int ch = s.charAt(i);
			
			if (ch < 128) {
				bytesNeeded += 1;
				continue;
			}

			if (ch < 2048) {
				bytesNeeded += 2;
				continue;
			}
			
			bytesNeeded += 3;
		}
		
		return bytesNeeded;
	}
	
	/**
	 * The fast paths in trimStringToEncodedLength and splitForEncodedLength rely on this being at
	 * least the largest per-character count used (3). A smaller value would let strings longer
	 * than the limit through unchanged.
	 */
	public static int MAX_ENCODED_CHAR_LENGTH = 3;
    
	/**
     * Truncates the passed string such that its UTF-8 encoded byte length
     * does not exceed maxLength.
     * 
     * @param s
     * @return
     */
	public static String trimStringToEncodedLength(String s, int maxLength) {
		if ( s==null ) {
			return null;
		}
		
		int length = s.length();

		// A string of this many chars cannot need more than length * 3 bytes, so the byte walk is
		// skipped.
		if (length * MAX_ENCODED_CHAR_LENGTH <= maxLength) {
			return s;
		}
		
		int bytesUsed = 0;

		for ( int i = 0; i < length; i++ ) {
			int ch = s.charAt( i );
			int encodeLength;

			if ( ch < 128 ) {
				encodeLength = 1;
			} else if ( ch < 2048 ) {
				encodeLength = 2;
			} else {
				encodeLength = 3;
			}
			
			bytesUsed += encodeLength;
			
			if ( bytesUsed > maxLength ) {
				// The cut falls before the character that overflows, so "abcdef" with maxLength 3
				// becomes "abc".
				return s.substring( 0, i );
			}
		}
				
		return s;
	}
	
	/**
	 * Given a source string, inserts newlines into the string thereby making it so that
	 * each line in the source string is no larger than 'characters-1'.
	 * <p>
	 * The soft wrap setting will wrap lines along spaces - this means lines in the result
	 * may be much smaller than 'caharacter-1'.
	 * 
	 * @param source The string to process.
	 * @param characters The wrap width.
	 * @param soft True if soft wrap mode.
	 */
	public static String wrap(String source, int characters, boolean soft) {
		StringBuffer buff = new StringBuffer();		
		StringReader sr = new StringReader(source);
		BufferedReader br = new BufferedReader(sr);
 		
		// BufferedReader.readLine declares IOException, so reading must sit in a try even though
		// the source is an in-memory string.
		try {
			String line = null;
			
			while ((line = br.readLine()) != null) {
				// Lines shorter than the width pass through with "\n" added. readLine has already
				// stripped the original terminators.
				if (line.length() < characters) {
					buff.append(line + "\n");
					continue;
				}
				
				char[] cArray = line.toCharArray();
				
				if (soft) {
					int lastWhite = -1;
					int lastWrap = 0;
					
					for (int i = 0; i < cArray.length; i++) {
						if (Character.isWhitespace(cArray[i])) {
							lastWhite = i;
						}
						
						int length = i - lastWrap;
						
						// A line wraps once it has characters-1 chars since the last wrap. The
						// break falls on the last whitespace, which is dropped. With no whitespace
						// since the last wrap, the line is cut hard at i.
						if (length >= (characters - 1)) {
							if (lastWhite < 0) {
								for (int j = lastWrap; j < i; j++) {
									buff.append(cArray[j]);
								}
								
								buff.append('\n');
								lastWrap = i;
								lastWhite = -1;
								continue;
							}
							
							for (int j = lastWrap; j < lastWhite; j++) {
								buff.append(cArray[j]);
							}
							
							buff.append('\n');
							lastWrap = lastWhite + 1;
							lastWhite = -1;
						}
					}
					
					for (int i = lastWrap; i < cArray.length; i++) {
						buff.append(cArray[i]);
					}
					
					buff.append('\n');
					continue;
				}
				
				int lastWrap = 0;
				
				for (int i = 0; i < cArray.length; i++) {
					int len = i - lastWrap;
					
					// Hard wrap puts a newline before every run of characters-1 chars, so width 7
					// turns "1234567890" into "123456\n7890".
					if (len >= (characters - 1)) {
						buff.append('\n');
						lastWrap = i;
					}
					
					buff.append(cArray[i]);
				}
				
				buff.append('\n');
			}
		} catch (IOException e) {
		}
		
		return buff.toString();
	}
	
	/**
	 * Given a String and the delimiter we are looking for, return a string array of tokens.
	 * <p>
	 * For example "this-is-a-test-string" with the delimiter of "-" results in { "this", "is", "a", "test", "string" }
	 * <p>
	 * This is not localized.
	 * 
	 * @param s The string to process.
	 * @param delimiter The delimiter when passing.
	 * @return The results of the tokenizations.
	 */
	public static String[] tokenizeStringToArray(String s, String delimiter) {
		Vector vector = new Vector();
		int delimLength = delimiter.length();
		int i;
		
		// Consecutive delimiters produce empty tokens, so "a--b" split on "-" gives {"a", "",
		// "b"}.
		while ((i = s.indexOf(delimiter)) > -1) {
			vector.add(s.substring(0, i));
			s = s.substring(i + delimLength, s.length());
		}
		
		vector.add(s);
		return (String[]) vector.toArray(new String[0]);
	}
	
	/**
	 * Only null and "" count as empty. A string of blanks does not.
	 */
	public static boolean isNullOrEmpty(String s) {
		if ((s != null) && (s.length() != 0)) {
			return false;
		}
		
		return true;
	}

	/**
	 * Splits the passed in string into parts whose UTF-8 encoded byte length
	 * does not exceed maxByteLength.
	 * 
	 * @param s
	 * @return
	 */
	public static String[] splitForEncodedLength(String s, int maxByteLength) {
		ArrayList result = new ArrayList();
		int length = s.length();

		// Same bound as in trimStringToEncodedLength: a string that cannot exceed the limit is
		// returned as a single part.
		if (length * MAX_ENCODED_CHAR_LENGTH <= maxByteLength) {
			return new String[] { s };
		}
		
		int bytesUsed = 0;
		int beginIndex = 0;
				
		// With maxByteLength 3, "aaaa" fills 3 bytes and the fourth 'a' overflows and starts a new
		// part, giving ["aaa", "a"].
		for ( int i = 0; i < length; i++ ) {
			int ch = s.charAt( i );
			int encodedLength;
			
			if ( ch < 128 ) {
				encodedLength = 1;
			} else if ( ch < 2048 ) {
				encodedLength = 2;
			} else {
				encodedLength = 3;
			}
			
			bytesUsed += encodedLength;
			
			if ( bytesUsed > maxByteLength ) {
				// encoded length of string has exceeded maximum, add substring
				// up to this point (excluding this character)
				result.add( s.substring( beginIndex, i ) );
				
				// next substring will start with this character
				beginIndex = i;
				
				// character's length becomes start of the next string
				bytesUsed = encodedLength;
			}
		}
		
		// add the remaining substring at the end of the string
		result.add( s.substring( beginIndex ) );
					
		return ( String[] ) result.toArray( new String[ result.size() ] );
	}
	
	/**
	 * Runs wrap, entity insertion, encoded trimming and cropping on fixed samples. A first
	 * argument, if given, replaces the wrap sample.
	 */
	public static void main(String[] args) {
		String source;
		
		if (args.length > 0) {
			source = args[0];
		} else {
			source = "1234567890";
		}
		
		System.out.println("Testing Wrapping On:\n" + source + "\n---");
		System.out.println("Soft Wrap 7 Characters:\n" + StringHelper.wrap(source, 7, true) + "\n---");
		System.out.println("Hard Wrap 7 Characters:\n" + StringHelper.wrap(source, 7, false) + "\n---");
		String test = "This is a test with < less than > greater than! & ampersand ' apostrophe and \" quote";
		String result = StringHelper.insertDefaultEntities(test);
		result = StringHelper.substringAfter(result, "less than ");
		result = StringHelper.substringBefore(result, " &amp;");
		System.out.println(result);
		
		// Test Unicode Removal.
		String[] toXlate =
			new String[] {
				"ab\uFF00cdef",
				"abc",
				"a",
				"\uFF00\uFF01",
				"abcdef" };

		for (int i = 0; i < toXlate.length; i++) {
			String oldStr = toXlate[i];
			String newStr = StringHelper.trimStringToEncodedLength(oldStr, 3);
			System.out.println("Old: " + oldStr + " new: " + newStr);
		}
		
		String s1 = "HelloWorld"; 
		String s2 = "HELLOWORLD"; 
		String s3 = "goodbye";
		String t = "World";
		System.out.println(cropTail(s1, t));
		System.out.println(cropTail(s2, t));
		System.out.println(cropTail(s3, t));
		System.out.println(cropTailIgnoreCase(s1, t));
		System.out.println(cropTailIgnoreCase(s2, t));
		System.out.println(cropTailIgnoreCase(s3, t));
		System.out.println(firstToUpper(s1));
		System.out.println(firstToUpper(s2));
		System.out.println(firstToUpper(s3));
	}
}
