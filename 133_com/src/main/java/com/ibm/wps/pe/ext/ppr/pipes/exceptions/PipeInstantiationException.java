package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

/**
 * <CODE>PipeInstantiationException</CODE> is an exception used to indicate
 * an error in the instantiation of a pipe.
 */
public class PipeInstantiationException
    extends InstantiationException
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
     * Default constructor of <CODE>PipeInstantiationException</CODE>
     */
  public PipeInstantiationException()
  {
    super();
  }

  /**
   * Constructs exception with descriptive message.
   * @param message Description
   */
  public PipeInstantiationException(String message)
  {
    super(message);
  }

  /**
   * Constructs exception with descriptive message,
   * and passes to it a reference to the underlying exception
   * which caused the problem.
   * @param message Description
   * @param reason Reason exception
   */
  public PipeInstantiationException(String message,
                                    Throwable reason)
  {
    super(message);
    // InstantiationException has no constructor taking a cause, so the cause is attached with
    // initCause, which may be called only once per instance.
    initCause(reason);
  }

  /**
   * Constructs exception with only a reference to the
   * underlying exception which caused the problem.
   * @param reason Reason exception
   */
  public PipeInstantiationException(Throwable reason)
  {
    super();
    // The same applies here: the cause is attached via initCause, and the message stays null.
    initCause(reason);
  }
}
