package com.ibm.sdcommons.net.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// ********************************************************************************
/**
 * Miscellaneous utility methods for streams.
 */
public final class IOSupport
{ // *****************************************************************************

  /**
   * The largest number of bytes asked for in a single read or write call.
   */
  public static final int  CHUNK_SIZE = 8192;
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

	private static final Log Debug = LogFactory.getLog(IOSupport.class);

	/**
	 * Suppress the default constructor so that instantiation of
	 * this class is not allowed outside of this class.
	 */
	private IOSupport() {}

	// *********************************************************************************
  /**
   * Read the data from the specified input stream into a byte array.
   * 
   * @param in             The inputstream to read
   * @return byte[]        An array of bytes representing the data read
   * @throws IOException   If unable to read from the specified source
   * @throws IllegalArgumentException if the specified input is null
   */
  public static byte[] readStream(InputStream in) throws IOException, IllegalArgumentException
  { // *****************************************************************************
    // A count of -1 means read until the stream reports end of input.
    return readStream(in, -1);
  }
  /**
   * Read the data from the specified input stream into a byte array.
   * 
   * @param in             The inputstream to read
   * @param byteCount      The number of bytes to read or -1 to read all available bytes
   * @return byte[]        An array of bytes representing the data read
   * @throws IOException   If unable to read from the specified source
   * @throws IllegalArgumentException if the specified input is null
   */
  public static byte[] readStream(InputStream in, int byteCount) throws IOException, IllegalArgumentException
  { // *****************************************************************************
    if (in == null) { throw new IllegalArgumentException(); }
    ByteArrayOutputStream  data = new ByteArrayOutputStream();
    byte  chunk[] = new byte[CHUNK_SIZE];
    // A negative bytesRemaining means there is no limit.
    int   bytesRead = 0, bytesRemaining = byteCount;
    boolean eof = false;
    while (!eof) {
      // The read size is capped at the bytes still wanted, so the stream is never read past
      // byteCount. With byteCount 0, the read asks for 0 bytes, gets 0 back, and the loop ends
      // with an empty array.
      int readSize = (bytesRemaining < 0 ? CHUNK_SIZE : Math.min(CHUNK_SIZE, bytesRemaining));
      int bytesReadThisRound = in.read(chunk, 0, readSize);
      // If the stream ends before byteCount bytes arrive, the shorter array is returned without an
      // error.
      if (bytesReadThisRound == -1) { // end of input
        eof = true;
      } else {
        data.write(chunk, 0, bytesReadThisRound);
        bytesRead += bytesReadThisRound;
        if (bytesRemaining >= 0) {
          bytesRemaining -= bytesReadThisRound;
          // The loop stops as soon as the count is met, without a further read that could block.
          eof = (bytesRemaining == 0);
        }        
      }
    } // end while
    data.flush();
    data.close();
    return data.toByteArray();
  } // end method

  // *********************************************************************************
  /**
   * Read the data from the specified input stream into a byte array.
   * 
   * @param in             The inputstream to read
   * @param buffer         A byte array into which the data will be read
   * @param offset         The index position at which the read should start
   * @param length         The number of bytes to read
   * @return int           The number of bytes actually read
   * @throws IOException   If unable to read from the specified source
   * @throws IllegalArgumentException if any of the specified inputs are null or out of range
   */
  public static int readStream(InputStream in, byte[] buffer, int offset, int length) throws IOException, IllegalArgumentException
  { // *****************************************************************************
    // An empty buffer is rejected even when length is 0. With a 10-byte buffer, offset 4 and
    // length 6 pass, but length 7 fails.
    if (in == null || buffer == null || buffer.length == 0 || 
        offset < 0 || length < 0 || offset + length > buffer.length) 
    { 
      throw new IllegalArgumentException(); 
    }
    byte  chunk[] = new byte[CHUNK_SIZE];
    int   bytesRemaining = length, pos = offset;
    boolean eof = false;

    while (!eof) {
      int readSize = Math.min(CHUNK_SIZE, bytesRemaining);
      int bytesReadThisRound = in.read(chunk, 0, readSize);
      if (bytesReadThisRound == -1) { // end of input
        eof = true;
      } else {
        System.arraycopy(chunk, 0, buffer, pos, bytesReadThisRound);
        pos += bytesReadThisRound;
        if (bytesRemaining >= 0) {
          bytesRemaining -= bytesReadThisRound;
          eof = (bytesRemaining == 0);
        }        
      }
    } // end while
    // This can be less than length when the stream ends early.
    return pos - offset;
  } // end method
  /**
   * Write the data from the byte array to the specified output stream.
   * 
   * @param out            The stream to write to
   * @param buffer         A byte array from which the data will be written
   * @param offset         The index position at which the writing should start
   * @param length         The number of bytes to write or -1 to write until the
   *                       end of the buffer is reached
   * @throws IOException   If any error occurs during writing
   * @throws IllegalArgumentException if any of the specified inputs are null
   */
  public static void writeStream(OutputStream out, byte[] buffer, int offset, int length) throws IOException, IllegalArgumentException
  { // *****************************************************************************
    if (out == null || buffer == null) { 
      throw new IllegalArgumentException(); 
    }
    byte  chunk[] = new byte[CHUNK_SIZE];
    // A length of -1 means the rest of the buffer. A 20000-byte buffer at offset 100 is written as
    // 8192, 8192 and 3516 bytes.
    int   bytesRemaining = (length == -1 ? buffer.length - offset : length);
    boolean eof = false;
    while (!eof) {
      int writeSize = Math.min(CHUNK_SIZE, bytesRemaining);
      out.write(buffer, offset, writeSize);
      bytesRemaining -= writeSize;
      offset += writeSize;
      eof = (bytesRemaining == 0);
    } // end while
  } // end method
  
  // ********************************************************************************
  /**
   * Read a single line of text from the specified input stream.
   * Reading begins at the current position in the input stream and
   * continues until a CR LF pair is found or, if the parameter
   * <code>isLF</code> is false, a single LF character.  The line terminator
   * is not part of the result.  If the input stream ends before the end of
   * line, an IOException is thrown unless <code>isEofAcceptAsEol</code> is
   * true and no bytes were read, in which case null is returned.
   * 
   * @param input the stream from which to read
   * @param isLF  true if only CR LF ends a line; false to also accept a
   *                      single LF as end of line.
   * @param isEofAcceptAsEol true to return null instead of failing when the
   *                      stream ends before any byte was read
   * @return String  A string containing the text terminated by the end of line
   *                      or null if the stream ended before any byte was read. 
   * @throws IOException
   */
  public static String readln(InputStream input, boolean isLF, boolean isEofAcceptAsEol) throws IOException
  { // *****************************************************************************
    ByteArrayOutputStream  byteBuffer = new ByteArrayOutputStream();
    boolean isEol = false;
    String  line = null;
    int ch, pos = 0;
    while (!isEol) {
      ch = input.read();
      // Null is returned only when the flag is set and no byte was read. Otherwise the partial
      // text goes into the IOException message.
      if (ch < 0) { // end of file has been reached
        if (!isEofAcceptAsEol || pos != 0) {
          throw new IOException("readln failed after " + pos + " bytes.  Partial result (if any): " + byteBuffer.toString());
        } else { // the caller has asked to treat end of file as a valid end of line
          isEol = true;
        }
      } else {
        pos++;
        // CR LF ends the line. A CR followed by any other byte keeps both bytes as data.
        if (ch == '\r') { 
          ch = input.read();
          // pos also counts the byte that follows a CR.
          pos++;
          if (ch == '\n') {
            isEol = true;
          } else { // not expecting an LF
            byteBuffer.write('\r'); byteBuffer.write(ch);
          }
        } else { // read character is not a carriage return (CR)
          // When isLF is true, a bare LF is kept as data.
          if (isLF) {
            byteBuffer.write(ch); 
          } else {
            if (ch == '\n') { isEol = true; } else { byteBuffer.write(ch); }  
          }
        }
      }
    }// end while
    
    // pos counts terminator bytes too, so an empty line ("\r\n") returns "" and not null.
    if (pos > 0) { // if any data was read
      try {
        // ISO-8859-1 maps each byte to exactly one char.
        line = byteBuffer.toString("ISO8859_1"); 
      } catch (UnsupportedEncodingException e) {
        // This always throws an InternalException, so the method never returns null here.
        NetKit.throwUnsupportedISO8859Exception(e);
      }
    } // zero pos means nothing was read
    return(line);
  } // end readLine method

}
