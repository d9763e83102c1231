package com.ibm.websphere.query.base;

import java.io.Serializable;

/**
 * Builds the string representation of an API component through a callback
 * which is defined by the implementer.
 */
public interface IStringBuilder extends Serializable {
  /**
   * Builds the string representation of the provided API component.
   */
  public String buildString(ISelectQueryCallback builder) throws QueryException;
  
  /**
   * Appending form. The shown implementations hand the buffer to the matching callback method, so
   * text lands in that buffer.
   */
  public void buildString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException;
}
// end IStringBuilder.java
