package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * Thrown by the read() methods of InputPipe when the Pipe is canceled during
 * the read operation.
 */

public class PipeCanceledDuringReadException extends PipeCanceledException {

  ////// Constructor(s) //////

  /**
   * Constructor.
   *
   * @param  aPipe	Pipe to use as part of the exception 
   * 
   */
  public PipeCanceledDuringReadException(Pipe aPipe) {
    // Carries only the pipe; no read offset or length is kept.
    super(aPipe);
  }
}
