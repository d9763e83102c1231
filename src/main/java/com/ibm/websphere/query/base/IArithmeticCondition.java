/*
 * Arithmetic expressions nest: as a left operand, a right operand and a function element, one can
 * stand in a condition, inside a function, or among the elements of another arithmetic condition.
 */
package com.ibm.websphere.query.base;

/**
 * An arithmetic operation over operands.
 */
public interface IArithmeticCondition extends ILeftOperand, IRightOperand, IFunctionElement {
  public ILeftOperand[] getArithmeticConditionElements();
  public String getArithmeticOperation();
  public void setArithmeticOperation(String arithmeticOperation);
  public void setArithmeticConditionElements(ILeftOperand[] arithmeticConditionElements);
  public void addArithmeticConditionElement(ILeftOperand arithmeticConditionElement);
  public void addArithmeticConditionElements(ILeftOperand[] arithmeticConditionElements);
}
