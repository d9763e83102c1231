/*
 * Wraps one Reader delegate and passes each read, skip, mark, ready and reset call straight
 * through to it, with no buffering of its own. The delegate is set by the constructor or swapped
 * by reset(Reader), so one instance can be reused over successive readers. close only drops the
 * reference and does not close the delegate, which stays with whoever supplied it. After close, or
 * after the no-argument constructor, every forwarded call throws NullPointerException until
 * reset(Reader) supplies a new delegate.
 */
package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableReader;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * LeafReader implementation of the ResettableReader interface. 
 * 
 */
public class LeafReader
   extends ResettableReader
      implements DebugParser
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private static final Logger LOGGER = LogManager.getLogManager().getLogger(LeafReader.class);

   /**
    * Simple reader trivial implementation not taking into 
    * account initial reader reuse.
    */
   public LeafReader() {
      // Leaves the delegate null; reset(Reader) must be called before any read.
      super();
   }
   
   /**
    * Constructor.
    * 
    * @param delegate 
    *           the delegate this reader is for.
    */
   public LeafReader(final Reader delegate)
   {
      super();
      this.delegate = delegate;
   }


   /**
    * @see java.io.Reader#close()
    */
   @Override
   public void close() throws IOException
   {
      // The delegate itself is not closed; closing it is left to the code that supplied it.
      this.delegate = null;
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
               // The dump shows the current delegate under the name "leaf", or null after close.
               dumpObject("leaf", LeafReader.this.delegate);
            }
         };
   }


   /**
    * @see java.io.Reader#mark(int)
    */
   @Override
   public void mark(final int iReadAheadLimit) throws IOException
   {
      this.delegate.mark(iReadAheadLimit);
   }


   /**
    * @see java.io.Reader#markSupported()
    */
   @Override
   public boolean markSupported()
   {
      // Mark support comes wholly from the delegate; mark and reset below succeed or fail exactly
      // as the delegate's do.
      return this.delegate.markSupported();
   }


   /**
    * @see java.io.Reader#read()
    */
   @Override
   public int read() throws IOException
   {
      return this.delegate.read();
   }


   /**
    * @see java.io.Reader#read(char[])
    */
   @Override
   public int read(final char[] arTarget) throws IOException
   {
      return this.delegate.read(arTarget);
   }


   /**
    * @see java.io.Reader#read(char[], int, int)
    */
   @Override
   public int read(final char[] arTarget, final int iStart, final int iLength)
      throws IOException
   {
      return this.delegate.read(arTarget, iStart, iLength);
   }


   /**
    * @see java.io.Reader#ready()
    */
   @Override
   public boolean ready() throws IOException
   {
      return this.delegate.ready();
   }


   /**
    * @see java.io.Reader#reset()
    */
   @Override
   public void reset() throws IOException
   {
      // Rewinds the delegate to its mark, unlike reset(Reader), which replaces the delegate.
      this.delegate.reset();
   }


   /**
    * Set the given reader as the new delegate and return it.
    * @see com.ibm.wps.state.streams.ResettableReader#reset(java.io.Reader)
    */
   @Override
   public Reader reset(final Reader oReader) throws IOException
   {
      // Returns the reader just installed, not the one it replaces; LeafWriter.reset returns the
      // previous delegate instead.
      final Reader oResult = oReader;
      this.delegate = oReader;
      return oResult;
   }


   /**
    * @see java.io.Reader#skip(long)
    */
   @Override
   public long skip(final long iAmount) throws IOException
   {
      return this.delegate.skip(iAmount);
   }


   /**
    * @see Object#toString()
    */
   @Override
   public String toString()
   {
      return Helper.toString( getClass().getName(), this );
   }


   protected Reader delegate;


}
