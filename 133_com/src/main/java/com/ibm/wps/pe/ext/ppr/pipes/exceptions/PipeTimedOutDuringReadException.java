package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * <CODE>PipeTimedOutDuringReadException</CODE> is an exception <CODE>Pipe</CODE>
 * threw because a system timed out the read.
 */
public class PipeTimedOutDuringReadException
    extends PipeTimedOutException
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
   * @param aPipe Pipe being timed out
   * @param aCurTime Time this occured at
   * @param aMaxTime Maximum time allowed
   */
  public PipeTimedOutDuringReadException(Pipe aPipe, long aCurTime, long aMaxTime)
  {
    // Both times are passed through unchanged, in whatever unit the caller used, so compare them
    // only with each other.
    super(aPipe, aCurTime, aMaxTime);
  }
}
