package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Implementation of a fast byte search algorithm using the method developed
 * by Boyer and Moore. The token is searched for in an output stream. All data
 * before the token is written to the stream handler, the token itself is written
 * to the stream handler via BoyerMooreContentHandler.token instead of
 * BoyerMooreContentHandler.write. The search goes on as long as
 * BoyerMooreContentHandler.token returns true; afterwards all data is passed
 * on to BoyerMooreContentHandler.write unmodified.
 */
public class BoyerMooreOutputStream
    extends OutputStream {
       public static final String COPYRIGHT = 
      "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Acme Ltd. 2001, 2008 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Acme Ltd.";

  protected final static int LOG_LEVEL = 111;
  protected final static Logger LOGGER =
    LogManager.getLogManager().
    getLogger(BoyerMooreOutputStream.class);

  /**
   * Fill the array aBadShift with the shift distances for badsymbol shift
   */
  private final static void computeBadShifts(int[] aBadShift, byte[] aPattern,
                                             int aLen) {
    // Bytes absent from the first len - 1 positions shift by the whole token length. For token
    // "abcab" the table ends with 'a' = 1, 'b' = 3, 'c' = 2 and every other byte 5.
    int len = aLen;
    Arrays.fill(aBadShift, len);
    for(int i = 0; i < len - 1; i++) {
      // The last position is skipped so no entry becomes 0. Later occurrences overwrite earlier
      // ones, so each byte keeps the distance of its rightmost occurrence.
      aBadShift[mask(aPattern[i])] = len - i - 1;
    }
  }

  /**
   * Fill the array aGoodShift with the shift distances for goodsuffix shift
   */
  private final static void computeGoodShifts(int[] aGoodShift, byte[] aPattern,
                                              int aLen) {
    int len = aLen;
    // m[i] is the length of the longest run ending at i that is also a suffix of the token; for
    // "abcab" it is {0,2,0,0,5}.
    int[] m = new int[len];
    computeSuffixes(m, aPattern, aLen);
    // Only the first len entries are set, because goodShift may be longer than the token after an
    // earlier, longer pattern.
    Arrays.fill(aGoodShift, 0, len, len);
    int j = 0;
    // First pass: where a suffix is also a prefix (m[i] == i + 1), positions left of the matched
    // part shift so that prefix lines up.
    for(int i = len - 1; i >= 0; i--) {
      if(m[i] == i + 1) {
        while(j < len - 1 - i) {
          if(aGoodShift[j] == len) {
            aGoodShift[j] = len - 1 - i;
          }
          j++;
        }
      }
    }
    // Second pass overwrites with shifts to inner reoccurrences of the suffix; rising i leaves the
    // smallest. For "abcab" the result is {3,3,3,5,1}, and every entry is at least 1.
    for(int i = 0; i <= len - 2; i++) {
      aGoodShift[len - 1 - m[i]] = len - 1 - i;
    }
  }

  /**
   * Fill the array aSuffixes with the suffix lenghts
   */
  private final static void computeSuffixes(int[] aSuffixes, byte[] aPattern,
                                            int aLen) {
    int len = aLen;
    // The whole token is its own suffix. Requires len >= 1.
    aSuffixes[len - 1] = len;
    int g = len - 1;
    int f = 0;
    for(int i = len - 2; i >= 0; i--) {
      // g and f bound the last window found to match a suffix; inside it a value is reused from
      // the mirrored position instead of comparing again.
      if(i > g && aSuffixes[i + len - 1 - f] < i - g)
        aSuffixes[i] = aSuffixes[i + len - 1 - f];
      else {
        if(i < g) {
          g = i;
        }
        f = i;
        while(g >= 0 && aPattern[g] == aPattern[g + len - 1 - f]) {
          g--;
        }
        aSuffixes[i] = f - g;
      }
    }
  }

  private final static int mask(byte aChar) {
    // Maps the signed byte to 0..255 for the 256-entry table, e.g. (byte)0xE9, which is -23,
    // becomes 233.
    return aChar & 0xFF;
  }

  /**
   * Shift distances for bad symbol shift
   */
  private final int[] badShift = new int[256];

  /**
   * Buffer for the not yet scanned tail of the written data. It holds less bytes than the search token
   */
  private byte[] buffer;

  /**
   * Start position in buffer
   */
  private int bufferStart;

  /**
   * Number of bytes in buffer
   */
  private int bufferLen;

  /**
   * Shift distances for good suffix shift
   */
  private int[] goodShift;

  /**
   * The handler to be used
   */
  private BoyerMooreContentHandler handler;

  /**
   * Pre-allocated buffer space for write(int)
   */
  private final byte[] singleByteBuffer = new byte[1];

  /**
   * The token to search for in the output stream
   */
  private byte[] token;

  /**
   * The token's length
   */
  private int tokenLen;

  /**
   * Number of bytes written to the byte stream
   */
  private int totalBytes;

  /**
   * Number of comparison made
   */
  private int totalCompares;

  /**
   * True, while the search for the token is active
   */
  private boolean bTokenize;


  /**
   * Cleanup state.
   */
  public void close() throws IOException {
    //Contract
    assert handler != null;
    //End of Contract

    if(bufferLen > 0) {
      // Bytes held back as a possible token start are emitted as plain data before the document
      // ends.
      handler.write(buffer, bufferStart, bufferLen);
    }
    handler.endDocument();
  }

  /**
   * Held-back bytes stay buffered until more data arrives or close is called.
   */
  public void flush() throws IOException { }

  /**
   * Gets number of comparisions made.
   * @return int The number of comparisions made.
   */
  public int getComparisons() {
    return totalCompares;
  }

  /**
   * Gets number of bytes written to stream.
   * @return int The number of bytes written to the stream.
   */
  public int getSize() {
    return totalBytes;
  }

  /**
   * The shift distance after the character aChar did not match the token
   * at token index aiBufScanned.
   */
  private final int internalSkip(byte aChar, int aiBufScanned) {
    // The goodShift term is at least 1, so the scan always advances even when the bad-symbol term
    // is zero or negative. A byte not in a 5-byte token, mismatched at index 4, gives max(5 - 5 +
    // 4, goodShift[4]).
    return Math.max(badShift[mask(aChar)] - tokenLen + aiBufScanned,
                    goodShift[aiBufScanned]);
    }

  /**
   * Central write routine for writing all chunks to be processed
   * @param aiStart start position in aBuf of the bytes to write
   */
  private final void internalWrite(byte[] aBuf, int aiStart, int aiLen)
    throws IOException {
      //Contract
      assert aBuf != null;
      assert aiStart >= 0 && aiStart <= aBuf.length;
      assert aiLen >= 0 && aiStart + aiLen <= aBuf.length;
      assert handler != null;
      //End of Contract

      totalBytes += aiLen;

      // A non-empty buffer holds the tail of earlier writes that may begin a token, so it is
      // matched together with the new data first.
      if(bufferLen > 0) { //Some/No Buffer only
        int iLenDiff = 0;
        if(bufferLen == tokenLen) { //Buffer Only
          internalWriteBufferOnly();
          if(bufferLen > 0) { //Some Buffer Only
                  iLenDiff = internalWriteMixed(aBuf, aiStart, aiLen);
          }
        } else { //Some Buffer/No Buffer
          iLenDiff = internalWriteMixed(aBuf, aiStart, aiLen);
        }
        // iLenDiff counts the aBuf bytes taken by a token spanning buffer and aBuf, and those are
        // skipped. If the buffer is still non-empty, internalWriteMixed has already appended all
        // of aBuf to it.
        if(bufferLen == 0 && aiLen > iLenDiff) { //No Buffer
          internalWriteNoBuffer(aBuf, aiStart + iLenDiff, aiLen - iLenDiff);
        }
      } else { //No Buffer
        internalWriteNoBuffer(aBuf, aiStart, aiLen);
      }
    }

  private void internalWriteBufferOnly() throws IOException {
    //Contract
    assert bufferLen == tokenLen;
    assert bufferStart == 0;
    assert handler != null;
    //End of Contract

    bufferLen = internalWriteDirect(buffer, bufferStart, bufferLen);
    // The unscanned bytes are the last bufferLen of the buffer, e.g. token length 5 with 2 left
    // gives start 3.
    bufferStart = tokenLen - bufferLen;
  }

  private int internalWriteDirect(byte[] aBuf, int aiStart, int aiLen)
  throws IOException {
    //Contract
    assert aBuf != null;
    assert aiStart >= 0 && aiStart <= aBuf.length;
    assert aiLen >= 0 && aiStart + aiLen <= aBuf.length;
    assert handler != null;
    //End of Contract

      int iBufLen = aiLen;
      int iPos = aiStart;
      int iWritten = aiStart;

      // A comparison needs a full token's worth of bytes from iPos; a shorter tail is returned,
      // not written.
      while(bTokenize && iBufLen >= tokenLen) {
        byte lastChar = 0;
        boolean bMatch = true;
        // After the inner loop, i is the token index of the mismatch, which the skip needs.
        int i = tokenLen;
        int iComparePos = iPos + tokenLen;
        //Compare the token backwards against the data at iPos
        while(bMatch && iComparePos > iPos) {
          iComparePos--;
          lastChar = aBuf[iComparePos];
          bMatch = lastChar == token[--i];
          ++totalCompares;
        }
        int iShift;
        if(bMatch) {
          // Plain bytes before the token are written first so the handler sees the data in order.
          if(iPos > iWritten) {
            handler.write(aBuf, iWritten, iPos - iWritten);
          }
          // The handler's result decides whether searching goes on; once false, the rest is passed
          // on plain.
          bTokenize = handler.token(token, 0, tokenLen);
          iShift = tokenLen;
          // Moves past the token so its bytes are not also written as plain data.
          iWritten = iPos + iShift;
        } else {
          iShift = internalSkip(lastChar, i);
        }
        iBufLen -= iShift;
        iPos += iShift;
      }
      if(iPos > iWritten) {
        handler.write(aBuf, iWritten, iPos - iWritten);
      }

      // Number of trailing bytes from iPos not yet scanned. With token length 3, 10 bytes and
      // shifts of 3, iPos runs 0, 3, 6, 9; bytes 0..8 are written and 1 is returned.
      return iBufLen;
  }

  private int internalWriteMixed(byte[] aBuf, int aiStart, int aiLen)
    throws IOException {
      //Contract
      assert bufferLen > 0 && bufferLen < tokenLen;
      assert bufferStart == 0;
      assert aBuf != null;
      assert aiStart >= 0 && aiStart <= aBuf.length;
      assert aiLen >= 0 && aiStart + aiLen <= aBuf.length;
      assert handler != null;
      //End of Contract

      int iPosInBuf = bufferStart;
      int iLenDiff = 0;

      // Stops once no window starts in the buffer or buffer plus aBuf is shorter than the token.
      while(bTokenize && bufferLen > 0 && bufferLen + aiLen >= tokenLen) {
        byte lastChar = 0;
        boolean bMatch = true;
        int i = tokenLen;
        //Compare the part of the token lying in aBuf
        int iPosInArray = aiStart + tokenLen - bufferLen;
        while(bMatch && iPosInArray > aiStart) {
          iPosInArray--;
          lastChar = aBuf[iPosInArray];
          bMatch = lastChar == token[--i];
          ++totalCompares;
        }
        //Compare the part of the token lying in buffer
        int iPosInBuffer = iPosInBuf + bufferLen;
        while(bMatch && iPosInBuffer > iPosInBuf) {
          lastChar = buffer[--iPosInBuffer];
          bMatch = lastChar == token[--i];
          ++totalCompares;
        }
        int iShift;
        if(bMatch) {
          if(iPosInBuf > bufferStart) {
            handler.write(buffer, bufferStart, iPosInBuf - bufferStart);
          }
          bTokenize = handler.token(token, 0, tokenLen);
          iShift = tokenLen;
          bufferStart = iPosInBuf + iShift;
          // Bytes of aBuf covered by the token, 3 in the example above; the caller resumes aBuf
          // after them.
          iLenDiff = iShift - bufferLen;
        } else {
          iShift = internalSkip(lastChar, i);
        }
        // A shift past the buffer end drains it; the caller then scans aBuf from aiStart +
        // iLenDiff.
        if(bufferLen >= iShift) {
          bufferLen -= iShift;
          iPosInBuf += iShift;
        } else {
          iPosInBuf += bufferLen;
          bufferLen = 0;
        }
      }
      if(iPosInBuf > bufferStart) { //Clear Buffer
        handler.write(buffer, bufferStart, iPosInBuf - bufferStart);
      }
      if(bufferLen > 0) { //Some Buffer
        if(iPosInBuf > 0) {
          // Compacts the remainder to the front so bufferStart can be 0.
          System.arraycopy(buffer, iPosInBuf, buffer, 0, bufferLen);
        }
        // With the search still active the loop left bufferLen + aiLen < tokenLen, so all of aBuf
        // fits after the remainder.
        System.arraycopy(aBuf, aiStart, buffer, bufferLen, aiLen);
        bufferLen += aiLen;
        bufferStart = 0;
      } else { //No Buffer left
        bufferStart = bufferLen = 0;
      }
      assert bufferLen < tokenLen;
      return iLenDiff;
  }

  private void internalWriteNoBuffer(byte[] aBuf, int aiStart, int aiLen)
   throws IOException {
     //Contract
     assert bufferLen == 0;
     assert aBuf != null;
     assert aiStart >= 0 && aiStart <= aBuf.length;
     assert aiLen >= 0 && aiStart + aiLen <= aBuf.length;
     assert handler != null;
    //End of Contract

     if(bTokenize) {
       bufferStart = 0;
       int iBufLen = internalWriteDirect(aBuf, aiStart, aiLen);
       // If the handler stopped the search during the scan, the unscanned tail goes straight out;
       // otherwise it is kept to be matched with the next write.
       if(iBufLen > 0) {
         if(bTokenize) {
           assert bufferLen <= tokenLen;
           bufferLen = iBufLen;
           System.arraycopy(aBuf, aiStart + aiLen - bufferLen, buffer, 0, bufferLen);
         } else {
           handler.write(aBuf, aiStart + aiLen - iBufLen, iBufLen);
         }
       }
     } else {
       handler.write(aBuf, aiStart, aiLen);
     }
  }

  /**
   * Resets the number of bytes written and forgets about any buffered
   * characters. To be executed after the stream has been created or closed
   */
  public void reset() throws IOException {
    //Contract
    assert handler != null;
    //End of Contract

    boolean bLog = LOGGER.isLogging(LOG_LEVEL);
    if(bLog) {
      LOGGER.entry(LOG_LEVEL, "reset()");
    }

    bufferLen = 0;
    bufferStart = 0;
    handler.startDocument();
    totalBytes = 0;
    totalCompares = 0;
    // Re-enables the search after a handler stopped it in an earlier document.
    bTokenize = true;

    if(bLog) {
      LOGGER.exit(LOG_LEVEL, "reset()");
    }
  }

  /**
   * Combines setPattern and reset
   */
  public void reset(byte[] aPattern, int aOff, int aLen) throws IOException {
    boolean bLog = LOGGER.isLogging(LOG_LEVEL);
    if(bLog) {
      LOGGER.entry(LOG_LEVEL, "reset(aPattern, off, len)");
    }
    setPattern(aPattern, aOff, aLen);
    reset();
    if(bLog) {
      LOGGER.exit(LOG_LEVEL, "reset(aPattern, off, len)");
    }
  }

  /**
   * Set the handler for the object
   *
   * @param h the new stream handler
   * @return the old handler
   */
  public BoyerMooreContentHandler setBoyerMooreContentHandler(BoyerMooreContentHandler h) {
    BoyerMooreContentHandler oldStreamHandler = handler;
    handler = h;
    return oldStreamHandler;
  }

  /**
   * Sets the pattern to search for. The pattern as to be encoded the same way
   * as the string that will be written to the stream. If the pattern is not found,
   * the data is just forwarded to the output stream handler.
   * @param aPattern The base pattern.
   */
  public void setPattern(byte[] aPattern, int aOff, int aLen) {
    //Contract
    assert aPattern != null;
    assert aOff >= 0 && aOff <= aPattern.length;
    // aLen must be positive; the shift tables write index aLen - 1.
    assert aLen > 0 && aOff + aLen <= aPattern.length;
    //End of Contract

    boolean bLog = LOGGER.isLogging(LOG_LEVEL);
    if(bLog) {
      LOGGER.entry(LOG_LEVEL, "setPattern(aPattern, aOff, aLen)");
    }
    tokenLen = aLen;
    // Arrays only grow, so they may be longer than tokenLen; every use is bounded by tokenLen.
    if(token == null || token.length < tokenLen) { //Grow
      token = new byte[tokenLen];
    }
    if(goodShift == null || goodShift.length < tokenLen) { //Grow
      goodShift = new int[tokenLen];
    }
    if(buffer == null || buffer.length < tokenLen) { //Grow
      buffer = new byte[tokenLen];
    }
    System.arraycopy(aPattern, aOff, token, 0, tokenLen);
    computeBadShifts(badShift, token, tokenLen);
    computeGoodShifts(goodShift, token, tokenLen);
    if(bLog) {
      LOGGER.exit(LOG_LEVEL, "setPattern(aPattern, aOff, aLen)");
    }
  }

  /**
   * Writes bytes to the output stream.
   */
  public void write(byte[] aBuf) throws IOException {
    internalWrite(aBuf, 0, aBuf.length);
  }

  public void write(byte[] aBuf, int aiPos, int aiLen) throws IOException {
    internalWrite(aBuf, aiPos, aiLen);
  }

  public void write(int aiValue) throws IOException {
    // Only the low 8 bits of the int are kept.
    singleByteBuffer[0] = (byte) aiValue;
    internalWrite(singleByteBuffer, 0 , 1);
  }
}
