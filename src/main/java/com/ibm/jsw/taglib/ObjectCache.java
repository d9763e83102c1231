package com.ibm.jsw.taglib;

/**
 * The store where tags and the jswPerform servlet keep the model handlers and models of one
 * servlet instance, by name.
 */
public interface ObjectCache {

  Object getAttribute(String name);

  void setAttribute(String name, Object value);

  void removeAttribute(String name);
}
