/*
 * Each join holds a table and from, to and compare attributes, and each attribute names its own
 * table through IAttribute. An IFrom holds joins beside its main table.
 */
package com.ibm.websphere.query.base;

/**
 * A join of a table on two attributes.
 */
public interface IJoin extends IStringBuilder {
  public IAttribute getFromAttribute();
  public ITable getTable();
  public IAttribute getToAttribute();
  public void setFromAttribute(IAttribute attribute);
  public void setTable(ITable table);
  public void setToAttribute(IAttribute attribute);
  public IAttribute getCompareAttribute();
  public void setCompareAttribute(IAttribute attribute);
}
