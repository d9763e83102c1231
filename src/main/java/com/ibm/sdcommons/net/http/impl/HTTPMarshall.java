/*
 * Reads and writes HTTP messages over an HTTPConnection. For inbound messages, marshallRequest and
 * marshallResponse read the start line with conn.readln and parse it with parseRequestLine or
 * parseStatusLine, both of which use parseVersion. parseHeaders then reads header lines up to a
 * blank line, folds continuation lines, and hands each logical line to parseHeader, which stores
 * values in MimeHeaders through the parseHeaderValue hook. Bodies are read only when auto-read is
 * enabled: parseBody reads the stream that getInputStream builds from the transfer and content
 * codings. For outbound messages, the start line and headers are formatted into a pooled ByteArray
 * as ISO8859_1 text, copied to the connection, and followed by the body bytes. The class has no
 * instance fields, so one shared instance serves every call, and subclasses change behaviour by
 * overriding the protected hooks.
 */
package com.ibm.sdcommons.net.http.impl;

import com.ibm.sdcommons.err.Assert;
import com.ibm.sdcommons.net.http.impl.codecs.Codec;
import com.ibm.sdcommons.net.http.impl.codecs.CodecException;
import com.ibm.sdcommons.net.http.impl.codecs.IdentityInputStream;
import com.ibm.sdcommons.net.http.impl.models.ContentTypeModel;
import com.ibm.sdcommons.net.http.impl.models.EncodingModel;
import com.ibm.wps.vwat.servlet.utils.ASCIIConstants;
import com.ibm.sdcommons.net.impl.DataFormatException;
import com.ibm.sdcommons.net.impl.DataMarshallException;
import com.ibm.sdcommons.net.impl.IOSupport;
import com.ibm.sdcommons.net.impl.NetKit;
import com.ibm.sdcommons.net.impl.mime.AbstractMimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.net.impl.mime.SimpleMimeBody;
import com.ibm.sdcommons.net.impl.mime.StreamingMimeBody;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;
import com.ibm.sdcommons.properties.PropertySupport;
import com.ibm.wps.vwat.servlet.utils.ByteArray;
import com.ibm.wps.vwat.servlet.utils.ByteArrayOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HTTPMarshall {
    /**
     * Shared instance created when the class loads. There are no instance fields, so every caller
     * of getInstance shares an object that carries no per-call state.
     */
    private static HTTPMarshall sfInstance = new HTTPMarshall();
    
    private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Every debug call in this class is guarded by isDebugEnabled, so the string concatenation for
     * log messages only happens when debug logging is on.
     */
    private static final Log Debug = LogFactory.getLog(HTTPMarshall.class);
    
    
    /**
     * Returns the singleton instance of the HTTPMarshall class.
     *
     * @return
     *   The singleton instance of the HTTPMarshall class.
     */
    public static HTTPMarshall getInstance() {
        // Always the object built by the static initializer; an instance of a subclass made
        // through the protected constructor is not returned here.
        return sfInstance;
    }
    
    /**
     * Indicates whether the HTTP header field name is a valid header
     * that may be formatted under a single HTTP header.  This
     * method should be invoked to return true if invoking the
     * MimeHeaders.addSplitHeaderValue() method would be invalid
     * for the specified header field name.  In general, most HTTP
     * header fields may be split into a set of name/value pairs
     * without affecting correctness.  However, some HTTP header
     * fields (such as the Date header) do have values that may
     * contain commas as part of the value.  These headers cannot
     * be split using the comma separator.
     *
     * @param hdrName
     *   The name of the RFC822 header field name (without any
     *   colons).
     *
     * @return
     *   Returns true if addSplitHeaderValue() is invalid for the
     *   specified header field.  Returns false if it valid.
     */
    protected boolean matchesSplitHeaderExclusions(String hdrName) {
        // Returns false for every name. As a result, when useSplitHeaders is true, formatHeaders
        // joins the values of every multi-valued header into one comma-separated line. Subclasses
        // can override this to exempt headers whose values contain commas.
        return false;
    }
    
    /**
     * Indicates whether the HTTP header field name is a valid
     * header that should be joined together into a single header.
     *
     * @param hdrName
     *   The name of the RFC822 header field name (without any
     *   colons).
     *
     * @return
     *   Returns true if addJoinHeaderValue() should join multiple
     *   values in the same header.  Returns false if multiple values
     *   should be represented by multiple headers.
     */
    protected boolean matchesJoinHeaderExclusions(String hdrName) {
        // Case-insensitive match against exactly four cookie header names. In formatHeaders this
        // is consulted only when useSplitHeaders is false; in that mode these four names have
        // their values joined on one line, and every other multi-valued header is written as one
        // line per value.
        return hdrName.equalsIgnoreCase("Set-Cookie") ||
               hdrName.equalsIgnoreCase("Set-Cookie2") ||
               hdrName.equalsIgnoreCase("Cookie") ||
               hdrName.equalsIgnoreCase("Cookie2");
    }
    
    
    /**
     * Formats an HTTP version field using the provided print writer.
     *
     * @param version
     *   The HTTP version to be formatted.
     *
     * @param out
     *   The PrintWriter to write the RFC822 formatted data to.
     *
     * @param agentCtx
     *   The HTTPAgent context used to configure this marshalling operation.
     */
    protected void formatVersion(HTTPVersion version, PrintWriter out, HTTPAgentContext agentCtx){
        // Writes scheme, slash, major, dot, minor, with no trailing CRLF, so callers end the line
        // themselves. For example, scheme "HTTP" with 1 and 1 gives "HTTP/1.1".
        out.print(version.getScheme());
        out.print('/');
        out.print(version.getMajor());
        out.print('.');
        out.print(version.getMinor());
    }
    
    /**
     * Writes one header as "name: value" ending in CRLF. When getHeaderLineLength is positive, the
     * value is cut into chunks of that many characters, each ending in CRLF, and every chunk after
     * the first starts with a tab. The limit counts only value characters, not the name or the ":
     * " prefix. For example, with length 10 and a 25-character value, the chunks are 10, 10 and 5
     * characters. parseHeaders strips the tab and appends each chunk to the previous line, so the
     * chunks rejoin with no separator.
     */
    protected void formatHeader(String name, String value, PrintWriter out, HTTPAgentContext agentCtx){
        int hdrLnLength = agentCtx.getHeaderLineLength();
        
        out.print(name);
        out.print(':');
        out.print(' ');
        
        // A zero or negative line length turns folding off, and the whole value goes on one line.
        if (hdrLnLength > 0) {
            int valLen = value.length();
            int pos = 0;
            int remaining = valLen;
            
            while (remaining > 0) {
                // The last chunk may be shorter than the limit; Math.min keeps substring inside
                // the value.
                int copyLen = Math.min(hdrLnLength, remaining);
                
                out.print(value.substring(pos, pos+copyLen));
                out.print(ASCIIConstants.CRLF);
                
                pos += copyLen;
                remaining -= copyLen;
                
                // The tab is written only between chunks, never before the first or after the
                // last.
                if (remaining > 0)
                    out.print('\t'); // LWS for continuation
            }
            
            // The loop above does not run for an empty value. Without this CRLF, "name: " would
            // run straight into the next header line.
            if (valLen == 0)
                out.print(ASCIIConstants.CRLF); // empty value still ends the header line
        } else {
            out.print(value);
            out.print(ASCIIConstants.CRLF);
        }
    }

/**
 * Used only to build debug log text. A null or empty array yields "(NULL)". Values are joined with
 * a bare comma, unlike the ", " that formatHeaders uses on the wire.
 */
private static String join(String[] array) {
    StringBuffer joined = new StringBuffer();
    if ( array != null && array.length > 0 ) {
        for(int i=0;i<array.length;i++) {
            if ( i != 0 ) {
                joined.append(",");
            }
            joined.append(array[i].toString());
        }
    } else {
        joined.append("(NULL)");
    }
    return(joined.toString());
}
    
    /**
     * Writes headers in the order getHeaderNames returns them. A name with a zero-length value
     * array writes nothing. A single value is written directly. Multiple values go through the
     * join-or-repeat choice below.
     */
    protected void formatHeaders(MimeHeaders headers, PrintWriter out, HTTPAgentContext agentCtx) {
        String[] hdrNames = headers.getHeaderNames();
        for (int i = 0; i < hdrNames.length; i++) {
            String hdrName = hdrNames[i];
            String[] hdrValues = headers.getHeaderValues(hdrName);
            if ( Debug.isDebugEnabled() ) {
                Debug.debug ("HeaderName=" + hdrName + " Value="+join(hdrValues));
            }    
            if (hdrValues.length == 1) {
                formatHeader(hdrName, hdrValues[0], out, agentCtx);
            } else if (hdrValues.length > 1) {
                // Joins in two cases: split mode is on and the name is not exempted, or split mode
                // is off and the name is one of the cookie names. For example, with split mode on,
                // "Accept" with values a and b becomes "Accept: a, b". With split mode off,
                // "Accept" becomes two lines, while "Set-Cookie" with values x and y becomes
                // "Set-Cookie: x, y".
                if ((agentCtx.useSplitHeaders() && !this.matchesSplitHeaderExclusions(hdrName)) ||
                    ( !agentCtx.useSplitHeaders() && this.matchesJoinHeaderExclusions(hdrName)) ) {
                    // Values are separated by a comma and a space. The joined string then goes
                    // through formatHeader, so it can still be folded by the line length.
                    StringBuffer hdrLineBuf = new StringBuffer(hdrValues[0]);
                    
                    for (int j = 1; j < hdrValues.length; j++) {
                        hdrLineBuf.append(',');
                        hdrLineBuf.append(' ');
                        hdrLineBuf.append(hdrValues[j]);
                    }
                    formatHeader(hdrName, hdrLineBuf.toString(), out, agentCtx);
                }
                else {  // multiple headers
                    // Repeats the header name once per value, keeping the stored order of the
                    // values.
                    for (int j = 0; j < hdrValues.length; j++) {
                        formatHeader(hdrName, hdrValues[j], out, agentCtx);
                    }
                }
            }
        }
    }
    
    /**
     * Formats an HTTP request line from an HTTPRequest object using the provided
     * wrapper print writer.
     *
     * @param request
     *   The HTTP request to be formatted.
     *
     * @param out
     *   The PrintWriter to write the RFC822 formatted data to.
     *
     * @param agentCtx
     *   The HTTPAgent context used to configure this marshalling operation.
     */
    protected void formatRequestLine(HTTPRequest request, PrintWriter out, HTTPAgentContext agentCtx) {
        // Writes "METHOD SP target SP version CRLF". The method string is written exactly as the
        // request holds it.
        out.print(request.getMethod());
        out.print(' ');
        
        URI url = request.getURL();

        if (agentCtx.useAbsoluteUrl())
            out.print(url.toString());
        else {
            String query = url.getRawQuery();
            out.print(HTTPSupport.getRawPath(url));
            if (query!=null && query.length() > 0) {
                out.print('?');
                out.print(query);
            }
        }
        out.print(' ');
        
        formatVersion(request.getVersion(), out, agentCtx);
        out.print(ASCIIConstants.CRLF);
    }
    
    
    /**
     * Formats an HTTP status line from an HTTPResponse object using the provided
     * wrapper print writer.
     *
     * @param response
     *   The HTTP response from which the status line will be formatted.
     *
     * @param out
     *   The PrintWriter to write the RFC822 formatted data to.
     *
     * @param agentCtx
     *   The HTTPAgent context used to configure this marshalling operation.
     */
    protected void formatStatusLine(HTTPResponse response, PrintWriter out, HTTPAgentContext agentCtx) {
        // Writes "version SP code SP reason CRLF", for example "HTTP/1.1 404 Not Found". An empty
        // reason phrase still leaves the space after the code.
        formatVersion(response.getVersion(), out, agentCtx);
        out.print(' ');
        out.print(response.getResponseCode());
        out.print(' ');
        out.print(response.getReasonPhrase());
        out.print(ASCIIConstants.CRLF);
    }
    
    
    /**
     * Parses "HTTP/major.minor" starting at pos. On success, pos is left just after the minor
     * number. On failure, the error index is set and NetKit throws a DataFormatException. For
     * example, "HTTP/1.0 200" at index 0 gives scheme "HTTP", major 1 and minor 0, with pos at 8.
     */
    protected HTTPVersion parseVersion(char text[], ParsePosition pos) throws DataFormatException {
        int index = pos.getIndex();
        
        // Requires at least five characters from index onward: four for the scheme and at least
        // one more. Text that is exactly "HTTP" fails here, because 0+4 >= 4.
        if (index+4 >= text.length) {
            pos.setErrorIndex(index);
            NetKit.throwDataFormatException("surf.http.parse-version-failed-1",
                                            new Object[] { new Integer(index),
                                                           new String(text)
                                                         },
                                            null,
                                            text,
                                            pos);
        }
        
        // The scheme keeps the case it had on the wire, so "http/1.1" is accepted and stored as
        // "http".
        String scheme = new String(text, index, 4);
        
        if (!scheme.equalsIgnoreCase("HTTP")) {
            pos.setErrorIndex(index);
            NetKit.throwDataFormatException("surf.http.parse-version-failed-2",
                                            new Object[] { "HTTP", scheme, new String(text) },
                                            null,
                                            text,
                                            pos);
        }
        index += 4;
        
        // Checks the bounds before reading the slash. The error arguments use "<EOS>" in place of
        // a character when the index is past the end.
        if (index >= text.length || text[index] != '/') {
            pos.setErrorIndex(index);
            NetKit.throwDataFormatException("surf.http.parse-version-failed-3",
                                            new Object[] { (index<text.length) ?
                                                                new Character(text[index]).toString() :
                                                                "<EOS>",
                                                            new String(text)
                                                         },
                                            null,
                                            text,
                                            pos);
        }
        index++;
        // getNumber reads from pos, so pos must be moved past the slash first.
        pos.setIndex(index);
        
        // getNumber advances pos past the digits it reads; a null result is treated as no number
        // at this position.
        Integer majorObj = HTTPSupport.getNumber(text, pos);
       
        if (majorObj == null) {
            pos.setErrorIndex(index);
            NetKit.throwDataFormatException("surf.http.parse-version-failed-4",
                                            new Object[] { (index<text.length) ?
                                                                new Character(text[index]).toString() :
                                                                "<EOS>",
                                                            new String(text)
                                                         },
                                            null,
                                            text,
                                            pos);
        }
        int major = majorObj.intValue();
        
        // Re-reads the index, because getNumber has moved pos to just after the major digits.
        index = pos.getIndex();
        if (index >= text.length || text[index] != '.') {
            pos.setErrorIndex(index);
            NetKit.throwDataFormatException("surf.http.parse-version-failed-5",
                                            new Object[] { (index<text.length) ?
                                                                new Character(text[index]).toString() :
                                                                "<EOS>",
                                                            new String(text)
                                                         },
                                            null,
                                            text,
                                            pos);
        }
        index++;
        // Moves past the dot before reading the minor number.
        pos.setIndex(index);
        
        Integer minorObj = HTTPSupport.getNumber(text, pos);
        
        if (minorObj == null) {
            pos.setErrorIndex(index);
            NetKit.throwDataFormatException("surf.http.parse-version-failed-6",
                                            new Object[] { (index<text.length) ?
                                                                new Character(text[index]).toString() :
                                                                "<EOS>",
                                                            new String(text)
                                                         },
                                            null,
                                            text,
                                            pos);
        }
        int minor = minorObj.intValue();
        
        // Leading zeros and the exact digits are not kept; only the integer values reach
        // HTTPVersion.
        return new HTTPVersion(scheme, major, minor);
    }
    
    /**
     * Hook that turns one raw header value into the values to store. Here the value is returned
     * unchanged as a single element, so a comma-separated value stays one entry. Subclasses may
     * split it, and parseHeader then adds each piece separately.
     */
    protected String[] parseHeaderValue(String hdrName, String hdrValue)
                                throws DataFormatException {
        return new String[] { hdrValue };
    }
    
    /**
     * Parses one logical header line whose continuations have already been folded by parseHeaders.
     * Leading LWS is skipped, then a token name is read. The colon must follow the name
     * immediately, so "Host : x" fails. LWS after the colon is skipped and the rest is read as
     * text. Trailing LWS is allowed, but anything else left over is an error. For example,
     * "Accept: text/html" stores "text/html" under "Accept".
     */
    protected void parseHeader(MimeHeaders hdrs, String text) throws DataFormatException {
        char[] textStream = text.toCharArray();
        ParsePosition pos = new ParsePosition(0);
        int state = 0,
            savedPos;
        
        HTTPSupport.skipLWS(textStream, pos);
        
        String hdrName = HTTPSupport.getToken(textStream, pos);
        if (hdrName == null) {
            // state is still 0 here, so the error index points at the start of the line.
            pos.setErrorIndex(state);
            NetKit.throwDataFormatException("surf.http.parse-header-failed-2",
                                            new Object[] { text },
                                            null,
                                            textStream,
                                            pos);
        }
        
        savedPos = pos.getIndex();
        // Checks the bounds before looking for the colon; a line holding only a name fails here.
        if (savedPos >= textStream.length || textStream[savedPos] != ':') {
            pos.setErrorIndex(savedPos);
            NetKit.throwDataFormatException("surf.http.parse-header-failed-3",
                                            new Object[] { text },
                                            null,
                                            textStream,
                                            pos);
        }
        savedPos++;
        pos.setIndex(savedPos);
        
        HTTPSupport.skipLWS(textStream, pos);
        
        String hdrValue = HTTPSupport.getText(textStream, pos);
        // A header with nothing after the colon, such as "X-Empty:", is stored with an
        // empty-string value.
        if (hdrValue == null)
            hdrValue = "";
        
        HTTPSupport.skipLWS(textStream, pos);
        
        savedPos = pos.getIndex();
        // Characters remaining after the text and trailing LWS mean getText stopped at something
        // it does not accept, and the whole line is rejected.
        if (savedPos < textStream.length) {
            NetKit.throwDataFormatException("surf.http.parse-header-failed-4",
                                            new Object[] { text },
                                            null,
                                            textStream,
                                            pos);
        }
        
        // Values are added rather than set, so a header name that repeats across lines collects
        // all of its values in order.
        String[] hdrValues = parseHeaderValue(hdrName, hdrValue);
        
        for (int i = 0; i < hdrValues.length; i++) {
            hdrs.addHeaderValue(hdrName, hdrValues[i]);
        }
    }

    
    /**
     * Reads raw lines until an empty or all-LWS line, folds continuation lines into the previous
     * header, then parses every collected line into hdrs. It returns the same hdrs object it was
     * given, so callers can pass a fresh MimeHeaders and use the return value.
     */
    protected MimeHeaders parseHeaders(HTTPConnection conn, MimeHeaders hdrs)
         throws DataMarshallException {
        ArrayList rawLines = new ArrayList();
        String rawLine = null;
        boolean headersDone = false;
        // True only when the "http.protocol-tolerance" property is 0; the default of 1 gives
        // false. The flag is passed to readln while reading header lines, whereas the start-line
        // reads in this class pass true.
        boolean protocolTolerance =  PropertySupport.getInteger(NetKit.getInstance(),"http.protocol-tolerance", 1) == 0;

        while (!headersDone) {
            try {
                rawLine = conn.readln(protocolTolerance, false);
                if ( Debug.isDebugEnabled() ) {
                    Debug.debug(rawLine);
                }    
            } catch (TCPConnectionException e) {
                // A read failure is reported with the connection's host and port, and the
                // TCPConnectionException is kept as the cause.
                NetKit.throwDataMarshallException("surf.http.parse-header-failed-1",
                                                  new Object[] { conn.getHost(),
                                                                 Integer.toString(conn.getPort())
                                                               },
                                                  e);
            }
            // An empty line is the blank line that ends the header block. The body, if any, starts
            // right after it on the connection.
            if (rawLine.length() == 0){
                headersDone = true;  // just return
            } else {
                int j = rawLine.length(),
                    i = 0;
                
                while (i < j && HTTPSupport.isLWS(rawLine.charAt(i)))
                    i++;
                
                // A line made only of LWS also ends the header block.
                if (i == j){  // blank line or all LWS
                    headersDone = true;
                } else if ( i > 0 && !rawLines.isEmpty() ) {  // continuation line
                    int idx = rawLines.size()-1;
                    rawLines.set(idx, (String) rawLines.get(idx) + rawLine.substring(i));
                } else {
                    rawLines.add(rawLine);
                }
            }
        }
        
        // Lines are parsed only after the whole block has been read. A malformed header therefore
        // throws after the connection has already consumed every header line.
        Iterator rawLineIter = rawLines.iterator();
        
        while (rawLineIter.hasNext()) {
            String hdrLine = (String) rawLineIter.next();
            
            parseHeader(hdrs, hdrLine);
        }
        
        return hdrs;
    }
    
    
    /**
     * Parses a line such as "GET /a?b=1 HTTP/1.1". The method is read as a token, then at least
     * one LWS character is required. The target runs up to the next LWS and is parsed as a
     * java.net.URI. After more required LWS comes the version. Trailing LWS is allowed, and any
     * other leftover character is an error.
     */
    protected HTTPRequestLine parseRequestLine(String text) throws DataFormatException {
        char[] textStream = text.toCharArray();
        ParsePosition pos = new ParsePosition(0);
        int state = 0,
            savedPos;
        String methodName = null;
        HTTPVersion version = null;
        URI uri = null;
        String uriValue = null;
        
        HTTPSupport.skipLWS(textStream, pos);
        
        methodName = HTTPSupport.getToken(textStream, pos);
        if (methodName==null) {
            pos.setErrorIndex(state);
            NetKit.throwDataFormatException("surf.http.parse-request-line-failed-1",
                                            new Object[] { text },
                                            null,
                                            textStream,
                                            pos);
        }
        
        savedPos = pos.getIndex();
        // Checks that at least one LWS character separates the method from the target; "GET/a
        // HTTP/1.1" fails here.
        if (savedPos >= textStream.length ||
                !HTTPSupport.isLWS(textStream[savedPos])) {
            pos.setErrorIndex(savedPos);
            NetKit.throwDataFormatException("surf.http.parse-request-line-failed-2",
                                            new Object[] { text },
                                            null,
                                            textStream,
                                            pos);
        }
        
        HTTPSupport.skipLWS(textStream, pos);
        
        // The target is delimited only by LWS rather than by token rules, so characters such as
        // "/", "?" and ":" stay part of it.
        uriValue = HTTPSupport.getToken(textStream, pos, HTTPSupport.LWS);
        if (uriValue == null) {
            // savedPos still holds the position before the skipped LWS, so the error points just
            // after the method.
            pos.setErrorIndex(savedPos);
            NetKit.throwDataFormatException("surf.http.parse-request-line-failed-3",
                                            new Object[] { text },
                                            null,
                                            textStream,
                                            pos);
        }
        
        try {
            // A target that java.net.URI cannot parse becomes a DataFormatException, with the
            // URISyntaxException as its cause.
            uri = new URI(uriValue);
        } catch (URISyntaxException mfE) {
            NetKit.throwDataFormatException("surf.http.parse-request-line-failed-4",
                                            new Object[] { text },
                                            mfE,
                                            textStream,
                                            pos);
        }
        
        savedPos = pos.getIndex();
        // The target must be followed by LWS, so a line with no version, such as "GET /a", fails
        // here.
        if (savedPos >= textStream.length ||
                !HTTPSupport.isLWS(textStream[savedPos])) {
            pos.setErrorIndex(savedPos);
            NetKit.throwDataFormatException("surf.http.parse-request-line-failed-5",
                                            new Object[] { text },
                                            null,
                                            textStream,
                                            pos);
        }
        
        HTTPSupport.skipLWS(textStream, pos);
        
        version = parseVersion(textStream, pos);
        
        HTTPSupport.skipLWS(textStream, pos);
        
        savedPos = pos.getIndex();
        // Anything left after the version and trailing LWS, for example a fourth field, rejects
        // the line.
        if (savedPos < textStream.length) {
            pos.setErrorIndex(savedPos);
            NetKit.throwDataFormatException("surf.http.parse-request-line-failed-6",
                                            new Object[] { text },
                                            null,
                                            textStream,
                                            pos);
        }
        
        // The fields of HTTPRequestLine are read directly by marshallRequest.
        return new HTTPRequestLine(methodName, uri, version);
    }
    
    
    /**
     * Parses a line such as "HTTP/1.1 404 Not Found" into code 404, reason "Not Found" and the
     * version. The version is read first, then required LWS, the numeric code, required LWS again,
     * and the reason text. Because LWS after the code is required, "HTTP/1.1 200" with nothing
     * after the code fails, while "HTTP/1.1 200 " gives an empty reason.
     */
    protected HTTPStatusLine parseStatusLine(String text) throws DataFormatException {
        char[] textStream = text.toCharArray();
        ParsePosition pos = new ParsePosition(0);
        int state = 0,
            savedPos;
        int responseCode = -1;
        String reasonPhrase = null;
        HTTPVersion version = null;
        
        HTTPSupport.skipLWS(textStream, pos);
        
        // parseVersion throws on its own failures, so the code below always has a version.
        version = parseVersion(textStream, pos);
        
        savedPos = pos.getIndex();
        if (savedPos >= textStream.length ||
                !HTTPSupport.isLWS(textStream[savedPos])) {
            pos.setErrorIndex(savedPos);
            NetKit.throwDataFormatException("surf.http.parse-status-line-failed-1",
                                            new Object[] { text },
                                            null,
                                            textStream,
                                            pos);
        }
        
        HTTPSupport.skipLWS(textStream, pos);
        
        // The code's digit count and range are not checked here; any number getNumber returns is
        // accepted.
        Integer respCodeObj = HTTPSupport.getNumber(textStream, pos);
        if (respCodeObj == null) {
            pos.setErrorIndex(savedPos);
            NetKit.throwDataFormatException("surf.http.parse-status-line-failed-2",
                                            new Object[] { (savedPos<textStream.length) ?
                                                                new Character(textStream[savedPos]).toString() :
                                                                "<EOS>",
                                                            new String(textStream)
                                                         },
                                            null,
                                            textStream,
                                            pos);
        }
        responseCode = respCodeObj.intValue();
        
        savedPos = pos.getIndex();
        
        // This check is what rejects a status line that ends right after the code.
        if (savedPos >= textStream.length ||
                !HTTPSupport.isLWS(textStream[savedPos])) {
            pos.setErrorIndex(savedPos);
            NetKit.throwDataFormatException("surf.http.parse-status-line-failed-3",
                                            new Object[] { text },
                                            null,
                                            textStream,
                                            pos);
        }
        
        HTTPSupport.skipLWS(textStream, pos);
        
        // getText reads the rest of the line, so a reason phrase may contain spaces, as in "Not
        // Found".
        reasonPhrase = HTTPSupport.getText(textStream, pos);
        if (reasonPhrase==null)
            reasonPhrase = "";
        
        HTTPSupport.skipLWS(textStream, pos);
        
        savedPos = pos.getIndex();
        // Any character getText did not take, apart from trailing LWS, rejects the line.
        if (savedPos < textStream.length) {
            pos.setErrorIndex(savedPos);
            NetKit.throwDataFormatException("surf.http.parse-status-line-failed-5",
                                            new Object[] { text },
                                            null,
                                            textStream,
                                            pos);
        }
        
        return new HTTPStatusLine(responseCode, reasonPhrase, version);
    }
    
    /**
     * Builds the stream a body is read from, starting with the raw connection stream. Transfer
     * codings take precedence over Content-Length. With neither present, a multipart/byteranges
     * type throws, and any other type leaves the raw stream. Content codings are then layered on
     * top, but only when stream codings are enabled. isClosing is used only in the debug output
     * here.
     */
    public InputStream getInputStream(HTTPConnection conn,HTTPAgentContext agentCtx,HTTPVersion version, MimeHeaders headers,boolean isInbound) 
											throws DataMarshallException, TCPConnectionException{
        InputStream inStream = conn.getInputStream();
		int contentLength = HTTPHeaderSupport.getContentLength(headers);
        ContentTypeModel contentTypeModel = HTTPHeaderSupport.getContentType(headers);   // semi-common
        EncodingModel[] teModels = HTTPHeaderSupport.getTransferEncodings(headers);  // optional
        EncodingModel[] ceModels = HTTPHeaderSupport.getContentEncodings(headers);  // optional

        // Computed only for the debug log in this method; it does not change which stream is
        // built.
        boolean isClosing = HTTPSupport.isConnectionClosing(version, headers, isInbound);

        if (Debug.isDebugEnabled()) {
            Debug.debug("** HTTPMarshall getInputStream() ** -> Content-Length is \"" + contentLength + "\"...");
            Debug.debug("** HTTPMarshall getInputStream() ** -> Content-Type is \"" + contentTypeModel + "\"...");
            Debug.debug("** HTTPMarshall getInputStream() ** -> Connection closing is \"" + isClosing + "\"...");
        }
            
        /*
         * 
         *  Set up the input stream that provides the body
         *  data depending upon the transfer encoding.
         * 
         */            
        
        // If a set of transfer encodings is provided, then we MUST use the
        // transfer encoding(s), in the reverse order listed
        if (teModels != null && teModels.length > 0) {
            
            // Walks the codings from last to first, so the last one listed ends up innermost. For
            // example, "gzip, chunked" wraps the chunked decoder around the raw stream and the
            // gzip decoder around that, so bytes are un-chunked before they are un-gzipped.
            for (int i=teModels.length-1; i>=0; i--) {
                if (Debug.isDebugEnabled()) {
                    Debug.debug("** HTTPMarshall getInputStream() ** -> Applying wrapper stream for transfer coding  \"" +
                                    teModels[i].getName() + "\"...");
                }
                
                // Goes through conn.getMarshall() rather than this object, so the connection's
                // marshall chooses the codec streams. An unsupported coding raises a
                // CodecException here.
                inStream = conn.getMarshall().
                                    getCodecInputStream(conn,
                                                        agentCtx,
                                                        headers,
                                                        teModels[i],
                                                        inStream,
                                                        true);
            }
            
            if (Debug.isDebugEnabled()) {
                Debug.debug("** HTTPMarshall getInputStream() ** -> Final transfer coding stream is  \"" +
                                inStream + "\"...");
            }
        }
        // If we have a content length, then we can wrap our current input stream
        // with an IdentityInputStream
        else if (contentLength >= 0) {
            // Only reached without transfer codings. getContentLength results below 0 skip this
            // wrapper, while a length of 0 still wraps the stream with a declared length of zero.
            inStream = new IdentityInputStream(inStream, contentLength);
        }
        else if ( contentTypeModel != null && contentTypeModel.getType().equalsIgnoreCase("multipart/byteranges") )  {
            // Only reached when there is neither a transfer coding nor a Content-Length.
            throw new UnsupportedOperationException("Multi-part byteranges and multi-part bodies unimplemented");
        }
        
        // Wrap the stream with the content coding streams, in the reverse
        // order listed, when stream codings are enabled
        if ((HTTPSupport.isUseStreamCodingsEnabled()) &&
                (ceModels != null && ceModels.length > 0)) {
            
            // Same reverse order as the transfer codings, but these wrappers sit outside the
            // transfer decoding, so content decoding sees bytes that have already been
            // transfer-decoded.
            for (int i=ceModels.length-1; i>=0; i--) {
                if (Debug.isDebugEnabled()) {
                    Debug.debug("** HTTPMarshall readMessageBody() ** -> Applying wrapper stream for content coding  \"" +
                                    ceModels[i].getName() + "\"...");
                }
                
                inStream = conn.getMarshall().
                                    getCodecInputStream(conn,
                                                        agentCtx,
                                                        headers,
                                                        ceModels[i],
                                                        inStream,
                                                        false);
            }
            
            if (Debug.isDebugEnabled()) {
                Debug.debug("** HTTPMarshall readMessageBody() ** -> Final content coding stream is  \"" +
                                inStream + "\"...");
            }
        }		
		return inStream;
	}

    
    /**
     * Reads the whole body into memory and wraps it in a SimpleMimeBody. The content type comes
     * from HTTPSupport.getContentType, which is given both the headers and the bytes read. This
     * returns null only when getInputStream returns null.
     */
    protected AbstractMimeBody parseBody(HTTPConnection conn,
                                         HTTPAgentContext agentCtx,
                                         HTTPVersion version,
                                         MimeHeaders headers,
                                         boolean isInbound)
                                 throws DataMarshallException,
                                        TCPConnectionException {
        InputStream bodyInputStream = getInputStream(conn, 	agentCtx,version,headers,isInbound);


        if (bodyInputStream != null) {
            try {
                // Reads until the stream returned by getInputStream reports end of data, so how
                // much is read depends on which wrapper was chosen.
                byte[] bodyData = IOSupport.readStream(bodyInputStream);
                
                return new SimpleMimeBody(bodyData, 
                                          HTTPSupport.getContentType(headers,
                                                                     bodyData));
            }
            catch (IOException ioE) {
                // IO failures while reading the body become DataMarshallException, with the
                // IOException as the cause.
                throw new DataMarshallException("TODO-NONNLS- IO exception during stream autoread!",
                                                ioE);
            }
        }
        return null;
    }
    
    
    /**
     *  Given a codec model and the current wrapped stream, wrap this stream with
     *  a decoding stream
     * 
     * @return InputStream
     * @throws CodecException
     *   If no codec supports the coding.
     */
    protected InputStream getCodecInputStream(HTTPConnection conn,
                                                HTTPAgentContext agentCtx,
                                                MimeHeaders headers,
                                                EncodingModel codingModel,
                                                InputStream inStream,
                                                boolean isTransfer)
                                        throws CodecException {
        // isTransfer selects the transfer-coding lookup or the content-coding lookup. In both
        // cases a missing codec throws a CodecException naming the coding, and the stream is
        // returned unwrapped only if that throw does not happen.
        Codec codec = null;
        
        if (isTransfer)
            codec = HTTPSupport.getTransferCodec(codingModel);
        else
            codec = HTTPSupport.getContentCodec(codingModel);
        // The decoder stream returned by the codec replaces inStream, so each call adds one layer
        // around the stream passed in.
        if (codec != null)
            inStream = codec.getDecoderStream(conn,
                                              agentCtx,
                                              headers,
                                              codingModel,
                                              inStream);
        
        else {
            HTTPSupport.throwCodecException("surf.http.codings.unsupported-transfer-encoding",
                                            new Object[] { codingModel.getName() },
                                            null,
                                            codingModel);
        }
        
        return inStream;
    }
    
    
    /**
     *  Given a codec model and the current wrapped stream, wrap this stream with
     *  an encoding stream
     * 
     * @return OutputStream
     * @throws CodecException
     *   If no codec supports the coding.
     */
    protected OutputStream getCodecOutputStream(HTTPConnection conn,
                                                     HTTPAgentContext agentCtx,
                                                     MimeHeaders headers,
                                                     EncodingModel codingModel,
                                                     OutputStream outStream,
                                                     boolean isTransfer)
                                             throws CodecException {
        // Mirrors getCodecInputStream: the same lookup by isTransfer and the same failure for an
        // unknown coding, but it wraps the output stream with the codec's encoder.
        Codec codec = null;
        
        if (isTransfer)
            codec = HTTPSupport.getTransferCodec(codingModel);
        else
            codec = HTTPSupport.getContentCodec(codingModel);        
        
        if (codec != null)
            outStream = codec.getEncoderStream(conn,
                                               agentCtx,
                                               headers,
                                               codingModel,
                                               outStream);
        
        else {
            HTTPSupport.throwCodecException("surf.http.codings.unsupported-transfer-encoding",
                                            new Object[] { codingModel.getName() },
                                            null,
                                            codingModel);
        }
        
        return outStream;
    }
    
    
    
    /**
     * Called to parses the HTTP headers using an HTTP connection as the source of the
     * RFC822 data.  The header lines are concatenated to form whole headers as
     * described by the RFC822 format.
     *
     * @param conn
     *   The connection from which the HTTP data is read.
     *
     * @param agentCtx
     *   The HTTPAgent context used to configure this marshalling operation.
     */
    public MimeHeaders marshallHeaders(HTTPConnection conn,
                                       HTTPAgentContext agentCtx)
                               throws DataMarshallException {
        /*
         * 
         *  Validate arguments
         * 
         */
        Assert.isNotNull(this, "marshallHeaders", "conn", conn);
        Assert.isNotNull(this, "marshallHeaders", "agentCtx", agentCtx);
        
        /*
         * 
         *  Parse the incoming data
         * 
         */
        MimeHeaders hdrs = new MimeHeaders();
        
        // parseHeaders fills hdrs in place, so its return value is not needed here. The connection
        // must already be positioned at the first header line, because no start line is read.
        parseHeaders(conn, hdrs);
        
        return hdrs;
    }
    
    /**
     * Formats HTTP header data using an HTTPMessage object as the metadata that configures
     * this operation.  The HTTP message provides information on the headers used
     * and the MimeHeaders property.
     *
     * @param msg
     *   The HTTP message that provides some metadata for this operation.
     *
     * @param out
     *   The PrintWriter to write the RFC822 header fields to.
     *
     * @param agentCtx
     *   The HTTPAgent context used to configure this marshalling operation.
     */
    public void marshallHeaders(HTTPMessage msg,
                                PrintWriter out,
                                HTTPAgentContext agentCtx)
                        throws DataMarshallException {
        // Writes only the header lines. The blank line that ends the header block is not written,
        // so the caller must add it.
        if ( Debug.isDebugEnabled() ) {
            Debug.debug("Entry");
        }    
        Assert.isNotNull(this, "marshallHeaders", "message", msg);
        Assert.isNotNull(this, "marshallHeaders", "buffer", out);
        Assert.isNotNull(this, "marshallHeaders", "agentCtx", agentCtx);
        
        formatHeaders(msg.getHeaders(), out, agentCtx);
        // Flushes out so the formatted headers reach the writer's underlying stream before this
        // method returns.
        out.flush();
        if ( Debug.isDebugEnabled() ) {
            Debug.debug("Exit");
        }    
    }    

    /**
     * Called to parse an HTTP request formatted in the RFC822 format.  The request
     * provided is processed for headers using LWS as continued line separators.
     *
     * @param conn
     *   The connection from which the HTTP request is read from.
     *
     * @param agentCtx
     *   The HTTPAgent context used to configure this marshalling operation.
     */
    public HTTPRequest marshallRequest(HTTPConnection conn, HTTPAgentContext agentCtx)
                               throws DataMarshallException,
                                      TCPConnectionException {
        /*
         * 
         *  Validate arguments
         * 
         */
        Assert.isNotNull(this, "marshallRequest", "conn", conn);
        Assert.isNotNull(this, "marshallHeaders", "agentCtx", agentCtx);
        
        /*
         * 
         *  Parse the incoming data
         * 
         */
        String rawRequestLine = null;
        HTTPRequestLine requestLine = null;
        HTTPRequest httpRequest = null;
        MimeHeaders hdrs = null;
        AbstractMimeBody body = null;
        byte[] bodyRaw = null;
        
        
        try {
            // Reads the request line before the headers; a read failure is reported with the host
            // and port.
            rawRequestLine = conn.readln(true, false);
            if ( Debug.isDebugEnabled() ) {
                Debug.debug(rawRequestLine);
			}
        } catch (TCPConnectionException e) {
            NetKit.throwDataMarshallException("surf.http.parse-request-line-failed-1",
                                              new Object[] { conn.getHost(),
                                                             Integer.toString(conn.getPort())
                                                           },
                                              e);
        }
        
        requestLine = parseRequestLine(rawRequestLine);
        
        // Header lines follow the request line on the same connection, so this call must come
        // after readln.
        hdrs = parseHeaders(conn, new MimeHeaders());
        
        // Without auto-read, body stays null and the body bytes are left unread on the connection
        // after the headers.
        if (HTTPSupport.isAutoReadEnabled()) {
            // false marks the message as outbound-side for isConnectionClosing. Requests always
            // get a body read attempt, whatever their method.
            body = parseBody(conn, agentCtx, requestLine.version, hdrs, false);
        }
        
        httpRequest = new HTTPRequest(requestLine.method, requestLine.uri, requestLine.version,
                                      hdrs, body);
        
        return httpRequest;
    }
    
    
    /**
     * Called to format an HTTP request to be transmitted across a TCP connection.  The
     * request headers are formatted as RFC822 header lines, and data is written as a
     * stream of bytes.
     *
     * @param conn
     *   The TCP connection to write the request to.
     *
     * @param req
     *   The HTTP request object that contains the request data.
     *
     * @param agentCtx
     *   The HTTPAgent context used to configure this marshalling operation.
     */
    public void marshallRequest(HTTPConnection conn,
                                HTTPRequest req,
                                HTTPAgentContext agentCtx)
                        throws DataMarshallException,
                               TCPConnectionException {
                
        if ( Debug.isDebugEnabled() ) {
            Debug.debug("Entry");
        }
        
        /*
         * 
         *  Validate arguments
         * 
         */
        Assert.isNotNull(this, "marshallRequest", "conn", conn);
        Assert.isNotNull(this, "marshallRequest", "request", req);
        Assert.isNotNull(this, "marshallRequest", "agentCtx", agentCtx);
        
        /*
         * 
         *  Format/dispatch the request
         * 
         */
        MimeBody body = req.getBody();
        PrintWriter out = null;
        
        // The head is built in a ByteArray drawn from the agent context's byte pool before
        // anything is sent. The writer uses ISO8859_1, which maps each char up to 0xFF to one
        // byte. Every Java runtime supports that charset, so the empty catch is not expected to
        // run.
        ByteArray bA = new ByteArray(agentCtx.getBytePool());
        try {
            out = new PrintWriter(new OutputStreamWriter(new ByteArrayOutputStream(bA), 
                                                         "ISO8859_1"));
        }
        catch (UnsupportedEncodingException uEE) {}
        
        // The order is fixed: request line, headers, then a bare CRLF that ends the header block.
        formatRequestLine(req, out, agentCtx);
        formatHeaders(req.getHeaders(), out, agentCtx);
        
        out.print(ASCIIConstants.CRLF);
        try {
            OutputStream connOut = conn.getOutputStream();
            
            // The PrintWriter buffers text, so it must be flushed into bA before bA.empty copies
            // the buffer to the connection; otherwise part of the head would be missing.
            out.flush();
            
            if ( Debug.isDebugEnabled() ) {
                try {
                    // Logs the buffered head before bA.empty writes it to the connection.
                    Debug.debug(new String(bA.toByteArray(), "ISO8859_1"));
                } catch (UnsupportedEncodingException e) {}
            }
            
            bA.empty(connOut);
            
            // The body is written as stored. Nothing here adds Content-Length or Transfer-Encoding
            // or encodes the body, so the request's headers must already match the bytes written.
            // Multipart bodies are not written by this method.
            if (body!=null && !body.isMultipart()) {
                // Handle streaming/pooled bodies
                if (body instanceof StreamingMimeBody)
                    ((StreamingMimeBody) body).pipe(connOut);
                else
                    connOut.write(body.getData());
            }
            
            // Flushes the connection stream so the head and body are sent before the method
            // returns.
            connOut.flush();
        } catch (IOException ioE) {
            // IOException from writing is reported with the connection's host and port.
            NetKit.throwDataMarshallException("surf.http.send-request-failed-1",
                                              new Object[] { conn.getHost(),
                                                             Integer.toString(conn.getPort())
                                                           },
                                              ioE);
            if ( Debug.isDebugEnabled() ) {
                Debug.debug("Exception "+ioE.getMessage()+" throwing "+"surf.http.send-request-failed-1");
			}
        } catch (TCPConnectionException e) {
            // TCPConnectionException raised inside the try is also turned into a
            // DataMarshallException with the same key.
            NetKit.throwDataMarshallException("surf.http.send-request-failed-1",
                                              new Object[] { conn.getHost(),
                                                             Integer.toString(conn.getPort())
                                                           },
                                              e);
            if ( Debug.isDebugEnabled() ) {
                Debug.debug("Exception "+e.getMessage()+" throwing "+"surf.http.send-request-failed-1");
			}
        }
        if ( Debug.isDebugEnabled() ) {
            Debug.debug("Exit");
        }
    }
    
    /**
     * Called to parses an HTTP response formatted in the RFC822 format.  The response
     * provided is processed for headers using LWS as continued line separators.
     *
     * @param conn
     *   The connection from which the HTTP response is read from.
     *
     * @param reqMethod
     *   The HTTP request method which originated this response.
     *
     * @param agentCtx
     *   The HTTPAgent context used to configure this marshalling operation.
     */
    public HTTPResponse marshallResponse(HTTPConnection conn,
                                         String reqMethod,
                                         HTTPAgentContext agentCtx)
                                throws DataMarshallException,
                                       TCPConnectionException {
        /*
         * 
         *  Validate arguments
         * 
         */
        Assert.isNotNull(this, "marshallResponse", "conn", conn);
        Assert.isNotNull(this, "marshallResponse", "request", reqMethod);
        
        /*
         * 
         *  Parse the incoming data
         * 
         */
        String rawResponseLine = null;
        HTTPStatusLine statusLine = null;
        HTTPResponse httpResponse = null;
        MimeHeaders hdrs = null;
        AbstractMimeBody body = null;
        
        
        try {
            // Reads the status line first; header lines follow it on the connection.
            rawResponseLine = conn.readln(true, false);
        if ( Debug.isDebugEnabled() ) {
            Debug.debug(rawResponseLine);
		}
        } catch (TCPConnectionException e) {
            NetKit.throwDataMarshallException("surf.http.parse-status-line-failed-1",
                                              new Object[] { conn.getHost(),
                                                             Integer.toString(conn.getPort())
                                                           },
                                              e);
        }
        
        statusLine = parseStatusLine(rawResponseLine);
        
        hdrs = parseHeaders(conn, new MimeHeaders());
        
        // Even with auto-read enabled, the body is read only for responses that can carry one.
        if (HTTPSupport.isAutoReadEnabled()) {
            int respCode = statusLine.responseCode;
            
            // Skips the body when HTTPSupport.isResponseClass(code, 1) holds, for codes 204 and
            // 304, and for any response to a HEAD request. For example, a 200 to a GET reads the
            // body, while a 304 or a 200 to a HEAD leaves body null.
            if (!HTTPSupport.isResponseClass(respCode,
                                             1) &&
                !(respCode == 204 ||
                  respCode == 304 ||
                  reqMethod.equalsIgnoreCase("HEAD"))) {
                // true marks the message as inbound for isConnectionClosing.
                body = parseBody(conn, agentCtx, statusLine.version, hdrs, true);
            }
        }
        
        httpResponse = new HTTPResponse(statusLine.responseCode,
                                        statusLine.reasonPhrase,
                                        statusLine.version,
                                        hdrs,
                                        body);
        
        return httpResponse;
    }
    
    
    /**
     * Called to format an HTTP response to be transmitted across a TCP connection.  The
     * response headers are formatted as RFC822 header lines, and data is written as a
     * stream of bytes.
     *
     * @param conn
     *   The TCP connection to write the response to.
     *
     * @param resp
     *   The HTTP response object that contains the data.
     *
     * @param agentCtx
     *   The HTTPAgent context used to configure this marshalling operation.
     */
    public void marshallResponse(HTTPConnection conn,
                                 HTTPResponse resp,
                                 HTTPAgentContext agentCtx)
                        throws DataMarshallException,
                               TCPConnectionException {
                
        if ( Debug.isDebugEnabled() ) {
            Debug.debug("Entry");
		}
        /*
         * 
         *  Validate arguments
         * 
         */
        Assert.isNotNull(this, "marshallResponse", "conn", conn);
        Assert.isNotNull(this, "marshallResponse", "response", resp);
        Assert.isNotNull(this, "marshallResponse", "agentCtx", agentCtx);
        
        /*
         * 
         *  Format/dispatch the response
         * 
         */
        MimeBody body = resp.getBody();
        PrintWriter out = null;
        // As in the request path, the status line and headers are buffered in a pooled ByteArray
        // as ISO8859_1 text before anything is written to the connection.
        ByteArray bA = new ByteArray(agentCtx.getBytePool());
        try {
            out = new PrintWriter(new OutputStreamWriter(new ByteArrayOutputStream(bA),
                                                         "ISO8859_1"));
        }
        catch (UnsupportedEncodingException uEE) {}
        
        // Status line, headers and the closing CRLF are written in that order.
        formatStatusLine(resp, out, agentCtx);
        formatHeaders(resp.getHeaders(), out, agentCtx);
        
        out.print(ASCIIConstants.CRLF);
        try {
            OutputStream connOut = conn.getOutputStream();
            
            // Flushes the writer into bA so bA.empty sends the complete head.
            out.flush();
            
            if ( Debug.isDebugEnabled() ) {
                try {
                    Debug.debug(new String(bA.toByteArray(), "ISO8859_1"));
                } catch (UnsupportedEncodingException e) {}
			}
            
            bA.empty(connOut);
            
            // The body is written exactly as stored, with no codings applied and no framing
            // headers added. Multipart bodies are not written here.
            if (body!=null && !body.isMultipart()) {
                // Handle streaming/pooled bodies
                if (body instanceof StreamingMimeBody)
                    ((StreamingMimeBody) body).pipe(connOut);
                else
                    connOut.write(body.getData());
            }
            
            connOut.flush();
        } catch (IOException ioE) {
            // Write failures are reported with the connection's host and port.
            NetKit.throwDataMarshallException("surf.http.send-response-failed-1",
                                              new Object[] { conn.getHost(),
                                                             Integer.toString(conn.getPort())
                                                           },
                                              ioE);
            if ( Debug.isDebugEnabled() ) {
                Debug.debug("Exception "+ioE.getMessage()+" throwing "+"surf.http.send-response-failed-1");
			}
        } catch (TCPConnectionException e) {
            NetKit.throwDataMarshallException("surf.http.send-response-failed-1",
                                              new Object[] { conn.getHost(),
                                                             Integer.toString(conn.getPort())
                                                           },
                                              e);
            if ( Debug.isDebugEnabled() ) {
                Debug.debug("Exception "+e.getMessage()+" throwing "+"surf.http.send-response-failed-1");
			}
        }
        
        if (Debug.isDebugEnabled()) {
            Debug.debug("Exit");
		}
    }    
    
    
    /**
     * Protected, so code outside the package or its subclasses uses getInstance, while subclasses
     * can still be built to override the protected parse and format hooks.
     */
    protected HTTPMarshall() {
    }
}
