package com.ibm.wps.state.utils;

/**
 * Provides Integer objects for integer values.
 */
public interface IntFactory {
  /**
   * Refers to StaticIntProvider's instance, not IntProvider.SINGLETON.
   */
  static final IntFactory SINGLETON = StaticIntProvider.SINGLETON;


  public Integer get(int idx);
}
