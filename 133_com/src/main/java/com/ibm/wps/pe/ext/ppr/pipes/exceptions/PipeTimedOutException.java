package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * <CODE>PipeTimedOutException</CODE> is an exception the pipe throws if it times out.
 */
public class PipeTimedOutException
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
   * Current time
   */
  long nCurTime;

  /**
   * Maximum time allowed
   */
  long nMaxTime;

  /**
   * Constructor of <CODE>PipeTimedOutException</CODE>
   *
   * @param aPipe Pipe
   * @param aCurTime Current time
   * @param aMaxTime Maximum time
   */
  public PipeTimedOutException(Pipe aPipe, long aCurTime, long aMaxTime)
  {
    super(aPipe);
    // Init local data
    this.nCurTime = aCurTime;
    // The times are kept package-private as given. Nothing checks how they relate, and the message
    // stays null.
    this.nMaxTime = aMaxTime;
  }
}
