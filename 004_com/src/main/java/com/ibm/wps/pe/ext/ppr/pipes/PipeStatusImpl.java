package com.ibm.wps.pe.ext.ppr.pipes;

import java.io.IOException;

/**
 * An OutputPipe that counts the characters written to the wrapped pipe and
 * reports the count to a PipeStatus callback on cancel and close.
 */

public class PipeStatusImpl implements OutputPipe {

  ////// Data Member(s) //////
  PipeStatus callback;
  OutputPipe out;
  /**
   * Counts only what the wrapped pipe reports as written, not the requested len. Only the
   * constructor and reset() set it back to zero.
   */
  int nCharsWritten;

  ////// Constructor(s) //////
  public PipeStatusImpl(OutputPipe aOut, PipeStatus aCallback) {
    callback = aCallback;
    out = aOut;
    nCharsWritten = 0;
  }

  ////// Public Method(s) //////

  /**
   * Write cbuf[ofs..ofs+len-1] to the wrapped pipe.
   *
   * @return int -- The number of characters written by the wrapped pipe
   */
  public int write(char cbuf[], int ofs, int len) throws IOException, InterruptedException {
    int count = out.write(cbuf, ofs, len);
    // Adds the wrapped pipe's return value. If 10 chars are asked for and 3 are written, the count
    // grows by 3.
    nCharsWritten = nCharsWritten + count;
    return count;
  }
  /**
   * Write strg.substring(ofs,ofs+len) to the wrapped pipe.
   *
   * @return int -- The number of characters written by the wrapped pipe
   */
  public int write(String strg, int ofs, int len) throws IOException, InterruptedException {
    int count = out.write(strg, ofs, len);
    nCharsWritten = nCharsWritten + count;
    return count;
  }

  /**
   * Reports the characters written to the callback, if any,
   * and cancels the wrapped pipe.
   */
  public void cancel() {
    // The callback is optional. With null, cancel only cancels the wrapped pipe.
    if (callback != null) {
  		  callback.onCharactersWritten(nCharsWritten,"canceled");
  		  }
    // The count is reported before the wrapped pipe is canceled.
    out.cancel();
  }
  /**
   * Reports the characters written to the callback, if any,
   * and closes the wrapped pipe.
   */
  public void close() {
    // Reports the same running total as cancel, tagged "closed". Calling cancel and then close
    // reports twice.
    if (callback != null) {
  		  callback.onCharactersWritten(nCharsWritten,"closed");
  		  }
    out.close();
  }

  /**
   * Returns the InputPipe of the wrapped pipe.
   *
   * @return InputPipe
   */
  public InputPipe getInputPipe() { return out.getInputPipe(); }

  /**
   * Returns the OutputPipe associated with this Pipe instance.
   *
   * @return OutputPipe	"this" pointer returned
   */
  public OutputPipe getOutputPipe() { return this; }

  /**
   * Returns true if the wrapped pipe has been canceled.
   *
   * @return boolean    -- True if the wrapped pipe has been canceled
   */
  public boolean isCanceled() { return out.isCanceled(); }

  /**
   * Resets the character count and the wrapped pipe.
   */
  public void reset() {
    // Zeroed together with the wrapped pipe, so a later report covers only chars written after the
    // reset.
    nCharsWritten = 0;
    out.reset();
  }
}
