/*
 * Decodes the layout produced by UrlHandlerDict back into SAX events. parse splits the input at
 * '/' positions plus a final boundary at the end, then reads the last three segments as
 * bit-encoded streams: attribute counts into attrStream, the dictionary int stream into
 * tokenReader, and structure flags into bitReader. Earlier segments are URL-encoded token strings
 * that TokenSource hands to tokenReader in order. The loop then reads one bit per step to push or
 * pop an element, pulling names, attribute pairs and text through tokenReader until the element
 * stack is empty.
 */
package com.ibm.wps.state.parsers;

import com.ibm.portal.Disposable;
import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXNoTokensException;
import com.ibm.wps.state.utils.BitReader;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.TokenReader;
import com.ibm.wps.state.utils.hysteresis.HysteresisFactory;
import com.ibm.wps.state.xml.Codec;
import com.ibm.wps.state.xml.IntInputStream;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;

import org.xml.sax.SAXException;

/** 
 * Dictionary-based URL-safe XMLReader.
 */
public class UrlParserDict extends UrlParser
{
   protected class TokenSource implements TokenReader.Source, Disposable
   {
      /**
       * Called from reset on each parse; tokens must hold the boundaries before next is called.
       */
      public void reset(char[] data)
      {
         this.data = data;
         this.curToken = 0;
      }

      /** 
       * @see com.ibm.wps.state.utils.TokenReader.Source#next()
       */
      public String next() throws IOException
      {
         // Token k is the text between boundaries k and k+1, and curToken advances so segments are
         // consumed strictly in order. Example: for "/a/b/..." the first call decodes indexes 1 to
         // 2, giving "a", and the second gives "b".
         int first = ((Integer) tokens.get(curToken)).intValue() + 1;
         int second = ((Integer) tokens.get(curToken + 1)).intValue();
         curToken++;
         buffer.reset();
         urlDecoder.write(buffer, data, first, second - first);
         return buffer.toString();
      }

      /* (non-Javadoc)
      * @see com.ibm.portal.Disposable#dispose()
      */
      public void dispose()
      {
         // Drops the reference to the caller's array after each parse.
         data = null;
         buffer.reset();
      }

      //---------------------------------------------------------------------

      protected int curToken;
      protected char[] data;
      protected final CharWriter buffer = new CharWriter();
   }

   //-------------------------------------------------------------------------

   /**
    * Constructor
    * 
    * @param valueStreamFactory Input stream factory
    * @throws IOException if could not read
    */
   public UrlParserDict(IntFactory valueStreamFactory, Codec codec, TokenMapper tokenMapper) throws IOException
   {
      this(valueStreamFactory, codec, tokenMapper, HysteresisFactory.NULL_HYSTERESIS);
   }

   public UrlParserDict(IntFactory valueStreamFactory, Codec codec, TokenMapper tokenMapper, HysteresisFactory hFactory)
      throws IOException
   {
      super(valueStreamFactory, codec, hFactory);
      tokenReader = new TokenReader(valueStreamFactory, tokenMapper);
   }

   // Public methods
   //-------------------------------------------------------------------------

   public void parse(char[] data, int offset, int length) throws SAXException
   {
      try
      {
         // reset data structures

         reset(data, offset, length);
         int end = offset + length;

         // locate token offsets

         for (int begin = offset; begin < end; /* nil */)
         {
            while (begin < end && data[begin] != '/')
               begin++;
            if (begin < end)
               this.tokens.add(intFactory.get(begin));
            begin++;
         }
         // The end position is added as a last boundary so the final segment, which has no '/'
         // after it, is delimited like the others.
         this.tokens.add(intFactory.get(end));

         // ensure that at least root element was parsed

         if (this.tokens.size() <= 2)
         {
            // At least three boundaries are required before any segment is read.
            throw new NlsSAXNoTokensException();
         }

         // read attribute names and values

         int i = this.tokens.size() - 1;
         // Example: "/a/b/BITS/DICT/ATTR" gives boundaries 0, 2, 4, 9, 14, 19 and i = 5, so
         // attribute counts are read from 15 to 19, the dictionary from 10 to 14 and the structure
         // bits from 5 to 9.
         read(attrStream, data, i);

         // reset token reader

         reset(bitReader, data, i - 1);
         // All three resets go through the one bitReader; the structure segment is loaded last
         // because the loop below reads from bitReader directly.
         tokenReader.reset(tokenSource, bitReader);

         // reset bit reader, it must be at the beginning

         reset(bitReader, data, i - 2);

         // start parsing data

         startDocument();
         do
         {
            // Each step begins with one bit: 0 pushes a new element, 1 pops the current one. As a
            // do-while, the root is read before the empty-stack test, and the loop ends once the
            // root is popped.
            if (bitReader.read(1) == 0)
            {
               // push
               push();
            }
            else
            {
               // pop
               pop();
            }

         }
         while (!this.elementStack.isEmpty());
         endDocument();
      }
      catch (IOException e)
      {
         throw new NlsSAXIOException(e);
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
         throw new SAXException(e);
      }
      finally
      {
         // Runs on success and on failure, so tokenSource does not keep the input array.
         this.tokenSource.dispose();
      }
   }

   // Protected methods
   //-------------------------------------------------------------------------

   /**
    * Reports the next token as character data.
    */
   protected void characters() throws IOException, SAXException
   {
      charWriter.reset();
      // Text is a single token, copied into charWriter so it can be reported as a char range.
      charWriter.write(tokenReader.read());
      characters(charWriter.getData(), charWriter.getBegin(), charWriter.getSize());
   }

   /**
    * Ends the current element, reporting its character data first if flagged.
    */
   protected void pop() throws SAXException, IOException
   {
      // A 1 bit means the element had text, which is reported before its end tag, matching the
      // 0x03 flag written by UrlHandlerDict.
      if (bitReader.read(1) == 1)
      {
         characters();
      }
      popElement();
   }

   /**
    * Starts the next element, reading its attributes if flagged.
    */
   protected void push() throws IOException, SAXException
   {
      // The name comes first, then one bit for attributes; when set, attrStream gives the count
      // and that many name/value token pairs follow, in the order UrlHandlerDict wrote them.
      String qName = tokenReader.read();
      attrs.clear();
      if (bitReader.read(1) == 1)
      {
         int l = attrStream.read();
         for (int i = 0; i < l; i++)
         {
            String aName = tokenReader.read();
            String aValue = tokenReader.read();
            attrs.addAttribute(aName, aValue);
         }
      }
      startElement(qName, attrs);
   }

   /**
    * Resets the stream to the token at the given index.
    */
   protected void read(IntInputStream stream, char data[], int index) throws IOException
   {
      // The segment at index lies after boundary index-1 and before boundary index, so index must
      // be at least 1.
      int first = ((Integer) tokens.get(index - 1)).intValue() + 1;
      int second = ((Integer) tokens.get(index)).intValue();
      read(stream, data, first, second - first);
   }

   /**
    * Resets the stream to the given range of characters.
    */
   protected void read(IntInputStream stream, char data[], int offset, int count) throws IOException
   {
      // The stream is reset only after bitReader has been repointed at the range.
      reset(bitReader, data, offset, count);
      stream.reset(bitReader);
   }

   protected void reset(BitReader reader, char data[], int index) throws IOException
   {
      int first = ((Integer) tokens.get(index - 1)).intValue() + 1;
      int second = ((Integer) tokens.get(index)).intValue();
      reset(reader, data, first, second - first);
   }

   protected void reset(BitReader reader, char data[], int offset, int count) throws IOException
   {
      // The range is wrapped in charReader, and bitReader is reset to read from it.
      charReader.reset(data, offset, count);
      bitReader.reset(charReader);
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.state.parsers.UrlParser#reset(char[], int, int)
    */
   protected void reset(char[] data, int offset, int length) throws IOException
   {
      super.reset(data, offset, length);
      // TokenSource restarts at token 0 over the new array.
      tokenSource.reset(data);
   }

   //-------------------------------------------------------------------------

   protected final IntInputStream attrStream = new IntInputStream();
   protected final TokenReader tokenReader;
   protected final TokenSource tokenSource = new TokenSource();
}
