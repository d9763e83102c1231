package com.ibm.wps.datastore.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

/**
 * Maps the locale dependent strings of a resource (ResourceImpl.LocaleDO) to a table with one row
 * a locale: the owner's OID, the locale, then one column a string.
 */
public class LocaleDataMapping extends DependantMapping {

    /**
     * The number of strings for each locale.
     */
    final int nEntries;

    /**
     * columns MUST contain the column name of the foreign key at the BEGINNING, then the locale.
     */
    public LocaleDataMapping(String table, String[] columns) {
        super(table, columns);
        nEntries = columns.length - 2;
    }

    protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException {
        String[] localestr = (String[]) obj;
        for (int i = 0; i < nEntries; i++) {
            stmt.setString(offset++, localestr[i]);
        }
    }

    protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
        String[] localestr = new String[nEntries];
        for (int i = 0; i < nEntries; i++) {
            localestr[i] = resultSet.getString(offset++);
        }
        return localestr;
    }

    public DependantMap getDependantMap(ResourceImpl obj) {
        return ((ResourceImpl.LocaleDO) obj).getLocaleData();
    }

    public Object readSelector(ResultSet resultSet, int offset) throws SQLException {
        return Mapping.readLocale(resultSet, offset);
    }

    public void putSelector(Object selector, PreparedStatement stmt, int offset) throws SQLException {
        Mapping.writeLocale(stmt, offset, (Locale) selector);
    }
}
