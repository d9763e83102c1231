/*
 * Pairs one order-by element with an operator and renders through the callback's
 * buildOrderByExpression.
 */
package com.ibm.websphere.query.base;

/**
 * An instance of a specific field and direction to order by.
 */
public class OrderByExpression implements IOrderByExpression {
  private IOrderByElement orderByElement = null;
  private IOperator operator = null;
  
  /**
   * Both fields stay null until set.
   */
  public OrderByExpression() {
  }
  
  public OrderByExpression(IOperator newOperator, IOrderByElement newOrderByElement) {
    operator = newOperator;
    orderByElement = newOrderByElement;
  }
  
  public String buildString(ISelectQueryCallback builder) throws QueryException {
    return builder.buildOrderByExpression(this);
  }
  
  /**
   * The buffer overload lets the callback append directly instead of returning a string.
   */
  public void buildString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException {
    builder.buildOrderByExpression(this, buffer);
  }
  
  /**
   * Compares the operator, then the element, treating two nulls as equal; only OrderByExpression
   * instances can match.
   */
  public boolean equals(Object o) {
    boolean eq = true;
    if (o instanceof OrderByExpression) {
      OrderByExpression ob = (OrderByExpression) o;
      if (operator != null)
        eq = operator.equals(ob.operator);
      else
        eq = (ob.operator == null);
      if (eq) {
        if (orderByElement != null)
          eq = orderByElement.equals(ob.orderByElement);
        else
          eq = (ob.orderByElement == null);
      }
    } else {
      eq = false;
    }
    return eq;
  }
  
  public IOperator getOperator() {
    return operator;
  }
  
  public IOrderByElement getOrderByElement() {
    return orderByElement;
  }
  
  /**
   * XORs the hashes of the non-null fields, so both null gives 0. This matches equals, since equal
   * fields hash alike.
   */
  public int hashCode() {
    int hashCode = 0;
    if (operator != null)
      hashCode = operator.hashCode();
    if (orderByElement != null)
      hashCode ^= orderByElement.hashCode();
    return hashCode;
  }
  
  public void setOperator(IOperator newOperator) {
    operator = newOperator;
  }
  
  public void setOrderByElement(IOrderByElement newOrderByElement) {
    orderByElement = newOrderByElement;
  }
}
// end OrderByExpression.java
