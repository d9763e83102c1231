package com.ibm.websphere.personalization.ui.tag;

/**
 * Utility used to encode and parse tokens in a String.
 * 
 * This utility is also decoder aware in that it will not confuse the character
 * separators whenever they are preceded by the escape character. These characters
 * are always encoded such that they show up in a string correctly when fetched out.
 * 
 * Note, the key and the value are separated by the '=' character.
 * 
 * The '\\' is the escape character associated with this encoder. This means that the
 * ';', '=' and '\\' characters must be preceded by the '\\' character.
 */
public class StringEncoder
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, " +
        "5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, " +
        "2005 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Format: key=value pairs, each ending in ';', with '\' escaping the three special characters.
     * Example: encoding key "a=b" and value "x;y" with encode, separateKey, encode, separatePair
     * gives a\=b=x\;y; and then parseKey returns "a=b" and parseValue returns "x;y".
     */
    private static final char KEY_SEPARATOR = '=';
    private static final char PAIR_SEPARATOR = ';';
    private static final char ESCAPE_CHAR = '\\';
    /**
     * Stays -1 only with the default constructor, which leaves no buffer, so the parse methods
     * return null and hasTokens returns false.
     */
    private int _bufferPosition = -1;
    private StringBuffer _sbf = null;

    /**
     * Default constructor
     */
    public StringEncoder()
    {
    }

    /**
     * Create a string encoder to parse out the string passed in. 
     * @param string the string to decode
     */
    public StringEncoder(String string)
    {
        // A null string leaves no buffer, so hasTokens is false from the start.
        if (string != null) {
            _sbf = new StringBuffer(string);
        }
        _bufferPosition = 0;
    }

    /**
     * Create a string encoder to parse out the string passed in. 
     * @param sbf the StringBuffer instance to decode
     */
    public StringEncoder(StringBuffer sbf)
    {
        // The buffer is read directly, not copied; changes the caller makes to it affect later
        // parsing.
        _sbf = sbf;
        _bufferPosition = 0;
    }

    /**
     * Encodes the string passed in and returns the result back to the user.
     * @param value the string to encode
     * @return the encoded value
     */
    public String encode(String value)
    {
        String encoded = null;

        if (value != null) {
            StringBuffer buf = new StringBuffer();
            char[] chars = value.toCharArray();
            for (int i=0; i<chars.length; i++)
            {
                switch(chars[i])
                {
                    // No break: the three special characters fall through to default once the
                    // escape is added, and the character itself is appended below. Example: a;b
                    // becomes a\;b.
                    case ESCAPE_CHAR:
                    case PAIR_SEPARATOR:
                    case KEY_SEPARATOR:
                    {
                        buf.append(ESCAPE_CHAR);
                    }
                    default:
                    {
                        break;
                    }
                }
                buf.append(chars[i]);
            }
            encoded = buf.toString();
        }

        return encoded;
    }

    /**
     * Encodes the string passed in and appends the encoded result to 
     * the StringBuffer passed in.
     * @param value the string to encode
     * @param sbf where to put the encoded string value
     */
    public void encode(String value, StringBuffer sbf)
    {
        if (value != null) {
            char[] chars = value.toCharArray();
            for (int i=0; i<chars.length; i++)
            {
                switch(chars[i])
                {
                    case ESCAPE_CHAR:
                    case PAIR_SEPARATOR:
                    case KEY_SEPARATOR:
                    {
                        // The same fall-through as in encode(String).
                        sbf.append(ESCAPE_CHAR);
                    }
                    default:
                    {
                        break;
                    }
                }

                sbf.append(chars[i]);
            }
        }
    }

    /**
     * Takes an encoded StringBuffer value and decodes into the decoded 
     * string value returned back to the caller.
     * @param sbf the string to decode
     * @return the decoded string
     */
    public String decode(StringBuffer sbf)
    {
        String value = null;

        if (sbf != null) {
            StringBuffer sbfResult = new StringBuffer();
            for (int i=0; i<sbf.length(); i++)
            {
                char current = sbf.charAt(i);
                // An escape makes the next character literal; a trailing lone escape is kept.
                // Example: a\=b decodes to a=b, while ab\ stays ab\. Separators are not split on
                // here.
                if (current == ESCAPE_CHAR) {
                    if ((i+1) < sbf.length()) {
                        sbfResult.append(sbf.charAt(++i));
                    }
                    else {
                        sbfResult.append(current);
                    }
                }
                else {
                    sbfResult.append(current);
                }
            }

            value = sbfResult.toString();
        }

        return value;
    }

    /**
     * Takes an encoded String value and decodes into the decoded 
     * string value returned back to the caller.
     * @param encoded the string to decode
     * @return the decoded string
     */
    public String decode(String encoded)
    {
        String value = null;

        if (encoded != null) {
            StringBuffer sbfResult = new StringBuffer();
            char[] chars = encoded.toCharArray();
            for (int i=0; i<chars.length; i++)
            {
                char current = chars[i];
                if (current == ESCAPE_CHAR) {
                    if ((i+1) < chars.length) {
                        sbfResult.append(chars[++i]);
                    }
                    else {
                        sbfResult.append(current);
                    }
                }
                else {
                    sbfResult.append(current);
                }
            }

            value = sbfResult.toString();
        }

        return value;
    }

    /**
     * Appends the key separator to the buffer.
     * @param sbf
     * @exclude
     */
    public void separateKey(StringBuffer sbf)
    {
        sbf.append(KEY_SEPARATOR);
    }

    /**
     * Appends the pair separator to the buffer.
     * @param sbf
     * @exclude
     */
    public void separatePair(StringBuffer sbf)
    {
        sbf.append(PAIR_SEPARATOR);
    }

    /**
     * Returns true if this tag decoder has tokens that were not parsed.
     * @return true if this tag decoder has tokens that were not parsed.
     */
    public boolean hasTokens()
    {
        return (_sbf != null) && (_bufferPosition < _sbf.length());
    }

    /**
     * Parse out the key from the tag string. Will return null if the 
     * string has no more tokens to give back to the caller. If the key 
     * value is empty, then it will return back a non-null string 
     * meaning the key was empty at that current offset.
     * @return the key from the current position
     */
    public String parseKey()
    {
        String key = null;

        if ((_sbf != null) && (_bufferPosition < _sbf.length())) {
            StringBuffer sbfDecoded = new StringBuffer();
            boolean fEscaped = false;

            // check for the case when the key is empty, i.e. the
            // current character is already the key separator.
            char current = _sbf.charAt(_bufferPosition);
            // The position stays on the '=' and "" is returned; parseValue skips the separator.
            if (current == KEY_SEPARATOR) {
                // the separator is skipped by the next call to 
                // parseValue() once parseKey() returns to its caller.
                key = "";
            }
            else if (current == PAIR_SEPARATOR) {
                // treat this as if there was no more data to parse as 
                // you have run into adjacent ; and the key is ignored... 
                _bufferPosition++;
                // A null key here does not mean the buffer is used up; use hasTokens to tell the
                // two apart.
                key = null;
            }
            else {
                // there is some data to parse now...
                while (_bufferPosition < _sbf.length()) {
                    current = _sbf.charAt(_bufferPosition);
                    if (!fEscaped) {
                        // A lone escape at the very end sets this flag and then the loop ends, so
                        // it is dropped, unlike decode, which keeps it.
                        if (current == ESCAPE_CHAR) {
                            fEscaped = true;
                        }
                        else if (current == KEY_SEPARATOR || current == PAIR_SEPARATOR) {
                            // Stops on an unescaped separator without consuming it, which leaves
                            // it for parseValue.
                            break;
                        }
                        else {
                            sbfDecoded.append(current);
                        }
                    }
                    else {
                        sbfDecoded.append(current);
                        fEscaped = false;
                    }

                    _bufferPosition++;
                }

                key = sbfDecoded.toString();
            }
        }

        return key;
    }

    /**
     * Parse out the value from the current position, skipping a leading 
     * key separator and consuming the following pair separator. Returns 
     * null if there is no buffer, if the current position is at a pair 
     * separator, or if the position is past the end of the buffer. 
     * Returns an empty string if the position is exactly at the end of 
     * the buffer.
     * @return the string value from the current offset
     */
    public String parseValue()
    {
        String value = null;

        if (_sbf != null) {
            if (_bufferPosition < _sbf.length()) {
                StringBuffer sbfDecoded = new StringBuffer();
                boolean fEscaped = false;

                // skip the key separator left by parseKey()
                char current = _sbf.charAt(_bufferPosition);
                if (current == KEY_SEPARATOR) {
                    _bufferPosition++;
                }

                 // This tests the character read before '=' was skipped, so it only matches when
                 // the position is on ';' (a key with no '='). For k=; the loop below consumes the
                 // ';' and returns "".
                 if (current == PAIR_SEPARATOR) {
                    _bufferPosition++;
                    value = null;
                }
                else {
                    // there is some data to parse now...
                    while (_bufferPosition < _sbf.length()) {
                        current = _sbf.charAt(_bufferPosition);
                        if (!fEscaped) {
                            if (current == ESCAPE_CHAR) {
                                fEscaped = true;
                            }
                            else if (current == PAIR_SEPARATOR) {
                                _bufferPosition++;
                                break;
                            }
                            else {
                                sbfDecoded.append(current);
                            }
                        }
                        else {
                            sbfDecoded.append(current);
                            fEscaped = false;
                        }

                        _bufferPosition++;
                    }

                    value = sbfDecoded.toString();
                }
            }
            else if (_bufferPosition == _sbf.length()) {
                // assume that there is an empty value as we ignored 
                // the key and we have not finished parsing the string
                value = "";
                // Moving past the end makes later parseValue and parseToken calls return null.
                // Example: for "k", parseKey returns "k", then parseValue returns "" once.
                _bufferPosition++;
            }
        }

        return value;
    }

    /**
     * Parse out the token up to the next unescaped pair separator, 
     * consuming that separator. Returns an empty string if the current 
     * position is at a pair separator, and null if there is no buffer or 
     * no more tokens.
     */
    public String parseToken()
    {
        String value = null;

        if (_sbf != null) {
            if (_bufferPosition < _sbf.length()) {
                StringBuffer sbfDecoded = new StringBuffer();
                boolean fEscaped = false;

                // check for the case when the token is empty
                char current = _sbf.charAt(_bufferPosition);
                // Adjacent separators give empty tokens: "a;;b" yields "a", "", "b".
                if (current == PAIR_SEPARATOR) {
                    _bufferPosition++;
                    value = "";
                }
                else {
                    // there is some data to parse now...
                    while (_bufferPosition < _sbf.length()) {
                        current = _sbf.charAt(_bufferPosition);
                        if (!fEscaped) {
                            if (current == ESCAPE_CHAR) {
                                fEscaped = true;
                            }
                            else if (current == PAIR_SEPARATOR) {
                                _bufferPosition++;
                                break;
                            }
                            else {
                                sbfDecoded.append(current);
                            }
                        }
                        else {
                            sbfDecoded.append(current);
                            fEscaped = false;
                        }

                        _bufferPosition++;
                    }

                    value = sbfDecoded.toString();
                }
            }
            else if (_bufferPosition == _sbf.length()) {
                value = null;
                // Returns null but still advances past the end.
                _bufferPosition++;
            }
        }

        return value;
    }
}
