package com.ibm.wps.util;

/**
 * 
 * WCM Name UTF8 Encoder
 * 
 * 
 * Encodes a string in the manner official WCM Names are encoded.<br/><br/>
 * The algorithm is based on the Percent-Encoding used in URL's but with "!" in place of the leading % character. 
 * See <a href="http://www.w3.org/TR/html40/appendix/notes.html#non-ascii-chars">http://www.w3.org/TR/html40/appendix/notes.html#non-ascii-chars</a> for a description.
 * 
 * For each character not in the list below, UTF8 encoding is used to represent the character as a one-byte/two-byte/three-byte entity 
 * and then each byte is represented as a three character !ZZ sequence where 'ZZ' is the byte's hexadecimal value.
 * 
 * Examples - http://www.sample.example becomes http!3a!2f!2fwww.sample.example<br/>
 * "First&amp;Page" becomes First!26Page<br/>
 * A blank name such as a single space "&nbsp;" is prefixed with "_"<br/>
 * A single "." is prefixed with "_"<br/>
 * A double ".." is prefixed with "_"<br/>
 * All other safe characters are left unchanged.<br/><br/>
 * 
 * Safe characters are:
 * CAPITAL LETTER [A-Z]<br/>
 * small letter [a-z]<br/>
 * digit [0-9]<br/>
 * " " (space)&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;= \u0020<br/>
 * "-" (hyphen)&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;= \u002D<br/>
 * "_" (low line)&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;= \u005F<br/>
 * "." (period)&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;= \u002E<br/>
 * "!" (exclamation)&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;= \u0021<br/>
 * "$" (dollar sign)&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;= \u0024<br/>
 * "(" (left parenthesis)&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;= \u0028<br/>
 * ")" (right parenthesis)&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;= \u0029<br/>
 * "," (comma)&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;= \u002C
 */
public class WCMNameUTF8Encoder {



    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

    /**
     * Indexed by byte value 0 to 255. Every entry is exactly three characters, which the
     * append(..., 0, 3) calls below rely on.
     */
    private static final String[] hex =
            {"!00", "!01", "!02", "!03", "!04", "!05", "!06", "!07",
             "!08", "!09", "!0a", "!0b", "!0c", "!0d", "!0e", "!0f",
             "!10", "!11", "!12", "!13", "!14", "!15", "!16", "!17",
             "!18", "!19", "!1a", "!1b", "!1c", "!1d", "!1e", "!1f",
             "!20", "!21", "!22", "!23", "!24", "!25", "!26", "!27",
             "!28", "!29", "!2a", "!2b", "!2c", "!2d", "!2e", "!2f",
             "!30", "!31", "!32", "!33", "!34", "!35", "!36", "!37",
             "!38", "!39", "!3a", "!3b", "!3c", "!3d", "!3e", "!3f",
             "!40", "!41", "!42", "!43", "!44", "!45", "!46", "!47",
             "!48", "!49", "!4a", "!4b", "!4c", "!4d", "!4e", "!4f",
             "!50", "!51", "!52", "!53", "!54", "!55", "!56", "!57",
             "!58", "!59", "!5a", "!5b", "!5c", "!5d", "!5e", "!5f",
             "!60", "!61", "!62", "!63", "!64", "!65", "!66", "!67",
             "!68", "!69", "!6a", "!6b", "!6c", "!6d", "!6e", "!6f",
             "!70", "!71", "!72", "!73", "!74", "!75", "!76", "!77",
             "!78", "!79", "!7a", "!7b", "!7c", "!7d", "!7e", "!7f",
             "!80", "!81", "!82", "!83", "!84", "!85", "!86", "!87",
             "!88", "!89", "!8a", "!8b", "!8c", "!8d", "!8e", "!8f",
             "!90", "!91", "!92", "!93", "!94", "!95", "!96", "!97",
             "!98", "!99", "!9a", "!9b", "!9c", "!9d", "!9e", "!9f",
             "!a0", "!a1", "!a2", "!a3", "!a4", "!a5", "!a6", "!a7",
             "!a8", "!a9", "!aa", "!ab", "!ac", "!ad", "!ae", "!af",
             "!b0", "!b1", "!b2", "!b3", "!b4", "!b5", "!b6", "!b7",
             "!b8", "!b9", "!ba", "!bb", "!bc", "!bd", "!be", "!bf",
             "!c0", "!c1", "!c2", "!c3", "!c4", "!c5", "!c6", "!c7",
             "!c8", "!c9", "!ca", "!cb", "!cc", "!cd", "!ce", "!cf",
             "!d0", "!d1", "!d2", "!d3", "!d4", "!d5", "!d6", "!d7",
             "!d8", "!d9", "!da", "!db", "!dc", "!dd", "!de", "!df",
             "!e0", "!e1", "!e2", "!e3", "!e4", "!e5", "!e6", "!e7",
             "!e8", "!e9", "!ea", "!eb", "!ec", "!ed", "!ee", "!ef",
             "!f0", "!f1", "!f2", "!f3", "!f4", "!f5", "!f6", "!f7",
             "!f8", "!f9", "!fa", "!fb", "!fc", "!fd", "!fe", "!ff"
            };

    /**
     * Appends the UTF8 encoded form of a <code>String</code>, in a way that's appropriate to WCM, to <code>builder</code>.
     * @param builder the target to append to
     * @param s the <code>String</code> to encode
     */
    static public void encode(Appendable builder, String s) throws java.io.IOException
    {
    	// A null s throws NullPointerException here, before anything is appended.
    	encode(builder, s, 0, s.length());
    }

    /**
     * Appends the UTF8 encoded form of a part of a <code>String</code>, in a way that's appropriate to WCM, to <code>builder</code>.
     * @param builder the target to append to
     * @param s the <code>String</code> to encode
     * @param start index of the first character to encode
     * @param count number of characters to encode
     */
    static public void encode(Appendable builder, String s, int start, int count) throws java.io.IOException
    {
    	 if(s.substring(start, start + count).trim().length() == 0) {
    	 	builder.append("_");
    	 }

    	 // "." becomes "_." and ".." becomes "_..". Only an exact one- or two-period range is
    	 // prefixed; "..." is left as is.
    	 if ((count == 1 && s.charAt(start) == '.') ||
             (count == 2 && s.charAt(start) == '.' && s.charAt(start + 1) == '.')) {
    	 	builder.append("_");
    	 }

        char c;
        
         int end = start + count;
         // Safe characters are never appended one by one. The pending run from this index is
         // flushed before each escape and once after the loop, which keeps the output order.
         int nextUnhandledCharIndex = start; /* Any characters that don't require special encoding can be appended in a group, this is where to start from next */
         
         for (int index = start; index < end; index++) {
            c = s.charAt(index);
            // An empty branch on purpose: a safe character just stays in the pending run.
            if (( 'A' <= c && c <= 'Z') || // A -> Z
                ( 'a' <= c && c <= 'z') || // a -> z
                ( '0' <= c && c <= '9') || // 0 -> 9
                 c == ' ' || // Space Character
                 c == '$' || // $ dollar sign
                 c == '-' || // Hyphen-Minus
                 c == '_' || // Low Line
                 c == '.' || // Period
                 c == '!' || // Exclaimation mark
                 c == '(' || // Left Parenthesis
                 c == ')' || // Right Parenthesis
                 c == ',') { // Comma
            } else if ((int)c <= 127) {
            	// Flush the pending safe run first so the escape lands after it.
            	if (nextUnhandledCharIndex < index)
            		builder.append(s, nextUnhandledCharIndex, index);
            	
                // One byte for ASCII, e.g. '&' (0x26) gives "!26".
                builder.append(hex[(int)c], 0, 3);
                nextUnhandledCharIndex = index + 1;
            } else if ((int)c <= 2047) { // two-byte sequence
            	if (nextUnhandledCharIndex < index)
            		builder.append(s, nextUnhandledCharIndex, index);
                // c is at most 2047 here, so c >> 6 is at most 31 and the index stays within
                // 0xC0..0xDF. For example, U+00E9 gives 0xC3 then 0xA9, which is "!c3!a9".
                builder.append(hex[0xC0 | (c >> 6)],  0, 3);
                builder.append(hex[0x80 | (c & 0x3F)], 0, 3);
                nextUnhandledCharIndex = index + 1;
            } else {
                 // three-byte sequence
            	if (nextUnhandledCharIndex < index)
            		builder.append(s, nextUnhandledCharIndex, index);
                // c is at most 0xFFFF, so c >> 12 is at most 15 and the index stays within
                // 0xE0..0xEF. For example, U+20AC gives 0xE2, 0x82, 0xAC, which is "!e2!82!ac".
                builder.append(hex[0xE0 | (c >> 12)], 0, 3);
                builder.append(hex[0x80 | ((c >> 6) & 0x3F)], 0, 3);
                builder.append(hex[0x80 | (c & 0x3F)], 0, 3);
                nextUnhandledCharIndex = index + 1;
            }
        }
        // Appends the trailing safe run that no escape flushed.
        if (nextUnhandledCharIndex < end)
        	builder.append(s, nextUnhandledCharIndex, end);
    }
    
    /**
     * Encode a <code>String</code> as UTF8
     * @param s the <code>String</code> to encode
     * @return A <code>String</code> that has been UTF8 encoded in a way that's appropriate to WCM.
     */
    static public String encode(String s) 
    {
    	// The capacity is only a starting size; the builder grows when escapes need more room.
    	StringBuilder b = new StringBuilder(s.length()*2);
    	encode(b, s, 0, s.length());
    	return b.toString();
    }

    /**
     * Appends the UTF8 encoded form of a <code>String</code>, in a way that's appropriate to WCM, to <code>b</code>.
     * @param b the builder to append to
     * @param s the <code>String</code> to encode
     */
    static public void encode(StringBuilder b, String s)
    {
    	// Same null handling as the Appendable overload: a null s throws NullPointerException.
    	encode(b, s, 0, s.length());
    }


    /**
     * Appends the UTF8 encoded form of a part of a <code>String</code>, in a way that's appropriate to WCM, to <code>b</code>.
     * @param b the builder to append to
     * @param s the <code>String</code> to encode
     * @param start index of the first character to encode
     * @param count number of characters to encode
     */
    static public void encode(StringBuilder b, String s, int start, int count)
    {
    	 // Same logic as the Appendable overload, without IOException. Both must stay in step so
    	 // that every overload produces identical output.
    	 if(s.substring(start, start + count).trim().length() == 0) {
    	 	b.append("_");
    	 }

    	 if ((count == 1 && s.charAt(start) == '.') ||
             (count == 2 && s.charAt(start) == '.' && s.charAt(start + 1) == '.')) {
    	 	b.append("_");
    	 }

        char c;
        
         int end = start + count;
         int nextUnhandledCharIndex = start; /* Any characters that don't require special encoding can be appended in a group, this is where to start from next */
         
         for (int index = start; index < end; index++) {
            c = s.charAt(index);
            if (( 'A' <= c && c <= 'Z') || // A -> Z
                ( 'a' <= c && c <= 'z') || // a -> z
                ( '0' <= c && c <= '9') || // 0 -> 9
                 c == ' ' || // Space Character
                 c == '$' || // $ dollar sign
                 c == '-' || // Hyphen-Minus
                 c == '_' || // Low Line
                 c == '.' || // Period
                 c == '!' || // Exclaimation mark
                 c == '(' || // Left Parenthesis
                 c == ')' || // Right Parenthesis
                 c == ',') { // Comma
            } else if ((int)c <= 127) {
            	if (nextUnhandledCharIndex < index)
            		b.append(s, nextUnhandledCharIndex, index);
            	
                b.append(hex[(int)c], 0, 3);
                nextUnhandledCharIndex = index + 1;
            } else if ((int)c <= 2047) { // two-byte sequence
            	if (nextUnhandledCharIndex < index)
            		b.append(s, nextUnhandledCharIndex, index);
                b.append(hex[0xC0 | (c >> 6)],  0, 3);
                b.append(hex[0x80 | (c & 0x3F)], 0, 3);
                nextUnhandledCharIndex = index + 1;
            } else {
                 // three-byte sequence
            	if (nextUnhandledCharIndex < index)
            		b.append(s, nextUnhandledCharIndex, index);
                b.append(hex[0xE0 | (c >> 12)], 0, 3);
                b.append(hex[0x80 | ((c >> 6) & 0x3F)], 0, 3);
                b.append(hex[0x80 | (c & 0x3F)], 0, 3);
                nextUnhandledCharIndex = index + 1;
            }
        }
        if (nextUnhandledCharIndex < end)
        	b.append(s, nextUnhandledCharIndex, end);
    }

}
