/*
 * Predicates are right operands too, so one can sit inside a condition. The predicate bases can be
 * set from a List or an array, or added singly or as a List.
 */
package com.ibm.websphere.query.base;

import java.util.List;

/**
 * Predicate bases joined by an operator.
 */
public interface IPredicate extends IRightOperand {
  public void addPredicateBase(PredicateBase p);
  public void addPredicateBases(List predicateBases);
  public IOperator getOperator();
  public PredicateBase[] getPredicateBases();
  public void setOperator(IOperator operator);
  public void setPredicateBases(List predicateBases);
  public void setPredicateBases(PredicateBase[] predicateBases);
}
