package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <code>LeafOutputStream</code> forwards all writes to a delegate output 
 * stream; closing and flushing do not touch the delegate.
 */
@Deprecated
public class LeafOutputStream extends ResettableOutputStream implements DebugParser
{
   protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   protected static final Logger LOGGER = LogManager.getLogManager().getLogger( LeafOutputStream.class );

   /**
    * The delegate this stream is writing to.
    */
   protected OutputStream delegate;


   /**
    * Constructor.
    * 
    * @param delegate 
    *           the delegate this stream is writing to
    */
   public LeafOutputStream(final OutputStream delegate)
   {
      super();
      // The delegate may be null; writes fail until one is set.
      this.delegate = delegate;
   }


   /**
    * Leaf definition
    */
   public LeafOutputStream()
   {
      // There is no delegate until setOutputStream or reset(OutputStream) supplies one.
      super();
   }


   /**
    * @see ResettableOutputStream#close()
    */
   @Override
   public void close() throws IOException
   {
      // Nothing to do
   }


   /**
    * @see ResettableOutputStream#flush()
    */
   @Override
   public void flush() throws IOException
   {
      // Nothing to do
   }


   /**
    * @see Object#toString()
    */
   @Override
   public String toString()
   {
      return Helper.toString(this);
   }


   /**
    * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
    */
   @Override
   public XMLReader getDumpReader(final Map oParams)
   {
      return new DebugParserBase(this, oParams)
      {
         @Override
         public void dump(final Object oOwner) throws SAXException, IOException
         {
            dumpObject("delegate", LeafOutputStream.this.delegate);
         }
      };
   }


   /**
    * Reset this stream to work with the given delegate.
    * 
    * @param oStream 
    *           the new delegate.
    * @deprecated
    */
   @Deprecated
   public void reset(final OutputStream oStream)
   {
      // Replaces the delegate without flushing or closing the previous one.
      this.delegate = oStream;
   }


   /**
    * Own reset - not overriding Writer#reset which is different 
    * @param oStream
    */
   public void setOutputStream(final OutputStream oStream)
   {
      // Same effect as reset(OutputStream); the previous delegate is left as it was.
      this.delegate = oStream;
   }


   /**
    * Returns the given writer unchanged; the delegate must already be set.
    * @see ResettableOutputStream#reset(Writer)
    */
   @Override
   public Writer reset(final Writer oWriter) throws IOException
   {
      // The check only runs with -ea. The writer is returned unwrapped.
      assert this.delegate != null;
      return oWriter;
   }


   /**
    * @see ResettableOutputStream#write(byte[])
    */
   @Override
   public void write(final byte[] arBuffer) throws IOException
   {
      this.delegate.write(arBuffer);
   }


   /**
    * @param arBuffer 
    *           the byte array containing the byte data.
    * @param iStart 
    *           the start offset in the buffer.
    * @param iLen 
    *           the number of bytes to write.
    * @see ResettableOutputStream#write(byte[], int, int)
    */
   @Override
   public void write(final byte[] arBuffer, final int iStart, final int iLen) throws IOException
   {
      this.delegate.write(arBuffer, iStart, iLen);
   }


   /**
    * @see ResettableOutputStream#write(int)
    */
   @Override
   public void write(final int iByte) throws IOException
   {
      // Per the OutputStream contract, only the low 8 bits of iByte are written.
      this.delegate.write(iByte);
   }
}
