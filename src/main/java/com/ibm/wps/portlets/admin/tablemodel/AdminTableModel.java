/*
 * Holds table rows as a list of single objects, usually BaseCellData built by reflection from an
 * iterator or a Searchable's results, and serves them through AbstractExtendedTableModel. Each row
 * object is returned for every column. getValueAt reloads a dirty BaseCellData lazily, using the
 * request that AdminContextUtil holds, before returning it. Mutators change the list and fire
 * table-change events. Index errors are caught and logged instead of thrown, except in setRowData.
 * Each populate overload clears the list first and, unless told otherwise, expects ObjectID items.
 */
package com.ibm.wps.portlets.admin.tablemodel;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.psw.wcl.components.table.AbstractExtendedTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.search.Searchable;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class AdminTableModel extends AbstractExtendedTableModel {
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    private static Logger logger = LogManager.getLogManager().getLogger(AdminTableModel.class);
    /**
     * One object per row, shared by every column.
     */
    private List data = new ArrayList();
    /**
     * Supplied by the caller and must not be null, since getColumnCount reads its length.
     */
    private String[] columnNames;
    /**
     * Direction values for swapRows; any value other than UP moves the row down.
     */
    public static final int UP = -1;
    public static final int DOWN = 1;

    public AdminTableModel(String[] columnNames) {
        this.columnNames = columnNames;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int col) {
        // An out-of-range column yields an empty name instead of throwing.
        if ((col < 0) || (col >= columnNames.length))
            return "";
        return columnNames[col];
    }

    public int getRowCount() {
        return data.size();
    }

    /**
     * @param rowIndex the index of the row to retrieve
     * @param colIndex   not used, the row object is returned for any column
    */
    public Object getValueAt(int rowIndex, int colIndex) {
        if (logger.isLogging(111))
            logger.entry(111, "getValueAt", new Integer(rowIndex), new Integer(colIndex));
        // check if dirty is set and call setCellData method to get fresh data
        try {
            // An out-of-range rowIndex throws here and is caught below, so the method returns
            // null.
            Object celldata = data.get(rowIndex);
            // Instead of checking whether this Object is a BaseCellData, maybe we should set a new interface
            if (!(celldata instanceof BaseCellData))
                return celldata;
            // Row objects that are not BaseCellData, and clean ones, are returned unchanged.
            BaseCellData bcd = (BaseCellData) celldata;

            if (!bcd.isDirty())
                return celldata;

            // Without a request, setCellData is not called, so the object keeps its dirty flag and
            // stale data and is retried on a later read.
            if (AdminContextUtil.getPortletRequest() != null)
                bcd.setCellData(AdminContextUtil.getPortletRequest());
            else {
                if (logger.isLogging(111))
                    logger.text(111, "getValueAt", "request is null, no data reload");
            }
            if (logger.isLogging(111))
                logger.exit(111, "getValueAt");
            return bcd;
        } catch (IndexOutOfBoundsException ie) {
            if (logger.isLogging(111)) {
                logger.text(111, "getValueAt", "An IndexOutOfBoundsException is caught.");
                logger.exit(111, "getValueAt");
            }
        }
        return null;
    }

    public Object getRowData(int rowIndex){
        // The column argument is ignored by getValueAt, so 0 returns the whole row object.
        return getValueAt(rowIndex, 0);
    }

    public void setRowData(int rowIndex, Object o) {
        // An out-of-range index throws IndexOutOfBoundsException here, uncaught, and only that
        // single row is reported as updated.
        data.set(rowIndex, o);
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    public Class getColumnClass(int c) {
        // Every column reports the class of row 0's object, or Object when there is no such object.
        Object value = getValueAt(0, c);
        // Reading row 0 here can trigger its reload when it is dirty.
        return value == null ? Object.class : value.getClass();
    }

    public void addRow(Object row) {
        // ArrayList.add returns true, so each call fires a full data-changed event;
        // populateTableModel therefore fires one event per added row.
        if (data.add(row)) {
            int index = data.size() - 1;
            fireTableDataChanged();
        }
    }

    public void removeRow(int rowIndex) {
        if (logger.isLogging(111))
            logger.entry(111, "removeRow", new Integer(rowIndex));
        try {
            // Later rows shift up by one; an out-of-range index is caught and no event is fired.
            data.remove(rowIndex);
            fireTableDataChanged();
            if (logger.isLogging(111))
                logger.exit(111, "removeRow");
        } catch (IndexOutOfBoundsException ie) {
            if (logger.isLogging(111)) {
                logger.text(111, "removeRow", "An IndexOutOfBoundsException is caught");
                logger.exit(111, "removeRow");
            }
        }
    }

    /**
     *    Swap two rows
     *    @param  index   int
     *    @param  direction  int   move up or down
     */
    public void swapRows(int index, int direction) {
        try {
            Object o = data.get(index);
            // Rows [A,B,C]: swapRows(1, UP) gives [B,A,C] and swapRows(1, DOWN) gives [A,C,B];
            // both reads come before any write, so index 0 with UP or the last index with DOWN
            // throws without changing the list.
            if (direction == UP) {
                Object d = data.get(index - 1);
                data.set(index, d);
                data.set(index - 1, o);
                fireTableDataChanged();
            } else {
                Object d = data.get(index + 1);
                data.set(index + 1, o);
                data.set(index, d);
                fireTableDataChanged();
            }
        } catch (IndexOutOfBoundsException ie) {
            System.out.println("swapRows : IndexOutOfBoundsException is caught.");
            ie.printStackTrace();
        }
    }

    public void populateTableModel(Class cellDataClass, Iterator iList) {
        if (logger.isLogging(111))
            logger.entry(111, "populateTableModel(Class cellDataClass, Iterator iList)" +
                    (cellDataClass == null ? " cellDataClass==null" : " cellDataClass=" + cellDataClass.getName()));
        // Items are expected to be ObjectIDs.
        populateTableModel(cellDataClass, iList, ObjectID.class);
    }

    public void populateTableModel(Class cellDataClass, Iterator iList, Class itemClass) {
        if (logger.isLogging(111))
            logger.entry(111, "populateTableModel(Class cellDataClass, Iterator iList, Class itemClass)" +
                    (cellDataClass == null ? " cellDataClass==null" : " cellDataClass=" + cellDataClass.getName()) +
                    (itemClass == null ? " itemClass==null" : " itemClass=" + itemClass.getName()));
        // Clearing fires no event itself; events come from addRow, so if no item is added the
        // views are not told the list was emptied.
        data.clear();

        // build one cell data object per item through its single-argument constructor
        while (iList.hasNext()) {
            Object o = iList.next();
            // Items that are not instances of itemClass, including null items, are skipped
            // silently.
            if (itemClass.isInstance(o)) {
                try {
                    // Needs a public constructor whose single declared parameter type is exactly
                    // itemClass; a missing constructor, a failing constructor or a null
                    // cellDataClass is logged, that item is skipped, and the loop goes on.
                    Constructor c = cellDataClass.getConstructor(new Class[]{itemClass});
                    addRow(c.newInstance(new Object[]{o}));
                } catch (Exception e) {
                    if (logger.isLogging(111))
                        logger.text(111, "populateTableModel", "An Exception is caught.", e);
                }
            }
        }
        if (logger.isLogging(111))
            logger.exit(111, "populateTableModel(Class cellDataClass, Iterator iList, Class itemClass)" +
                    (cellDataClass == null ? " cellDataClass==null" : " cellDataClass=" + cellDataClass.getName()) +
                    (itemClass == null ? " itemClass==null" : " itemClass=" + itemClass.getName()));
    }

    public void populateTableModel(PortletRequest portletRequest, Class cellDataClass, Searchable aSearchable, Class itemClass) {
        if (logger.isLogging(111))
            logger.entry(111, "populateTableModel(PortletRequest portletRequest, Class cellDataClass, Searchable aSearchable, Class itemClass)" +
                    (cellDataClass == null ? " cellDataClass==null" : " cellDataClass=" + cellDataClass.getName()) +
                    (itemClass == null ? " itemClass==null" : " itemClass=" + itemClass.getName()));
        data.clear();
        // A null searchable leaves the list empty, with no status message and no event.
        if (aSearchable != null) {
            List resultList = aSearchable.getResults();
            // With no results, a no-results WpsException is stored on the request as
            // STATUS_MESSAGE and the table stays empty.
            if ((resultList == null) || (resultList.size() == 0)) {
                if (logger.isLogging(111))
                    logger.text(111, "populateTableModel(PortletRequest portletRequest, Class cellDataClass, Searchable aSearchable, Class itemClass)", "No search results are returned.");
                WpsException statusMsg = new WpsException(AdminMessages.search_NORESULTS_QUERY_0);
                portletRequest.setAttribute("STATUS_MESSAGE", statusMsg);
            } else {
                Iterator iresultList = resultList.iterator();
                populateTableModel(cellDataClass, iresultList, itemClass);
            }
        }
        if (logger.isLogging(111))
            logger.exit(111, "populateTableModel(PortletRequest portletRequest, Class cellDataClass, Searchable aSearchable, Class itemClass)" +
                    (cellDataClass == null ? " cellDataClass==null" : " cellDataClass=" + cellDataClass.getName()) +
                    (itemClass == null ? " itemClass==null" : " itemClass=" + itemClass.getName()));
    }

    public void populateTableModel(PortletRequest portletRequest, Class cellDataClass, Searchable aSearchable) {
        if (logger.isLogging(111))
            logger.entry(111, "populateTableModel(PortletRequest portletRequest, Class cellDataClass, Searchable aSearchable)" +
                    (cellDataClass == null ? " cellDataClass==null" : " cellDataClass=" + cellDataClass.getName()));
        // assume ObjectID
        populateTableModel(portletRequest, cellDataClass, aSearchable, ObjectID.class);
    }

    public void clear() {
        // Unlike the clear inside populateTableModel, this one fires a data-changed event.
        data.clear();
        fireTableDataChanged();
    }
}
