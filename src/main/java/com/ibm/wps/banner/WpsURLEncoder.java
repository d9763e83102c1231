package com.ibm.wps.banner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.BitSet;

/**
 * Utility class for HTML form encoding. This class contains static methods
 * for converting a String to the <CODE>application/x-www-form-urlencoded</CODE> MIME
 * format.
 *
 * <p>
 * This class is not instantiable; it only contains static methods.
 */

public class WpsURLEncoder {

    /**
     * Private constructor to prevent construction.
     * @see java.net.URLEncoder
     */

    private WpsURLEncoder() {}

    /**
    * Translates a string into <CODE>application/x-www-form-urlencoded</CODE>
    * format, using the platform default encoding for non-ASCII characters. This method
    * encodes spaces ' ' into "+".
    *
    * @param s      String to be translated.
    * @return       the translated <CODE>String</CODE>.
    *
    * @see java.net.URLEncoder
    */
    public static String encode(String s) {
        return encode(s, null);
    }


    /**
    * Translates a string into <CODE>application/x-www-form-urlencoded</CODE>
    * format, in a specific encoding. This method encodes spaces ' ' into "+".
    * <p>
    * If the encoding is null or not supported, the platform default encoding
    * is used. Characters that cannot be encoded are skipped.
    *
    * @param s      String to be translated.
    * @param enc Encoding
    * @return       the translated <CODE>String</CODE>.
    *
    * @see java.net.URLEncoder
    */
    public static String encode(String s, String enc){

        final int initialSizeOfEncodeBuffer = 10;
        StringBuffer out = new StringBuffer( s.length() );
        ByteArrayOutputStream buf = new ByteArrayOutputStream(initialSizeOfEncodeBuffer);
        OutputStreamWriter writer = null;

        if (enc != null) {
            try {
                writer = new OutputStreamWriter(buf, enc);
            }
            catch (UnsupportedEncodingException ignoreException) {
                // fall back to the default encoding below
            }
        }

        if (writer == null) {
            // fall back to the platform default encoding
            writer = new OutputStreamWriter(buf);
        }

        for (int i = 0; i < s.length(); i++) {
            int c = (int) s.charAt(i);
            if (dontNeedEncoding.get(c)) {
                if (c == ' ') {
                    c = '+';
                }
                out.append((char) c);
            } else {
                byte[] ba;
                if (c < 128) {
                    // ASCII characters are escaped directly
                    ba = new byte[] { (byte) c };
                } else {
                    // convert to external encoding before hex conversion
                    try {
                        // The char is written and flushed individually, so an
                        // encoding failure loses only this single char.
                        writer.write(c);
                        writer.flush();
                    }
                    catch(IOException e) {
                                //can't really encode this char, so skip it
                                buf.reset();
                                continue;
                    }
                    ba = buf.toByteArray();
                }
                for (int j = 0; j < ba.length; j++) {
                    out.append('%');
                    char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);

                    // guarantee upper case hex strings
                    if( Character.isLetter(ch) )
                        ch -= caseDiff;
                    out.append(ch);
                    ch = Character.forDigit(ba[j] & 0xF, 16);

                    // guarantee upper case hex strings
                    if( Character.isLetter(ch) )
                        ch -= caseDiff;
                    out.append(ch);
                }
                buf.reset();
            }
        }
        return out.toString();
    }

    /**
     * The Bit set of chars that are allowed to be in the encoded string.
     */
    static BitSet dontNeedEncoding;
    // the difference between the lower case and upper case hex letters.
    static final int caseDiff = ('a' - 'A');

    /*
     * static initializer for dontNeedEncoding bitmap
     * Run this once at creation time.
     */

    static {
        dontNeedEncoding = new BitSet(256);

        int i;
        // letters and digits are left as they are
        for (i = 'a'; i <= 'z'; i++) {
            dontNeedEncoding.set(i);
        }
        for (i = 'A'; i <= 'Z'; i++) {
            dontNeedEncoding.set(i);
        }
        for (i = '0'; i <= '9'; i++) {
            dontNeedEncoding.set(i);
        }
        dontNeedEncoding.set(' ');          // space is turned into '+'
        dontNeedEncoding.set('-');
        dontNeedEncoding.set('_');
        dontNeedEncoding.set('.');
        dontNeedEncoding.set('*');
     }

}
