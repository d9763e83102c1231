/*
 * Conditions, predicates and order by expressions each hold one operator; its metadata is an
 * untyped Object.
 */
package com.ibm.websphere.query.base;

/**
 * A named operator.
 */
public interface IOperator extends IStringBuilder {
  public String getName();
  public void setName(String name);
  public Object getMetadata();
  public void setMetadata(Object metadata);
}
