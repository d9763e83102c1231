package com.ibm.wps.config.db;

import com.ibm.wps.config.db.transfer.TransferDatabase;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Wraps a JDBC connection to read schema metadata. It orders tables so that referenced tables come
 * before the tables that reference them.
 */
public class Database {


    private Connection conn;

    private boolean processAllSchemas = false;
    private String prefix;
    private Map deleted;
    private LinkedList sortedList;

    private final Boolean t = new Boolean("true");
    private final Boolean f = new Boolean("false");

    public Database(Connection c) {
        this.conn = c;
    }

    /**
     * Loads the driver class so DriverManager can find it. A failure is only printed, and any
     * later init call then fails to connect.
     */
    public Database(String dbdriver) {

        try {
            System.err.println("Attempting to create a new Instance of "
                    + dbdriver);
            // create a new class instance of the class name given
            Class.forName(dbdriver).newInstance();
            System.err.println("Instance of " + dbdriver
                    + " created successfully");
        }
        catch (Exception e) {

            System.err.println("Level.SEVERE, Error loading JDBC Driver : "
                    + dbdriver);
        }

    }

    /**
     * Resets the sort state. On a connection error the exception is printed and conn keeps its
     * previous value.
     */
    public void init(String pref, String databaseUrl, String databaseUser,
            String databasePw) {

        String dbURL;
        String dbUser;
        String dbPw;
        // Connect to database
        try {
            dbURL = databaseUrl;
            dbUser = databaseUser;
            dbPw = databasePw;
            deleted = new HashMap();
            sortedList = new LinkedList();
            conn = DriverManager.getConnection(dbURL, dbUser, dbPw);
            conn.setAutoCommit(true);

        }
        catch (SQLException e) {

            TransferDatabase.logger.fine("Level.SEVERE, Error Connecting db ");
            e.printStackTrace();
        }//catch

    }

    public void init(String databaseUrl, String databaseUser,
            String databasePw) {

        String dbURL;
        String dbUser;
        String dbPw;
        // Connect to database
        try {
            dbURL = databaseUrl;
            dbUser = databaseUser;
            dbPw = databasePw;
            deleted = new HashMap();
            sortedList = new LinkedList();
            System.err.println("Attempting to make connection using: "+
                    dbURL+" :: "+dbUser+" :: "+"PASSWORD_REMOVED");
            conn = DriverManager.getConnection(dbURL, dbUser, dbPw);
            conn.setAutoCommit(true);
            System.err.println("Connection successfully made");

        }
        catch (SQLException e) {
            System.err.println("Level.SEVERE, Error Connecting db ");
            e.printStackTrace();
        }//catch

    }

    public void close() {

        try {
            conn.close();
        }
        catch (Exception e) {}
    }

    public void closeCloudscape(String dbDriver, String dbUrl,
            String dbUser, String dbPassword) {

        // Only drivers whose class name contains "db2j" are shut down; for any other driver this
        // method does nothing.
        if (dbDriver.indexOf("db2j") >= 0) { // it is Cloudscape
            // the shutdown=true attribute shuts down Cloudscape
            try {
                System.err.println();
                System.err.println("Shutting down the database...");
                DriverManager.getConnection(dbUrl + ";shutdown=true",
                        dbUser,
                        dbPassword);
            }
            catch (SQLException se) {
                // A successful shutdown is reported as an exception with error code 45000 and
                // SQLState 08006. Any other exception means the shutdown failed.
                if (se.getErrorCode() == 45000 &&
                        se.getSQLState().equals("08006"))
                    System.err.println("Database shutdown was successful!");
                else
                    System.err.println("Could not shutdown the database: " +
                            se);
            }
        }
    }

    public void setProcessAll(boolean processAll) {
        this.processAllSchemas = processAll;
    }

    public Set getSchemas() throws DatabaseException, SQLException {
        Set schemas = new HashSet();
        DatabaseMetaData meta = conn.getMetaData();
        ResultSet rs = meta.getSchemas();

        while (rs.next()) {
            schemas.add(new Schema(rs.getString(1)));
        }

        rs.close();
        return schemas;

    }

    public Set getTables(Schema schema) throws DatabaseException,
    SQLException {
        Set tables = new HashSet();
        DatabaseMetaData meta = conn.getMetaData();
        // Only entries of type TABLE are returned, so views are left out. Result column 3 is
        // TABLE_NAME.
        ResultSet rs = meta.getTables(null, schema.getName(), null,
                new String[] { "TABLE" });
        while (rs.next())
            tables.add(new Table(rs.getString(3)));
        rs.close();
        return tables;
    }

    public LinkedList getTablesList(Schema schema)
    throws DatabaseException, SQLException {
        LinkedList tables = new LinkedList();
        DatabaseMetaData meta = conn.getMetaData();
        ResultSet rs = meta.getTables(null, schema.getName(), null,
                new String[] { "TABLE" });
        while (rs.next())
            tables.add(rs.getString(3));
        rs.close();

        return tables;
    }

    public List getColumns(Schema schema, Table table)
    throws DatabaseException, SQLException {
        List columnList = new LinkedList();

        DatabaseMetaData meta = conn.getMetaData();
        ResultSet rs = meta.getColumns(null, schema.getName(), table
                .getName(), null);

        while (rs.next()) {
            // Metadata columns 4, 5, 6 and 11 are COLUMN_NAME, DATA_TYPE, TYPE_NAME and NULLABLE.
            // Only columnNullable (1) counts as nullable; columnNullableUnknown is treated as not
            // nullable.
            columnList.add(new Column(rs.getString(4), rs.getShort(5),
                    rs.getString(6), rs.getInt(11) == 1));
        }

        rs.close();
        return columnList;
    }

    public List getColumnNames(Schema schema, Table table)
    throws DatabaseException, SQLException {
        List columnList = new LinkedList();

        DatabaseMetaData meta = conn.getMetaData();
        ResultSet rs = meta.getColumns(null, schema.getName(), table
                .getName(), null);

        while (rs.next()) {
            Column c = new Column(rs.getString(4), rs.getShort(5),
                    rs.getString(6), rs.getInt(11) == 1);
            // Names are returned in upper case.
            columnList.add(c.getName().toUpperCase());
        }
        rs.close();
        return columnList;
    }

    public LinkedList getForeignKeys(Schema schema, Table table)
    throws DatabaseException, SQLException {

        DatabaseMetaData meta = conn.getMetaData();
        LinkedList fkList = new LinkedList();
        ResultSet rs = meta.getImportedKeys(null, schema.getName(), table
                .getName());

        while (rs.next()) {

            // Column 3 is PKTABLE_NAME, the referenced table. A key with several columns produces
            // one row per column, so the same table can appear more than once.
            fkList.add(new Table(rs.getString(3)));

        }
        rs.close();

        return fkList;

    }

    public String getPrimaryKeyNames(Schema schema, Table table)
    throws DatabaseException, SQLException {

        DatabaseMetaData meta = conn.getMetaData();
        String pkList = "";
        ResultSet rs = meta
        .getPrimaryKeys(null, schema.getName(), table.getName());

        while (rs.next()) {

            // Key columns ID and NAME give "ID,NAME," here and "ID,NAME" after the trailing comma
            // is cut. A table without a primary key gives "".
            pkList = pkList + rs.getString(4) + ",";

        }
        rs.close();
        if (pkList.length() > 0)
            return pkList.substring(0, pkList.length() - 1);
        return pkList;

    }

    public LinkedList getPrimaryKeys(Schema schema, Table table)
    throws DatabaseException, SQLException {

        DatabaseMetaData meta = conn.getMetaData();
        LinkedList pkList = new LinkedList();
        ResultSet rs = meta
        .getPrimaryKeys(null, schema.getName(), table.getName());

        while (rs.next()) {

            // Columns 5 and 6 of getPrimaryKeys are KEY_SEQ and PK_NAME. Type therefore holds the
            // position in the key and typeName holds the constraint name.
            pkList.add(new Column(rs.getString(4), rs.getShort(5), rs
                    .getString(6)));

        }
        rs.close();

        return pkList;

    }

    /**
     * Depth-first topological sort that returns table names (Strings), with referenced tables
     * first. The state is reset on each call, so repeated calls do not affect each other.
     */
    public List sortTables(Set tables, Schema schema)
    throws DatabaseException, SQLException {

        Iterator iter = tables.iterator();

        deleted = new HashMap();
        sortedList = new LinkedList();

        // mark every table as not yet processed
        while (iter.hasNext()) {

            Table table = (Table) iter.next();

            deleted.put(table.getName(), "false");

        }

        iter = tables.iterator();

        // start a depth-first search from every table not yet processed
        while (iter.hasNext()) {

            Table table = (Table) iter.next();

            // Every table in the set was marked above, so this lookup finds an entry.
            if (((String) deleted.get(table.getName()))
                    .equalsIgnoreCase("false")) {

                dfs(table, schema);

            }

        }

        iter = sortedList.iterator();

        return sortedList;

    }

    public void dfs(Table table, Schema schema)
    throws DatabaseException, SQLException {

        LinkedList fkList = new LinkedList();
        fkList = getForeignKeys(schema, table);
        // process referenced tables first
        for (int j = 0; j < fkList.size(); j++) {
            Table fktable = (Table) fkList.get(j);

            // A table that references itself is skipped so the recursion does not call dfs on the
            // same table again.
            if (((String) deleted.get(fktable.getName()))
                    .equalsIgnoreCase("false")
                    && (!fktable.getName().equalsIgnoreCase(table.getName()))) {

                dfs(fktable, schema);
            }
        }
        // mark table as processed
        deleted.put(table.getName(), "true");

        // Guards against adding the same name twice.
        if (sortedList.indexOf(table.getName()) < 0) {

            sortedList.addLast(table.getName());
        }

    }

    public Connection getConnection() {
        return conn;
    }

    public void setConnection(Connection c) {
        this.conn=c;
    }

}
