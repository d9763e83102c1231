/*
 * Names a table that can render itself through the select-query callback.
 */
package com.ibm.websphere.query.base;

public interface ITable extends IStringBuilder {
  public String getName();
  
  public void setName(String name);
}
