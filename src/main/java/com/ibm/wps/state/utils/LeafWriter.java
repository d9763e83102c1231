/*
 * Passes each char and String write straight to a Writer delegate, so a caller can redirect output
 * by swapping the delegate with reset(Writer). reset(Writer) returns the delegate it replaced, so
 * the caller can restore it. flush does nothing and close only drops the reference, so neither
 * reaches the delegate; flushing and closing it stay with the code that owns it. The only
 * constructor leaves the delegate null, so writes throw NullPointerException until reset(Writer)
 * sets one.
 */
package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * {@link LeafWriter} implementation of the {@link ResettableWriter} 
 * interface, forwarding all writes to a delegate writer. 
 */
@Deprecated
public class LeafWriter extends ResettableWriter implements DebugParser
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private static final Logger LOGGER = LogManager.getLogManager().getLogger(LeafWriter.class);

   /**
    * Constructor.
    */
   public LeafWriter()
   {
      // No delegate yet; call reset(Writer) before writing.
      super();
   }


   /**
    * Releases the delegate without closing it.
    */
   @Override
   public void close() throws IOException
   {
      // Drops the reference only; the delegate stays open, and any further write throws
      // NullPointerException until reset(Writer) is called again.
      this.delegate = null;
   }


   /**
    * Nothing to do.
    */
   @Override
   public void flush() throws IOException
   {
   }


   /**
    * @see com.ibm.wps.state.streams.ResettableWriter#reset(java.io.Writer)
    */
   @Override
   public Writer reset(final Writer writer) throws IOException
   {
      // Kept so it can be returned; for example, reset(b) on a writer holding a returns a, and a
      // later reset(a) restores the first delegate.
      final Writer previous = this.delegate;
      this.delegate = writer;
      return previous;
   }


   /**
    * @see java.io.Writer#write(char[])
    */
   @Override
   public void write(final char[] arBuffer) throws IOException
   {
      // Each write overload forwards its arguments unchanged with no buffering, so output reaches
      // the delegate in call order.
      this.delegate.write(arBuffer);
   }


   /**
    * @see java.io.Writer#write(char[], int, int)
    */
   @Override
   public void write(final char[] arBuffer, final int iOffset, final int iLen) throws IOException
   {
      this.delegate.write(arBuffer, iOffset, iLen);
   }


   /**
    * @see java.io.Writer#write(int)
    */
   @Override
   public void write(final int iChar) throws IOException
   {
      this.delegate.write(iChar);
   }


   /**
    * @see java.io.Writer#write(java.lang.String)
    */
   @Override
   public void write(final String sStr) throws IOException
   {
      this.delegate.write(sStr);
   }


   /**
    * @see java.io.Writer#write(java.lang.String, int, int)
    */
   @Override
   public void write(final String sStr, final int iOffset, final int iLen) throws IOException
   {
      this.delegate.write(sStr, iOffset, iLen);
   }


   /**
    * Return the dump parser for LeafWriter.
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
               dumpObject("leaf", LeafWriter.this.delegate);
            }
         };
   }


   /**
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString()
   {
      return Helper.toString( getClass().getName(), this );
   }

   /**
    * The delegate this writer writes to.
    */
   protected Writer delegate;
}
