/*
 * Declares a State that also owns a Swing TableModel, with request-scoped operations to fill it,
 * add, delete or invalidate rows, and expose its Searchable and column names.
 */
package com.ibm.wps.portlets.admin.state;

import com.ibm.wps.portlets.admin.search.Searchable;

import javax.swing.table.TableModel;

import org.apache.jetspeed.portlet.PortletRequest;

public interface TableModelState extends State {
  TableModel getTableModel(PortletRequest request);

  void populateTableModel(PortletRequest request);
  void addRow(PortletRequest request, Object o);
  void deleteRow(PortletRequest request, int index);
  void invalidateRow(PortletRequest request, int index);

  Searchable getSearchable(PortletRequest request);

  String[] getColumnNames(PortletRequest request);
}
