package com.ibm.websphere.query.base;

import java.util.List;

/**
 * The from clause: a table and its joins.
 */
public interface IFrom extends IStringBuilder {
  public IJoin[] getJoins();
  public ITable getTable();
  public void setJoins(IJoin[] joins);
  public void setJoins(List joins);
  public void setTable(ITable table);
  public void addJoin(IJoin join);
}
