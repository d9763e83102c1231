/*
 * Maps locale-dependent string arrays to table rows for DependantMapping. The columns start with
 * selectorColumns foreign-key columns, then one more column, then nEntries string columns.
 * putValues and readValues move the nEntries strings between an array and consecutive JDBC
 * parameters or result columns. The Locale selector is read and written through Mapping.readLocale
 * and Mapping.writeLocale.
 */
package com.ibm.wps.datastore.core;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

/**
 * Mapper class for locale dependent data
 */
public class LocaleDataMapping extends DependantMapping {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected final int nEntries; // number of strings for each locale

    protected LocaleDataMapping(String schemaIdentifier, String table, String[] columns, int selectorColumns, boolean lazy) {
        // nEntries is passed to the superclass only when lazy is true; otherwise 0 is passed. For
        // example, columns {OID, LOCALE, TITLE, DESC} with selectorColumns 1 give nEntries 2.
        super(schemaIdentifier, table, columns, selectorColumns, lazy?(columns.length-(selectorColumns + 1)):0);
        nEntries = columns.length - (selectorColumns + 1);
    }

    protected LocaleDataMapping(String schemaIdentifier, String table, String[] columns, int selectorColumns) {
        this(schemaIdentifier, table, columns, selectorColumns, false);
    }

    /**
     * columns MUST contain the column names of the foreign key at the BEGINNING
     */
    public LocaleDataMapping(String table, String[] columns) {
        // One foreign-key column, no schema identifier, not lazy.
        this(null, table, columns, 1);
    }

    protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException {
        String[] localestr = (String[]) obj;
        // Binds the strings to parameters offset, offset+1, and so on; the array must hold at
        // least nEntries elements.
        for (int i = 0; i < nEntries; i++) {
            stmt.setString(offset++, localestr[i]);
        }
    }

    protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
        // Reads nEntries consecutive columns into a new array; SQL NULL columns become null slots.
        String[] localestr = new String[nEntries];
        for (int i = 0; i < nEntries; i++) {
            localestr[i] = resultSet.getString(offset++);
        }
        return localestr;
    }

    public DependantMap getDependantMap(DataObject obj) {
        // obj must be a DataObject.LocaleDO, or the cast throws ClassCastException.
        return ((DataObject.LocaleDO) obj).getLocaleData();
    }

    public Object readSelector(ResultSet resultSet, int offset) throws SQLException {
        return Mapping.readLocale(resultSet, offset);
    }

    public void putSelector(Object selector, PreparedStatement stmt, int offset) throws SQLException {
        Mapping.writeLocale(stmt, offset, (Locale) selector);
    }

}
