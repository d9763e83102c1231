/*
 * Grows a byte buffer as a list of fixed buffers taken from a BytePool, so appending never copies
 * data already stored. The append methods and fill write at the tail position and move to the next
 * partition once one is full. toByteArray and empty read the partitions in order, up to length
 * bytes, which works because every partition before the tail is full. reset hands all partitions
 * but the first back to the pool, so a reused instance keeps one buffer.
 */
package com.ibm.wps.vwat.servlet.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ByteArray
{
    /**
     * Supplies and takes back partitions; a null pool given to the constructor is replaced by a
     * new SimpleBytePool.
     */
    private BytePool pool;
    private List<byte[]> partitions;
    private int capacity; // total size of allocated partitions
    /**
     * Number of bytes written so far; it stays at most capacity, since appends expand first and
     * fill writes only into free space.
     */
    private int length;
    
    // keep track of where in the partition array the next data should go
    private Tail tail;
    
    /**
     * Write position: array is the index into partitions and index the offset inside that
     * partition. After a partition fills exactly, index equals its length until the next write
     * moves on.
     */
    class Tail {
        int array = 0;
        int index = 0;
    }
    
    public ByteArray(BytePool pool) {
        if (pool != null) this.pool = pool;
        else this.pool = new SimpleBytePool();
        partitions = new ArrayList<byte[]>(5);
        // One partition is allocated at once, so partitions is never empty; the asserts in the
        // readers and in reset rely on that.
        allocateBuffer();
        length = 0;
        tail = new Tail();
    }
    
    private byte[] allocateBuffer() {
        byte[] ary = pool.alloc();
        assert (ary != null && ary.length > 0);
        partitions.add(ary);
        capacity += ary.length;
        return ary;
    }
    
    private void freeBuffer(byte[] ary) {
        pool.free(ary);
    }
    
    private void expandBuffer(int minCapacity) {
        while (capacity < minCapacity) allocateBuffer();
    }
    
    /**
     * Called before each append so the copy loop always has a next partition to move to. With
     * 8-byte partitions, length 6 and nBytes 5, expandBuffer(11) adds one partition, giving
     * capacity 16.
     */
    private void maybeExpandBuffer(int nBytes) {
        if ((length + nBytes) >= capacity) 
            expandBuffer(length + nBytes);
    }
    
    public void ensureCapacity(int minCapacity) {
        if (minCapacity > capacity) expandBuffer(minCapacity);
    }
    
    public int capacity() {
        return capacity;
    }
    
    public int length() {
        return length;
    }
    
    public void append(int value) {
        maybeExpandBuffer(1);
        int nBytes = 1;
        while (nBytes > 0)
        {
            byte[] array = partitions.get(tail.array);
            int emptySpace = array.length - tail.index;
            if (emptySpace > 0)
            {
                int nCopy = 1;
                // Only the low 8 bits are stored, so 0x1FF is appended as 0xFF.
                byte b = (byte)(value & 0x00FF);
                array[tail.index] = b;
                tail.index += nCopy;
                length += nCopy;
                nBytes -= nCopy;
            }
            // The tail moves on only while bytes remain, so a partition that has just filled keeps
            // tail.index at its length; the next write finds no empty space and advances here.
            if ((nBytes > 0) && (tail.index >= array.length))
            {
                ++tail.array;
                tail.index = 0;
            }
        }
    }
    
    public void append(byte[] ary) {
        append(ary, 0, ary.length);
    }
    
    public void append(byte[] ary, int off, int len) {
        // Shadows the field: here capacity is the source array's length, used only for the bounds
        // checks.
        int capacity = ary.length;
        // A zero len appends nothing. An empty source array is accepted with off 0 and len 0,
        // since off may equal its length.
        if ((off < 0) || (len < 0)) throw new IllegalArgumentException
            ("Negative values are not allowed for offset or len!");
        if (off > capacity) throw new IllegalArgumentException
            ("Offset cannot be greater than length!");
        if ((off + len) > capacity) throw new IllegalArgumentException
            ("Offset + len cannot be greater than length!");
        maybeExpandBuffer(len);
        int nBytes = len;
        int nSrcPos = off;
        while (nBytes > 0)
        {
            byte[] array = partitions.get(tail.array);
            int emptySpace = array.length - tail.index;
            if (emptySpace > 0)
            {
                // Copies as much as fits in the current partition; with the tail at 6 in an 8-byte
                // partition, 5 bytes go as 2 there and 3 at the start of the next one.
                int nCopy = Math.min(nBytes, emptySpace);
                System.arraycopy(ary, nSrcPos, array, tail.index, nCopy);
                tail.index += nCopy;
                length += nCopy;
                nBytes -= nCopy;
                nSrcPos += nCopy;
            }
            if ((nBytes > 0) && (tail.index >= array.length))
            {
                ++tail.array;
                tail.index = 0;
            }
        }
    }
    
    public byte[] toByteArray() {
        assert(partitions.size() > 0);
        byte[] ary = new byte[length];
        int nDestPos = 0;
        int nBytes = length;
        // The loop stops on nBytes, not on the iterator, so a length of 0 returns an empty array
        // and partitions past the tail are never read.
        for (Iterator<byte[]> i=partitions.iterator(); nBytes > 0;)
        {
            byte[] aryPartition = i.next();
            int nCopy = Math.min(nBytes, aryPartition.length);
            System.arraycopy(aryPartition, 0, ary, nDestPos, nCopy);
            nDestPos += nCopy;
            nBytes -= nCopy;
        }
        return ary;
    }
    
    public void reset() {
        assert(partitions.size() > 0);
        // Walks backwards so removing an entry does not shift the indices still to be visited; the
        // first partition stays and its length becomes the capacity again.
        for (int ixPartition=partitions.size()-1; ixPartition>=0; ixPartition--)
        {
            byte[] partition = partitions.get(ixPartition);
            if (ixPartition > 0)
            {
                partitions.remove(ixPartition);
                freeBuffer(partition);
            }
            else
            {
                capacity = partition.length;
                length = 0;
                tail.array = 0;
                tail.index = 0;
            }
        }
    }
    
    public void empty(OutputStream os) throws IOException {
        assert(partitions.size() > 0);
        int nBytes = length;
        for (Iterator<byte[]> i=partitions.iterator(); nBytes > 0;)
        {
            byte[] aryPartition = i.next();
            int nCopy = Math.min(nBytes, aryPartition.length);
            os.write(aryPartition, 0, nCopy);
            nBytes -= nCopy;
        }
        // reset runs only after every write succeeded; if the stream throws, the content remains.
        reset();
    }
    
    /**
     * Reads only into space already allocated, never adding a partition. It returns the bytes
     * read, or -1 when none were read, which covers an immediate end of stream and a buffer with
     * no free space left.
     */
    public int fill(InputStream is) throws IOException {
        assert(partitions.size() > 0);
        int nBytes = (capacity - length);
        int nTotalCopy = 0;
        while (nBytes > 0)
        {
            byte[] array = partitions.get(tail.array);
            int emptySpace = array.length - tail.index;
            if (emptySpace > 0)
            {
                int nCopy = Math.min(nBytes, emptySpace);
                int nRead = is.read(array, tail.index, nCopy);
                // End of stream ends the fill, keeping whatever was read before it.
                if (nRead == -1) break;
                tail.index += nRead;
                length += nRead;
                nBytes -= nRead;
                nTotalCopy += nRead;
            }
            if ((nBytes > 0) && (tail.index >= array.length))
            {
                ++tail.array;
                tail.index = 0;
            }
        }
        return (nTotalCopy > 0 ? nTotalCopy : -1);
    }
}
