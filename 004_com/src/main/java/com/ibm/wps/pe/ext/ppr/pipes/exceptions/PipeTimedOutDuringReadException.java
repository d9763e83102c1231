package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * Thrown by the read() methods of InputPipe when the Pipe times out during
 * the read operation.
 */

public class PipeTimedOutDuringReadException extends PipeTimedOutException {

  ////// Constructor(s) //////
  /**
   * Constructor.
   */
  public PipeTimedOutDuringReadException(Pipe aPipe, long aCurTime, long aMaxTime) {
    // Both times are passed through unchanged, in whatever unit the thrower uses.
    super(aPipe, aCurTime, aMaxTime);
  }
}
