package com.ibm.websphere.query.base;

/**
 * The most rows a query returns.
 */
public interface ILimit extends IStringBuilder {
  public int getLimitValue();
  public void setLimitValue(int limitValue);
}
