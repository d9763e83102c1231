/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a table component showing a model a page of rows at a time (paging is its one feature here; no
 * selection column, sorting or filtering), with a column per model column, its default cells, and
 * its own components: the paging fields and buttons, the action area, the tool bar and the form.
 */
package com.ibm.psw.wcl.components.table;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.IRendererInfo;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class WTable extends WContainer {
    /** the feature of paging through the rows */
    private static final int PAGING = 4;

    private final IExtendedTableModel model;
    private final Vector columns = new Vector();
    private final Map components = new HashMap();
    private final WForm form = new WForm();
    private final WContainer toolbarLayout = new WContainer();
    private final int rowsPerPage = 10;
    private int currentPage;

    public WTable(IExtendedTableModel model) {
        this.model = model;
        for (int i = 0; i < model.getColumnCount(); i++)
            columns.add(new WTableColumn(model.getColumnName(i)));
        components.put("action", new WContainer());
        components.put("topPageTextEntry", new WTextEntry());
        components.put("bottomPageTextEntry", new WTextEntry());
        components.put("topPageButton", new WButton());
        components.put("bottomPageButton", new WButton());
    }

    public IExtendedTableModel getModel() { return model; }
    public WComponent getTableComponent(String name) { return (WComponent) components.get(name); }
    public WForm getForm() { return form; }
    public WContainer getToolbarLayout() { return toolbarLayout; }
    public String getDescription() { return null; }

    public boolean isFeatureEnabled(int feature) { return feature == PAGING; }
    public boolean isHeaderVisible() { return true; }
    public boolean isFooterVisible() { return true; }
    public boolean isCollapsed() { return false; }
    public boolean isActionbarVisible() { return false; }
    public int getMinimumRowsDisplayed() { return 0; }

    public int getColumnCount() { return model.getColumnCount(); }
    public ITableColumnModel getColumnModel() {
        return new ITableColumnModel() {
            public WTableColumn getColumn(int index) { return (WTableColumn) columns.get(index); }
            public Enumeration getColumns() { return columns.elements(); }
            public int getColumnCount() { return columns.size(); }
            public boolean selectionColumnExists() { return false; }
        };
    }
    public boolean selectionColumnExists() { return false; }
    public int getSelectedColumn() { return -1; }

    public int getRowCount() { return model.getRowCount(); }
    public int getTotalRows() { return model.getRowCount(); }
    public int getRowsPerPage() { return rowsPerPage; }
    public int getPageCount() { return (getRowCount() + rowsPerPage - 1) / rowsPerPage; }
    /** the page shown, from 0 */
    public int getCurrentPage() { return currentPage; }
    public int getFirstVisibleRow() { return currentPage * rowsPerPage; }
    /** the row after the last one shown */
    public int getLastVisibleRow() { return Math.min(getFirstVisibleRow() + rowsPerPage, getRowCount()); }
    public int getViewRowIndex(int modelRow) { return modelRow; }

    public int getLastSelectedModelRow() { return -1; }
    public int getSelectedRowCount() { return 0; }
    public boolean isRowSelected(int row) { return false; }

    public ICellRenderer getCellRenderer(IRendererInfo info, int row, int column) { return new HTMLDefaultCellRenderer(); }
    public AWCell getCell(int row, int column) { return new AWCell() { }; }
    public CellInfo getCellInfo(int row, int column) { return new CellInfo(model.getValueAt(row, column), isRowSelected(row)); }
}
