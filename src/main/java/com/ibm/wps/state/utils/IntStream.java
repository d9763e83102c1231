package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.stl.Algorithm;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Definition of an int stream. Streams are not thread safe.
 */
public class IntStream
implements Constants, DebugParser
{
   /**
    * Constructs a writer with a default size.
    */
   public IntStream()
   {
      this(DEFAULT_SIZE);
   }


   /**
    * Constructs the writer with the specified size.
    * 
    * @param iSize 
    *           Size of the buffer.
    */
   public IntStream(final int iSize)
   {
      super();
      this.buffer = new int[ iSize ];
      this.pos = 0;
   }


   /**
    * Set the buffer with the specified buffer.
    * 
    * @param begin 
    *           Moved buffer content, from 'begin' to stream end, 
    *           will be moved to buffer begin and new stream size will be set 
    *           to that of the moved content.
    */
   public void align(final int begin)
   {
      assert ( begin >= 0 );
      // Example: pos 10, align(4) moves entries 4..9 to 0..5 and sets pos to 6. Assertions only
      // run with -ea.
      assert ( begin <= this.pos );
      
      align(begin, this.pos - begin);
   }


   /**
    * Set the buffer with the specified buffer and size.
    * 
    * @param begin 
    *           Moved buffer content, from 'begin' to stream end, 
    *           will be moved to buffer begin and new stream size will be set 
    *           to length.
    * @param length 
    *           New stream size to set.
    */
   public void align(final int begin, final int length)
   {
      assert ( begin >= 0 && begin <= this.pos ) ;
      assert ( begin + length <= this.pos ) ;
      assert ( length >= 0 );
      
      // No copy is needed when begin is 0 (already in place) or nothing is kept; pos is still
      // truncated to length.
      if ( begin > 0 && length > 0 )
         System.arraycopy(this.buffer, begin, this.buffer, 0, length);
      this.pos = length;
   }


   /**
    * Assert the buffer to be big enough, otherwise grow it.
    * 
    * @param iSizeToAdd 
    *           Size to add to current pos.
    */
   private final void assertSize(final int iSizeToAdd)
   {
      // Despite its name this is the free space left, not a position. By default, a full 64-entry
      // buffer adding 10 grows to 2 * 64 + 10 = 138.
      final int iFuturePos = this.buffer.length - this.pos;
      if ( iFuturePos < iSizeToAdd )
      {
         final int iSizeToUse = getGrowthSize( iFuturePos, this.buffer.length, iSizeToAdd );
         final int newbuffer[] = new int[ iSizeToUse ];
         // Only the first pos entries are copied to the new buffer.
         System.arraycopy(this.buffer, 0, newbuffer, 0, this.pos);
         this.buffer = newbuffer;
      }
   }


   /**
    * Binary search of the given key in the whole stream content.
    * @param key value to search.
    * @return index
    */
   public int binarySearch(final int key)
   {
      // The result is only meaningful when the live range is sorted, for example after sort(); see
      // isSorted().
      return Algorithm.binarySearch(this.buffer, 0, this.pos, key);
   }


   /**
    * Binary search of the given key from the given start to the stream end.
    * @param iStart start offset.
    * @param key value to search.
    * @return index
    */
   public int binarySearch(final int iStart, final int key)
   {
      // Searches from iStart to the current end, so the length passed is pos - iStart.
      return Algorithm.binarySearch(this.buffer, iStart, this.pos - iStart, key);
   }


   /**
    * @see com.ibm.wps.stl.Algorithm#binarySearch(int[], int, int, int)
    * @param iStart the initial 'from' offset search value.
    * @param iLength 
    *           the 'to' offset search value, starting from iStart.
    * @param oValue value to search in the sub-array.
    * @return index
    */
   public int binarySearch(final int iStart, final int iLength, final int oValue)
   {
      // iLength is a count of entries from iStart, not an end offset.
      return Algorithm.binarySearch(this.buffer, iStart, iLength, oValue);
   }


   /**
    * Clear the stream.
    */
   public void clear()
   {
      internalReset();
   }


   /**
    * Return <code>true</code> if both objects are the same object or the 
    * other object is an IntStream with the same contents.
    * 
    * @param oObject the second object to compare with this object.
    * @return <code>true</code> when both objects have the same contents.
    * @see Object#equals(Object)
    */
   @Override
   public boolean equals(final Object oObject)
   {
      // Equal only to another IntStream with the same size and entries; capacity is ignored.
      return Hash.equals(this, oObject);
   }


   /**
    * @return the begin
    */
   public int getBegin()
   {
      // Content always starts at buffer index 0 in this class.
      return 0;
   }


   /**
    * Get the maximum capacity of the buffer, the given size defined at the 
    * stream creation time or grown since.
    * 
    * @return int.
    */
   public int getCapacity()
   {
      return this.buffer.length;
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
      // Writes into the returned array change the stream. After a growth, an array obtained
      // earlier no longer backs the stream.
      return this.buffer;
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
            dumpInt("size", IntStream.this.pos);
            dumpInt("capacity", IntStream.this.buffer.length);
            dumpIntegers("buffer", IntStream.this.buffer, 0, IntStream.this.pos);
         }
      };
   }


   /**
    * The algorithm used to calculate the growth size of this stream. 
    * A subclass can override this method to provide a different 
    * algorithm.
    * 
    * @param iFuturePos 
    *           Number of entries available.
    * @param iCurrent 
    *           Current number of entries.
    * @param iDelta 
    *           Number of entries being added.
    * @return 
    *           New buffer size in number of entries.
    */
   protected int getGrowthSize(final int iFuturePos, final int iCurrent, final int iDelta)
   {
      // Use the default growth algorithm: Double the size of the buffer.
      return 2 * iCurrent + iDelta;
   }


   /**
    * Get integer from the stream at the given position.
    * 
    * @param pos
    * @return the value at the given position.
    */
   public int getInt(final int pos)
   {
      // The index is checked only against capacity, not against getSize().
      return this.buffer[pos];
   }


   /**
    * Get the stream size.
    * 
    * @return the end index.
    */
   public int getSize()
   {
      return this.pos;
   }


   /**
    * Return a hash code computed from the stream content.
    * 
    * @return int.
    * @see Object#hashCode()
    */
   @Override
   public int hashCode()
   {
      // Depends on content, so changing a stream held in a hash-based collection changes its hash.
      return Hash.hashCode(this);
   }


   /**
    * Insert value to given index.
    * 
    * @param iPos variable we'll mark.
    * @param iValue variable we'll put into the mark.
    */
   public void insert(final int iPos, final int iValue)
   {
      // Grows before shifting so that pos + 1 fits. iPos == pos appends without a shift.
      assertSize( 1 );
      if ( iPos < this.pos )
      {
         // arraycopy handles overlapping ranges, so shifting right within one buffer keeps every
         // value.
         System.arraycopy(this.buffer, iPos, this.buffer, iPos + 1, this.pos - iPos);
      }
      this.buffer[ iPos ] = iValue;
      ++this.pos;
   }


   /**
    * Insert specified array to iPos index.
    * 
    * @param iPos The stream position.
    * @param arValues The source array of values.
    * @param iIndex The index within the source array.
    * @param iSize The source amount to insert from the array.
    */
   public void insert(final int iPos, final int arValues[], final int iIndex, final int iSize)
   {
      // Example: pos 5, inserting 3 values at 2 moves entries 2..4 to 5..7, writes the new values
      // at 2..4, and sets pos to 8.
      assertSize( iSize );
      if ( iPos < this.pos )
      {
         System.arraycopy(this.buffer, iPos, this.buffer, iPos + iSize, this.pos - iPos);
      }
      System.arraycopy(arValues, iIndex, this.buffer, iPos, iSize);
      this.pos += iSize;
   }


   /**
    * Internal reset.
    */
   private void internalReset()
   {
      this.pos = 0;
   }


   /**
    * Returns <code>true</code> when this stream is empty.
    * @return <code>boolean</code>
    */
   public boolean isEmpty()
   {
      return (this.pos <= 0);
   }


   /**
    * Check whether the content of the stream is sorted.
    */
   public boolean isSorted()
   {
      // An empty or single-entry stream counts as sorted. The order checked is non-decreasing, so
      // duplicates are allowed.
      if ( this.pos > 0 )
      {
         int num = this.buffer[ 0 ];
         for ( int index = 1 ; index < this.pos ; ++index )
         {
            final int nextNum = this.buffer[ index ];
            if ( num > nextNum )
               return false;
            else
               num = nextNum;
         }
      }
      return true;
   }


   /**
    * Set integer into the stream at the given position.
    * 
    * @param pos
    * @param iValue
    */
   public void putInt(final int pos, final int iValue)
   {
      this.buffer[pos] = iValue;
   }


   /**
    * Removes the value at the specified position in this IntStream. 
    * Shifts any subsequent values to the left (subtracts one from 
    * their indices).
    * 
    * @param index the index of the integer to remove.
    */
   public void remove(final int index)
   {
      // pos is decremented first, so pos - index is the number of entries after the removed one.
      // Example: pos 5, remove(1) sets pos to 4 and copies entries 2..4 to 1..3. Removing the last
      // entry copies nothing.
      --this.pos;
      if ( this.pos > index )
         System.arraycopy(this.buffer, index + 1, this.buffer, index, this.pos - index);
   }


   /**
    * Removes the value at the specified position in this IntStream. 
    * Shifts any subsequent values to the left (subtracts count from 
    * their indices).
    * 
    * @param index the index of the integer to remove.
    * @param iCount the number of integers to remove.
    */
   public void remove(final int index, final int iCount)
   {
      // Example: pos 10, remove(2, 3) sets pos to 7 and copies entries 5..9 to 2..6.
      this.pos -= iCount;
      if ( this.pos > index )
         System.arraycopy(this.buffer, index + iCount, this.buffer, index, this.pos - index);
   }


   /**
    * Reset the stream.
    */
   public void reset()
   {
      internalReset();
   }


   /**
    * Sort the content of the stream.
    */
   public void sort()
   {
      // Sorts only the live range; slots beyond pos are untouched.
      Arrays.sort(this.buffer, 0, this.pos);
   }


   /**
    * Copy the stream content into a new array.
    * @return <code>int[]</code> the new created array.
    */
   public int[] toArray()
   {
      final int size = this.getSize();
      final int[] buffer = new int[size];
      // Returns an independent copy of exactly the live entries.
      System.arraycopy(this.buffer, this.getBegin(), buffer, 0, size);
      return buffer;
   }


   /**
    * Print stream content to a string.
    * 
    * @return the string representation of the stream.
    */
   @Override
   public String toString()
   {
      return Helper.toString(this);
   }


   /**
    * @param data
    */
   public void write(final int[] data)
   {
      write(data, 0, data.length);
   }


   /**
    * Writes data in the stream
    * 
    * @param arData 
    *           array the data can come from.
    * @param iIndex
    *           index the insertion starts at.
    * @param iCount
    *           how much data will come in.
    */
   public void write(final int[] arData, final int iIndex, final int iCount)
   {
      // Grows first so the copy at pos cannot overrun the buffer.
      assertSize( iCount );
      System.arraycopy(arData, iIndex, this.buffer, this.pos, iCount);
      this.pos += iCount;
   }


   /**
    * Constant for the default stream size.
    */
   public static final int DEFAULT_SIZE = 64;

   public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   protected static final Logger LOGGER = LogManager.getLogManager().getLogger( IntStream.class );

   /**
    * The buffer holding the data. Don't use directly.
    */
   protected int[] buffer;

   /**
    * The index to the next entry to add. Don't use directly.
    */
   protected int pos;
}
