package com.ibm.websphere.query.base;

/**
 * An operand that can stand on the left side of a condition.
 */
public interface ILeftOperand extends IStringBuilder {
  public int getDataType();
}
