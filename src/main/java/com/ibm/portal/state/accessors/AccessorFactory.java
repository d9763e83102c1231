package com.ibm.portal.state.accessors;

/**
 * Interface through which the resources used commonly by a collection of
 * <code>Accessor</code> instances are compacted in a timely manner by
 * an explicit call.
 */
public interface AccessorFactory {

  /**
   * Performs a compaction of the <code>Accessor</code> instances created by this
   * factory.
   */
  public void compact();
  
}
