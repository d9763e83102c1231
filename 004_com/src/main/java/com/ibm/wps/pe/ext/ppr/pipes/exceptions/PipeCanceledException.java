package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * A generic Exception thrown by read() or write() methods of Pipes when cancel()
 * is called while a read or write operation is in progress.. Subclasses indicate the
 * nature of the operation.
 */

public class PipeCanceledException extends PipeException {

  ////// Constructor(s) //////
  /**
   * Constructor.
   *
   * @param	aPipe	Pipe to use as part of the exception
   * 
   */
  public PipeCanceledException(Pipe aPipe) {
    // Base of the read and write variants, so catching it covers both.
    super(aPipe);
  }
}
