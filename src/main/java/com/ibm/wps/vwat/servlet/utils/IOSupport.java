package com.ibm.wps.vwat.servlet.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 
 * Small utility class that holds helper methods to read from / write to streams.
 * 
 * One important aspect how these methods work is that they never attempt to read
 * more bytes from the input stream as they actually need. So when a certain method
 * returns and the caller method was the last one to read from the given stream
 * you can be pretty sure nothing was left on the stream. If the stream was closed
 * however it does not make sense for the caller to do that, even if he knows that
 * everything in the stream was already read. Closing a stream might throw
 * an exception which we do not want to handle above the call stack again. 
 *
 */
public final class IOSupport
{
	private static final String		COPYRIGHT	= 
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /** 8K chunks */
    public static final int CHUNK_SIZE = 8192;
    
    /**
     * Can never instantiate this
     */
    private IOSupport()
    {
    }
    
    /**
     * Reads all bytes from the given input stream. Will never attempt to read more data from
     * the input stream as contained in that stream!!
     * Will create a local byte array output stream and read the consumed bytes into it.
     * After accomplishing consume the result is finally retrieved from the output stream.
     * Doesn't close the stream ever
     * @param in the stream to consume
     * @return a byte array containing the consumed data
     * @throws IOException in case of IO errors
     * @throws IllegalArgumentException if in is null
     */
    public static byte[] readStream(InputStream in) throws IOException, IllegalArgumentException
    {
    	// -1 means no limit: the stream is read until end of stream.
    	return readStream(in, -1);    	
    }
    
    /**
     * Reads only the given maximum of bytes from the given input stream. Will never attempt to read 
     * more data from the input stream then necessary. 
     * Will create a local byte array output stream and read the consumed bytes into it.
     * After accomplishing consume the result is finally retrieved from the output stream.
     * Doesn't close the stream ever.
     * If maxBytesToRead is adjusted to -1 this method will simply consume all available bytes on
     * the stream ever.
     * @param in the stream to consume
     * @param maxBytesToRead the max number of bytes to read or -1 to read all available bytes
     * @return a byte array containing the consumed data
     * @throws IOException in case of IO errors
     * @throws IllegalArgumentException if in is null
     */
    public static byte[] readStream(InputStream in, int maxBytesToRead) throws IOException, IllegalArgumentException
    {
        /* check for null values */
        if (in == null) {
            throw new IllegalArgumentException();
	    }

        /* Local output stream */
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(CHUNK_SIZE);
        boolean stop = false;
        byte[] buffer = new byte[CHUNK_SIZE];
        int len = 0, totalbytes = 0;
        // A limit of 0 gives one zero-length read and returns an empty array.
        int left = maxBytesToRead;
        
        while (!stop) {
            // Each request is capped by what is left, so nothing past the limit is consumed. A
            // limit of 10000 reads 8192 and then 1808.
            len = in.read(buffer, 0, left < 0 ? CHUNK_SIZE : Math.min(CHUNK_SIZE, left));
            // Reaching end of stream before the limit is not an error; the bytes read so far are
            // returned.
            if (len == -1) {
                stop = true;
            } else {
                baos.write(buffer, 0, len);
                totalbytes += len;
                if (left >= 0) {
                	left -= len;
                	stop = (left == 0);
                }
            }            
        }
        /* first flush the stream - for real ByteArrayOutputStream it
         * is do-nothing operation */
        baos.flush();
        /* second close the stream - when this stream is wrapped by other
         * decorator streams, then the close must press any missing
         * bytes through! */
        baos.close();

        return baos.toByteArray();
    }
    
    /**
     * Reads the amount of given len from to the given in stream and into the given
     * target byte array starting with the given offset. Never attempts to read more
     * data from the input stream then necessary.
     * @param in the stream to read from
     * @param to the array to read in to
     * @param off the starting offset 
     * @param len the length of bytes to read
     * @return the number of read bytes
     * @throws IOException in case of IO errors
     * @throws IllegalArgumentException of the arguments are inconsistent
     */
    public static int readStream(InputStream in, byte[] to, int off, int len) throws IOException, IllegalArgumentException {
        /* check for null values */
        if (in == null || to == null || to.length == 0 || off < 0 || len < 0 || (off + len) > to.length)
            throw new IllegalArgumentException();
        
        boolean stop = false;
        byte[] buffer = new byte[CHUNK_SIZE];
        int current = len;
        int readbytes = 0;
        int pos = off;
        while (!stop) {
            // Data passes through an 8K buffer and is then copied into 'to'. Fewer than len bytes
            // come back if the stream ends first, so callers must check the result.
            readbytes  = in.read(buffer, 0, Math.min(CHUNK_SIZE, current));
            if (readbytes == -1) stop = true;
            else {
                System.arraycopy(buffer, 0, to, pos, readbytes);
                pos += readbytes;
                if (current >= 0) {
                    current -= readbytes;
                    stop = (current == 0);
                }
            }
        }
        
        // This is the count of bytes actually stored in 'to'.
        return (pos - off);
    }

    /**
     * Writes the given bytes to the give output stream. Starting with the given offset and the given
     * length of bytes to write. This method will not close the output stream afterwards.
     * @param out
     * @param bytes
     * @param off
     * @param len if this is -1 the total length of bytes to write will be the length of bytes
     * @throws IOException
     * @throws IllegalArgumentException
     */
	public static void writeStream(OutputStream out, byte[] bytes, int off, int len) throws IOException, IllegalArgumentException {
		/* check for null values */
        if (out == null || bytes == null) {
            throw new IllegalArgumentException();
	    }

        byte[] buffer = new byte[CHUNK_SIZE];
        boolean stop = false;
        // A len of -1 writes from off to the end of the array. With a 100-byte array and off 20,
        // 80 bytes are written.
        int current = len == -1 ? bytes.length - off : len;
        while (!stop) {
        	int min = Math.min(CHUNK_SIZE, current);
            // Writes go out in pieces of at most CHUNK_SIZE. 20000 bytes are written as 8192, 8192
            // and 3616.
            out.write(bytes, off, min);
            current -= min;
            off += min;
            stop = (current == 0);            
        }		
	}

	/**
     * Reads a line on given input stream. It returns either a line without the terminator or 
     * it throws IOException for no input stream.
     * Doesn't close the stream ever
     * @param in the stream to read from
     * @param ignoreLineFeed if true, LF character is not regarded as a line terminator.
     * @param nullAllowed if true, it is allowed to return null
     * @return a String containing the line from input stream
     * @throws IOException in case of IO errors or nothing to read
     */
    public static String readln(InputStream in, boolean ignoreLineFeed, 
                                boolean nullAllowed) throws IOException 
    {
        boolean done = false;
        String nextLine = null;
        java.io.ByteArrayOutputStream baos = null;
        int readbytes = 0;
        int next = 0;
        int current = 0;
        
        /* Local output stream */
        baos = new java.io.ByteArrayOutputStream();
        
        // Reads one byte at a time so nothing past the terminator is consumed. CR followed by LF
        // ends the line. A lone LF ends it only when ignoreLineFeed is false; with ignoreLineFeed
        // true, LF is kept as data but CRLF still ends the line.
        while (!done) {
            current = in.read();
            if (current >= 0) {
                readbytes++;
                /* For special handling of cr */
                if (current == ASCIIConstants.CR_CHAR) {
                    next = in.read();
                    readbytes++;
                    while (next == ASCIIConstants.CR_CHAR) {
                        // Each CR followed by another CR is data; the last one may still start a CRLF.
                        baos.write(current);
                        next = in.read();
                        readbytes++;
                    }
                    done = next == ASCIIConstants.LF_CHAR;
                    if(!done) {
                        // A CR that is not followed by LF is kept together with the byte after it.
                        baos.write(current);
                        if (next >= 0) {
                            baos.write(next);
                        }
                    }
                } else if (ignoreLineFeed || current != ASCIIConstants.LF_CHAR) {
                    baos.write(current);
                } else {
                    done = true;
                }
            } else if (nullAllowed && readbytes == 0) {
                done = true;
            } else {
                String errString = null;
                if(baos != null) errString = baos.toString();
                throw new IOException("readln failed after " + readbytes + " bytes.  Partial result (if any): " + errString);
            }
        }

        /* It may be possible that the client sent a CRLF
           to mark the end of a data block. In this case we may have
           readbytes > 0; However baos will still be emtpy */
        if(readbytes > 0) {
            try {
                // ISO-8859-1 maps each byte to the char of the same value, so bytes 0x80-0xFF come
                // through unchanged. A bare CRLF gives "" rather than null.
                nextLine = baos.toString(ASCIIConstants.ENCODING_ISO8859_1);
            } catch (UnsupportedEncodingException e) {
            }
        }
        
        return nextLine;
    }
}
