/*
 * Holds a row-count limit and hands itself to the callback's buildLimit for rendering.
 */
package com.ibm.websphere.query.base;

public class Limit implements ILimit {
  private int limitValue;
  
  /**
   * Leaves limitValue at the int default of 0 until setLimitValue is called.
   */
  public Limit() {
  }
  
  public Limit(int limit) {
    limitValue = limit;
  }
  
  public int getLimitValue() {
    return limitValue;
  }
  
  public String buildString(ISelectQueryCallback builder) throws QueryException {
    return builder.buildLimit(this);
  }
  
  public void buildString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException {
    builder.buildLimit(this, buffer);
  }
  
  public void setLimitValue(int newLimitValue) {
    limitValue = newLimitValue;
  }
}
