package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.streaming.json.JSONHandlerFactory;
import com.ibm.wps.state.logging.DebugParser;

/**
 * Pooled JSON data sink that returns itself to its pool when disposed.
 */
public class PooledByteJsonDataSink extends ByteJsonDataSink implements DebugParser {
  /** Copyright notice. */
  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2010 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /** Object pool that allows for streams to be reused. */
  private final ObjectPool<? super PooledByteJsonDataSink> pool;

  /**
   * Creates a new pooled json data sink with the given block size.
   *
   * @param factory handler factory
   * @param blockSize block size in bytes to use for stream buffer
   * @param pool The pool.
   */
  public PooledByteJsonDataSink(JSONHandlerFactory factory, int blockSize, ObjectPool<? super PooledByteJsonDataSink> pool) {
    // factory and blockSize belong to the parent. The pool is typed with ? super so that a pool of
    // a wider element type can own these sinks.
    super(factory, blockSize);
    this.pool = pool;
  }

  /** Forwards to the pool's compact(). */
  public int compact() {
    return pool.compact();
  }
  
  @Override
  public void dispose() {
    // Parent resources are released before the sink goes back. Calling dispose twice calls put
    // twice with the same object.
    super.dispose();
    pool.put(this);
  }
}
