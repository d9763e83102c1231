/*
 * Collects written chars in a growable array (256 chars unless a size is given), so the text can
 * be read back through getData, toString or a StringMatcher search over buffer[0, size).
 * assertSize runs before each copy. When free space is short, it replaces the array with one of 2
 * * length + request chars and keeps the first size chars. close and reset only drop the content
 * and keep the array for reuse.
 */
package com.ibm.wps.util.parser.helpers;

public class CharWriter extends java.io.Writer
{
  private static final int getGrowthSize(int origSize, int request)
  {
  	// For a 256-char array and a 10-char request, the new array holds 522 chars.
  	return 2*origSize + request;
  }


  protected char buffer[];
  protected int size;

  public CharWriter()
  {
    this(256);
  }

  public CharWriter(int size)
  {
    this.buffer = new char[size];
    this.size = 0;
  }


    public boolean isEmpty()
  {
    return (size <= 0);
  }


  private final void assertSize(int request)
  {
    int remainingSize = buffer.length - size;
    if (remainingSize < request)
    {
      char[] newBuffer = new char[getGrowthSize(buffer.length, request)];
      System.arraycopy(buffer, 0, newBuffer, 0, size);
      buffer = newBuffer;
    }
  }

  public void close() throws java.io.IOException
  {
    reset();
  }

  public void flush() throws java.io.IOException
  {
  }


  public  int getBegin()
  {
    return 0;
  }

  public  int getEnd()
  {
    return size ;
  }

  public  int getSize()
  {
    return size;
  }

  public char[] getData()
  {
    return buffer;
  }

  public  int indexOf( StringMatcher strm )
  {
	return strm.indexOf(buffer,0,size); 
  }

  public void reset()
  {
    size = 0;
  }

  public String toString()
  {
    return String.valueOf(buffer,0,size);
  }

  public void write(char[] cbuf) throws java.io.IOException
  {
    write(cbuf,0,cbuf.length);
  }

  public void write(char[] cbuf, int off, int len) throws java.io.IOException
  {
    assertSize(len);
    System.arraycopy(cbuf,off,buffer,size,len);
    size += len;
  }

  public void write(String str) throws java.io.IOException
  {
    write(str,0,str.length());
  }

  public void write(String str, int off, int len) throws java.io.IOException
  {
    assertSize(len);
    str.getChars(off,off+len,buffer,size);
	size += len;
  }
}
