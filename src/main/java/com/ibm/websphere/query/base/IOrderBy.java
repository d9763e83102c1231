package com.ibm.websphere.query.base;

/**
 * The order by clause: a list of order by expressions.
 */
public interface IOrderBy extends IStringBuilder {
  public void addOrderByExpression(IOrderByExpression orderByExpression);
  public IOrderByExpression[] getOrderByExpressions();
  public void setOrderByExpression(IOrderByExpression orderByExpression);
  public void setOrderByExpressions(IOrderByExpression[] orderByExpressions);
}
