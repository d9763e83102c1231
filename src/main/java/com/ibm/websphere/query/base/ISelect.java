package com.ibm.websphere.query.base;

import java.util.List;

/**
 * The select clause: the attributes a query returns.
 */
public interface ISelect extends IStringBuilder {
  public List getAttributes();
  public void setAttributes(List attributes);
}
