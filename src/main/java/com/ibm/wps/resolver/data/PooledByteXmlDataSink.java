package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;

/**
 * Pooled XML Data Sink -- simple subclass of {@link com.ibm.wps.resolver.data.ByteXmlDataSink ByteXmlDataSink}
 * that disposes of itself by returning itself back to the pool.
 * 
 */
public class PooledByteXmlDataSink extends ByteXmlDataSink {
  
  /**
   * Collaborators.
   */
  public interface Dependencies extends ByteXmlDataSink.Dependencies {}
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted " +
      "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Typed with ? super so a pool of a wider element type can hold these sinks, and put(this) still
   * compiles.
   */
  private final ObjectPool<? super PooledByteXmlDataSink> pool;
  
  /**
   * Constructor.
   * 
   * @param pool The object pool
   * @param deps The ByteXmlDataSink's dependencies.
   */
  public PooledByteXmlDataSink(
      ObjectPool<? super PooledByteXmlDataSink> pool,
      Dependencies deps) {
    // deps goes to the parent unchanged; only the pool is kept here.
    super(deps);
    this.pool = pool;
  }


  /**
   * Return <code>this</code> to the pool.
   * 
   * @see com.ibm.portal.resolver.helper.ByteDataSink#dispose()
   */
  public void dispose() {
    // Reset before returning to the pool, since after put another caller may receive this same
    // sink.
    super.dispose();
    this.pool.put(this);
  }
  
  /**
   * Simply forward to the {@link com.ibm.portal.pool.ObjectPool#compact() ObjectPool.compact()} method.
   */
  public int compact() {
    return this.pool.compact();
  }
}// EOC
