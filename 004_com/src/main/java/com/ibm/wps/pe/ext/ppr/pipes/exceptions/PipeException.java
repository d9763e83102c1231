package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

import java.io.IOException;

/**
 * A generic Exception for Pipes, carrying the Pipe concerned.
 */

public class PipeException extends IOException {

  ////// Data Member(s) //////
  Pipe pipe;

  ////// Constructor(s) //////

/**
 * Constructor
 *
 * @param   aPipe	Pipe to use as part of the exception
 */
  public PipeException(Pipe aPipe) {
    // As an IOException, it can pass through Writer and other IOException-only signatures. No
    // message is set, so getMessage returns null.
    pipe = aPipe;
  }

  ////// Public Method(s) //////
  /**
   * Gets the pipe
   *
   * @return Pipe
   * 
   */
  public Pipe getPipe() {
    return pipe;
  }
}
