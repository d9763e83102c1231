package com.ibm.wps.state.streams.charset;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.misc.BufferedStreamAdapter;
import com.ibm.wps.state.streams.misc.BufferedWriterProxy;

import java.io.IOException;

/** USASCIIWriter is a buffered writer that narrows each char
 *  to a single byte.
 */

@Deprecated
public class USASCIIWriter extends BufferedStreamAdapter {
  /** Static logger */
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(USASCIIWriter.class);
  
  /** Proxy which narrows the buffered chars into a byte buffer of the
   *  same capacity and writes it to the delegate.
   */
  protected static class Proxy extends BufferedWriterProxy {
    /** Byte buffer holding the narrowed chars */
    protected final byte[] buffer;
  
    /** Our delegate byte stream */
    protected final ResettableOutputStream delegate;
  
    /**
     * Each char becomes exactly one byte, so a byte buffer of the same capacity as the char buffer
     * is enough.
     */
    public Proxy(ResettableOutputStream delegate, int capacity) {
      super(capacity);
      this.buffer = new byte[capacity];
      this.delegate = delegate;
    }
  
    /**
     * The byte buffer is always filled from index 0, so len must not exceed the capacity given to
     * the constructor.
     */
    protected void copy(char[] src, int off, int len) throws IOException {
      for (int i = 0; i < len; i++) {
        buffer[i] = (byte)src[off+i];
      }
      delegate.write(buffer, 0, len);      
    }
  }
  
  /** Constructor
   *  @param aDelegate    ByteOutputStream to wrap
   *  @param aBufferSize     Buffer size 
   */
  public USASCIIWriter(ResettableOutputStream aDelegate, int aBufferSize) {
    super
      ( aDelegate
      , new USASCIIWriter.Proxy(aDelegate, aBufferSize)
      );
  }  
  
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, "+
    "(C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. "+
    "US Government Users Restricted Rights - "+ 
    "Use, duplication or disclosure restricted by GSA ADP Schedule "+
    "Contract with Northwind Ltd.";
}
