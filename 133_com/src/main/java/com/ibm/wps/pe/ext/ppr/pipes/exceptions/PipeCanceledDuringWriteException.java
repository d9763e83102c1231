package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * <CODE>PipeCanceledDuringWriteException</CODE> is an exception thrown
 * when a write operation is canceled.
 */
public class PipeCanceledDuringWriteException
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
   * Buffer being written
   */
  char[] buffer;

  /**
   * String being written
   */
  String strg;

  /**
   * Offset in the buffer
   */
  int ofs;

  /**
   * Length of operation
   */
  int length;

  /**
   * Constructs a <CODE>PipeCanceledDuringWriteException</CODE>
   *
   * @param aPipe Pipe being written
   * @param aBuffer Buffer being written
   * @param aOfs Offset into buffer where to start writing
   * @param aLength  Length of operation
   */
  public PipeCanceledDuringWriteException(Pipe aPipe, char[] aBuffer, int aOfs, int aLength)
  {
    // Only one of buffer and strg is set per instance, and the other stays null. PipeWriter.flush
    // passes a null buffer with offset and length 0, so getBuffer can be null even for this form.
    super(aPipe);
    // Init local data
    this.buffer = aBuffer;
    this.ofs = aOfs;
    this.length = aLength;
  }

  /**
   * Constructs a <CODE>PipeCanceledDuringWriteException</CODE>
   * for a string
   *
   * @param aPipe Pipe being written
   * @param aStrg String being written
   * @param aOfs Offset into string where to start writing
   * @param aLength  Length of operation
   */
  public PipeCanceledDuringWriteException(Pipe aPipe, String aStrg, int aOfs, int aLength)
  {
    super(aPipe);
    // Init local data
    this.strg = aStrg;
    // The String form leaves buffer null, so callers must check both getString and getBuffer.
    this.ofs = aOfs;
    this.length = aLength;
  }

  /**
   * Returns buffer we were writing
   * @return character buffer
   */
  public char[] getBuffer()
  {
    // This returns the array passed to the constructor, not a copy, and it is null for the String
    // form.
    return buffer;
  }

  /**
   * Returns string being written
   *
   * @return String being written
   */
  public String getString()
  {
    return strg;
  }

  /**
   * Returns the offset
   *
   * @return Buffer offset
   */
  public int getOffset()
  {
    // The offset and length refer to whichever of buffer or string was set.
    return ofs;
  }

  /**
   * Returns length of operation
   *
   * @return operation length
   */
  public int getLength()
  {
    return length;
  }
}
