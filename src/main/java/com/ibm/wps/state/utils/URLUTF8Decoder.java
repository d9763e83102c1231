package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;

import java.io.IOException;
import java.io.Writer;

/**
 * A class to decode a UTF8 URL.
 * <p>
 * Escape sequences (<code>%xx</code>) are collected as UTF8 bytes and written as the
 * decoded character once the multi-byte sequence is complete. A <code>+</code> is
 * decoded as a space.
 * </p>
 */
public class URLUTF8Decoder implements UrlEncoder {

    protected static final String COPYRIGHT = 
         "Licensed Materials - Property of Example Software, 5724-E76, 5655-R17, and " +
         "5655-M44, (C) Copyright Example Software 2001, 2008 - All Rights reserved. " +
         "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
         "GSA ADP Schedule Contract with Example Software.";
    
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(URLUTF8Decoder.class);

    /**
     * Holds no state of its own: each decoding call keeps its progress in local variables, so one
     * shared instance serves all callers.
     */
    public static final UrlEncoder SINGLETON = new URLUTF8Decoder();
    
    /**
     * Unescape the escaped character found in the input string and write the unescaped string in output. 
     * @param out holds the decoded URL
     * @param in is the URL to decode
     * @param off is the offset of the first character to be decoded
     * @param len is the length of the string to be decoded 
     * @throws IOException if the buffer cannot be written
     */
    public static void unescape(Writer out, char[] in, int off, int len) throws IOException {
        
        
        int state = -1; 
        int c = 0;
        // remaining stays negative until a lead byte is seen. A continuation byte without a lead
        // byte is therefore only folded into c and never reaches zero to be written.
        int remaining = -1;
        int i = off;
        // end is exclusive and counts input characters. An escape uses three of them but yields
        // one byte.
        final int end = off + len;    
        int b;

        while (i < end) {
            
            switch( in[i] ) {
                case '%':
                        // A '%' always takes the next two characters as hex digits, in either
                        // case, and leaves i on the second one. Each digit value is masked to four
                        // bits, so '%C3' gives (12 << 4) | 3 = 0xC3.
                        b = Character.isDigit( in[ ++i ] ) ? in[i] - '0' : Character.toLowerCase( in[i] ) - 'a' + 10;
                        b &= 0x000f;
                        b = b << 4;
                        b |= (Character.isDigit( in[ ++i ] ) ? in[i] - '0' : Character.toLowerCase( in[i] ) - 'a' + 10) & 0x000f;
                    break; 
                case '+':
                    b = ' ';
                    break;
                default:
                    b = in[i];
            }
            
            
            // A continuation byte (10xxxxxx) adds its low six bits to c, and the character is
            // written when the last expected one arrives. For %C3%A9, c is 0x03 and then (0x03 <<
            // 6) | 0x29 = 0xE9.
            if( ( b & 0xC0) == 0x80 ) {
                
                c = ( c << 6 )| ( b & 0x3F);
                if( --remaining == 0 ) { 
                    // A character beyond the basic plane is written as a surrogate pair.
                    if( Character.isSupplementaryCodePoint(c) ) {
                        out.write(Character.toChars(c));
                    } else {
                        out.write((char) c);
                    }
                }
                
            } else if( ( b & 0x80 ) == 0 ) {
                // Bytes below 0x80 are complete on their own; this includes the space that a '+'
                // decodes to.
                out.write((char) b);
            } else if( ( b & 0xE0) == 0xC0 ) {
                // A lead byte starts a new sequence and drops any unfinished one. Its payload bits
                // seed c, and remaining is set to the number of continuation bytes to follow. For
                // %E2%82%AC, c goes 0x02, 0x82, 0x20AC.
                c = b & 0x1F;
                remaining = 1;
            } else if( ( b & 0xF0) == 0xE0 ) {
                c = b & 0x0F;
                remaining = 2;                
            } else if( ( b & 0xF8) == 0xF0 ) {
                c = b & 0x07;
                remaining = 3;
            } else if( ( b & 0xFC) == 0xF8 ) {
                c = b & 0x03;
                remaining = 4;
            } else {
                // Every lead byte from 0xFC upward lands here and expects five continuation bytes.
                c = b & 0x01;
                remaining = 5;
            }
            
            // After an escape, i sits on its second hex digit, so this step moves past the whole
            // escape.
            i++;
        }       
        
    }
    
    /**
     * Unescape the escaped character found in the input string and write the unescaped string in output. 
     * @param out holds the decoded URL
     * @param in is the URL to decode
     * @param off is the offset of the first character to be decoded
     * @param len is the length of the string to be decoded 
     * @throws IOException if the buffer cannot be written
     */
    public static void unescape(Writer out, String in, int off, int len) throws IOException {
        
        
        int state = -1; 
        int c = 0;
        int remaining = -1;
        int i = off;
        final int end = off + len;    
        int b;

        while (i < end) {
            
            switch( in.charAt(i) ) {
                case '%':
                        b = (Character.isDigit( in.charAt( ++i ) ) ? in.charAt(i) - '0' : Character.toLowerCase( in.charAt(i) ) - 'a' + 10);
                        b &= 0x0f;
                        b = b << 4;
                        b |= (Character.isDigit( in.charAt( ++i ) ) ? in.charAt(i) - '0' : Character.toLowerCase( in.charAt(i) ) - 'a' + 10) & 0x0f;
                    break; 
                case '+':
                    b = ' ';
                    break;
                default:
                    b = in.charAt(i);
            }
            
            
            if( ( b & 0xC0) == 0x80 ) {
                
                c = ( c << 6 )| ( b & 0x3F);
                if( --remaining == 0 ) { 
                    if( Character.isSupplementaryCodePoint(c) ) {
                        out.write(Character.toChars(c));
                    } else {
                        out.write((char) c);
                    }
                }
                
            } else if( ( b & 0x80 ) == 0 ) {
                out.write((char) b);
            } else if( ( b & 0xE0) == 0xC0 ) {
                c = b & 0x1F;
                remaining = 1;
            } else if( ( b & 0xF0) == 0xE0 ) {
                c = b & 0x0F;
                remaining = 2;                
            } else if( ( b & 0xF8) == 0xF0 ) {
                c = b & 0x07;
                remaining = 3;
            } else if( ( b & 0xFC) == 0xF8 ) {
                c = b & 0x03;
                remaining = 4;
            } else {
                c = b & 0x01;
                remaining = 5;
            }
            
            i++;
        }       
        
    }
    
    /**
     * Unescape the escaped character found in the input string and write the unescaped string in output.
     * The position in the input string of each decoded character is also recorded.
     * 
     * @param out holds the decoded URL
     * @param in is the URL to decode
     * @param off is the offset of the first character to be decoded
     * @param len is the length of the string to be decoded 
     * @throws IOException if the buffer cannot be written
     * @return an array of length <code>len</code> holding, for each decoded character written to the output,
     * the position in the input string where its encoded form starts.
     * Only as many entries as characters were written are significant; the rest of the array is left as zero.
     */
    public static int[] unescapeWithPos(Writer out, String in, int off, int len) throws IOException {
        int b;
        int state = -1; 
        int c = 0;
        int remaining = -1;
        int i = off;
        final int end = off + len;    
        // start is the input index where the character being decoded began. Like the returned
        // positions, it is absolute in the input, not relative to off.
        int start = off;
        // Each written character consumes at least one input character, so k never exceeds len.
        final int[] pos = new int[len];
        int k = 0;

        while (i < end) {
            
            switch( in.charAt(i) ) {
                case '%':
                    b = (Character.isDigit( in.charAt( ++i ) ) ? in.charAt(i) - '0' : Character.toLowerCase( in.charAt(i) ) - 'a' + 10);
                    b &= 0x0f;
                    b = b << 4;
                    b |= (Character.isDigit( in.charAt( ++i ) ) ? in.charAt(i) - '0' : Character.toLowerCase( in.charAt(i) ) - 'a' + 10) & 0x0f;
                    break; 
                case '+':
                    b = ' ';
                    break;
                default:
                    b = in.charAt(i);
            }
            if( ( b & 0xC0) == 0x80 ) {
                
                c = ( c << 6 )| ( b & 0x3F);
                if( --remaining == 0 ) { 
                    if( Character.isSupplementaryCodePoint(c) ) {
                        out.write(Character.toChars(c));
                        pos[k++] = start;
                    } else {
                        out.write((char) c);
                    }
                    // i is the last character consumed for this character, so the next one begins
                    // at i + 1. For "a%C3%A9b" decoded from offset 0, the positions are 0, 1 and
                    // 7.
                    pos[k++] = start;
                    start = i + 1;
                }
                
            } else if( ( b & 0x80 ) == 0 ) {
                out.write((char) b);
                pos[k++] = start;
                start = i + 1;
            } else if( ( b & 0xE0) == 0xC0 ) {
                c = b & 0x1F;
                remaining = 1;
            } else if( ( b & 0xF0) == 0xE0 ) {
                c = b & 0x0F;
                remaining = 2;                
            } else if( ( b & 0xF8) == 0xF0 ) {
                c = b & 0x07;
                remaining = 3;
            } else if( ( b & 0xFC) == 0xF8 ) {
                c = b & 0x03;
                remaining = 4;
            } else {
                c = b & 0x01;
                remaining = 5;
            }
            
            i++;
        }
        return pos;
    }
    /**
     * @see UrlEncoder#write(Writer, char[], int, int)
     */
    public Writer write(Writer out, char[] in, int off, int len) throws IOException {
        // Returns the passed writer so that calls can be chained.
        unescape(out, in, off, len);
        return out;
    }

    /**
     * @see UrlEncoder#write(Writer, String, int, int)
     */
    public Writer write(Writer out, String in, int off, int len) throws IOException {
        unescape(out, in, off, len);
        return out;
    }

}
