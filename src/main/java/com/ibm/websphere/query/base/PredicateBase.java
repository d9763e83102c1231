/*
 * Root type for predicates: any two PredicateBase objects are equal and hash to 0, which
 * subclasses refine.
 */
package com.ibm.websphere.query.base;

public abstract class PredicateBase implements IStringBuilder, IRightOperand {
  public boolean equals(Object o) {
    boolean eq = true;
    if (!(o instanceof PredicateBase)) {
      eq = false;
    }
    return eq;
  }
  
  public int hashCode() {
    return 0;
  }
}
// end PredicateBase.java
