package com.ibm.wps.xmlaccess;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

/**
 * This input stream knows how to handle HTTP header information and
 * keeps track of the chunked transfer-encoding status.
 * The header information is read when the stream is constructed.
 */
public class HttpInputStream extends InputStream {

    private static final String COPYRIGHT = "Licensed Materials - "
        + "Property of IBM, 5724-E76, 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - "
        + "All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication "
        + "or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    private final          BufferedInputStream input;

    private       boolean eof       = false;
    private       StringBuffer lineBuf = new StringBuffer(256);
    private       int     chunkSize = 0;
    private       boolean initialized = false;
    private       boolean chunked;
    private       int     httpStatus = -1 ; 

    private		  int	  buffSize = 2048;		       	                  


    /**
     * Constructs a new HttpInputStream.
     * @param     inp stream to read from
     */
    public HttpInputStream( InputStream inp) throws IOException
    {
    	String buf = System.getProperty("wps.xmlaccess.httpbuffer");
    	if (buf != null) {
    		// If the property is not a number, Integer.getInteger keeps the 2048 default.
    		buffSize = Integer.getInteger("wps.xmlaccess.httpbuffer", buffSize).intValue();
    	}
	    String dbg = System.getProperty("wps.xmlaccess.debug");
    	if (dbg != null) {
    	     System.out.println("XMLA9999D: Setting buffer to "+buffSize);
    	}	
    	input = new BufferedInputStream(inp,buffSize);
    	// Headers are consumed here, so the first read() returns the first body byte.
    	readHeaders();
    }

    /**
     * Return the next byte from the input stream.
     * Skips meta information introduced by chunked transfer-encoding.
     * @return next byte from the stream, or -1 if EOF reached.
     *
     */
    public int read() throws IOException
    {
        if(eof)
        {
            return -1;
        }

        if(!chunked)
        {
           return input.read();
        }

        // chunkSize counts the bytes left in the current chunk. At 0 the next size line is read,
        // for example "1a" gives 26 bytes.
        if(chunkSize == 0)
        {
            // read the size of the next chunk
            readChunkSize();
            if(eof)
            {
                return -1;
                }
        }
        // The CRLF after the chunk data stays in the stream. readChunkSize skips it as a blank
        // line.
        chunkSize--;
        return input.read();
    }

    /**
     * Return the HTTP status code from the HTTP response; -1 if not known.
     */
    public int getHttpStatus()
    {
        return httpStatus;
    }

    /**
     * Read the status line and all header lines up to the first empty line.
     */
    private void readHeaders() throws IOException
    {
        String line;
        if( (line = readInputLine()) == null)
        {
            return;
        }
        parseStatusLine(line);

        // Check for an "HTTP continue" response; 
        while((httpStatus >= 100) && (httpStatus < 200) )
        {
            do
            {
                line = readInputLine();
                if(line == null)
                {
                    return;
                }
            } while (line.length() != 0);
            if((line = readInputLine()) == null)
            {
                return;
            }
            parseStatusLine(line);
        }

        // Read lines until we find a blank line 
        while((line = readInputLine()) != null)
        {
            if(line.length() == 0)
            {
                // Found a blank line: done reading headers
                return;
            }
            // The match ignores case and finds chunked anywhere in the encoding list.
            String lower = line.toLowerCase();
            if(lower.startsWith("transfer-encoding:") && lower.indexOf("chunked") != -1)
            {
                chunked = true;
            }
        }
    }

    /**
     * Only the protocol and status tokens are required, so "HTTP/1.1 200" is enough.
     */
    private void parseStatusLine(String line) throws IOException
    {
        StringTokenizer stok = new StringTokenizer(line);

        // Should see 3 tokens: protocol, status, message 
        if(!stok.hasMoreTokens())
        {
            throw new IOException("Invalid HTTP status line: " + line);
        }
        // check for the protocol "HTTPXX": 
        if(!stok.nextToken().startsWith("HTTP"))
        {
            throw new IOException("Invalid HTTP status line: " + line);           
        }
        // second token is the status 
        if(!stok.hasMoreTokens())
        {
            throw new IOException("Invalid HTTP status line: " + line);           
        }
        try
        {
            httpStatus = Integer.parseInt(stok.nextToken());
        }
        catch(NumberFormatException ex)
        {
            throw new IOException("Invalid HTTP status line: " + line);
        }
    }

    /**
     * Read the next chunk size from the input stream.
     */
    private void readChunkSize() throws IOException
    {
        String line;

        if(eof)
        {
            return;
        }
        // skip blank lines
        do
        {
            line = readInputLine();
            if(line != null && line.length() != 0)
            {
                try
                {
                    // Anything after the hex digits, such as a ';' extension, fails the parse and
                    // is reported as an invalid size.
                    chunkSize = Integer.parseInt(line.trim(), 16);
                }
                catch(NumberFormatException e)
                {
                    // Should be a hex number!
                    throw new IOException("Invalid chunk size: " + line);
                }
                // A zero-size chunk ends the body. Any trailer lines after it are never read.
                if(chunkSize == 0)
                {
                    eof = true;
                }
                return;
            }
        } while (line != null);
    }

    /**
     * Read an input line, using StringBuffer.
     * Assumes the line is terminated by a linefeed and returns
     * the line with carriage returns and linefeeds omitted.
     */
    private String readInputLine() throws IOException
    {
        int i = 0;

        if(eof)
        {
            return null;
        }
        // One buffer is reused for every line, and toString copies the text out.
        lineBuf.delete(0, lineBuf.length());
        while((i = input.read()) != '\n')
        {
            // On end of stream the partial line, possibly empty, is still returned. eof makes
            // later calls return null and makes read() return -1.
            if (i == -1)
            {
                // end of stream reached
                eof = true;
                break;
            }
            if (i != '\r')
            {
                // Skip carriage returns
                lineBuf.append((char)i);    
            }
        }
        return lineBuf.toString();
    }

}
