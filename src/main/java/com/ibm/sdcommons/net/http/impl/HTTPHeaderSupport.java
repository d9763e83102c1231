/*
 * Parses HTTP header values into model objects and reads the Content-Type, Content-Length,
 * Connection, Transfer-Encoding, Content-Encoding and WWW-Authenticate headers from MimeHeaders.
 * Each parser turns a value into a char array and moves one ParsePosition through it, using
 * HTTPSupport to skip whitespace and read tokens and quoted strings. Name=value parameters go into
 * a ParametricModel through parseParameters, where each one starts with ';', or through
 * parseAuthParams, where they are separated by ','. On a syntax problem the position's error index
 * is set and the failure is reported as a DataFormatException. It is thrown either directly or
 * through NetKit.throwDataFormatException, with a message key plus the offending character or
 * "<EOS>".
 */
package com.ibm.sdcommons.net.http.impl;

import com.ibm.sdcommons.net.http.impl.models.ContentTypeModel;
import com.ibm.sdcommons.net.http.impl.models.EncodingModel;
import com.ibm.sdcommons.net.http.impl.models.ParametricModel;
import com.ibm.sdcommons.net.http.impl.models.WwwAuthenticateModel;
import com.ibm.sdcommons.net.impl.DataFormatException;
import com.ibm.sdcommons.net.impl.NetKit;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class HTTPHeaderSupport
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, " + "5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Example Corp. 2001, 2012 - " + "All Rights reserved. US Government Users " + "Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp.";
    private static final Log Debug = LogFactory.getLog(HTTPHeaderSupport.class);

    /**
     * Not instantiable; every member is static.
     */
    private HTTPHeaderSupport()
    {
    }

    /**
     * Reads parameters while the cursor is on ';', as in "; charset=utf-8; q=1". Whitespace is
     * skipped after each ';' and after each value but not before '=', so "charset =utf-8" reaches
     * the '=' check on a space. The loop ends at the first character other than ';' and leaves the
     * cursor there for the caller to check.
     */
    private static void parseParameters(char[] aChars, ParsePosition aPosition, ParametricModel aModel)
        throws DataFormatException
    {
        int index = aPosition.getIndex();

        while (index < aChars.length && aChars[index] == ';')
        {
            String token = null;
            String value = null;

            // Skip ; 
            index++;
            aPosition.setIndex(index);

            HTTPSupport.skipLWS(aChars, aPosition);

            // Get parameter name
            token = HTTPSupport.getToken(aChars, aPosition);

            // A ';' with no name after it is reported with the error index just past that ';'.
            if (token == null)
            {
                aPosition.setErrorIndex(index);
                NetKit.throwDataFormatException("surf.http.parse-parameter-failed-1", new Object[] { (index < aChars.length) ? new Character(aChars[index]).toString()
                    : "<EOS>", new String(aChars) }, null, aChars, aPosition);
            }

            // Check for the =
            index = aPosition.getIndex();
            // This check only applies inside the text. At the end of input the cursor steps past
            // it, and the missing value is reported by the value check below.
            if (index < aChars.length && aChars[index] != '=')
            {
                aPosition.setErrorIndex(index);

                NetKit.throwDataFormatException("surf.http.parse-parameter-failed-2", new Object[] { (index < aChars.length) ? new Character(aChars[index]).toString()
                    : "<EOS>", new String(aChars) }, null, aChars, aPosition);
            }

            // ... and skip = to the value
            index++;
            aPosition.setIndex(index);

            // Try to get the value of the parameter
            if (index < aChars.length)
            {
                if (aChars[index] == '\"')
                {
                    value = HTTPSupport.getQuotedString(aChars, aPosition);
                }
                else
                {
                    value = HTTPSupport.getToken(aChars, aPosition);
                }
            }

            if (value == null)
            {
                aPosition.setErrorIndex(index);

                NetKit.throwDataFormatException("surf.http.parse-parameter-failed-3", new Object[] { (index < aChars.length) ? new Character(aChars[index]).toString()
                    : "<EOS>", new String(aChars) }, null, aChars, aPosition);
            }

            aModel.setParameter(token, value);

            // Skip LWS
            HTTPSupport.skipLWS(aChars, aPosition);

            // Find the next note (might be ;)
            index = aPosition.getIndex();
        }
    }

    /**
     * Reads comma-separated challenge parameters such as realm="x", nonce=abc until the end of
     * input. Unlike parseParameters it doesn't stop at an unexpected character: after each value
     * only ',' or the end is allowed. Stepping over the final ',' or the end can leave the cursor
     * one past the array, which is why later checks use index < length.
     */
    private static void parseAuthParams(char[] aChars, ParsePosition aPosition, ParametricModel aModel)
        throws DataFormatException
    {
        int index = aPosition.getIndex();

        while (index < aChars.length)
        {
            String token = null;
            String value = null;

            // Skip LWS
            HTTPSupport.skipLWS(aChars, aPosition);

            // Get parameter name
            token = HTTPSupport.getToken(aChars, aPosition);

            // The error index here is the loop's starting index, taken before whitespace was
            // skipped.
            if (token == null)
            {
                aPosition.setErrorIndex(index);
                NetKit.throwDataFormatException("surf.http.parse-parameter-failed-1", new Object[] { (index < aChars.length) ? new Character(aChars[index]).toString()
                    : "<EOS>", new String(aChars) }, null, aChars, aPosition);
            }

            // Check for the =
            index = aPosition.getIndex();
            if (index < aChars.length && aChars[index] != '=')
            {
                aPosition.setErrorIndex(index);

                NetKit.throwDataFormatException("surf.http.parse-parameter-failed-2", new Object[] { (index < aChars.length) ? new Character(aChars[index]).toString()
                    : "<EOS>", new String(aChars) }, null, aChars, aPosition);
            }

            // .... and skip = to the value
            index++;
            aPosition.setIndex(index);

            // Try to get the value of the parameter
            if (index < aChars.length)
            {
                if (aChars[index] == '\"')
                {
                    value = HTTPSupport.getQuotedString(aChars, aPosition);
                }
                else
                {
                    value = HTTPSupport.getToken(aChars, aPosition);
                }
            }

            if (value == null)
            {
                aPosition.setErrorIndex(index);

                NetKit.throwDataFormatException("surf.http.parse-parameter-failed-3", new Object[] { (index < aChars.length) ? new Character(aChars[index]).toString()
                    : "<EOS>", new String(aChars) }, null, aChars, aPosition);
            }

            aModel.setParameter(token, value);

            HTTPSupport.skipLWS(aChars, aPosition);

            // Find the next note (might be ,)
            index = aPosition.getIndex();
            // Any character after a value other than ',' is an error. A trailing ',' is stepped
            // over and simply ends the loop, so "a=1," is accepted.
            if (index < aChars.length && aChars[index] != ',')
            {
                aPosition.setErrorIndex(index);

                NetKit.throwDataFormatException("surf.http.parse-parameter-failed-2", new Object[] { (index < aChars.length) ? new Character(aChars[index]).toString()
                    : "<EOS>", new String(aChars) }, null, aChars, aPosition);
            }

            // .....and skip it
            index++;
            aPosition.setIndex(index);
        }
    }

    /**
     * Parses "type/subtype" with optional ';' parameters, so "text/html; charset=utf-8" gives type
     * text, subtype html and charset=utf-8. Leading and trailing whitespace are allowed, but
     * whitespace before '/' fails the '/' check. Whitespace before the first ';' stops
     * parseParameters, so "text/html ;x=1" is rejected as trailing junk.
     */
    public static ContentTypeModel parseContentType(String aContentType)
        throws DataFormatException
    {
        char[] chars = aContentType.toCharArray();

        int index = 0;

        ParsePosition position = new ParsePosition(index);

        // Skip LWS
        HTTPSupport.skipLWS(chars, position);

        String type = null;
        String subtype = null;

        // Try to get type
        type = HTTPSupport.getToken(chars, position);

        if (type == null)
        {
            // The error index for a missing type is 0, even when whitespace was skipped first.
            position.setErrorIndex(index);
            NetKit.throwDataFormatException("surf.http.parse-content-type-failed-1", new Object[] { (index < chars.length) ? new Character(chars[index]).toString()
                : "<EOS>", aContentType }, null, chars, position);
        }

        // Skip type/subtype delimiter
        index = position.getIndex();
        // At the end of input this check doesn't fire; the cursor steps past the end, and a value
        // ending right after the type is left to the subtype check.
        if (index < chars.length && chars[index] != '/')
        {
            position.setErrorIndex(index);
            NetKit.throwDataFormatException("surf.http.parse-content-type-failed-2", new Object[] { (index < chars.length) ? new Character(chars[index]).toString()
                : "<EOS>", aContentType }, null, chars, position);
        }

        index++;
        position.setIndex(index);

        // Try to get subtype
        subtype = HTTPSupport.getToken(chars, position);

        if (subtype == null)
        {
            position.setErrorIndex(index);
            NetKit.throwDataFormatException("surf.http.parse-content-type-failed-3", new Object[] { (index < chars.length) ? new Character(chars[index]).toString()
                : "<EOS>", aContentType }, null, chars, position);
        }

        ContentTypeModel model = new ContentTypeModel(type, subtype);

        // Now parse parameters
        HTTPHeaderSupport.parseParameters(chars, position, model);

        // No junk at end of header
        HTTPSupport.skipLWS(chars, position);

        // After the parameters only whitespace may remain; any other character is reported with
        // its position.
        index = position.getIndex();

        if (index < chars.length)
        {
            position.setErrorIndex(index);
            NetKit.throwDataFormatException("surf.http.parse-content-type-failed-4", new Object[] { (index < chars.length) ? new Character(chars[index]).toString()
                : "<EOS>", aContentType }, null, chars, position);
        }

        return model;
    }

    /**
     * Parses a challenge such as Basic realm="x": a scheme token, then comma-separated parameters
     * through parseAuthParams, then only whitespace. A scheme alone, such as "Negotiate", gives a
     * model with no parameters because parseAuthParams starts at the end of input. Errors here are
     * thrown directly with fixed messages, not through NetKit message keys.
     */
    public static WwwAuthenticateModel parseWwwAuthenticate(String aHeader)
        throws DataFormatException
    {
        char[] chars = aHeader.toCharArray();

        int index = 0;
        ParsePosition position = new ParsePosition(index);
        String type = null;

        // Skip LWS
        HTTPSupport.skipLWS(chars, position);

        // Get auth scheme
        type = HTTPSupport.getToken(chars, position);
        if (type == null)
        {
            position.setErrorIndex(index);

            throw new DataFormatException("Missing authentication scheme!", chars, position, null);
        }

        WwwAuthenticateModel model = new WwwAuthenticateModel(type);

        HTTPHeaderSupport.parseAuthParams(chars, position, model);

        // Is there any junk at the end?
        HTTPSupport.skipLWS(chars, position);

        index = position.getIndex();
        // After parseAuthParams the cursor may stand one past the end; this < test treats that as
        // finished too.
        if (index < chars.length)
        {
            position.setErrorIndex(index);

            throw new DataFormatException("Unexpected end-of-line while parsing authentication model!", chars, position, null);
        }

        return model;
    }

    /**
     * Collects the comma-separated tokens of every Connection value in header order, so
     * "keep-alive, Upgrade" gives [keep-alive, Upgrade]. Elements without a token add nothing. A
     * character other than ',' after an element is reported with the whole value in the message.
     */
    public static String[] getConnectionTokens(MimeHeaders aHeaders)
        throws DataFormatException
    {
        List result = new ArrayList(5);

        String[] values = aHeaders.getHeaderValues("Connection");

        for (int i = 0; i < values.length; i++)
        {
            char[] chars = values[i].toCharArray();

            int index = 0;
            ParsePosition position = new ParsePosition(index);

            String token = null;

            // index is refreshed from the cursor after each element, so an empty value is skipped
            // entirely.
            while (index < chars.length)
            {
                // Skip LWS
                HTTPSupport.skipLWS(chars, position);

                // Try to get token
                token = HTTPSupport.getToken(chars, position);

                if (token != null)
                {
                    result.add(token);
                }

                // Skip LWS
                HTTPSupport.skipLWS(chars, position);

                // Get the index
                index = position.getIndex();

                // Anything other than a comma here is an error
                if (index < chars.length && chars[index] != ',')
                {
                    position.setErrorIndex(index);

                    NetKit.throwDataFormatException("surf.http.parse-connection-failed-1", new Object[] { values[i] }, null, chars, position);
                }

                // ... and skip comma to the next token
                index++;
                position.setIndex(index);
            }
        }

        return (String[]) result.toArray(new String[result.size()]);
    }

    /**
     * Same comma-separated walk over every Transfer-Encoding value, building one EncodingModel per
     * coding. Trace: "gzip;level=1, chunked" gives gzip with parameter level=1, then chunked.
     */
    public static EncodingModel[] getTransferEncodings(MimeHeaders aHeaders)
        throws DataFormatException
    {
        List encodings = new ArrayList(5);

        String[] values = aHeaders.getHeaderValues("Transfer-Encoding");

        for (int i = 0; i < values.length; i++)
        {
            char[] chars = values[i].toCharArray();
            int index = 0;

            ParsePosition position = new ParsePosition(index);
            String encoding = null;
            EncodingModel model = null;

            while (index < chars.length)
            {
                // Skip LWS
                HTTPSupport.skipLWS(chars, position);

                // Get encoding
                encoding = HTTPSupport.getToken(chars, position);

                if (encoding != null)
                {
                    model = new EncodingModel(encoding);

                    // chunked takes no parameters here, so "chunked;x=1" stops at ';' and fails
                    // the ',' check below.
                    if (!encoding.equalsIgnoreCase("chunked"))
                    {
                        parseParameters(chars, position, model);
                    }

                    encodings.add(model);
                }

                HTTPSupport.skipLWS(chars, position);

                index = position.getIndex();

                if (index < chars.length && chars[index] != ',')
                {
                    position.setErrorIndex(index);

                    NetKit.throwDataFormatException("surf.http.parse-transfer-encoding-failed-1", new Object[] { values[i] }, null, chars, position);
                }

                index++;
                position.setIndex(index);
            }
        }

        return (EncodingModel[]) encodings.toArray(new EncodingModel[encodings.size()]);
    }

    /**
     * Returns the trimmed Content-Length as an int. It returns -1 when the header is missing or
     * blank, or when Integer.parseInt rejects the value, as with "12abc" or "99999999999", which
     * doesn't fit an int. parseInt accepts a sign, so "-5" comes back as -5.
     */
    public static int getContentLength(MimeHeaders aHeaders)
    {
        String contentLength = aHeaders.getHeaderValue("Content-Length");

        int length = -1;

        if (contentLength != null)
        {
            contentLength = contentLength.trim();
            if (contentLength.length() > 0)
            {
                try
                {
                    length = Integer.parseInt(contentLength);
                }
                catch (NumberFormatException nfe)
                {
                    length = -1;
                }

            }
        }

        return length;
    }

    /**
     * Returns null only when the header is absent; a present but malformed value raises the parse
     * error instead.
     */
    public static ContentTypeModel getContentType(MimeHeaders aHeaders)
        throws DataFormatException
    {
        String value = aHeaders.getHeaderValue("Content-Type");
        ContentTypeModel result = null;

        if (value != null)
        {
            result = HTTPHeaderSupport.parseContentType(value);
        }

        return result;
    }

    /**
     * Works like getTransferEncodings but parses no parameters: "gzip, deflate" gives two models,
     * while "gzip;q=1" fails because ';' is not ','.
     */
    public static EncodingModel[] getContentEncodings(MimeHeaders aHeaders)
        throws DataFormatException
    {
        List encodings = new ArrayList(5);
        String[] values = aHeaders.getHeaderValues("Content-Encoding");

        for (int i = 0; i < values.length; i++)
        {
            char[] chars = values[i].toCharArray();
            int index = 0;
            ParsePosition position = new ParsePosition(index);
            String encoding = null;

            while (index < chars.length)
            {
                // Skip LWS
                HTTPSupport.skipLWS(chars, position);

                // Try to get the next encoding
                encoding = HTTPSupport.getToken(chars, position);

                if (encoding != null)
                {
                    encodings.add(new EncodingModel(encoding));
                }

                HTTPSupport.skipLWS(chars, position);

                index = position.getIndex();

                if (index < chars.length && chars[index] != ',')
                {
                    position.setErrorIndex(index);

                    NetKit.throwDataFormatException("surf.http.parse-transfer-encoding-failed-1", new Object[] { values[i] }, null, chars, position);
                }

                index++;
                position.setIndex(index);
            }
        }

        return (EncodingModel[]) encodings.toArray(new EncodingModel[encodings.size()]);
    }

    /**
     * Parses the single value getHeaderValue returns for WWW-Authenticate; null when the header is
     * absent.
     */
    public static WwwAuthenticateModel getWwwAuthenticateChallenge(MimeHeaders aHeaders)
        throws DataFormatException
    {
        String value = aHeaders.getHeaderValue("WWW-Authenticate");

        WwwAuthenticateModel model = null;

        if (value != null)
        {
            model = parseWwwAuthenticate(value);
        }

        return model;
    }
}
