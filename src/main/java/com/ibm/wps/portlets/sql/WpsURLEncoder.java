package com.ibm.wps.portlets.sql;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.BitSet;

/**
 * The URL encoder - translates strings into application/x-www-form-urlencoded format, optionally
 * using a given character encoding.
 * 
 */
public class WpsURLEncoder
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
            + "5724-B88, (C) Copyright Example Corp. 2001, 2002"
            + " - All Rights reserved.";

    /**
     * You can't call the constructor.
     */
     private WpsURLEncoder()
    {
    }

    /**
     * Translates a string into application/x-www-form-urlencoded format.
     * This method uses the default encoding.
     * 
     * @param url the <code>String</code> to be translated.
     * @return the translated <code>String</code>.
     */
    public static String encode(String url)
    {
        // A null encoding makes the two-argument encode use the platform default charset.
        return encode(url, null);
    }


    /**
     * Translates a string into application/x-www-form-urlencoded format.
     * This method uses supplied encoding.
     * 
     * @param url the <code>String</code> to be translated.
     * @param enc The name of a supported character encoding.
     * @return the translated <code>String</code>.
     */
    public static String encode(String url, String enc)
    {

        // This is only the starting capacity; the stream grows as bytes are written.
        int initialSize = 10;

        // where will the result of this encoding go
        StringBuffer buffer = new StringBuffer(url.length());

        // stream for assembling encoded bytes
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(initialSize);

        OutputStreamWriter writer = null;

        if (enc != null)
            // Does this JVM support the given encoding?
            try
            {
                // An unsupported encoding name is not reported; the platform default is used
                // instead.
                writer = new OutputStreamWriter(byteStream, enc);
            }
            catch (UnsupportedEncodingException ex)
            {
            }

        // If either there was no encoding name, or the name supplied
        // was unsupported, do straight conversion
        if (writer == null)
            writer = new OutputStreamWriter(byteStream);

        // scan through string to be encoded
        for (int i = 0; i < url.length(); i++)
        {
            int c = url.charAt(i);
            //  "*" is not converted
            if (dontNeedEncoding.get(c))
            {
                // A space is passed through as '+', so "a b" becomes "a+b".
                if (c == ' ')
                    c = '+';
                buffer.append((char) c);
            }
            else
            {
                // convert to external encoding before hex conversion
                byte ba[] = null;

                // ascii - do straight conversion, rather than encoding
                if (c < 0x80)
                    ba = new byte[] {(byte) c};

                // non-ascii, need to encode the character
                else
                {
                    // Non-ASCII characters go through the writer, so their bytes follow the chosen
                    // charset; in UTF-8, 'é' becomes %C3%A9. Unlisted ASCII characters skip this
                    // step, so '/' becomes %2F.
                    try
                    {
                        writer.write(c);
                        writer.flush();
                    }
                    catch (IOException e)
                    {
                        // If the write fails, the character is dropped and any partial bytes are
                        // discarded.
                        byteStream.reset();
                        continue;
                    }

                    ba = byteStream.toByteArray();
                }

                // process encoded bytes
                // convert to "%" followed by two hex digits
                for (int j = 0; j < ba.length; j++)
                {
                    buffer.append('%');
                    // forDigit returns lowercase letters, and subtracting caseDiff makes them
                    // uppercase, so byte 0xC3 becomes "C3".
                    char ch = Character.forDigit(((int) ba[j] >> 4) & 0xF, 16);
                    // converting to use uppercase letter as part of
                    // the hex value if ch is a letter.
                    if (Character.isLetter(ch))
                    {
                        ch -= caseDiff;
                    }
                    buffer.append(ch);
                    ch = Character.forDigit((int) ba[j] & 0xF, 16);
                    if (Character.isLetter(ch))
                    {
                        ch -= caseDiff;
                    }
                    buffer.append(ch);
                }

                // reset stream ready for next sequence of bytes
                byteStream.reset();
            }
        }

        return buffer.toString();
    }

    static BitSet dontNeedEncoding;

    static final int caseDiff = ('a' - 'A');
    static
    {
        // Only ASCII entries are set. Any char above 255 reads as false and is always
        // percent-encoded.
        dontNeedEncoding = new BitSet(256);
        for (int i = 'a'; i <= 'z'; i++)
        {
            dontNeedEncoding.set(i);
        }
        for (int i = 'A'; i <= 'Z'; i++)
        {
            dontNeedEncoding.set(i);
        }
        for (int i = '0'; i <= '9'; i++)
        {
            dontNeedEncoding.set(i);
        }
        dontNeedEncoding.set(' '); // encoding a space to a + is done in the encode() method

        dontNeedEncoding.set('-');
        dontNeedEncoding.set('_');
        dontNeedEncoding.set('.');
        // '*' is kept literal, along with '-', '_' and '.'.
        dontNeedEncoding.set('*');
    }

}
