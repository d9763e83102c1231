/*
 * Holds the list of attributes to select. Only the buffer overload renders, via the callback's
 * buildSelect; the string overload returns an empty string.
 */
package com.ibm.websphere.query.base;

import java.util.List;

public class Select implements ISelect {
  List attributes;
  
  /**
   * Keeps the given list itself, not a copy.
   */
  public Select(List attributes) {
    this.attributes = attributes;
  }
  
  public List getAttributes() {
    return attributes;
  }
  
  public void setAttributes(List attributes) {
    this.attributes = attributes;
  }
  
  public String buildString(ISelectQueryCallback builder) throws QueryException {
    return "";
  }
  
  public void buildString(ISelectQueryCallback builder, StringBuffer buff) throws QueryException {
    builder.buildSelect(this, buff);
  }
}
// end Select.java
