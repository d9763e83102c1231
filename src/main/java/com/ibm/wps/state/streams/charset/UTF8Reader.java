package com.ibm.wps.state.streams.charset;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.misc.BufferedInputStreamAdapter;
import com.ibm.wps.state.streams.misc.BufferedReaderProxy;

import java.io.IOException;

/** UTF8Reader is a buffered reader over a resettable byte stream.
 */

public class UTF8Reader extends BufferedInputStreamAdapter {

  /** Reader proxy; its copy step currently delivers no characters.
   */
  protected static class Proxy extends BufferedReaderProxy implements DebugParser {

    /** The delegate byte stream */
    protected final ResettableInputStream delegate;
    
    /**
     * aBufferSize is the char capacity handed to the buffered proxy base.
     */
    public Proxy(ResettableInputStream aDelegate, int aBufferSize) {
      super (aBufferSize);
      delegate = aDelegate;
    }

    protected int copy(char[] aToArray, int aDstArrStart, int aLength) throws IOException {
      return 0;
    }
  }

  /** UTF8Reader constructor
   *  @param stream Underlying byte stream
   *  @param bufferSize Buffer capacity
   */
  public UTF8Reader(ResettableInputStream stream, int bufferSize) {
    // The same byte stream is given both to the adapter and to the proxy built around it.
    super (stream, new UTF8Reader.Proxy(stream, bufferSize));
  }

}
