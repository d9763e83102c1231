package com.ibm.wps.xmlaccess;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

/**
 * InputStream for reading data sent from an HTTP server to the XmlAccess
 * client.  This stream reads and strips HTTP headers on creation, then
 * reads and strips chunk headers when data is read from the stream.
 */
public class HttpInputStream extends InputStream
{
    /**
     * Constructs an HttpInputStream for the given underlying InputStream.
     * @param newInput underlying InputStream for HTTP data.
     * @exception java.io.IOException if an I/O error occurs.
     */
    public HttpInputStream(InputStream newInput) throws IOException {
        // the input buffer size can be set with a system property
        if (System.getProperty("wps.xmlaccess.httpbuffer") != null) {
            // The property must hold a positive decimal integer. getInteger yields null for a
            // non-numeric value, and BufferedInputStream rejects sizes of zero or less.
            buffSize = Integer.getInteger("wps.xmlaccess.httpbuffer").intValue();
        }
        // use a buffered stream internally
        input = new BufferedInputStream(newInput, buffSize);
        // read the HTTP headers
        readHeaders();
    }

    /**
     * Reads the next byte of data from the HTTP response. If a chunked
     * encoding is used, the stream returns data from the current chunk
     * until it is exhausted, then reads the stream for the next chunk.
     * @return  next byte of data or <code>-1</code> if there is no more
     *          data to be read.
     * @exception java.io.IOException if an I/O error occurs.
     */
    public int read() throws IOException {
        // eof is set by readInputLine at the end of the underlying stream and by a zero-size
        // chunk. Without chunking, bytes run to the end of the underlying stream, and no length
        // header is used.
        if (eof)
            return -1; // no more data

        // ignore chunking if present
        if (!chunked)
            return input.read();

        // if we've exhausted the current chunk, read the chunk size
        // and prepare to start reading the next chunk.
        if (chunkSize == 0)
        {
            // The CRLF that ends the previous chunk's data arrives as a blank line, which
            // readChunkSize skips.
            readChunkSize(); // setup for reading the new chunk
            if (eof)
                return -1; // no more data
        }

        // chunkSize counts the bytes still unread in the current chunk; reaching 0 makes the next
        // read fetch a new chunk header.
        chunkSize--; // expect more data in this chunk
        return input.read();
    }

    /**
     * Gets the HTTP status.
     * @return HTTP status if the status line has been read,
     *         <code>-1</code> otherwise.
     */
    public int getHttpStatus() {
        return httpStatus;
    }

    /**
     * Gets the full HTTP status message.
     * @return HTTP status message if the status line has been read,
     *         <code>null</code> otherwise.
     */
    public String getHttpStatusMessage() {
        return httpStatusMessage;
    }

    /*
     * Reads the HTTP headers. The status line is parsed to obtain the HTTP
     * status code and the full HTTP status message. All headers are read
     * until a blank line is encountered. If the 'Transfer-Encoding' header
     * specifies chunked encoding, the chunked flag is set to cause the
     * stream to be properly read. All headers are ignored for processing,
     * but are logged if logging is enabled.
     */
    private void readHeaders() throws IOException {
        /* --- 1st line: status line --- */
        String line = readInputLine();

        // readInputLine returns null only when eof was already set. The first end of stream yields
        // the partial line, so an empty response reaches parseStatusLine as "" and fails there.
        if (line == null) {
            return;  // empty response
        }

        if (XmlAccess.isLogging)
            System.err.println("HttpInputStream.readHeaders(): line 1: " + line);

        // parse the HTTP status code
        parseStatusLine(line);

        // Check for 1xx informational response
        while (httpStatus >= 100  &&  httpStatus < 200) {

            /* --- Headers of the informational response, up to a blank line --- */

            line = readInputLine();
            // Each 1xx response has its own headers, ended by a blank line, and is followed by a
            // new status line. For example, "HTTP/1.1 100 Continue", "", "HTTP/1.1 200 OK" leaves
            // status 200.
            if (line == null)
                return;  // empty response

            if (XmlAccess.isLogging)
                System.err.println("HttpInputStream.readHeaders(): line 2: " + line);

            // shouldn't be more than ONE informational response, but if there
            // is, skip it without processing.
            if (line.length() == 0) {

                /* --- 1st line: status line --- */
                line = readInputLine();
                if (line == null)
                    return;  // empty response

                if (XmlAccess.isLogging)
                    System.err.println("HttpInputStream.readHeaders(): line 3: " + line);

                // parse the HTTP status code
                parseStatusLine(line);
            }
        }

        /* --- 2nd line: headers, if any --- */
        String headername = null;

        while ((line = readInputLine()) != null)
        {
            if (XmlAccess.isLogging)
                System.err.println("HttpInputStream.readHeaders(): line 4: " + line);

            // The blank line ends the headers; every byte after it is body.
            if (line.length() == 0) {
                return;
            }
            // "Transfer-Encoding:" is exactly 18 characters, so a space before the colon prevents
            // a match.
            headername = (line.length() >= 18) ? line.substring(0, 18) : null;
            if ((headername != null) && (headername.equalsIgnoreCase("Transfer-Encoding:")))
            {
                String transEnc = line.substring(18).trim();
                // chunked is found in any case, anywhere in the encoding list.
                if (transEnc.toLowerCase().indexOf("chunked") != -1)
                {
                    chunked = true; // data has chunk headers
                }
            }
        }
    }

    /*
     * Parses the HTTP status line and sets the HTTP status fields.
     * @param statusLine the HTTP status line string.
     */
    private void parseStatusLine(String statusLine) throws IOException {
        // For example, "HTTP/1.1 404 Not Found" gives status 404 and keeps the whole line as the
        // message. The first token only has to start with "HTTP".
        StringTokenizer tok = new StringTokenizer(statusLine);

        if (!tok.hasMoreTokens()) {
            throw new IOException("Invalid HTTP status line: " + statusLine);
        }
        String token = tok.nextToken();
        if (!token.startsWith("HTTP")) {
            throw new IOException("Invalid HTTP status line: " + statusLine);
        }
        if (!tok.hasMoreTokens()) {
            throw new IOException("Invalid HTTP status line: " + statusLine);
        }
        try
        {
            httpStatus = Integer.parseInt(tok.nextToken());
            httpStatusMessage = statusLine; // full message

            if (XmlAccess.isLogging)
                System.err.println("HttpInputStream.parseStatusLine(): HTTP status: " + httpStatus);

        } catch (NumberFormatException e) {
            throw new IOException("Invalid HTTP status line: " + statusLine);
        }
    }

    /*
     * Reads the size from a chunk header.
     */
    private void readChunkSize() throws IOException
    {
        if (eof)
            return;

        String line;
        while (true)
        {
            // read the next line and strip surrounding white space
            line = readInputLine();
            // This is only reached once eof is set, so read() then returns -1.
            if (line == null)
                return;
            line = line.trim();
            // ignore blank lines before chunk size
            if (line.length() != 0) {
                break;
            }
        }

        try
        {
            // The size is hex, e.g. "1a" is 26 bytes. A header with extensions such as "1a;x=y",
            // or a size above 7fffffff, fails here.
            chunkSize = Integer.parseInt(line.trim(), 16);
        } catch (NumberFormatException e) {
            // not a hex number
            throw new IOException("Invalid chunk size: " + line);
        }

        // A chunk size of 0 signals the end of the stream.
        if (chunkSize == 0)
            eof = true;
    }

    /*
     * Reads one line from the underlying stream.
     * @returns null if there is no more input, or the line as a string.
     */
    private String readInputLine() throws IOException
    {
        if (eof)
            return null; // nothing left to read

        int i;
        lineBuf.delete(0, lineBuf.length());
        // Bytes map one to one to chars. A CR is dropped anywhere in the line, and an LF ends the
        // line without being kept.
        for (i = 0; (i = input.read()) != '\n'; i++)
        {
            if (i == -1)
            {
                eof = true;
                break; // end of stream
            }
            if (i != '\r')
                lineBuf.append((char)i);
        }
        return lineBuf.toString();
    }


    /////////////////////////////////////////////////////////////////////
    // member variables
    /////////////////////////////////////////////////////////////////////

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, " +
        "5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All " +
        "Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with Example Vendor.";

    /*
     * Buffered input stream containing data from an HTTP connection.
     */
    private final BufferedInputStream input;

    /*
     * This flag is set if no more input is available.
     */
    private boolean eof = false;

    /*
     * Buffer for reading a line of input.
     */
    private StringBuffer lineBuf = new StringBuffer(256);

    /*
     * If the stream contains chunks, this field indicates how much
     * data remains in the current chunk.
     */
    private int chunkSize = 0;

    /*
     * HTTP stream is contains chunks.
     */
    private boolean chunked;

    /*
     * HTTP status code. Initialized to -1; set after connection established.
     */
    private int httpStatus = -1;

    /*
     * HTTP status message. Set after connection established.
     */
    private String httpStatusMessage = null;
    
    /*
     * Buffer read size
     */
    private int buffSize = 2048;

} // end HttpInputStream
