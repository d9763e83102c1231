package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * <CODE>PipeCanceledException</CODE> is a pipe cancellation
 * throw during operation.
 */
public class PipeCanceledException
    extends PipeException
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
   * Constructs an exception
   *
   * @param aPipe Pipe being canceled
   */
  public PipeCanceledException(Pipe aPipe)
  {
    // This is the base for read and write cancellation. Since it extends PipeException, plain
    // IOException handlers catch it too.
    super(aPipe);
  }

}
