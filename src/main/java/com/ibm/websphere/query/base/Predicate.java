/*
 * Groups child PredicateBase objects under one operator. Since a Predicate is itself a
 * PredicateBase, this forms a tree, and rendering is handed to the callback's buildPredicate.
 */
package com.ibm.websphere.query.base;

import java.util.ArrayList;
import java.util.List;

public class Predicate extends PredicateBase implements IPredicate {
  private IOperator operator = null;
  /**
   * Starts as an empty ArrayList; setPredicateBases(List) may replace it with the caller's own
   * list.
   */
  private List predicateBases = new ArrayList();
  
  public Predicate() {
  }
  
  public Predicate(IOperator operator, PredicateBase[] predicateBases) {
    this.operator = operator;
    setPredicateBases(predicateBases);
  }
  
  public Predicate(IOperator operator, List predicateBases) {
    this.operator = operator;
    setPredicateBases(predicateBases);
  }
  
  public void addPredicateBase(PredicateBase p) {
    predicateBases.add(p);
  }
  
  /**
   * Appends every element of the given list in its order; a null list throws NullPointerException.
   */
  public void addPredicateBases(List ppredicateBases) {
    this.predicateBases.addAll(ppredicateBases);
  }
  
  public String buildString(ISelectQueryCallback builder) throws QueryException {
    return builder.buildPredicate(this);
  }
  
  public void buildString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException {
    builder.buildPredicate(this, buffer);
  }
  
  public boolean equals(Object o) {
    // super.equals only checks that the object is a PredicateBase; the Predicate check that
    // follows narrows it.
    boolean eq = super.equals(o);
    if (eq && o instanceof Predicate) {
      Predicate p = (Predicate) o;
      if (operator != null)
        eq = operator.equals(p.operator);
      else
        eq = (p.operator == null);
      // List equality is order-sensitive, so children in another order make the predicates
      // unequal.
      if (eq)
        eq = predicateBases.equals(p.predicateBases);
    } else {
      eq = false;
    }
    return eq;
  }
  
  public IOperator getOperator() {
    return operator;
  }
  
  public PredicateBase[] getPredicateBases() {
    return (PredicateBase[]) predicateBases.toArray(new PredicateBase[predicateBases.size()]);
  }
  
  /**
   * Starts from 0 via PredicateBase and XORs the operator and child hashes. Order does not matter,
   * and a repeated child cancels itself.
   */
  public int hashCode() {
    int hashCode = super.hashCode();
    if (operator != null)
      hashCode ^= operator.hashCode();
    for (int i = 0; i < predicateBases.size(); i++)
      hashCode ^= predicateBases.get(i).hashCode();
    return hashCode;
  }
  
  public void setOperator(IOperator newOperator) {
    operator = newOperator;
  }
  
  /**
   * Stores the given list itself rather than a copy, so later addPredicateBase calls also change
   * the caller's list.
   */
  public void setPredicateBases(List predicateBases) {
    this.predicateBases = predicateBases;
  }
  
  public void setPredicateBases(PredicateBase[] predicateBases) {
    this.predicateBases.clear();
    for (int i = 0; i < predicateBases.length; i++)
      this.predicateBases.add(predicateBases[i]);
  }
}
// end Predicate.java
