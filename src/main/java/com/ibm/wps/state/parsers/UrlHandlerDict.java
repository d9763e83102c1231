/*
 * Encodes SAX events into a compact URL-safe string written to the delegate writer, in the layout
 * UrlParserDict reads back. Element names, attribute names and values, and element text go through
 * tokenWriter, whose sink writes each emitted token to the delegate as a separator followed by its
 * URL-encoded form. Structure goes into bitStream as one 2-bit flag per start or end tag, buffered
 * in bitstreamWriter, while attribute counts collect in attrCountStream. setWriter must supply the
 * delegate first and startDocument must reset the shared state before any element event.
 * endDocument appends the separator-prefixed bitstream, dictionary int stream and attribute counts
 * in that order, then closes the delegate.
 */
package com.ibm.wps.state.parsers;

import com.ibm.wps.state.accessors.mappers.TokenMapper;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.streams.ResettableOutput;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedOutputStream;
import com.ibm.wps.state.utils.BitWriter;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.utils.TokenWriter;
import com.ibm.wps.state.xml.Codec;
import com.ibm.wps.state.xml.Constants;
import com.ibm.wps.state.xml.IntOutputStream;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Dictionary-based URL-safe ContentHandler.
 */
public class UrlHandlerDict extends DefaultHandler implements ResettableOutput, XMLWriter, Constants
{
   /** Bitstream buffer size, in bytes */
   protected final static int BITSTREAM_BUFFER = 48;

   /** Pop, false flag */
   protected final static int POP_FALSE_FLAG = 0x01;

   /** Pop, true flag */
   protected final static int POP_TRUE_FLAG = 0x03;

   /** Push, false flag */
   protected final static int PUSH_FALSE_FLAG = 0x00;

   /** Push, true flag */
   protected final static int PUSH_TRUE_FLAG = 0x02;

   /** Token writer sink */
   protected class TokenSink implements TokenWriter.Sink
   {
      /* (non-Javadoc)
       * @see com.ibm.wps.state.utils.TokenWriter.Sink#write(java.lang.String)
       */
      public void write(String token) throws IOException
      {
         // Each token becomes its own separator-delimited segment of the output, so a reader can
         // find token boundaries by scanning for separators.
         delegate.write(SEPARATOR_CHAR);
         urlEncoder.write(delegate, token, 0, token.length());
      }

      //---------------------------------------------------------------------

      public TokenSink(UrlEncoder urlEncoder)
      {
         this.urlEncoder = urlEncoder;
      }

      //---------------------------------------------------------------------

      protected final UrlEncoder urlEncoder;
   }

   // ContentHandler implementation
   //-------------------------------------------------------------------------

   /**
    * @see org.xml.sax.ContentHandler#startDocument()
    */
   public void startDocument() throws SAXException
   {
      try
      {
         // During a document bitStream writes into bitstreamWriter, but endDocument repoints it at
         // the delegate, so both are reset here before any flag is written.
         bitstreamWriter.reset();
         bitStream.reset(bitstreamWriter);
         // tokenWriter restarts against tokenSink; its int stream is what endDocument later emits
         // as the dictionary segment.
         tokenWriter.reset(tokenSink);
         attrCountStream.reset();
      }
      catch (IOException e)
      {
         // IO failures are wrapped because ContentHandler methods may only throw SAXException.
         throw new NlsSAXIOException(e);
      }
   }

   /**
    * @see org.xml.sax.ContentHandler#endDocument()
    */
   public void endDocument() throws SAXException
   {
      try
      {
         // bitStream is closed before bitstreamWriter is copied, so flags still held in its
         // buffered stream reach bitstreamWriter first.
         bitStream.close();

         // write bitstream

         delegate.write(SEPARATOR_CHAR);
         // Tokens are already in the delegate, so the output ends with bitstream, dictionary and
         // attribute counts, each after a separator; UrlParserDict finds these three by counting
         // back from the end.
         bitstreamWriter.write(delegate);

         // write dictionary

         write(delegate, tokenWriter.getIntStream());

         // write attributes

         write(delegate, attrCountStream);

         // close delegate

         delegate.close();
      }
      catch (IOException e)
      {
         throw new NlsSAXIOException(e);
      }
   }

   /**
    * @see org.xml.sax.ContentHandler#startElement(String,String,String,Attributes)
    */
   public void startElement(String namespaceURI, String lName, String qName, Attributes atts) throws SAXException
   {
      try
      {
         // The element name is tokenized before its flag, so per element the token order is name,
         // then attribute name/value pairs, then its text at end time.
         tokenWriter.write(qName);

         // dump attributes

         int attsLength = atts.getLength();
         // Example: two attributes write flag 0x02, count 2 into attrCountStream, then tokens
         // name1, value1, name2, value2; with none only 0x00 is written and no count, so counts
         // exist only for flagged elements.
         if (attsLength > 0)
         {
            // dump push true flag
            bitStream.write(PUSH_TRUE_FLAG, 2);

            // dump attributes count
            attrCountStream.write(attsLength);

            // dump atts
            for (int i = 0; i < attsLength; i++)
            {
               tokenWriter.write(atts.getQName(i));
               tokenWriter.write(atts.getValue(i));
            }
         }
         else
         {
            // dump push false flag
            bitStream.write(PUSH_FALSE_FLAG, 2);
         }
      }
      catch (IOException e)
      {
         throw new NlsSAXIOException(e);
      }
   }

   /**
    * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
    */
   public void endElement(String namespaceURI, String lName, String qName) throws SAXException
   {
      try
      {
         // dump pop and characters flags
         if (buffer.isEmpty())
         {
            // element is empty
            bitStream.write(POP_FALSE_FLAG, 2);
         }
         else
         {
            // element is not empty
            bitStream.write(POP_TRUE_FLAG, 2);
            // Pending text becomes one token following the 0x03 flag.
            tokenWriter.write(buffer.getData(), buffer.getBegin(), buffer.getSize());
            // Clearing here stops the same text from being counted again when the enclosing
            // element ends.
            buffer.reset();
         }
      }
      catch (IOException e)
      {
         throw new NlsSAXIOException(e);
      }
   }

   /**
    * @see org.xml.sax.ContentHandler#characters(char[], int, int)
    */
   public void characters(char ch[], int start, int length) throws SAXException
   {
      // Text is only buffered; SAX may split it across several calls, and all chunks received
      // before the next endElement are joined into one token.
      buffer.write(ch, start, length);
   }

   // ResettableOutput implementation
   //-------------------------------------------------------------------------

   /**
    * @see com.ibm.wps.state.streams.ResettableOutput#reset(java.io.Writer)
    */
   public Writer reset(Writer writer) throws IOException
   {
      // Requires a delegate already set through setWriter; the delegate keeps its identity and
      // only its target changes.
      return delegate.reset(writer);
   }

   //-------------------------------------------------------------------------

   protected ResettableWriter delegate;

   /**
    * Sets the delegate writer and returns the previous one.
    */
   public ResettableWriter setWriter(ResettableWriter delegate) throws IOException
   {
      ResettableWriter oldDelegate = this.delegate;
      this.delegate = delegate;
      return oldDelegate;
   }

   //-------------------------------------------------------------------------

   /**
    * Constructor
    * 
    * @param valueStreamFactory Output stream factory
    * @throws IOException if cannot write to stream
    */
   public UrlHandlerDict(IntFactory valueStreamFactory, Codec codec, TokenMapper tokenMapper) throws IOException
   {
      // Tokens are URL-encoded with the encoder supplied by the codec.
      tokenSink = new TokenSink(codec.newEncoder());
      tokenWriter = new TokenWriter(valueStreamFactory, tokenMapper);
      // Flags pass through a BITSTREAM_BUFFER-byte buffer into base64 with BIT_ALPHABET, targeting
      // a LeafWriter until startDocument repoints the chain to bitstreamWriter.
      bitStream = new BitWriter(new ResettableBufferedOutputStream(new Base64OutputStream(new LeafWriter(), BIT_ALPHABET),
         BITSTREAM_BUFFER));
   }

   // Protected methods
   //-------------------------------------------------------------------------

   /**
    * Writes a separator followed by the bit-encoded integer stream.
    * 
    * @throws IOException if cannot write to stream
    */
   protected Writer write(Writer writer, IntOutputStream data) throws IOException
   {
      // Used for both the dictionary and the attribute-count segments: bitStream is repointed at
      // writer, the int stream writes its values through it, and close completes the segment.
      // bitStream keeps targeting writer until the next startDocument.
      writer.write(SEPARATOR_CHAR);
      bitStream.reset(writer);
      data.write(bitStream);
      bitStream.close();
      return writer;
   }

   //-------------------------------------------------------------------------

   protected final TokenSink tokenSink;
   protected final TokenWriter tokenWriter;
   protected final BitWriter bitStream;
   /**
    * Holds the encoded structure flags until endDocument, because they must follow every token in
    * the output.
    */
   protected final CharWriter bitstreamWriter = new CharWriter();

   /**
    * One count per element that has attributes, in document order.
    */
   protected final IntOutputStream attrCountStream = new IntOutputStream();

   /**
    * Text collected for the element about to end; reused across elements.
    */
   protected final CharWriter buffer = new CharWriter();
}
