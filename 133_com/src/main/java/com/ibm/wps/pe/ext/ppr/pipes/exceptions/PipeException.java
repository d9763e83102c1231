package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

import java.io.IOException;

/**
 * <CODE>PipeException</CODE> is an IO exception thrown by pipe operations.
 */
public class PipeException
    extends IOException
{
  // Copyright
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Examplesoft, " +
      "5724-E76, 5724-E77, and 5655-M44, " +
      "(C) Copyright Examplesoft 2001, 2005" +
      " - All Rights reserved." +
      " US Government Users Restricted Rights -" +
      " Use, duplication or disclosure restricted by GSA" +
      " ADP Schedule Contract with Examplesoft.";

    /**
   * Pipe the exception relates to
   */
  Pipe pipe;

  /**
   * Constructor of <CODE>PipeException</CODE>
   *
   * @param aPipe Pipe the exception relates to
   */
  public PipeException(Pipe aPipe)
  {
    // No message or cause is set, so getMessage returns null and the pipe is the only context,
    // available through getPipe.
    super();
    pipe = aPipe;
  }

  /**
   * Returns the pipe the exception relates to
   *
   * @return Pipe the exception relates to
   */
  public Pipe getPipe()
  {
    return pipe;
  }
}
