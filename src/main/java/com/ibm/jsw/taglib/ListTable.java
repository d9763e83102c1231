package com.ibm.jsw.taglib;

/**
 * A list table tag; its column tags report to it.
 */
public interface ListTable {

  void setAnyColumnsSortable(boolean value);

  void setAnyColumnsDirectCellEdit(boolean value);

  boolean getSimpleStyle();

  void addProperty(String id, String value, String format);
}
