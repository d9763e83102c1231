/*
 * Default buffer and stack sizes, plus a key naming the disposable request objects.
 */
package com.ibm.wps.state.utils;

public interface
Constants
{
  public static final int
    DEFAULT_BUFFER_SIZE = 64;
  public static final int
    DEFAULT_STACK_SIZE = 16;  

  
  static final
  String
    DISPOSABLE_REQUEST_OBJECTS = "com.ibm.portal.DisposableObjects";
}
