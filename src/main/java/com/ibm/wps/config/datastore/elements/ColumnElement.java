package com.ibm.wps.config.datastore.elements;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.tools.ant.BuildException;

/**
 * This element is used to check if a certain column exists in the database.
 *
 * <strong>Attributes:</strong> 
 *        <li><em>schema:</em> set the schema to check in the database. Defaults to the 
 *            user name of the user connecting to the database</li>
 *        <li><em>table:</em> name of the table to use</li>
 *        <li><em>column:</em> name of the column to use</li>
 * 
 * <strong>Example:</strong>
 * <pre>
 * &lt;dbcondition&gt;
 *    &lt;column table="wpconfig" column="servername"/&gt;
 * &lt;/dbcondition&gt;
 * </pre>
 */

public class ColumnElement extends DbElement {

    private String schemaName;

    private String tableName;

    private String columnName;

    public void setSchema(String schemaName) {
        this.schemaName = schemaName;
    }

    public void setTable(String tableName) {
        this.tableName = tableName;
    }

    public void setColumn(String columnName) {
        this.columnName = columnName;
    }

    /**
     * Returns true if the metadata lists at least one matching column. table and column are
     * required; schema is optional.
     */
    public boolean exists(Connection connection) throws SQLException {
        if (tableName == null) {
            throw new BuildException("Attribute table is not set!");
        }
        if (columnName == null) {
            throw new BuildException("Attribute column is not set!");
        }
        boolean found = false;
        ResultSet rs = null;
        try {
            DatabaseMetaData dbmd = connection.getMetaData();
            if (schemaName == null) {
                // The user name is upper-cased to match how unquoted schema names are stored on
                // upper-folding databases. It is kept in the field, so later calls reuse it.
                schemaName = dbmd.getUserName().toUpperCase();
                log("No schema set, using implicit schema '" + schemaName + "'");
            }
            // Table and column names are passed unchanged as JDBC metadata patterns, where '_' and
            // '%' act as wildcards.
            rs = dbmd.getColumns(null, schemaName, tableName, columnName);
            if (rs.next()) {
                found = true;
            }
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    //ignore
                }
            }
        }
        return found;
    }
}
