/*
 * Decodes a URL-safe string of '/'-separated segments into SAX events, without a dictionary. parse
 * records every '/' position, treats the part after the last one as a base64 bitstream read
 * through bitReader, and treats each earlier segment as a one-character name followed by
 * URL-decoded text. A 2-bit flag per segment decides whether it is an attribute of the pending
 * element or a new element, and how many open elements end first. Elements are held back until
 * their attributes are collected, tracked on elementStack, and any still open are ended at the end
 * of input. All parse overloads reuse the same buffers, so an instance handles one input at a
 * time.
 */
package com.ibm.wps.state.parsers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXNoTokensException;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedInputStream;
import com.ibm.wps.state.streams.misc.ResettableCharReader;
import com.ibm.wps.state.utils.BitReader;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharWriterWithHysteresis;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.utils.hysteresis.Hysteresis;
import com.ibm.wps.state.utils.hysteresis.HysteresisFactory;
import com.ibm.wps.state.xml.Codec;
import com.ibm.wps.state.xml.Constants;
import com.ibm.wps.state.xml.utils.AttributesImpl;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** 
 * URL-safe XMLReader.
 */
public class UrlParser extends XMLReaderBase implements Constants
{
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(UrlParser.class);

   final static int BITSTREAM_BUFFER = 48;

   /**
    * One-character strings for codes 0 to 255, so a name lookup reuses a String; a name character
    * above 255 indexes past the table, and parse rethrows the resulting
    * ArrayIndexOutOfBoundsException as SAXException.
    */
   final static String[] CHAR_MAP = new String[256];
   static
   {
      for (int i = 0; i < CHAR_MAP.length; i++)
         CHAR_MAP[i] = String.valueOf((char) i);
   }

   //-------------------------------------------------------------------------

   /**
    * Constructor
    * 
    * @param valueStreamFactory Input stream factory
    * @throws IOException if could not read
    */
   public UrlParser(IntFactory valueStreamFactory, Codec codec) throws IOException
   {
      this(valueStreamFactory, codec, HysteresisFactory.NULL_HYSTERESIS);
   }

   public UrlParser(IntFactory valueStreamFactory, Codec codec, HysteresisFactory hFactory) throws IOException
   {
      intFactory = valueStreamFactory;
      urlDecoder = codec.newDecoder();
      // The same factory sizes the input buffer and supplies charHysteresis, which reset consults
      // for charWriter's capacity.
      inputWriter = new CharWriterWithHysteresis(hFactory);
      charHysteresis = hFactory.newHysteresis();
      // Mirrors the handler's bit writer: BIT_ALPHABET base64 read through a BITSTREAM_BUFFER-byte
      // buffer, reading a LeafReader until parse resets it onto the bitstream segment.
      bitReader = new BitReader(new ResettableBufferedInputStream(new Base64InputStream(new LeafReader(), BIT_ALPHABET),
         BITSTREAM_BUFFER));
   }

   // XMLReader implementation
   //-------------------------------------------------------------------------

   /**
    * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
    */
   public void parse(InputSource input) throws SAXException, IOException
   {
      // Only the character stream of the InputSource is read; its byte stream and system id are
      // not consulted.
      Reader source = input.getCharacterStream();
      parse(source);
   }

   /**
    * Parses XML data read from a character stream.
    */
   public void parse(Reader source) throws SAXException, IOException
   {
      inputWriter.reset();
      // The whole reader is copied into inputWriter first, because parsing works on positions
      // within one char array.
      inputWriter.read(source);
      parse(inputWriter.getData(), inputWriter.getBegin(), inputWriter.getSize());
   }

   /**
    * @see org.xml.sax.XMLReader#parse(String)
    */
   public void parse(String source) throws SAXException, IOException
   {
      inputWriter.reset();
      inputWriter.write(source);
      parse(inputWriter.getData(), inputWriter.getBegin(), inputWriter.getSize());
   }

   // Public methods
   //-------------------------------------------------------------------------

   /**
    * Parses XML data
    * 
    * @param chars Character buffer
    * @param offset Start offset
    * @param length Source length
    */
   public void parse(char[] chars, int offset, int length) throws SAXException
   {
      try
      {
         // reset data structures

         reset(chars, offset, length);
         int end = offset + length;

         // locate token offsets

         for (int begin = offset; begin < end; /* nil */)
         {
            // Each '/' position becomes a token and characters before the first '/' are skipped.
            // Example: "/ahi/bz/Q" gives tokens 0, 4 and 7.
            while (begin < end && chars[begin] != '/')
               begin++;
            if (begin < end)
               this.tokens.add(intFactory.get(begin));
            begin++;
         }

         // ensure that at least root element was parsed

         if (this.tokens.isEmpty())
         {
            // With exactly one '/' there are no segments, and only the start and end document
            // events are reported.
            throw new NlsSAXNoTokensException();
         }

         // reuse memory 

         int lastToken = ((Integer) tokens.get(this.tokens.size() - 1)).intValue();
         // The bitstream is everything after the last '/'; in the example that is "Q", from index
         // 8 to the end.
         charReader.reset(chars, lastToken + 1, end - lastToken - 1);
         bitReader.reset(charReader);

         // start document

         startDocument();

         // start parsing data

         String ch_qName = null;
         int ch_offset = 0, ch_endIndex = 0;
         int elementIndex = 0;
         int curIndex = ((Integer) tokens.get(elementIndex)).intValue();
         // Segment k lies between tokens k-1 and k; in the example the first pass sees "ahi" (name
         // a, text hi) and the second sees "bz".
         while (++elementIndex < tokens.size())
         {
            int prevIndex = curIndex;
            curIndex = ((Integer) tokens.get(elementIndex)).intValue();
            int flag = bitReader.read(2);
            // Flag 0x02 marks an attribute of the element pending in ch_qName: its name is the
            // segment's first character and its value the decoded remainder.
            if (flag == UrlHandlerDict.PUSH_TRUE_FLAG)
            {
               // handle attribute
               String qName = CHAR_MAP[chars[prevIndex + 1]];
               charWriter.reset();
               urlDecoder.write(charWriter, chars, prevIndex + 2, curIndex - prevIndex - 2);
               attrs.addAttribute(qName, charWriter.toString());
            }
            else // element
            {
               // An element segment means the pending element has all its attributes, so it is
               // started now with its text, and attrs is cleared for the next one.
               if (ch_qName != null) // dump previous element
               {
                  startElement(ch_qName, attrs);
                  characters(charWriter, chars, ch_offset, ch_endIndex - ch_offset);
                  attrs.clear();
               }

               // Flag 0 ends one open element, so the new element becomes a sibling; flag 3 ends
               // one element per following 1 bit until a 0 bit; flag 1 ends none, so the new
               // element nests inside the pending one.
               switch (flag)
               {
                  case UrlHandlerDict.PUSH_FALSE_FLAG:
                     popElement();
                     break;

                  case UrlHandlerDict.POP_TRUE_FLAG:
                     while (bitReader.read(1) == 1)
                     {
                        popElement();
                     }
                     break;

                  default:
                     break;
               }

               // The element is only recorded here and is started once the next element segment or
               // the end of input arrives.
               ch_qName = CHAR_MAP[chars[prevIndex + 1]];
               ch_offset = prevIndex + 2;
               ch_endIndex = curIndex;
            }
         }

         // The last pending element is flushed, then every element still open is ended so start
         // and end events balance.
         if (ch_qName != null)
         {
            startElement(ch_qName, attrs);
            characters(charWriter, chars, ch_offset, ch_endIndex - ch_offset);
         }

         while (!this.elementStack.isEmpty())
         {
            popElement();
         }

         // end document

         endDocument();
      }
      catch (IOException e)
      {
         throw new NlsSAXIOException(e);
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
         // Input that indexes outside an array, such as a name character above 255, is reported as
         // SAXException.
         throw new SAXException(e);
      }
   }

   // Protected methods
   //-------------------------------------------------------------------------

   /**
    * Ends the element on top of the element stack.
    */
   protected final void popElement() throws SAXException
   {
      String qName = (String) this.elementStack.pop();
      endElement(qName);
   }

   /**
    * Starts an element and pushes it on the element stack.
    */
   protected final void startElement(String qName, Attributes atts) throws SAXException
   {
      // Elements always carry an empty namespace URI and use the same string as local and
      // qualified name.
      startElement("", qName, qName, atts);
      this.elementStack.push(qName);
   }

   protected void reset(char[] data, int offset, int length) throws IOException
   {
      // Clears per-parse state; charWriter gets whatever capacity charHysteresis returns for its
      // current one.
      attrs.clear();
      // charReader will reset itself
      charWriter.reset(charHysteresis.get(charWriter.getCapacity()));
      elementStack.clear();
      tokens.clear();
   }

   // Private methods
   //-------------------------------------------------------------------------

   private void characters(CharWriter buffer, char[] chars, int offset, int length) throws IOException, SAXException
   {
      // Empty text produces no characters event; otherwise the range is URL-decoded into buffer
      // and reported from its backing array.
      if (length > 0)
      {
         buffer.reset();
         urlDecoder.write(buffer, chars, offset, length);
         characters(buffer.getData(), buffer.getBegin(), buffer.getSize());
      }
   }

   /**
    * Ends an element without namespace.
    */
   private void endElement(String qName) throws SAXException
   {
      endElement("", qName, qName);
   }

   //-------------------------------------------------------------------------

   protected final IntFactory intFactory;
   protected final AttributesImpl attrs = new AttributesImpl();
   protected final CharWriter charWriter = new CharWriter();
   protected final BitReader bitReader;
   protected final ResettableCharReader charReader = new ResettableCharReader();
   protected final Hysteresis charHysteresis;
   protected final CharWriter inputWriter;
   protected final UrlEncoder urlDecoder;
   protected final Stack elementStack = new Stack();
   /**
    * Integer positions of each '/' in the current input, in ascending order.
    */
   protected final List tokens = new ArrayList();
}
