/*
 * Exposes a ByteArray as an OutputStream: each write call goes straight to the matching append, so
 * bytes land in pool-backed partitions.
 */
package com.ibm.wps.vwat.servlet.utils;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayOutputStream extends OutputStream
{
    private ByteArray ary;
    
    public ByteArrayOutputStream(BytePool pool) {
        this(new ByteArray(pool));
    }
    
    /**
     * Keeps the given ByteArray itself, so bytes written here show up in it directly.
     */
    public ByteArrayOutputStream(ByteArray ary) {
        this.ary = ary;
    }
    
    /**
     * @see java.io.OutputStream#close()
     */
    public void close() throws IOException {}
    
    /**
     * @see java.io.OutputStream#flush()
     */
    public void flush() throws IOException {}
        
    /**
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    public void write(byte[] b, int off, int len) throws IOException
    {
        ary.append(b, off, len);
    }

    /**
     * @see java.io.OutputStream#write(byte[])
     */
    public void write(byte[] b) throws IOException
    {
        ary.append(b);
    }
    
    /**
     * @see java.io.OutputStream#write(int)
     */
    public void write(int b) throws IOException
    {
        ary.append(b);
    }
    
    /**
     * Returns the backing object, so calling its reset or empty also clears this stream's content,
     * whereas toByteArray returns a new copy.
     */
    public ByteArray getByteArray() { return ary; }
    
    public byte[] toByteArray() { return ary.toByteArray(); }
}
