/*
 * Supplies and takes back the buffers ByteArray uses as partitions.
 */
package com.ibm.wps.vwat.servlet.utils;

public interface BytePool {
    public byte[] alloc();
    public void free(byte[] buffer);
    public void clear();
}
