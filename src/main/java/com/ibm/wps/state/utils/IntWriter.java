package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableIntWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * IntWriter definition. Writer/stream not thread safe.
 */
public class IntWriter
implements ResettableIntWriter, DebugParser, Constants
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private static final Logger LOGGER = LogManager.getLogManager().getLogger( IntWriter.class );

   /**
    * Get the algorithm used to define the growth size of a writer
    * @param iCurrentSize current buffer size
    * @param iSizeToAdd size to add to the current buffer
    * @return <code>int</code>
    */
   private static int getGrowthSize(final int iCurrentSize, final int iSizeToAdd)
   {
      // Use the default growth algorithm: Double the size of the buffer.
      return 2 * iCurrentSize + iSizeToAdd;
   }


   /**
    * Constructor.
    */
   public IntWriter()
   {
      this(DEFAULT_SIZE);
   }


   /**
    * Creates a new <code>IntWriter</code> with a specified initial buffer size.
    * 
    * @param iInitialBufferSize 
    *           Size of the initial buffer.
    */
   public IntWriter(final int iInitialBufferSize)
   {
      super();
      this.buffer = new int[ iInitialBufferSize ];
      this.pos = 0;
   }


   /**
    * Returns <code>true</code> when this writer is empty.
    * @return <code>boolean</code>
    */
   public boolean isEmpty()
   {
      return this.pos <= 0;
   }


   /**
    * Grow the buffer.
    * 
    * @param iSizeToAdd 
    *           the new size is twice the current buffer size plus this 
    *           value (see {@link #getGrowthSize(int, int)}).
    */
   private void resize(final int iSizeToAdd)
   {
      // Example: a full 64-entry buffer with resize(1) becomes 2 * 64 + 1 = 129. Only the first
      // pos entries are copied.
      final int iSizeToUse = getGrowthSize( this.buffer.length, iSizeToAdd );
      final int newbuffer[] = new int[ iSizeToUse ];
      System.arraycopy(this.buffer, 0, newbuffer, 0, this.pos);
      this.buffer = newbuffer;
   }


   /**
    * Assert the buffer to be big enough, otherwise grow it.
    * 
    * @param iSizeToAdd 
    *           Size to add to current pos.
    */
   private void assertSize(final int iSizeToAdd)
   {
      final int iFree = this.buffer.length - this.pos; // Current free size
      if ( iFree < iSizeToAdd )
         resize( iSizeToAdd );
   }


   /**
    * Close the writer.
    */
   @Override
   public void close()
   {
      // Nothing to do
   }


   /**
    * Flush the writer.
    */
   public void flush()
   {
      // Nothing to do
   }


   /**
    * @return <code>int</code> The start offset in the buffer.
    */
   public int getBegin()
   {
      return 0;
   }


   /**
    * Get the internal storage. Caution must be taken, as this storage is 
    * shared with the stream. 
    * <ul>
    * <li> Using the 'getSize' method will give the actual 
    * size of the stream (less than capacity).
    * <li> Constant 'getBegin' method should be used. It gives the begin  
    * index in buffer.
    * <li> A stream not being strictly defined by an interface, 
    * caution should be taken to keep the begin index constant. 
    * This would be the case for example if some operation like 'align' 
    * was called.
    * <li> Use is limited to performance oriented purpose, like copying 
    * buffer content to internal byte stream storage.
    * </ul>
    * @return buffer.
    */
   public int[] getData()
   {
      return this.buffer;
   }


   /**
    * @return <code>int</code> The end offset in the buffer.
    */
   public int getEnd()
   {
      return this.pos;
   }

   
   /**
    * @return <code>int</code> The number of written entries.
    */
   public int getSize()
   {
      return this.pos;
   }


   /**
    * Reset to the content of another writer.
    * 
    * @param writer The other writer to reset to.
    */
   public void reset(final IntWriter writer)
   {
      // A new buffer is allocated only when the other writer's content does not fit; it takes the
      // other buffer's capacity, not its size. Values are copied, never shared.
      if ( writer.pos > this.buffer.length )
         this.buffer = new int[ writer.buffer.length ];
      this.pos = writer.pos;
      System.arraycopy(writer.buffer, 0, this.buffer, 0, this.pos);
   }


   /**
    * @see ResettableIntWriter#reset()
    */
   @Override
   public void reset()
   {
      // Keeps the buffer for reuse; old values remain until overwritten.
      this.pos = 0;
   }


   /**
    * Reset the writer and set the buffer to the given size.
    * @param size the buffer size.
    */
   public void reset(final int size)
   {
      this.pos = 0;
      // Reallocates only when the capacity differs; either way the writer is left empty.
      if ( this.buffer.length != size )
         this.buffer = new int[ size ];
   }


   /**
    * Get the maximum capacity of the buffer, the given size defined at the 
    * stream creation time or grown since.
    * 
    * @return int.
    * @see IntStream#getCapacity()
    */
   public int getCapacity()
   {
      return this.buffer.length;
   }


   /**
    * Reserve the given number of entries in the buffer and move the 
    * position past them.
    * @param iVolume
    */
   public void consume(final int iVolume)
   {
      // Reserved entries keep whatever the buffer already held: zeros in a fresh buffer, stale
      // values after a reset.
      assertSize( iVolume );
      this.pos += iVolume;
   }


   /**
    * @param data the data to write.
    */
   public void write(final int[] data)
   {
      write(data, 0, data.length);
   }


   /**
    * Write object
    * @param iObject Object to write
    */
   public void write(final Integer iObject)
   {
      // A null Integer throws NullPointerException on unboxing.
      write(iObject.intValue());
   }


   /**
    * Write a single value.
    * @param iObject value to write
    */
   @Override
   public void write(final int iObject)
   {
      // 2n + 1 growth through resize(1) works even for a zero-capacity buffer.
      if ( this.pos >= this.buffer.length )
         resize( 1 );
      this.buffer[ this.pos++ ] = iObject;
   }


   /**
    * @param arBuffer 
    *           the int array containing the int data.
    * @param iStart 
    *           the start offset in the buffer.
    * @param iLen 
    *           the number of ints to write.
    */
   @Override
   public void write(final int[] arBuffer, final int iStart, final int iLen)
   {
      // Grows first so the copy at pos cannot overrun the buffer.
      assertSize( iLen );
      System.arraycopy(arBuffer, iStart, this.buffer, this.pos, iLen);
      this.pos += iLen;
   }


   /**
    * Return the dump parser for IntWriter.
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
            clearAttributes();
            addAttribute( "pos", IntWriter.this.pos );
            addAttribute( "capacity", IntWriter.this.buffer.length );
            push( "buffer", this.attributes );
            // Only the live entries are dumped, separated by commas.
            for ( int i = 0 ; i < IntWriter.this.pos ; i++ )
            {
               if ( i > 0 )
                  write(", ");
               write(String.valueOf(IntWriter.this.buffer[ i ]));
            }
            pop();
         }
      };
   }


   /**
    * @return a String representing the IntWriter
    */
   @Override
   public String toString()
   {
      return Helper.toString( getClass().getName(), this );
   }


   /**
    * Constant for the default writer size.
    */
   public static final int DEFAULT_SIZE = 64;

   /**
    * buffer hosting the ints.
    */
   protected int[] buffer;

   /**
    * Last position inside the writer.
    */
   protected int pos;
}
