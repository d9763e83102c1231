package com.ibm.wps.util.parser;

import com.ibm.wps.util.parser.helpers.CharArray;
import com.ibm.wps.util.parser.helpers.CharWriter;
import com.ibm.wps.util.parser.helpers.StringMatcher;
import com.ibm.wps.util.parser.helpers.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Writer that scans the written text for rewrite tokens and passes the
 * parsed token parameters to a {@link ContentHandler}.</p>
 */
public class ParserFilter extends Writer implements Constants
{
   /*************************************************************************/
   /* Constants                                                             */
   /*************************************************************************/
   public static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Inc. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc.";

   private static final boolean DEBUG = false;

   /***************************************************************************
    * <p>This private class implements the {@link Codec} interface by passing
    * tokens through unchanged. One shared instance is enough.</p>
    */
   private static final class IdentityCodec implements Codec
   {
      /*------------------------------------------------------------------------*
       * Interfaces...
       *------------------------------------------------------------------------*/
      public Object decode(String aSource)
      {
         // Returns the same string, so keys and values reach the map as written, including any
         // escapes.
         return aSource;
      }
      public void encode(Object aSource, StringBuilder aTarget)
      {
         // aSource must not be null.
         aTarget.append(aSource.toString());
      }
   }

   /**
    * <p>This class collects the characters between the start and the stop
    * token into the parameter buffer. All other events are illegal.</p>
    */
   private final class ParameterHandler implements ContentHandler
   {
      /*------------------------------------------------------------------------*
       * Interfaces...
       *------------------------------------------------------------------------*/
      public void characters(char[] aBuffer, int anOffset, int aLength) throws IOException
      {
         // As an inner class it appends to the enclosing filter's paramBuffer. handleToken calls
         // only characters on its handler, so the throwing events are not reached from
         // PARAMS_TOKEN.
         paramBuffer.write(aBuffer, anOffset, aLength);
      }
      public void characters(String aBuffer, int anOffset, int aLength) throws IOException
      {
         paramBuffer.write(aBuffer, anOffset, aLength);
      }
      public void endDocument() throws IOException
      {
         throw new IllegalStateException();
      }
      public boolean handleError(String aString) throws ParserException, IOException
      {
         throw new IllegalStateException();
      }
      public void namespacePrefix() throws IOException
      {
         throw new IllegalStateException();
      }
      public void rewriteURL(java.util.Map theParams) throws IOException
      {
         throw new IllegalStateException();
      }
      public void startDocument() throws IOException
      {
         throw new IllegalStateException();
      }
   }

   /*------------------------------------------------------------------------*
    * Constants...
    *------------------------------------------------------------------------*/
   private static final Codec identityCodec = new IdentityCodec();

   /**
    * <p>Length of the longest token.</p>
    */
   private static final int MAX_TOKEN_LEN = "/token_rewrite".length();

   //+ The following are the states of the internal state machine...
   protected static final int NAMESPACE_TOKEN = 0;
   protected static final int NO_TOKEN = 1;
   protected static final int PARAMS_TOKEN = 2;
   protected static final int REWRITE_TOKEN = 3;
   protected static final int START_TOKEN = 4;
   protected static final int STOP_TOKEN = 5;
   protected static final int CLOSED = 6;
   //-

   private static final char[] TOKEN_PARAM_SEP_CHARS = "&amp;".toCharArray();

   /*------------------------------------------------------------------------*
    * Variables...
    *------------------------------------------------------------------------*/
   /**
    * <p>Codec for parameter keys.</p>
    */
   protected final Codec keycodec;
   /**
    * <p>Codec for parameter values.</p>
    */
   protected final Codec paramcodec;

   /**
    *
    * @return the identity codec that is used when no codec is given
    */
   public static Codec getDefaultCodec()
   {
      return identityCodec;
   }

   /**
    * <p>Check for inconsistent values.</p>
    * @param aBuffer may not be <i>null</i>
    * @param anOffset may not be smaller than 0
    * @param aLength may not exceed the bounds of the array
    */
   private static final void assertRange(char[] aBuffer, int anOffset, int aLength, String aName)
   {
      if (aBuffer == null)
         throw new IllegalStateException("cbuf == null @" + aName);
      if (anOffset < 0)
         throw new IllegalStateException("off < 0 @" + aName);
      if (anOffset + aLength > aBuffer.length)
         throw new IllegalStateException("off+len > cbuf.length @" + aName);
   }

   /**
    * <p>Check for inconsistent values.</p>
    * @param aBuffer may not be <i>null</i>
    * @param anOffset may not be smaller than 0
    * @param aLength may not exceed the bounds of the string
    */
   private static final void assertRange(String aBuffer, int anOffset, int aLength, String aName)
   {
      if (aBuffer == null)
         throw new IllegalStateException("cbuf == null @" + aName);
      if (anOffset < 0)
         throw new IllegalStateException("off < 0 @" + aName);
      if (anOffset + aLength > aBuffer.length())
         throw new IllegalStateException("off+len > cbuf.length @" + aName);
   }

   /**
    * <p>Checks two char arrays for equality for a given length.</p>
    *
    * @param aBuffer1
    * @param aBuffer2
    * @param aLength
    * @return <code>true</code> if the first aLength characters are equal
    */
   private static final boolean equals(char[] aBuffer1, char[] aBuffer2, int aLength)
   {
      return equals(aBuffer1, 0, aBuffer2, 0, aLength);
   }

   /**
    * <p>Checks two char arrays for equality from a starting offset for a given 
    * length.</p>
    *
    * @param aBuffer1 the reference buffer
    * @param aStartPos1 the reference offset
    * @param aBuffer2 the input buffer
    * @param aStartPos2 the input offset
    * @param aLength the length of characters to compare
    * @return <code>true</code> if both ranges are equal
    */
   private static final boolean equals(char[] aBuffer1, int aStartPos1, char[] aBuffer2, int aStartPos2, int aLength)
   {
      // Compares from the last char back to the first; the result equals a forward scan. There are
      // no bounds checks, so both ranges must lie inside their arrays.
      int iStartPos1 = aStartPos1 + aLength - 1;
      int iStartPos2 = aStartPos2 + aLength - 1;

      for (int i = aLength - 1; i >= 0; i--)
         if (aBuffer1[iStartPos1--] != aBuffer2[iStartPos2--])
            return false;
      return true;
   }

   /**
    * <p>Returns the position of the first occurrence of the specified character 
    * in this array between an offset and a length.</p>
    *
    * @param aStartPos the offset
    * @param aLength the length
    * @param aChar the search character
    * @return the position or -1 if not found
    */
   private static final int indexOf(char[] aBuffer, int aStartPos, int aLength, char aChar)
   {
      // Returns an absolute index into aBuffer, not one relative to aStartPos, so callers subtract
      // the offset.
      int iRange = aStartPos + aLength;

      for (int i = aStartPos; i < iRange; i++)
         if (aBuffer[i] == aChar)
            return i;
      return -1;
   }

   /*------------------------------------------------------------------------*
    * Members...
    *------------------------------------------------------------------------*/
   /**
    * <p>Current state or state machine, one of 0 (namespace token), 1 (no token),
    * 2 (params token), 3 (rewrite token), 4 (start token), 5 (stop token), 
    * 6 (closed).</p>
    */
   protected int currentState = CLOSED;
   /**
    * <p>The content handler for processing text.</p>
    */
   protected ContentHandler handler;
   /**
    * <p>The parameter buffer.</p>
    */
   protected final CharWriter paramBuffer = new CharWriter();
   /**
    * <p>This content handler processes parameters.</p>
    */
   private final ContentHandler parameterHandler = new ParameterHandler();
   /**
    * <p>Rewritten URL parameters.</p>
    */
   protected Map params;
   /**
    * <p>The start token to search for.</p>
    */
   protected final StringMatcher startTokenFinder;
   /**
    * <p>The stop token to search for.</p>
    */
   protected final StringMatcher stopTokenFinder;
   /**
    * <p>Buffers characters that may belong to a token split across writes.</p>
    */
   protected final CharArray tokenBuffer;

   /*************************************************************************/
   /* Construction                                                          */
   /*************************************************************************/
   /**
    * <p>Constructor for ParserFilter.</p>
    */
   public ParserFilter()
   {
      // Leaves the filter CLOSED with no handler; writes are discarded until reset.
      this(null, (Codec)null);
   }

   /**
    * <p>Constructor for ParserFilter.</p>
    * 
    * @param aCodec parameter codec for values, may be <i>null</i>, in that case,
    *    {@link #getDefaultCodec()} is used
    * @param kCodec parameter codec for keys, may be <i>null</i>, in that case 
    *    {@link #getDefaultCodec()} is used
    */
   public ParserFilter(Codec aCodec, Codec kCodec)
   {
      super();

      /*------------------------------------------------------------------------*
       * Create codecs...
       *------------------------------------------------------------------------*/
      paramcodec = (aCodec == null) ? identityCodec : aCodec;
      keycodec = (kCodec == null) ? identityCodec : kCodec;

      /*------------------------------------------------------------------------*
       * Create search strategies...
       *------------------------------------------------------------------------*/
      startTokenFinder = StringUtils.getStringMatcher("token_rewrite");
      stopTokenFinder = StringUtils.getStringMatcher("/token_rewrite");

      /*------------------------------------------------------------------------*
       * Create buffers...
       *------------------------------------------------------------------------*/
      tokenBuffer = new CharArray(2 * MAX_TOKEN_LEN - 1);
   }

   /**
    * <p>Constructor for ParserFilter.</p>
    * 
    * @param aParamMap the parameter map
    * @param aHandler the content handler
    */
   public ParserFilter(Map aParamMap, ContentHandler aHandler) throws IOException
   {
      this(null, (Codec)null);

      reset(aParamMap, aHandler);
   }

   /**
    * <p>Constructor for ParserFilter.</p>
    * 
    * @param aParamMap is the parameter map
    * @param aHandler is the content handler
    * @param aCodec is the codec for values
    * @param kCodec is the codec for keys
    */
   public ParserFilter(Map aParamMap, ContentHandler aHandler, Codec aCodec, Codec kCodec) throws IOException
   {
      this(aCodec, kCodec);

      reset(aParamMap, aHandler);
   }

   /*************************************************************************/
   /* Interfaces                                                            */
   /*************************************************************************/
   /**
    * <p>Closes the effect of this writer. Any used buffer is emptied, all 
    * errors are signaled to the error handler.</p>
    *
    * @see java.io.Writer#close()
    */
   public void close() throws IOException
   {
      /*------------------------------------------------------------------------*
       * Catch incomplete tokens e.g. <?token_rewrite ... instead of <?token_rewrite?...
       *------------------------------------------------------------------------*/
      //+
      while (currentState == STOP_TOKEN)
         handleStopToken((char[])null, 0, 0);
      //-

      //+
      switch (currentState)
      {
         // The word was matched but its marker char never arrived. It is passed on as plain text,
         // and any buffered chars follow below, keeping the original order.
         case START_TOKEN:
            handler.characters(startTokenFinder.getPattern(), 0, startTokenFinder.getPatternLen());
         break;
         // The stop token never came. handleError gets null; if it returns true, the text read so
         // far is echoed in order.
         case PARAMS_TOKEN:
            //+ Signal error...
            if (handler.handleError(null))
            {
               handler.characters(startTokenFinder.getPattern(), 0, startTokenFinder.getPatternLen());
               handler.characters(new char[] { '?' }, 0, 1);
               if (!paramBuffer.isEmpty())
                  handler.characters(paramBuffer.getData(), paramBuffer.getBegin(), paramBuffer.getSize());
            } //-
         break;
         case NO_TOKEN:
         break;
         // Every other state throws, including NAMESPACE_TOKEN, REWRITE_TOKEN and CLOSED, so a
         // second close fails.
         default:
            throw new IllegalStateException();
      } //-

      //+ Skip current token buffer...
      if (!tokenBuffer.isEmpty())
         handler.characters(tokenBuffer.getData(), tokenBuffer.getBegin(), tokenBuffer.getSize());
      //-

      currentState = CLOSED;
      // The state is already CLOSED here, so later writes are discarded even if endDocument
      // throws.
      handler.endDocument();
   }

   /**
    * <p>Flushes this writer; only the token buffer is aligned.</p>
    *
    * @see java.io.Writer#flush()
    */
   public void flush() throws IOException
   {
      // Buffered chars are not passed to the handler here; only a later write or close delivers
      // them.
      tokenBuffer.align();
   }

   /**
    * <p>Handles namespace token state.</p>
    *
    * @param aBuffer the passed buffer
    * @param anOffset is the buffer offset
    * @param aLength is the amount of passed chars
    * @return the amount of chars to jump over
    */
   protected int handleNamespaceToken(char[] aBuffer, int anOffset, int aLength) throws IOException
   {
      // Report the namespace prefix and restart scanning...
      handler.namespacePrefix();
      // Consumes nothing: only the prefix event is raised, and the chars after the marker are
      // scanned as normal text.
      currentState = NO_TOKEN;
      return 0;
   }

   /**
    * <p>Handles empty state transition.</p>
    *
    * @param aBuffer the passed buffer
    * @param anOffset is the buffer offset
    * @param aLength is the amount of passed chars
    * @return the amount of chars to jump over
    */
   protected int handleNoToken(char[] aBuffer, int anOffset, int aLength) throws IOException
   {
      // In NO_TOKEN, plain text goes straight to the handler while "token_rewrite" is searched.
      return handleToken(aBuffer, anOffset, aLength, startTokenFinder, START_TOKEN, handler);
   }

   /**
    * <p>Handles parameter token state.</p>
    *
    * @param aBuffer the passed buffer
    * @param anOffset is the buffer offset
    * @param aLength is the amount of passed chars
    * @return the amount of chars to jump over
    */
   protected int handleParamsToken(char[] aBuffer, int anOffset, int aLength) throws IOException
   {
      // Text between the marker and "/token_rewrite" goes to paramBuffer, not to the handler.
      return handleToken(aBuffer, anOffset, aLength, stopTokenFinder, STOP_TOKEN, parameterHandler);
   }

   /**
    * <p>Handles rewrite token state.</p>
    *
    * @param aBuffer the passed buffer
    * @param anOffset is the buffer offset
    * @param aLength is the amount of passed chars
    * @return the amount of chars to jump over
    */
   protected int handleRewriteToken(char[] aBuffer, int anOffset, int aLength)
   {
      paramBuffer.reset();
      // Clears the previous token's parameters. The marker char was already trimmed, so chars left
      // in tokenBuffer become the start of the parameter text.
      currentState = PARAMS_TOKEN;
      return 0;
   }

   /**
    * <p>Handles non-empty start token state.</p>
    *
    * @param aBuffer the passed buffer
    * @param anOffset is the buffer offset
    * @param aLength is the amount of passed chars
    * @return the amount of chars to jump over
    */
   protected int handleStartToken(char[] aBuffer, int anOffset, int aLength) throws IOException
   {
      // With an empty buffer the marker char is taken from the input. Returning 1 consumes it, and
      // the next pass decides.
      if (tokenBuffer.isEmpty())
      {
         tokenBuffer.write(aBuffer, anOffset, 1);
         return 1;
      }

      // The first buffered char is the one right after "token_rewrite". A '_' or '?' selects the
      // token kind; any other char means the match was plain text.
      switch (tokenBuffer.getFirst())
      {
         case '_':
            currentState = NAMESPACE_TOKEN;
            //+ Drop the marker character
            tokenBuffer.trimLeft(1);
            //-
         break;
         case '?':
            currentState = REWRITE_TOKEN;
            //+ Drop the marker character
            tokenBuffer.trimLeft(1);
            //-
         break;
         default:
            // handleToken already dropped the matched word from the output, so it is written back
            // here. The buffered char stays and is scanned again in NO_TOKEN.
            handler.characters(startTokenFinder.getPattern(), 0, startTokenFinder.getPatternLen());
            currentState = NO_TOKEN;
         break;
      }
      // Nothing is taken from the input here. The write loop dispatches the same range again in
      // the new state.
      return 0;
   }

   /**
    * <p>Handles stop token state.</p>
    *
    * @param aBuffer the passed buffer
    * @param anOffset is the buffer offset
    * @param aLength is the amount of passed chars
    * @return the amount of chars to jump over
    */
   protected int handleStopToken(char[] aBuffer, int anOffset, int aLength) throws IOException
   {
      // The same map instance is cleared and refilled for every token, so a handler has to copy
      // any entries it needs after rewriteURL returns.
      params.clear();
      // A failing pair has already been reported by parseNameValue, so one bad token causes two
      // handleError calls: first with the pair, then with the whole parameter text. Pairs parsed
      // before the bad one stay in the map.
      if (parseParams(paramBuffer.getData(), paramBuffer.getBegin(), paramBuffer.getSize(), params))
         handler.rewriteURL(params);
      else
      //+ Signal error...
         if (handler.handleError(String.valueOf(paramBuffer.getData(), paramBuffer.getBegin(), paramBuffer.getSize())))
         {
            // handleError returned true, so the whole token is echoed literally: word, '?',
            // parameters, stop word.
            handler.characters(startTokenFinder.getPattern(), 0, startTokenFinder.getPatternLen());
            handler.characters(new char[] { '?' }, 0, 1);
            handler.characters(paramBuffer.getData(), paramBuffer.getBegin(), paramBuffer.getSize());
            handler.characters(stopTokenFinder.getPattern(), 0, stopTokenFinder.getPatternLen());
         } //-
      // aBuffer is never read and nothing is consumed, which lets close call this with null and no
      // input.
      currentState = NO_TOKEN;
      return 0;
   }

   /**
    * <p>Generic token handling.</p>
    *
    * @param aBuffer the passed buffer
    * @param anOffset is the buffer offset
    * @param aLength is the amount of passed chars
    * @param aStringMatcher is the string matcher
    * @param aSuccess is the success transition state
    * @param aHandler is the nested handler to process the string between finder and itself
    * @return the amount of chars to jump over
    */
   protected int handleToken(char[] aBuffer, int anOffset, int aLength, StringMatcher aStringMatcher, int aSuccess, ContentHandler aHandler) throws IOException
   {
      char[] tokenPattern = aStringMatcher.getPattern();
      int tokenLen = tokenPattern.length;
      /*------------------------------------------------------------------------*
       * Move buffer until full...
       *------------------------------------------------------------------------*/
      int nCopy = Math.min(aLength, tokenLen - 1);
      tokenBuffer.write(aBuffer, anOffset, nCopy);
      //+
      if (tokenBuffer.getSize() < tokenLen)
         return nCopy;
      //-
      /*------------------------------------------------------------------------*
       * Buffer full; search token again on remaining cached token and new data...
       *------------------------------------------------------------------------*/
      int i, idxToken = tokenBuffer.indexOf(aStringMatcher);

      if (idxToken >= 0)
      {
         int idxStart = tokenBuffer.getBegin();

         //+ Emit cached characters preceding the token...
         if (idxToken > idxStart)
            aHandler.characters(tokenBuffer.getData(), idxStart, idxToken - idxStart);
         //-
         //+ Shift token buffer behind scanned token...
         tokenBuffer.trimLeft(idxToken - idxStart + tokenLen);
         //-
         currentState = aSuccess;
         // The chars after the token stay in tokenBuffer and are scanned by the next state, so all
         // nCopy chars count as consumed here.
         return nCopy;
      }

      // Reached when neither the old tail nor the first tokenLen - 1 new chars contain the token.
      // Any token starting in the old tail would have ended inside those chars, so the tail can no
      // longer begin one and is emitted.
      if (aLength >= tokenLen)
      {
         //+ Emit cached characters...
         aHandler.characters(tokenBuffer.getData(), tokenBuffer.getBegin(), tokenBuffer.getSize() - nCopy);
         tokenBuffer.reset();
         //-
         /*------------------------------------------------------------------------*
          * Search current range...
          *------------------------------------------------------------------------*/
         idxToken = aStringMatcher.indexOf(aBuffer, anOffset, aLength);

         if (idxToken >= 0)
         {
            i = idxToken - anOffset;
            aHandler.characters(aBuffer, anOffset, i);
            currentState = aSuccess;
            // Skips the text before the token and the token itself. Nothing of this range is left
            // in the buffer.
            return i + tokenLen;
         }
         //+ Emit characters...
         if (aLength > nCopy)
            aHandler.characters(aBuffer, anOffset, aLength - nCopy);
         //-
         tokenBuffer.write(aBuffer, anOffset + aLength - nCopy, nCopy);
         return aLength;
      }
      //+
      else
      {
         // Short input: only the oldest chars, which can no longer begin a token, are emitted.
         // With tokenLen 13, 12 held and 5 new, the size is 17 and nShift = min(5, 5) = 5. With 3
         // held and 12 new, the size is 15 and nShift = 3.
         int nShift = Math.min(nCopy, tokenBuffer.getSize() - tokenLen + 1);

         aHandler.characters(tokenBuffer.getData(), tokenBuffer.getBegin(), nShift);
         tokenBuffer.trimLeft(nShift);
         // Drops the new chars that were not shifted in. The return value counts only nShift input
         // chars, so the dropped ones are copied again on the next loop pass. In the 3 + 12
         // example, 9 are dropped and the buffer keeps 3 new chars.
         tokenBuffer.trimRight(nCopy - nShift);
         return nShift;
      } //-
   }

   /**
    * <p>Parses a name-value pair into the map. Errors are reported to the 
    * handler.</p>
    * 
    * @param aBuffer input buffer
    * @param anOffset input offset
    * @param aLength input length
    * @param aMap parameter map
    * @return <code>true</code> if parsing succeeded
    */
   protected boolean parseNameValue(char[] aBuffer, int anOffset, int aLength, java.util.Map aMap) throws ParserException, IOException
   {
      int iToken = indexOf(aBuffer, anOffset, aLength, '=');

      // A missing '=' gives -1 and a leading '=' gives anOffset; both fail, so a name must be
      // non-empty. The value may be empty or contain more '='. Its length runs from after '=' to
      // the range end: "a=bc" at offset 10 has '=' at 11, name length 1, value length 4 - 11 + 10
      // - 1 = 2. A repeated name replaces the earlier value.
      if (iToken > anOffset)
         //+ Put parsed param into map...
         aMap.put(
         keycodec.decode(String.valueOf(aBuffer, anOffset, iToken - anOffset)),
         paramcodec.decode(String.valueOf(aBuffer, iToken + 1, aLength - iToken + anOffset - 1)));
      //-
      //+
      else
      {
         // Reports only the failing pair; parseParams stops at the first failure.
         handler.handleError(String.valueOf(aBuffer, anOffset, aLength));
         return false;
      } //-

      return true;
   }

   /**
    * <p>Parses a query string into the map. Errors are reported to the 
    * handler.</p>
    *
    * @param aBuffer input buffer
    * @param anOffset input offset
    * @param aLength input length
    * @param aMap parameter map
    * @return <code>true</code> if parsing succeeded
    */
   protected boolean parseParams(char[] aBuffer, int anOffset, int aLength, java.util.Map aMap) throws ParserException, IOException
   {
      int iToken;
      final int iEndPos = anOffset + aLength;
      int iStartPos = anOffset;

      // Splits on '&'. When the '&' starts TOKEN_PARAM_SEP_CHARS, the whole separator is skipped
      // by TOKEN_PARAM_SEP_STRG_LEN chars instead of one. An empty pair, as in "a=1&&b=2", fails
      // in parseNameValue, while a trailing '&' leaves nothing to parse and succeeds. Empty input
      // returns true with an empty map.
      while (iStartPos < iEndPos)
         //+ Scan all parameter pairs...
         //+ Fast check of next token separator (&)
         if ((iToken = indexOf(aBuffer, iStartPos, iEndPos - iStartPos, '&')) >= 0)
         {
            //+ Parse name-value pair...
            if (!parseNameValue(aBuffer, iStartPos, iToken - iStartPos, aMap))
               return false;
            //-

            /*------------------------------------------------------------------------*
             * This is optimized for the "&" token:
             *+ Detect html-escaped token separator (&amp;)
             *+ Fast check of html-escaped pattern (&)
             *------------------------------------------------------------------------*/
            if (equals(aBuffer, iToken, TOKEN_PARAM_SEP_CHARS, 0, TOKEN_PARAM_SEP_STRG_LEN))
               iStartPos = iToken + TOKEN_PARAM_SEP_STRG_LEN;
            //-
            else
               iStartPos = iToken + 1;
         }
      //-
      else
         break;

      /*------------------------------------------------------------------------*
       * Parse last pair...
       *------------------------------------------------------------------------*/
      if (iStartPos < iEndPos)
         return parseNameValue(aBuffer, iStartPos, iEndPos - iStartPos, aMap);
      //-
      return true;
   }

   /**
    * <p>Resets the filter with a new parameter map and content handler. If 
    * a <code>null</code> value is passed for <code>aParamMap</code>, the previous
    * map or else an empty {@link HashMap} instance is used.</p>
    *
    * @param aParamMap the parameter map
    * @param aHandler the content handler
    */
   public final void reset(Map aParamMap, ContentHandler aHandler) throws IOException
   {
      if (aHandler == null)
         throw new IllegalArgumentException();

      // Only a closed filter can be reset. A new instance starts CLOSED, so the constructors
      // without a handler need a reset before use.
      if (currentState != CLOSED)
         throw new IllegalStateException();

      this.handler = aHandler;
      // A null map keeps the map from an earlier reset, so that map is shared across documents.
      if (aParamMap != null)
         this.params = aParamMap;
      else if (params == null)
         this.params = new HashMap();

      currentState = NO_TOKEN;
      tokenBuffer.reset();
      paramBuffer.reset();

      // Called last, after the state and both buffers are ready for writes.
      handler.startDocument();
   }

   /**
    * <p>Writes the character array. Runs the embedded finite state machine. At
    * first, the current token state is read from the buffer and the input string
    * is passed to the appropriate state handler, which does all best to fill 
    * the buffer.</p>
    *
    * @param cbuf the passed buffer
    * @param off is the buffer offset
    * @param len is the amount of passed chars
    */
   public void write(char[] cbuf, int off, int len) throws IOException
   {
      int count;

      while (len > 0)
      {
         count = 0;
         // States that return 0 only switch state. The loop still ends: handleToken consumes at
         // least one char when len > 0, and handleStartToken consumes one when its buffer is
         // empty.
         switch (currentState)
         {
            case START_TOKEN:
               count = handleStartToken(cbuf, off, len);
            break;
            case PARAMS_TOKEN:
               count = handleParamsToken(cbuf, off, len);
            break;
            case NAMESPACE_TOKEN:
               count = handleNamespaceToken(cbuf, off, len);
            break;
            case REWRITE_TOKEN:
               count = handleRewriteToken(cbuf, off, len);
            break;
            case NO_TOKEN:
               count = handleNoToken(cbuf, off, len);
            break;
            case STOP_TOKEN:
               count = handleStopToken(cbuf, off, len);
            break;
            // CLOSED, before the first reset or after close, discards the input without any event.
            // Any other unknown state reports the input to handleError.
            default:
               if (currentState != CLOSED)
                  handler.handleError(String.valueOf(cbuf, off, len));
               return;
         }
         off += count;
         len -= count;
      }
   }

   /**
    * <p>Writes the character array. Runs the embedded state machine. At first, 
    * the current token state is read from the buffer and the input string is 
    * passed to the appropriate state handler, which does all best to fill the 
    * buffer.</p>
    *
    * @param cbuf the passed buffer
    */
   public void write(char[] cbuf) throws IOException
   {
      // cbuf must not be null.
      write(cbuf, 0, cbuf.length);
   }
   /**
    * <p>Writes the string. Runs the embedded state machine. At first, the current 
    * token state is read from the buffer and the input string is passed to the 
    * appropriate state handler, which does all best to fill the buffer.</p>
    * 
    * @param str the string
    */
   public void write(String str) throws IOException
   {
      write(str, 0, str.length());
   }
   /**
    * <p>Writes the string. Runs the embedded state machine. At first, the current 
    * token state is read from the buffer and the input string is passed to the 
    * appropriate state handler, which does all best to fill the buffer.</p>
    *
    * @param aBuffer the passed buffer
    * @param anOffset is the buffer offset
    * @param aLength is the amount of passed chars
    */
   public void write(String aBuffer, int anOffset, int aLength) throws IOException
   {
      int count;

      while (aLength > 0)
      {
         count = 0;
         switch (currentState)
         {
            case START_TOKEN:
               count = handleStartToken(aBuffer, anOffset, aLength);
            break;
            case PARAMS_TOKEN:
               count = handleParamsToken(aBuffer, anOffset, aLength);
            break;
            case NAMESPACE_TOKEN:
               count = handleNamespaceToken(aBuffer, anOffset, aLength);
            break;
            case REWRITE_TOKEN:
               count = handleRewriteToken(aBuffer, anOffset, aLength);
            break;
            case NO_TOKEN:
               count = handleNoToken(aBuffer, anOffset, aLength);
            break;
            case STOP_TOKEN:
               count = handleStopToken(aBuffer, anOffset, aLength);
            break;
            default:
               if (currentState != CLOSED)
                  handler.handleError(aBuffer.substring(anOffset, anOffset + aLength));
               return;
         }
         anOffset += count;
         aLength -= count;
      }
   }

   /*------------------------------------------------------------------------*
    * String-based handling...
    *------------------------------------------------------------------------*/
   /**
    * <p>Handles namespace token state.</p>
    *
    * @param aBuffer the passed string
    * @param anOffset is the string offset
    * @param aLength is the amount of passed chars
    * @return the amount of chars to jump over
    */
   protected int handleNamespaceToken(String aBuffer, int anOffset, int aLength) throws IOException
   {
      // Report the namespace prefix and restart scanning...
      handler.namespacePrefix();
      currentState = NO_TOKEN;
      return 0;
   }

   /**
    * <p>Handles empty state transition.</p>
    *
    * @param aBuffer the passed string
    * @param anOffset is the string offset
    * @param aLength is the amount of passed chars
    * @return the amount of chars to jump over
    */
   protected int handleNoToken(String aBuffer, int anOffset, int aLength) throws IOException
   {
      return handleToken(aBuffer, anOffset, aLength, startTokenFinder, START_TOKEN, handler);
   }

   /**
    * <p>Handles parameter token state.</p>
    *
    * @param aBuffer the passed string
    * @param anOffset is the string offset
    * @param aLength is the amount of passed chars
    * @return the amount of chars to jump over
    */
   protected int handleParamsToken(String aBuffer, int anOffset, int aLength) throws IOException
   {
      return handleToken(aBuffer, anOffset, aLength, stopTokenFinder, STOP_TOKEN, parameterHandler);
   }

   /**
    * <p>Handles rewrite token state.</p>
    *
    * @param aBuffer the passed string
    * @param anOffset is the string offset
    * @param aLength is the amount of passed chars
    * @return the amount of chars to jump over
    */
   protected int handleRewriteToken(String aBuffer, int anOffset, int aLength)
   {
      paramBuffer.reset();
      currentState = PARAMS_TOKEN;
      return 0;
   }

   /**
    * <p>Handles non-empty start token state.</p>
    *
    * @param aBuffer the passed string
    * @param anOffset is the string offset
    * @param aLength is the amount of passed chars
    * @return the amount of chars to jump over
    */
   protected int handleStartToken(String aBuffer, int anOffset, int aLength) throws IOException
   {
      // Same marker rules as the char[] overload.
      if (tokenBuffer.isEmpty())
      {
         tokenBuffer.write(aBuffer, anOffset, 1);
         return 1;
      }

      switch (tokenBuffer.getFirst())
      {
         case '_':
            currentState = NAMESPACE_TOKEN;
            //+ Drop the marker character
            tokenBuffer.trimLeft(1);
            //-
         break;
         case '?':
            currentState = REWRITE_TOKEN;
            //+ Drop the marker character
            tokenBuffer.trimLeft(1);
            //-
         break;
         default:
            handler.characters(startTokenFinder.getPattern(), 0, startTokenFinder.getPatternLen());
            currentState = NO_TOKEN;
         break;
      }
      return 0;
   }

   /**
    * <p>Handles stop token state.</p>
    *
    * @param aBuffer the passed string
    * @param anOffset is the string offset
    * @param aLength is the amount of passed chars
    * @return the amount of chars to jump over
    */
   protected int handleStopToken(String aBuffer, int anOffset, int aLength) throws IOException
   {
      // Same rules as the char[] overload: the map is reused and a bad pair causes two handleError
      // calls.
      params.clear();
      if (parseParams(paramBuffer.getData(), paramBuffer.getBegin(), paramBuffer.getSize(), params))
         handler.rewriteURL(params);
      else
      //+ Signal error...
         if (handler.handleError(String.valueOf(paramBuffer.getData(), paramBuffer.getBegin(), paramBuffer.getSize())))
         {
            handler.characters(startTokenFinder.getPattern(), 0, startTokenFinder.getPatternLen());
            handler.characters(new char[] { '?' }, 0, 1);
            handler.characters(paramBuffer.getData(), paramBuffer.getBegin(), paramBuffer.getSize());
            handler.characters(stopTokenFinder.getPattern(), 0, stopTokenFinder.getPatternLen());
         } //-
      currentState = NO_TOKEN;
      return 0;
   }

   /**
    * <p>Generic token handling.</p>
    *
    * @param aBuffer the passed string
    * @param anOffset is the string offset
    * @param aLength is the amount of passed chars
    * @param aStringMatcher is the string matcher
    * @param aSuccess is the success transition state
    * @param aHandler is the nested handler to process the string between finder and itself
    * @return the amount of chars to jump over
    */
   protected int handleToken(String aBuffer, int anOffset, int aLength, StringMatcher aStringMatcher, int aSuccess, ContentHandler aHandler) throws IOException
   {
      char[] tokenPattern = aStringMatcher.getPattern();
      int tokenLen = tokenPattern.length;
      /*------------------------------------------------------------------------*
       * Move buffer until full...
       *------------------------------------------------------------------------*/
      int nCopy = Math.min(aLength, tokenLen - 1);
      tokenBuffer.write(aBuffer, anOffset, nCopy);
      //+
      if (tokenBuffer.getSize() < tokenLen)
         return nCopy;
      //-
      /*------------------------------------------------------------------------*
       * Buffer full; search token again on remaining cached token and new data...
       *------------------------------------------------------------------------*/
      int i, idxToken = tokenBuffer.indexOf(aStringMatcher);

      if (idxToken >= 0)
      {
         int idxStart = tokenBuffer.getBegin();

         //+ Emit cached characters preceding the token...
         if (idxToken > idxStart)
            aHandler.characters(tokenBuffer.getData(), idxStart, idxToken - idxStart);
         //-
         //+ Shift token buffer behind scanned token...
         tokenBuffer.trimLeft(idxToken - idxStart + tokenLen);
         //-
         currentState = aSuccess;
         return nCopy;
      }

      if (aLength >= tokenLen)
      {
         //+ Emit cached characters...
         aHandler.characters(tokenBuffer.getData(), tokenBuffer.getBegin(), tokenBuffer.getSize() - nCopy);
         tokenBuffer.reset();
         //-
         /*------------------------------------------------------------------------*
          * Search current range...
          *------------------------------------------------------------------------*/
         idxToken = aStringMatcher.indexOf(aBuffer, anOffset, aLength);

         if (idxToken >= 0)
         {
            i = idxToken - anOffset;
            aHandler.characters(aBuffer, anOffset, i);
            currentState = aSuccess;
            return i + tokenLen;
         }
         //+ Emit characters...
         if (aLength > nCopy)
            aHandler.characters(aBuffer, anOffset, aLength - nCopy);
         //-
         tokenBuffer.write(aBuffer, anOffset + aLength - nCopy, nCopy);
         return aLength;
      }
      //+
      else
      {
         int nShift = Math.min(nCopy, tokenBuffer.getSize() - tokenLen + 1);

         aHandler.characters(tokenBuffer.getData(), tokenBuffer.getBegin(), nShift);
         tokenBuffer.trimLeft(nShift);
         tokenBuffer.trimRight(nCopy - nShift);
         return nShift;
      } //-
   }
}
