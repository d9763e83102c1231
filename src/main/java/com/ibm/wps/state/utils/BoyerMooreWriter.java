package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;

/**
 * Implementation of a fast text search algorithm using the method developed
 * by Boyer and Moore. The token is searched for in a writer. All data
 * before the token is written unmodified to the writer's handler, the token itself is written
 * to the writer handler via BoyerMooreCharContentHandler.token instead of
 * BoyerMooreCharContentHandler.write. The search goes on as long as
 * BoyerMooreCharContentHandler.token returns true; afterwards all data is
 * passed on to BoyerMooreCharContentHandler.write unmodified.
 */
public class BoyerMooreWriter extends Writer {
       public static final String COPYRIGHT = 
      "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Acme Ltd. 2001, 2008 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Acme Ltd.";

  protected final static int LOG_LEVEL = 111;
  protected final static Logger LOGGER =
    LogManager.getLogManager().
    getLogger(BoyerMooreWriter.class);

  /**
   * Fill the array badShift with the shift distances for badsymbol shift
   */
  private final static void computeBadShifts(int[] badShift, char[] token,
                                             int len) {
    // Chars absent from the first len - 1 positions shift by the full token length; for "abcab"
    // the table gives 'a' = 1, 'b' = 3, 'c' = 2 and 5 for all else.
    Arrays.fill(badShift, len);
    for(int i = 0; i < len - 1; i++) {
      // The last position is excluded so no entry is 0, and the rightmost occurrence wins. Chars
      // with the same low 8 bits share one entry, e.g. 'A' (U+0041) and U+0141 both use index 65.
      badShift[mask(token[i])] = len - i - 1;
    }
  }

  /**
   * Fill the array goodShift with the shift distances for goodsuffix shift
   */
  private final static void computeGoodShifts(int[] goodShift, char[] token,
    int len) {
    // m[i] is the length of the longest run ending at i that also ends the token; for "abcab" it
    // is {0,2,0,0,5}.
    int[] m = new int[len];
    computeSuffixes(m, token, len);
    // Only len entries are reset, since goodShift can be longer than the current token.
    Arrays.fill(goodShift, 0, len, len);
    int j = 0;
    // First pass: suffixes that are also prefixes (m[i] == i + 1) set shifts that align that
    // prefix.
    for(int i = len - 1; i >= 0; i--) {
      if(m[i] == i + 1) {
        while(j < len - 1 - i) {
          if(goodShift[j] == len) {
            goodShift[j] = len - 1 - i;
          }
          j++;
        }
      }
    }
    // Second pass overwrites with shifts to inner reoccurrences; larger i wins, giving the smaller
    // shift. For "abcab" the table becomes {3,3,3,5,1}, never below 1.
    for(int i = 0; i <= len - 2; i++) {
      goodShift[len - 1 - m[i]] = len - 1 - i;
    }
  }

  /**
   * Fill the array aSuffixes with the suffix lenghts
   */
  private final static void computeSuffixes(int[] aSuffixes, char[] aPattern,
                                            int aLen) {
    int len = aLen;
    // The token is its own suffix; len must be at least 1.
    aSuffixes[len - 1] = len;
    int g = len - 1;
    int f = 0;
    for(int i = len - 2; i >= 0; i--) {
      // g and f bound the latest window matching a suffix; values inside it are copied from the
      // mirrored position instead of compared again.
      if(i > g && aSuffixes[i + len - 1 - f] < i - g) {
        aSuffixes[i] = aSuffixes[i + len - 1 - f];
      } else {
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

  private final static int mask(char aChar) {
    // Only the low 8 bits index the 256-entry table; higher bits are dropped.
    return aChar & 0xFF;
  }

  /**
   * Shift distances for bad symbol shift
   */
  private final int[] badShift = new int[256];

  /**
   * True, while the search for the token is active
   */
  private boolean bTokenize;

  /**
   * Buffer for the not yet scanned tail of the written data. It holds less chars than the search token
   */
  private char[] buffer;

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
  private BoyerMooreCharContentHandler handler;

  /**
   * Pre-allocated buffer space for write(int)
   */
  private final char[] singleByteBuffer = new char[1];

  /**
   * The token to search for
   */
  private char[] token;

  /**
   * The token's length
   */
  private int tokenLen;

  /**
   * Number of bytes written to the writer.
   * Includes chars not written to the handler.
   */
  private int totalBytes;

  /**
   * Number of comparisons made
   */
  private int totalCompares;

  /**
   * Cleanup state.
   */
  public void close() throws IOException {
    //Contract
    assert handler != null;
    //End of Contract

    if(bufferLen > 0) {
      // Chars held back as a possible token start are passed on as plain text before the document
      // ends.
      handler.write(buffer, bufferStart, bufferLen);
    }
    handler.endDocument();
  }

  /**
   * Held-back chars stay buffered until more data arrives or close is called.
   */
  public void flush() throws IOException { }

  /**
   * Gets number of comparisons made
   * @return int The number of comparisons made
   */
  public int getComparisons() {
    return totalCompares;
  }

  /**
   * Gets number of bytes written to stream
   * @return int The number of bytes written to the stream
   */
  public int getSize() {
    return totalBytes;
  }

  /**
   * Gets the shift distance after the character aChar did not match the
   * token at token index aiBufScanned.
   */
  private final int internalSkip(char aChar, int aiBufScanned) {
    // goodShift is at least 1, so every mismatch moves forward even if the bad-symbol term is 0 or
    // negative. A char not in a 5-char token, mismatched at index 4, gives max(5 - 5 + 4,
    // goodShift[4]).
    return Math.max(badShift[mask(aChar)] - tokenLen + aiBufScanned,
                    goodShift[aiBufScanned]);
  }

  private final void internalWrite(char[] aBuf, int aiPos, int aiLen)
    throws IOException {
      //Contract
      assert aBuf != null;
      assert aiPos >= 0 && aiPos <= aBuf.length;
      assert aiLen >= 0 && aiPos + aiLen <= aBuf.length;
      assert handler != null;
      //End of Contract

      totalBytes += aiLen;

      // Buffered chars from earlier writes may start a token, so they are matched with the new
      // data before it is scanned alone.
      if(bufferLen > 0) { //Some/No Buffer only
        int iLenDiff = 0;
        if(bufferLen == tokenLen) { //Buffer Only
          internalWriteBufferOnly();
          if(bufferLen > 0) { //Some Buffer Only
                  iLenDiff = internalWriteMixed(aBuf, aiPos, aiLen);
          }
        } else { //Some Buffer/No Buffer
          iLenDiff = internalWriteMixed(aBuf, aiPos, aiLen);
        }
        // iLenDiff skips the aBuf chars covered by a token spanning buffer and aBuf. A non-empty
        // buffer here already holds all of aBuf.
        if(bufferLen == 0 && aiLen > iLenDiff) { //No Buffer
          internalWriteNoBuffer(aBuf, aiPos + iLenDiff, aiLen - iLenDiff);
        }
      }
      else { //No Buffer
        internalWriteNoBuffer(aBuf, aiPos, aiLen);
      }
    }

  private void internalWriteBufferOnly() throws IOException {
    //Contract
    assert bufferLen == tokenLen;
    assert bufferStart == 0;

    assert handler != null;
    //End of Contract

    bufferLen = internalWriteDirect(buffer, bufferStart, bufferLen);
    // Leftover chars are the last bufferLen of the buffer; token length 5 with 2 left gives start
    // 3.
    bufferStart = tokenLen - bufferLen;
  }

  private int internalWriteDirect(char[] aBuf, int aiPos, int aiLen)
  throws IOException {
    //Contract
    assert aBuf != null;
    assert aiPos >= 0 && aiPos <= aBuf.length;
    assert aiLen >= 0 && aiPos + aiLen <= aBuf.length;

    assert handler != null;
    //End of Contract

      int iBufLen = aiLen;
      int iPos = aiPos;
      int iWritten = aiPos;

      // Each window needs tokenLen chars from iPos; a shorter tail is returned to the caller
      // unwritten.
      while(bTokenize && iBufLen >= tokenLen) {
        char lastChar = 0;
        boolean bMatch = true;
        // After the comparison, i is the token index of the mismatch.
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
          // Text before the token is sent first to keep the handler's input in order.
          if(iPos > iWritten) {
            handler.write(aBuf, iWritten, iPos - iWritten);
          }
          // When the handler returns false, searching stops and remaining text goes on unchanged.
          bTokenize = handler.token(token, 0, tokenLen);
          iShift = tokenLen;
          // Skips the token so it is not written again as plain text.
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

      // Chars from iPos not yet scanned. For token length 3, 10 chars and shifts of 3: iPos takes
      // 0, 3, 6, 9, chars 0..8 are written, 1 is returned.
      return iBufLen;
    }

  private int internalWriteMixed(char[] aBuf, int aiPos, int aiLen)
    throws IOException {
      //Contract
      assert bufferLen > 0 && bufferLen < tokenLen;
      assert bufferStart == 0;
      assert aBuf != null;
      assert aiPos >= 0 && aiPos <= aBuf.length;
      assert aiLen >= 0 && aiPos + aiLen <= aBuf.length;
      assert handler != null;
      //End of Contract

      int iPosInBuf = bufferStart;
      int iLenDiff = 0;

      // Runs while a window can start in the buffer and buffer plus aBuf reach tokenLen chars.
      while(bTokenize && bufferLen > 0 && bufferLen + aiLen >= tokenLen) {
        char lastChar = 0;
        boolean bMatch = true;
        int i = tokenLen;
        //Compare the part of the token lying in aBuf
        int iPosInArray = aiPos + tokenLen - bufferLen;
        while(bMatch && iPosInArray > aiPos) {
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
          // aBuf chars taken by the token, 3 in the example; the caller continues after them.
          iLenDiff = iShift - bufferLen;
        } else {
          iShift = internalSkip(lastChar, i);
        }
        // A shift beyond the buffer empties it, and the caller rescans aBuf from aiPos + iLenDiff.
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
          // Moves the remainder to the front so bufferStart can be 0.
          System.arraycopy(buffer, iPosInBuf, buffer, 0, bufferLen);
        }
        // An active search left bufferLen + aiLen < tokenLen, so aBuf fits behind the remainder.
        System.arraycopy(aBuf, aiPos, buffer, bufferLen, aiLen);
        bufferLen += aiLen;
        bufferStart = 0;
      } else { //No Buffer left
        bufferStart = bufferLen = 0;
      }
      assert bufferLen < tokenLen;
      return iLenDiff;
    }

  private void internalWriteNoBuffer(char[] aBuf, int aiPos, int aiLen)
    throws IOException {
      //Contract
      assert bufferLen == 0;
      assert aBuf != null;
      assert aiPos >= 0 && aiPos <= aBuf.length;
      assert aiLen >= 0 && aiPos + aiLen <= aBuf.length;
      assert handler != null;
      //End of Contract

      if(bTokenize) {
        bufferStart = 0;
        int iBufLen = internalWriteDirect(aBuf, aiPos, aiLen);
        // A stopped search sends the unscanned tail straight to the handler; an active one keeps
        // it for the next write.
        if(iBufLen > 0) {
          if(bTokenize) {
            assert bufferLen <= tokenLen;
            bufferLen = iBufLen;
            System.arraycopy(aBuf, aiPos + aiLen - bufferLen, buffer, 0, bufferLen);
          } else {
            handler.write(aBuf, aiPos + aiLen - iBufLen, iBufLen);
          }
        }
      } else {
        handler.write(aBuf, aiPos, aiLen);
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
    // Turns searching back on if a handler ended it in an earlier document.
    bTokenize = true;

    if(bLog) {
      LOGGER.exit(LOG_LEVEL, "reset()");
    }
  }

  /**
   * Combines setPattern and reset
   */
  public void reset(char[] aPattern) throws IOException {
    // An empty array gives length 0, which breaks the setPattern contract.
    reset(aPattern, 0, aPattern.length);
  }

  /**
   * Combines setPattern and reset
   */
  public void reset(String aStr) throws IOException {
    reset(aStr.toCharArray());
  }

  /**
   * Combines setPattern and reset
   */
  public void reset(char[] aPattern, int aiOff, int aiLen) throws IOException {
    boolean bLog = LOGGER.isLogging(LOG_LEVEL);
    if(bLog) {
      LOGGER.entry(LOG_LEVEL, "reset(aPattern, off, len)");
    }

    setPattern(aPattern, aiOff, aiLen);
    reset();

    if(bLog) {
      LOGGER.exit(LOG_LEVEL, "reset(aPattern, off, len)");
    }
  }

  /**
   * Set the handler for the object
   *
   * @param h the new writer handler
   * @return the old handler
   */
  public BoyerMooreCharContentHandler
    setBoyerMooreContentHandler(BoyerMooreCharContentHandler h) {
    BoyerMooreCharContentHandler oldStreamHandler = handler;
    handler = h;
    return oldStreamHandler;
  }

  /**
   * Sets the pattern to search for. The pattern as to be encoded the same way
   * as the string that will be written to the writer. If the pattern is not
   * found, the data is unmodified written to the writer's handler.
   * @param pattern A pattern
   */
  public void setPattern(String pattern) {
    // An empty string gives length 0, which breaks the setPattern contract.
    char[] aPattern = pattern.toCharArray();
    setPattern(aPattern, 0, aPattern.length);
  }

  /**
   * Sets the pattern to search for. The pattern as to be encoded the same way
   * as the string that will be written to the writer. If the pattern is not
   * found, the data is unmodified written to the writer's handler.
   * @param aPattern A pattern
   */
  public void setPattern(char[] aPattern, int aOff, int aLen) {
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
    // Arrays only grow and may exceed tokenLen; every use stays within tokenLen.
    if(token == null || token.length < tokenLen) { //Grow
      token = new char[tokenLen];
    }
    if(goodShift == null || goodShift.length < tokenLen) { //Grow
      goodShift = new int[tokenLen];
    }
    if(buffer == null || buffer.length < tokenLen) { //Grow
      buffer = new char[tokenLen];
    }
    System.arraycopy(aPattern, aOff, token, 0, tokenLen);
    computeBadShifts(badShift, token, tokenLen);
    computeGoodShifts(goodShift, token, tokenLen);

    if(bLog) {
      LOGGER.exit(LOG_LEVEL, "setPattern(aPattern, aOff, aLen)");
    }
  }

  /**
   * Writes characters to the writer. Only characters that were not recognized
   * to be part of the pattern are written unmodified to the handler.
   */
  public void write(char[] aBuf) throws IOException {
    internalWrite(aBuf, 0, aBuf.length);
  }

  public void write(char[] aBuf, int aiPos, int aiLen) throws IOException {
    internalWrite(aBuf, aiPos, aiLen);
  }

  public void write(int aiValue) throws IOException {
    // Keeps the low 16 bits of the int as a char.
    singleByteBuffer[0] = (char) aiValue;
    internalWrite(singleByteBuffer, 0 , 1);
  }
}
