package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;

/**
 * Configurable Multipart Data Sink.
 */
public class PooledByteMultipartDataSink extends ByteMultipartDataSink {

  /** Copyright notice. */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted " +
      "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /** Object pool that allows for streams to be reused. */
  private final ObjectPool<PooledByteMultipartDataSink> pool;

  /**
   * Creates a new pooled binary data sink with the specified parameters.
   * 
   * @param blockSize the block size
   * @param pool The object pool.
   * @param parameters The parameters
   */
  public PooledByteMultipartDataSink(int blockSize, ObjectPool<PooledByteMultipartDataSink> pool, ByteMultipartDataSink.Parameters parameters) {
    // Block size and parameters belong to the parent. The pool is kept only for dispose and
    // compact.
    super(blockSize, parameters);
    this.pool = pool;
  }


  /**
   * @see com.ibm.portal.resolver.helper.ByteDataSink#dispose()
   */
  @Override
  public void dispose() {
    // super.dispose runs first so the sink is reset before the pool can hand it out again. Each
    // extra dispose call means another put of the same object.
    super.dispose();
    pool.put(this);
  }
  
  /**
   *  Forwards to the pool's compact().
   */
  public int compact() {
    return pool.compact();
  }

}
