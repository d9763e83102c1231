package com.ibm.websphere.query.base;

/**
 * An attribute of a table, usable as an operand, a function argument or a sort key.
 */
public interface IAttribute extends ILeftOperand, IRightOperand, IFunctionElement, IOrderByElement {
  public String getName();
  public void setName(String name);
  public ITable getTable();
  public void setTable(ITable table);
  public void setDataType(int dataType);
}
