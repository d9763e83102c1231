package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * <CODE>PipeCanceledDuringReadException</CODE> is an exception <CODE>Pipe</CODE>
 * threw because a system cancelled the read.
 */
public class PipeCanceledDuringReadException
    extends PipeCanceledException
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
  public PipeCanceledDuringReadException(Pipe aPipe)
  {
    // Only the pipe is recorded, with no buffer, offset or length as in the write variant, and no
    // message.
    super(aPipe);
  }
}
