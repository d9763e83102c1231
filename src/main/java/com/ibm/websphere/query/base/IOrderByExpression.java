package com.ibm.websphere.query.base;

/**
 * One sort key with its direction operator.
 */
public interface IOrderByExpression extends IStringBuilder {
  public IOperator getOperator();
  public IOrderByElement getOrderByElement();
  public void setOperator(IOperator operator);
  public void setOrderByElement(IOrderByElement orderByElement);
}
