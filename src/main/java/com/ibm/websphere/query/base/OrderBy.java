/*
 * Keeps an ordered list of order-by expressions and renders by passing itself to the callback's
 * buildOrderBy.
 */
package com.ibm.websphere.query.base;

import java.util.ArrayList;
import java.util.List;

public class OrderBy implements IOrderBy {
  private List orderByExpressions = new ArrayList();
  
  public OrderBy() {
  }
  
  public OrderBy(IOrderByExpression[] orderByExpressions) {
    setOrderByExpressions(orderByExpressions);
  }
  
  public OrderBy(IOrderByExpression orderByExpression) {
    setOrderByExpression(orderByExpression);
  }
  
  public void addOrderByExpression(IOrderByExpression orderByExpression) {
    orderByExpressions.add(orderByExpression);
  }
  
  public String buildString(ISelectQueryCallback builder) throws QueryException {
    return builder.buildOrderBy(this);
  }
  
  public void buildString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException {
    builder.buildOrderBy(this, buffer);
  }
  
  /**
   * Compares the lists element by element, so the same expressions in a different order are not
   * equal.
   */
  public boolean equals(Object o) {
    boolean eq = true;
    if (o instanceof OrderBy) {
      OrderBy ob = (OrderBy) o;
      eq = orderByExpressions.equals(ob.orderByExpressions);
    } else {
      eq = false;
    }
    return eq;
  }
  
  /**
   * Copies into a new array on each call, so changing the array leaves this list unchanged.
   */
  public IOrderByExpression[] getOrderByExpressions() {
    IOrderByExpression[] oa = new IOrderByExpression[orderByExpressions.size()];
    for (int i = 0; i < orderByExpressions.size(); i++) {
      oa[i] = (IOrderByExpression) orderByExpressions.get(i);
    }
    return oa;
  }
  
  /**
   * The XOR of element hashes ignores order, which stays consistent with equals. Two equal
   * expressions cancel, so [a, a] hashes to 0 like an empty list.
   */
  public int hashCode() {
    int hashCode = 0;
    for (int i = 0; i < orderByExpressions.size(); i++)
      hashCode ^= orderByExpressions.get(i).hashCode();
    return hashCode;
  }
  
  /** Destroys existing Order By Expressions */
  public void setOrderByExpression(IOrderByExpression newOrderByExpression) {
    orderByExpressions.clear();
    orderByExpressions.add(newOrderByExpression);
  }
  
  /**
   * Replaces the contents with the array's elements in order; a null array throws
   * NullPointerException after the list is already cleared.
   */
  public void setOrderByExpressions(IOrderByExpression[] newOrderByExpressions) {
    orderByExpressions.clear();
    for (int i = 0; i < newOrderByExpressions.length; i++)
      orderByExpressions.add(newOrderByExpressions[i]);
  }
}
// end OrderBy.java
