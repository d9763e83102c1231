/*
 * A value usable as either operand or as a function element, and renderable as text.
 */
package com.ibm.websphere.query.base;

public interface IValue extends ILeftOperand, IRightOperand, IFunctionElement, IStringBuilder {
  public String getValueString();
  public String getPropertyName();
}
// end IValue.java
