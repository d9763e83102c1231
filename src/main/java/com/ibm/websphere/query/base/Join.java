/*
 * Describes one join: the table to join plus from, to and an optional compare attribute. It
 * renders only by passing itself to the callback's buildJoin, which writes into a buffer.
 */
package com.ibm.websphere.query.base;

/**
 * Join tables together.
 */
public class Join implements IJoin {
  private ITable table;
  private IAttribute compareAttribute;
  private IAttribute fromAttribute;
  private IAttribute toAttribute;
  
  public Join(ITable table, IAttribute compareAttribute, IAttribute fromAttribute, IAttribute toAttribute) {
    this.table = table;
    this.compareAttribute = compareAttribute;
    this.fromAttribute = fromAttribute;
    this.toAttribute = toAttribute;
  }
  
  /**
   * Leaves compareAttribute null. Because equals and hashCode ignore it, this join equals a
   * four-argument join with the same table, from and to attributes.
   */
  public Join(ITable table, IAttribute fromAttribute, IAttribute toAttribute) {
    this.table = table;
    this.fromAttribute = fromAttribute;
    this.toAttribute = toAttribute;
  }
  
  public IAttribute getFromAttribute() {
    return fromAttribute;
  }
  
  public ITable getTable() {
    return table;
  }
  
  public IAttribute getToAttribute() {
    return toAttribute;
  }
  
  public void setFromAttribute(IAttribute attribute) {
    fromAttribute = attribute;
  }
  
  public void setTable(ITable table) {
    this.table = table;
  }
  
  public void setToAttribute(IAttribute attribute) {
    toAttribute = attribute;
  }
  
  /**
   * Join does not return a 'string' representation, but rather populates the
   * callback with appropriate strings since there can be more than 1.
   */
  public String buildString(ISelectQueryCallback builder) throws QueryException {
    return "";
  }
  
  /**
   * Only this overload renders; the callback receives the whole Join and appends to the buffer.
   */
  public void buildString(ISelectQueryCallback builder, StringBuffer buffer) throws QueryException {
    builder.buildJoin(this, buffer);
  }
  
  /** Returns JoinCompareAttribute */
  public IAttribute getCompareAttribute() {
    return compareAttribute;
  }
  
  /** Sets JoinAttribute to the given JoinCompareAttribute */
  public void setCompareAttribute(IAttribute attribute) {
    compareAttribute = attribute;
  }
  
  /**
   * Matches any IJoin by table, from and to attributes, leaving out the compare attribute to stay
   * consistent with hashCode.
   */
  public boolean equals(Object o) {
    boolean result = false;
    if (o instanceof IJoin) {
      IJoin j = (IJoin) o;
      result = j.getTable().equals(getTable()) && j.getFromAttribute().equals(getFromAttribute()) && j.getToAttribute().equals(getToAttribute());
    }
    return result;
  }
  
  /**
   * XORs the same three hashes that equals compares, so equal joins hash alike; table and both
   * attributes must be non-null here.
   */
  public int hashCode() {
    return (table.hashCode() ^ fromAttribute.hashCode() ^ toAttribute.hashCode());
  }
  
}
// end Join.java
