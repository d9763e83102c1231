/*
 * A function takes four roles at once: left operand, right operand, function argument and sort
 * key. Its arguments are function elements, so attributes, arithmetic conditions and other
 * functions can all be passed in.
 */
package com.ibm.websphere.query.base;

/**
 * A function applied to elements.
 */
public interface IFunction extends ILeftOperand, IRightOperand, IFunctionElement, IOrderByElement {
  public void addFunctionElement(IFunctionElement functionElement);
  public IFunctionElement[] getFunctionElements();
  public String getName();
  public void setFunctionElement(IFunctionElement functionElement);
  public void setFunctionElements(IFunctionElement[] functionElements);
  public void setName(String name);
}
