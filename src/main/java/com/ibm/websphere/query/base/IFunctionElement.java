package com.ibm.websphere.query.base;

/**
 * An argument of a function.
 */
public interface IFunctionElement extends IStringBuilder {
  public int getDataType();
}
