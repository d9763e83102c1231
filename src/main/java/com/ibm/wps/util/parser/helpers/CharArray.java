/*
 * Holds a sliding window of chars, buffer[idxBegin, idxEnd), which write appends to at the end,
 * trimLeft consumes from the front and trimRight cuts from the back. The array is twice maxSize
 * long. The window never exceeds maxSize, and trimLeft shifts the contents back to index 0 once
 * idxBegin reaches maxSize, so an append always fits. getData, getBegin and getEnd expose the raw
 * array and its bounds for callers that scan in place, as indexOf and toString do.
 */
package com.ibm.wps.util.parser.helpers;

public class CharArray extends Object

{
  final static boolean DEBUG = true;
  
  private final char [] buffer;

  private int idxBegin;
  private int idxEnd = 0;
  private int maxSize;

  public CharArray(int maxSize)
  {
    idxBegin = 0;
    this.maxSize = maxSize;
    // The doubled length covers the worst case: with maxSize 4, idxBegin is at most 3 and the
    // window holds at most 4 chars, so idxEnd never passes 7 in an 8-char array.
    this.buffer = new char[2 * this.maxSize];
  }

  public void align()
  {
    int len = idxEnd - idxBegin;
    System.arraycopy(buffer,idxBegin,buffer,0,len);
    idxBegin = 0;
    idxEnd = len;
  }
  
  
  public boolean isEmpty()
  {
	  return (idxEnd <= idxBegin);
  }
  
  public char getFirst()
  {
    /* caution: empty check not provided */
    return buffer[idxBegin];
  }
  
  public char getLast()
  {
    /* caution: empty check not provided */
    return buffer[idxEnd-1];
  }

  public void reset()
  {
    idxEnd = 0;
    idxBegin = 0;
  }

  public  char[] getData()
  {
    return buffer;
  }

  public  int getBegin()
  {
    return idxBegin;
  }

  public  int getEnd()
  {
    return idxEnd;
  }

  public  int getSize()
  {
    return idxEnd - idxBegin ;
  }

  public void write(char[] cbuf, int off, int len)
  {
    if( len < 0 ) throw new IllegalStateException("len < 0");

    // The limit applies to the window, not the position: with maxSize 4, idxBegin 3 and size 1,
    // writing 3 chars passes and ends at index 7.
    if( getSize() + len > maxSize ) throw new IllegalStateException("array size is out of bounds");

	System.arraycopy(cbuf,off,buffer,idxEnd,len);
    idxEnd += len;
  }

  public void write(String str, int off, int len)
  {
    if ( len < 0 ) throw new IllegalStateException("len < 0");

    if ( getSize() + len > maxSize ) throw new IllegalStateException("array size is out of bounds");

    str.getChars(off,off+len,buffer,idxEnd);
        
    idxEnd += len;
  }
  /**
   * @param len number of chars to trim left.
   */
  public void trimLeft(int len )
  {
    if ( len < 0 ) throw new IllegalStateException("len < 0");

    if ( len > getSize() )
    {
      throw new IllegalStateException("trimming more than the current size");
    }
    
    idxBegin += len;



    // Shifting only once idxBegin reaches maxSize keeps copies rare and keeps idxBegin below
    // maxSize, which the bound check in write relies on.
    if( idxBegin >= maxSize )
    {
      align();
    }

  }

  
  /**
   * @param len number of chars to trim.
   */
  public void trimRight(int len )
  {
    if ( len < 0 ) throw new IllegalStateException("len < 0");

    if ( len > getSize() )
    {
      throw new IllegalStateException("trimming more than the current size");
    }

    idxEnd -= len;
  }
  

  public  int indexOf( StringMatcher strm )
  {
    return strm.indexOf(buffer,idxBegin,idxEnd - idxBegin); 
  }

  public void write(java.io.Writer w) throws java.io.IOException
  {
    w.write(buffer,idxBegin,idxEnd - idxBegin);
  }
  
  public String toString()
  {
  	return String.valueOf(buffer,idxBegin,idxEnd - idxBegin);
  }

} // end class
