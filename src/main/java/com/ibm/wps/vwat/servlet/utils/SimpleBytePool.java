package com.ibm.wps.vwat.servlet.utils;

import java.util.LinkedList;
import java.util.List;

/**
 * A simple byte pool implementation.
 */
public class SimpleBytePool implements BytePool {

    /**
     * The default size of an array in the pool.
     */
    private static final int DEFAULT_ARRAY_SIZE = 8192;
    
    /**
     * The default pool size.
     */
    private static final int DEFAULT_POOL_SIZE = 10;
    
    /**
     * The default maximum pool size
     */
    private static final int DEFAULT_MAX_POOL_SIZE = 10;
    
    /**
     * The pooled free byte[]s.
     */
    private List<byte[]> free = new LinkedList<byte[]>();
    
    /**
     * The currently used byte[]s.
     */
    private List<byte[]> used = new LinkedList<byte[]>();
    
    /**
     * The size of an array in the pool
     */
    private int chunkSize;
    
    /**
     * Current pool size
     */
    private int currPoolSize;
    
    /**
     * Current max pool size
     */
    private int maxPoolSize;
    
    /**
     * Default Ctor.
     */
    public SimpleBytePool() {
        // Initial and max sizes are equal, so the default pool never grows: ten 8192-byte arrays
        // (81920 bytes), and an eleventh alloc without a free throws.
        this(DEFAULT_ARRAY_SIZE, DEFAULT_POOL_SIZE, DEFAULT_MAX_POOL_SIZE);
    }
    
    /**
     * Creates a new SimpleBytePool.
     * @param chunkSize The size of each array in the pool.
     * @param currPoolSize The initial number of arrays in the pool.
     * @param maxPoolSize The maximum number of arrays in the pool.
     */
    public SimpleBytePool(int chunkSize, int currPoolSize, int maxPoolSize) {
        // These checks run only when assertions are enabled.
        assert chunkSize > 0;
        assert currPoolSize > 0 && currPoolSize <= maxPoolSize;
        for (int i = 0; i < currPoolSize; i++) {
            byte[] bs = new byte[chunkSize];
            this.free.add(bs);
        }
        this.chunkSize = chunkSize;
        this.currPoolSize = currPoolSize;
        this.maxPoolSize = maxPoolSize;
    }
    
    /**
     * Returns the current size of the pool.
     * 
     * @return The size.
     */
    public int size() {
        return this.currPoolSize;
    }
    
    /**
     * Returns the size of the free pool.
     * 
     * @return The free size.
     */
    public int freeSize() {
        return this.free.size();
    }
    
    /**
     * Returns the size of the used pool.
     * 
     * @return The used size.
     */
    public int usedSize() {
        return this.used.size();
    }

    /**
     * Returns all used byte[]s to the free pool.
     */
    @Override
    public void clear() {
        // Removing from the end keeps the remaining indexes valid.
        for (int i = this.used.size() - 1; i >= 0; i--) {
            byte[] bs = this.used.remove(i);
            this.free.add(bs);
        }
    }

    /**
     * Allocates and returns a block of bytes.
     * 
     * @return The bytes
     */
    @Override
    public byte[] alloc() {
        byte[] bs;
        if (this.free.size() == 0) {
            // currPoolSize counts every array ever created and never goes down, so the pool grows
            // only up to maxPoolSize.
            if (this.currPoolSize == this.maxPoolSize) {
                throw new IllegalStateException("Max pool size reached!");
            }
            bs = new byte[this.chunkSize];
            this.currPoolSize++;
            this.used.add(bs);
            return bs;
        }
        // A reused array still holds whatever bytes it had when it was freed.
        bs = this.free.remove(0);
        this.used.add(bs);
        return bs;
    }

    /**
     * Frees a block of bytes. Throws an IllegalStateException if the blocks
     * was not alloc'd from this pool.
     * 
     * @param bs The block to free.
     */
    @Override
    public void free(byte[] bs) {
        assert bs != null;
        // Arrays compare by identity, so only the exact instance handed out by alloc matches; an
        // equal copy, or a second free of the same array, throws.
        int i = this.used.indexOf(bs);
        if (i >= 0) {
            this.used.remove(i);
            this.free.add(bs);
        } else {
            throw new IllegalStateException("Free called on a buffer not alloc'ed!");
        }
    }

}
