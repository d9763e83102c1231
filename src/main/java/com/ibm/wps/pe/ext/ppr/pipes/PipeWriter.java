package com.ibm.wps.pe.ext.ppr.pipes;

import java.io.IOException;
import java.io.Writer;

/**
 * A Writer to an OutputPipe.
 */

public class PipeWriter extends Writer {

  ////// Data Member(s) //////
  OutputPipe pipe;

  ////// Constructor(s) //////
  /**
   * Creates a new PipeWriter with the given OutputPipe.
   * @param  aPipe	OutputPipe to write to.
   *
   */
  public PipeWriter(OutputPipe aPipe) {
    pipe = aPipe;
  }

  ////// Public Method(s) //////
  /**
   * Call the "close" method of the associated OutputPipe in order to become a
   * true EOF indication within the InputPipe stream..
   *
   */

  public void close() throws IOException {
    // Any OutputPipe method can be reached through this Writer, including cancel below.
    pipe.close();
  }
  /**
   * A no-op 
   *
   */
  public void flush()  throws IOException { }

  /**
   * Write cbuf[ofs..ofs+len-1] to the Pipe.
   * @param  cbuf	a character buffer from which to write
   * @param  ofs	offset to start reading from cbuf
   * @param  len	number of characters to write
   *
   */
  public void write(char cbuf[], int ofs, int len) throws IOException {
    try {
      // A zero or negative len never reaches the pipe, so nothing is written and nothing is
      // thrown.
      if (len > 0) {
        // Writer.write has no return value, so a zero count becomes an IOException. A nonzero
        // count shorter than len is accepted as is.
        if (pipe.write(cbuf, ofs, len) == 0) {
          throw new IOException();
        }
      }
    }
    catch (InterruptedException iEx) {
      // Writer.write cannot declare InterruptedException, so it is turned into an IOException with
      // no message.
      throw new IOException();
    }
  }

  /**
   * Write str.substring(ofs,ofs+len) to the Pipe.
   * @param  str	character string from which to write
   * @param  ofs	offset to start reading from str	
   * @param  len	number of characters to write
   *
   */

  public void write(String str, int ofs, int len) throws IOException {
    try {
      if (len > 0) {
        if (pipe.write(str, ofs, len) == 0) {
          throw new IOException();
        }
      }
    }
    catch (InterruptedException iEx) {
      throw new IOException();
    }
  }

  /**
   * Cancels the associated OutputPipe.
   */
  public void cancel() {
    // Not part of Writer, so callers need a PipeWriter reference to reach it.
    pipe.cancel();
  }
}
