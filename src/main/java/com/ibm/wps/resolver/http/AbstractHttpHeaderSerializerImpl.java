package com.ibm.wps.resolver.http;

import com.ibm.portal.resolver.http.HttpHeader;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.util.URLUTF8Encoder;

import java.io.IOException;
import java.io.Writer;
import java.util.BitSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Serializes HttpHeader to UTF-8 octet sequence in header.
 */
public class AbstractHttpHeaderSerializerImpl implements HttpHeaderSerializer, Constants
{

    /**
     * Client supports RFC 2231 UTF-8 encoding.
     *
     */
    public static final int SUPPORTS_RFC2231_ENCODING = 1 << 0;
    /**
     * Client supports URL UTF-8 encoding.
     *
     */
    public static final int SUPPORTS_URL_UTF8_ENCODING = 1 << 1;

    // All supported encoding flags.
    protected static final int SUPPORTS_ALL_ENCODINGS = -1;

    // Special characters that require a value to be quoted.
    private static final BitSet TSPECIALS = createBitSet("()<>@,;:\\\"\t []/?=");

    private static final char PARAM_SEP = ';';
    private static final char VALUE_SEP = '=';
    private static final String RFC2231_VALUE_SEP = "*=";
    private static final char QUOTE = '"';
    private static final char ESCAPE_CHAR = '\\';

    /**
     * Classification bits. Once both CLASS_SPECIAL and CLASS_NON_ASCII are set, scanning stops,
     * because nothing further changes how a value is written.
     */
    private static final int CLASS_EMPTY = 1 << 0;
    private static final int CLASS_NON_ASCII = 1 << 1;
    private static final int CLASS_SPECIAL = 1 << 2;
    private static final int CLASS_BREAK = CLASS_SPECIAL | CLASS_NON_ASCII;

    /**
     * An empty value is written as name="".
     */
    private static final String EMPTY_VALUE = "=\"\"";

    /**
     * Each of these characters gets a backslash escape in writeQuotedString. A character added
     * here needs a case there, or only the backslash is written.
     */
    private static final String CHAR_TO_QUOTE = "\r\n\t\\\"\b";

    /**
     * RFC 2231 charset'language' prefix with an empty language, giving name*=UTF-8''<encoded>.
     */
    private static final String RFC2231_PREFIX = "UTF-8\'\'";

    /**
     * Classify a string for write.
     * 
     * @param aString String to classify.
     * 
     * @return Class of string: {@link #CLASS_EMPTY} if the string is empty, otherwise a
     *         combination of {@link #CLASS_SPECIAL} if the string contains special characters
     *         and {@link #CLASS_NON_ASCII} if the string contains non-ASCII characters.
     */
    private static final int classifyString(String aString)
    {
        final int lLength = aString.length();
        // An empty string is only CLASS_EMPTY, never special or non-ASCII.
        if (lLength <= 0) {
            return CLASS_EMPTY;
        }

        int lClass = 0;

        for (int i = 0; i < lLength && ((lClass & CLASS_BREAK) != CLASS_BREAK); i++) {
            final char lChar = aString.charAt(i);
            if ((lClass & CLASS_NON_ASCII) == 0 && !isAscii(lChar)) {
                lClass |= CLASS_NON_ASCII;
            }
            if ((lClass & CLASS_SPECIAL) == 0 && isSpecial(lChar)) {
                lClass |= CLASS_SPECIAL;
            }
        }
        return lClass;
    }

    /**
     * Create a bit set from the given string. The bit set will have the bit corresponding to each
     * character set.
     * 
     * @param aCharacters Characters to use to initialise the bit set.
     * 
     * @return Bit set.
     */
    private static final BitSet createBitSet(String aCharacters)
    {
        final BitSet lBitSet = new BitSet(256);
        int i = aCharacters.length();
        while (i > 0) {
            lBitSet.set(aCharacters.charAt(--i));
        }
        return lBitSet;
    }

    /**
     * Is the character an ASCII character.
     * 
     * @param aChar Character.
     * 
     * @return Is the character an ASCII character.
     */
    private static final boolean isAscii(char aChar)
    {
        // The NUL character 0 and everything from 128 up count as non-ASCII. Example: "é" (233) is
        // non-ASCII.
        return 0 < aChar && aChar < 128;
    }

    /**
     * Is the character in the RFC2045 Section 5.1 set of special
     * characters.
     * 
     * @param aChar Character.
     * 
     * @return Is the character in the RFC2045 Section 5.1 set of special characters.
     */
    private static final boolean isSpecial(char aChar)
    {
        // TSPECIALS includes space and tab. Example: "a b" is CLASS_SPECIAL, so it is written as
        // "a b" with quotes.
        return 0 < aChar && aChar < 128 && TSPECIALS.get(aChar);
    }

    /**
     * Write a string quoting special characters.
     * 
     * @param aWriter Writer.
     * @param aString String.
     */
    protected static void writeQuotedString(Writer aWriter, String aString) throws IOException
    {
        // Example: a"b is written as "a\"b", and a line break inside becomes \n.
        aWriter.write(QUOTE);
        final int lLength = aString.length();
        int lIndex = 0;
        while (lIndex < lLength) {
            // The lCount characters from lIndex are written unchanged; the character after them,
            // if any, is escaped.
            final int lCount = CharacterUtils.strcspn(aString, lIndex, CHAR_TO_QUOTE);
            if (lCount > 0) {
                aWriter.write(aString, lIndex, lCount);
            }
            lIndex += lCount;
            if (lIndex < lLength) {
                aWriter.write(ESCAPE_CHAR);
                switch (aString.charAt(lIndex++)) {
                    case '\b':
                        aWriter.write('b');
                        break;
                    case '\t':
                        aWriter.write('t');
                        break;
                    case '\n':
                        aWriter.write('n');
                        break;
                    case '\r':
                        aWriter.write('r');
                        break;
                    case '\"':
                        aWriter.write('\"');
                        break;
                    case '\\':
                        aWriter.write('\\');
                        break;
                }
            }
        }

        aWriter.write(QUOTE);
    }

    /**
     * Write string encoded with UTF-8 encoding as per RFC2231.
     * 
     * @param aWriter Writer.
     * @param aString String to write.
     * 
     * @throws IOException
     */
    protected static void writeRFC2231Utf8Encoded(Writer aWriter, String aString)
            throws IOException
    {
        aWriter.write(RFC2231_PREFIX);
        // An empty string writes only the UTF-8'' prefix.
        if (!aString.isEmpty()) {
            URLUTF8Encoder.encode(aWriter, aString, 0, aString.length());
        }
    }

    /**
     * Write string encoded with URL UTF-8 encoding.
     * 
     * @param aWriter Writer.
     * @param aString String to write.
     * 
     * @throws IOException
     */
    protected static void writeUrlUtf8Encoded(Writer aWriter, String aString) throws IOException
    {
        aWriter.write(QUOTE);
        // An empty string is written as "".
        if (!aString.isEmpty()) {
            URLUTF8Encoder.encode(aWriter, aString, 0, aString.length());
        }
        aWriter.write(QUOTE);
    }

    /**
     * Get supported headers encoding flags.
     * 
     * @return Flags.
     */
    protected int getSupportedEncodings()
    {
        // All bits set, so RFC 2231 is chosen, because writeParam checks it first.
        return SUPPORTS_ALL_ENCODINGS;
    }

    /**
     * Writes the header value, then ";name=value" for each parameter with no space. Example: value
     * attachment with filename a.txt gives attachment;filename="a.txt".
     */
    public void write(Writer aWriter, HttpHeader aHeader) throws IOException
    {
        assert aWriter != null;
        assert aHeader != null;

        // Write value.
        writeValue(aWriter, aHeader.getValue());

        // Write parameters.
        for (Iterator lIter = aHeader.getParameters().entrySet().iterator(); lIter.hasNext();) {
            final Map.Entry lEntry = (Map.Entry) lIter.next();
            aWriter.write(PARAM_SEP);
            writeParam(aWriter, (String) lEntry.getKey(), (String) lEntry.getValue());
        }
    }

    /**
     * Write parameter.
     * 
     * @param aWriter Writer.
     * @param aName Name.
     * @param aValue Value.
     * 
     * @throws IOException
     */
    protected void writeParam(Writer aWriter, String aName, String aValue) throws IOException
    {
        // Names must be non-empty ASCII without specials. This is checked only when assertions are
        // enabled; names are never escaped.
        assert classifyString(aName) == 0;

        // Write parameter.
        aWriter.write(aName);

        final int lClassification = classifyString(aValue);
        if ((lClassification & CLASS_EMPTY) == CLASS_EMPTY) {
            aWriter.write(EMPTY_VALUE);
        }
        else if ((lClassification & CLASS_NON_ASCII) == CLASS_NON_ASCII) {
            // Non-ASCII takes precedence over special characters. Encodings are tried in the order
            // RFC 2231, URL UTF-8, then a plain quoted string.
            int lSupported = getSupportedEncodings();
            if ((lSupported & SUPPORTS_RFC2231_ENCODING) == SUPPORTS_RFC2231_ENCODING) {
                aWriter.write(RFC2231_VALUE_SEP);
                writeRFC2231Utf8Encoded(aWriter, aValue);
            }
            else if ((lSupported & SUPPORTS_URL_UTF8_ENCODING) == SUPPORTS_URL_UTF8_ENCODING) {
                aWriter.write(VALUE_SEP);
                writeUrlUtf8Encoded(aWriter, aValue);
            }
            else {
                aWriter.write(VALUE_SEP);
                // No encoding supported, fall back to a quoted string.
                writeQuotedString(aWriter, aValue);
            }
        }
        else if ((lClassification & CLASS_SPECIAL) == CLASS_SPECIAL) {
            aWriter.write(VALUE_SEP);
            writeQuotedString(aWriter, aValue);
        }
        else {
            aWriter.write(VALUE_SEP);
            // The match is case-sensitive; other plain values are written bare.
            if ("filename".equals(aName)) {
                // File names are always quoted.
                writeQuotedString(aWriter, aValue);
            }
            else {
                aWriter.write(aValue);
            }
        }
    }

    /**
     * Write value.
     * 
     * @param aWriter Writer.
     * @param aValue Value.
     * 
     * @throws IOException
     */
    protected void writeValue(Writer aWriter, String aValue) throws IOException
    {
        // The header value is written as given: it is not classified, quoted or encoded.
        aWriter.write(aValue);
    }
}
