package com.ibm.wps.pe.ext.ppr.pipes.exceptions;

import com.ibm.wps.pe.ext.ppr.pipes.Pipe;

/**
 * Thrown by the write() methods of Pipes when the Pipe is canceled during
 * the write operation..
 */

public class PipeCanceledDuringWriteException extends PipeCanceledException {

  ////// Data Member(s) //////
  char[] buffer;
  /**
   * Exactly one of buffer and strg is set, depending on the constructor; the other stays null.
   */
  String strg;
  int ofs;
  /**
   * ofs and length refer to whichever of buffer or strg is set.
   */
  int length;

  ////// Constructor(s) //////

  public PipeCanceledDuringWriteException(Pipe aPipe, char[] aBuffer, int aOfs, int aLength) {
    super(aPipe);
    // The array is stored by reference, so later changes to it show through getBuffer.
    buffer = aBuffer;
    ofs = aOfs;
    length = aLength;
  }
  public PipeCanceledDuringWriteException(Pipe aPipe, String aStrg, int aOfs, int aLength) {
    super(aPipe);
    strg = aStrg;
    ofs = aOfs;
    length = aLength;
  }

  ////// Public Method(s) //////

/**
 * Get the character buffer
 *
 * @return char[]
 */
    public char[] getBuffer() {
      return buffer;
    }

/**
 * Get the string
 *
 * @return String
 */
    public String getString() {
      return strg;
    }

/**
 * Get the offset
 *
 * @return int 
 */
    public int getOffset() {
      return ofs;
    }

/**
 * Get the length
 *
 * @return int 
 */
    public int getLength() {
      return length;
    }
  }
