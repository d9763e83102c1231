/*
 * A condition is itself a right operand, so one condition can stand on the right of another. Right
 * operands can be set singly, set as an array, or appended one by one.
 */
package com.ibm.websphere.query.base;

/**
 * A condition: a left operand, an operator and right operands.
 */
public interface ICondition extends IRightOperand {
  public void addRightOperand(IRightOperand operand);
  public ILeftOperand getLeftOperand();
  public IOperator getOperator();
  public IRightOperand[] getRightOperands();
  public void setLeftOperand(ILeftOperand leftOperand);
  public void setOperator(IOperator operator);
  public void setRightOperand(IRightOperand rightOperand);
  public void setRightOperands(IRightOperand[] rightOperands);
  public boolean operatorNameEquals(String operatorNameString);
}
