package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * A generic Exception thrown by read() or write() methods of Pipes when they time out..
 */

public class PipeTimedOutException extends PipeException {

  ////// Data Member(s) //////
  long nCurTime;
  /**
   * There are no getters, so the times can be read only from this package.
   */
  long nMaxTime;

  ////// Constructor(s) //////
  /**
   * Constructor.
   * 
   */
  public PipeTimedOutException(Pipe aPipe, long aCurTime, long aMaxTime) {
    super(aPipe);
    nCurTime = aCurTime;
    nMaxTime = aMaxTime;
  }
}
