/*
 * Opens a JDBC connection and reads schemas, tables, views, columns and keys through
 * DatabaseMetaData or platform catalog queries. The no-argument init() takes its settings from the
 * fields set through the setters; the overloads that take a URL, user and password connect from
 * those arguments instead. sortTables and dfs share the deleted map and sortedList to build a
 * dependency order of table names. The per-platform foreign key lookups each cache their result
 * under a "schema.table" key for the life of the instance. dbType, set by setDbType, selects
 * connection properties in init(), the auto-increment read in getColumns and the upper-casing in
 * updateDbSchemaBasedOnDbType.
 */
package com.ibm.wps.config.db;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.transfer.TransferDatabase;
import com.ibm.wps.config.db.util.LogContainer;
import com.ibm.wps.config.db.util.ResourceBundleHelper;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps a JDBC connection to read schema metadata. It orders tables so that referenced tables come
 * before the tables that reference them. The transfer engine also keeps its connection settings
 * here; the instance then acts as either the source or the destination, depending on isSource.
 */
public class Database {

    /**
     * Resolves the messages logged at SEVERE when the driver fails to load or the connection
     * fails, with the driver class name or URL as argument.
     */
    private static ResourceBundleHelper rbh = new ResourceBundleHelper("com.ibm.wps.config.db.db");


    /**
     * Set by a constructor, setConnection or an init method. Every metadata method dereferences
     * it, so calling one before a connection exists throws NullPointerException.
     */
    private Connection conn;

    private boolean processAllSchemas = false;
    private String prefix;
    /**
     * Maps each table name to the string "false" (not yet placed) or "true" (placed in sortedList)
     * during sortTables.
     */
    private Map deleted;
    /**
     * Table names in dependency order: a referenced table comes before any table that references
     * it.
     */
    private LinkedList sortedList;

    private final Boolean t = new Boolean("true");
    private final Boolean f = new Boolean("false");

    // database type code, as mapped in setDbType(String)
    public int dbType;

    /**
     * Read only by the no-argument init(). The overloads with arguments connect from their
     * parameters, and declare a local dbUser that shadows this field.
     */
    private String dbUrl;
    private String dbUser;
    private String dbPwd;
    private String dbDriver;
    private Schema dbSchema;
    private String tableHandlerName;
    private String rowHandlerName;
    private String dbName = "";

    /**
     * Default number of rows between commits. After init() the connection runs with autocommit off.
     */
    private int commitFrequency = 250;
    private int fetchSize = -1;

    // whether this is a source or destination DB
    private boolean isSource = false;

    public Database() {
        super();
    }

    /**
     * The transfer engine's logger. Taken when first used, so that the engine's logging set-up
     * (LogContainer) is made only by the engine's own calls.
     */
    private static Logger log() {
        return LogContainer.getLogger(Database.class);
    }

    public Database(Connection c) {
        this.conn = c;
    }

    /**
     * Loads and instantiates the driver class so that it can register with DriverManager. A
     * failure is only printed, so the object is still created, with no connection.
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

    /*
     * intialize JDBC driver class
     */
    public void initDbClass() {
        // A load failure is logged and not thrown, so the caller goes on. The problem shows only
        // in the log, or later when connecting.
        try {
            log().fine("Attempting to create a new Instance of " + dbDriver);
            Class.forName(dbDriver).newInstance();
            log().fine("Instance of " + dbDriver + " created successfully");
        } catch (Exception e) {
            String msg = rbh.getString("error.loading.driver", dbDriver);
            log().log(Level.SEVERE, msg, e);
        }
    }

    /**
     * Obtain a connection to the Db specified by the configured url, user and password.
     *
     * @throws SQLException
     */
    public void init() throws SQLException {
        try {
            // Properties is a Hashtable and rejects null values, so dbUser and dbPwd must be set
            // before this call.
            Properties con_props = new Properties();
            con_props.setProperty("user", dbUser);
            con_props.setProperty("password", dbPwd);
            // For db2_zos always, and for db2 only when this is the destination, the driver is
            // asked not to fully materialize LOB values when rows are fetched.
            if (dbType == 2) {
                con_props.setProperty("fullyMaterializeLobData", "false");
                log().fine("fullyMaterializeLobData set to false!");
            }
            if (!isSource && (dbType == 1)) {
                con_props.setProperty("fullyMaterializeLobData", "false");
                log().fine("fullyMaterializeLobData set to false!");
            }

            // The password is replaced by a placeholder so that it never reaches the log.
            log().info("Attempting to make connection using: " + dbUrl + " :: " + dbUser + " :: " + "PASSWORD_REMOVED");

            conn = DriverManager.getConnection(dbUrl, con_props);

            // we begin with autocommit off
            conn.setAutoCommit(false);
            log().info("Connection successfully made");
        } catch (SQLException e) {
            String msg = rbh.getString("error.obtaining.connection", dbUrl);
            log().log(Level.SEVERE, msg, e);
            // Rethrown after logging, so the caller knows that no connection was made.
            throw e;
        }
    }

    /**
     * Connects with autocommit on, unlike init(). A failed connection is logged at fine level and
     * not rethrown, so conn keeps its earlier value, which is null on a fresh instance.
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
            // Resets the sorting state, so a later dfs call without sortTables starts from empty
            // maps.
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

    /**
     * Same as the four-argument form, but reports progress and failure on standard error.
     */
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

    /**
     * Swallows every exception, including a NullPointerException when no connection was ever made.
     */
    public void close() {

        try {
            conn.close();
        }
        catch (Exception e) {}
    }

    /**
     * Acts only when the driver class name contains "db2j". It then opens the URL with
     * ";shutdown=true" appended, which asks the embedded engine to shut that database down.
     */
    public void closeCloudscape(String dbDriver, String dbUrl,
            String dbUser, String dbPassword) {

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
                // A successful shutdown is reported by the engine as an SQLException with error
                // code 45000 and SQLState 08006. Any other exception means the shutdown failed.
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

    /**
     * Column 1 of the getSchemas result is the schema name. The result is a set, so its order is
     * not defined.
     */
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

    /**
     * A null catalog and a null name pattern leave those filters unused, so every table of the
     * schema is returned. Column 3 is the table name.
     */
    public Set getTables(Schema schema) throws DatabaseException,
    SQLException {
        Set tables = new HashSet();
        DatabaseMetaData meta = conn.getMetaData();
        ResultSet rs = meta.getTables(null, schema.getName(), null,
                new String[] { "TABLE" });
        while (rs.next())
            tables.add(new Table(rs.getString(3)));
        rs.close();
        return tables;
    }

    /**
     * Return a list of the view names under a particular Schema.
     */
    public List getViewList(Schema schema) throws DatabaseTransferException, SQLException {
        List tables = new LinkedList();
        DatabaseMetaData meta = conn.getMetaData();
        ResultSet rs = meta.getTables(null, schema.getName(), null, new String[] { "VIEW" });
        while (rs.next()) {
            tables.add(rs.getString(3));
        }
        rs.close();
        return tables;
    }

    /**
     * Same query as getTables, but returns plain names in the order the driver reports them.
     */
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

    /**
     * A source database is queried by the table's source name and a destination by its target
     * name. Columns 4, 5 and 6 are the name, JDBC type and type name. Column 11 is NULLABLE: only
     * 1 (nullable) gives true, so 0 and 2 (unknown) both give false.
     */
    public List getColumns(Schema schema, Table table)
    throws DatabaseException, SQLException {
        List columnList = new LinkedList();

        DatabaseMetaData meta = conn.getMetaData();
        ResultSet rs = meta.getColumns(null, schema.getName(),
                isSource ? table.getSourceName() : table.getTargetName(), null);

        while (rs.next()) {
            Column c = new Column(rs.getString(4), rs.getShort(5),
                    rs.getString(6), rs.getInt(11) == 1);
            // Only a Derby/Cloudscape destination reads IS_AUTOINCREMENT. "YES" marks the column,
            // and "NO" or an empty value leaves it unmarked.
            if (!isSource && dbType == 0) {
                c.setAutoIncrement("YES".equals(rs.getString("IS_AUTOINCREMENT")));
            }
            columnList.add(c);
        }

        rs.close();
        return columnList;
    }

    /**
     * Looks up the table by getName(), not by its source or target name. Returns only upper-cased
     * names, so "id" and "ID" both come back as "ID".
     */
    public List getColumnNames(Schema schema, Table table)
    throws DatabaseException, SQLException {
        List columnList = new LinkedList();

        DatabaseMetaData meta = conn.getMetaData();
        ResultSet rs = meta.getColumns(null, schema.getName(), table
                .getName(), null);

        while (rs.next()) {
            Column c = new Column(rs.getString(4), rs.getShort(5),
                    rs.getString(6), rs.getInt(11) == 1);
            columnList.add(c.getName().toUpperCase());
        }
        rs.close();
        return columnList;
    }

    /**
     * Column 3 of getImportedKeys is the referenced table. The driver returns one row per foreign
     * key column, so a two-column key adds the same referenced table twice.
     */
    public LinkedList getForeignKeys(Schema schema, Table table)
    throws DatabaseException, SQLException {

        DatabaseMetaData meta = conn.getMetaData();
        LinkedList fkList = new LinkedList();
        ResultSet rs = meta.getImportedKeys(null, schema.getName(), table
                .getName());

        while (rs.next()) {

            fkList.add(new Table(rs.getString(3)));

        }
        rs.close();

        return fkList;

    }

    /**
     * Cache for getForeignKeysDb2, keyed "schema.targetName". It is never cleared.
     */
    private HashMap d_Map = new HashMap();

    /**
     * The cached list itself is returned, so a caller that modifies it changes what later calls
     * see. When the query fails nothing is cached, and the next call tries again.
     */
    public LinkedList getForeignKeysDb2(Schema schema, Table t) throws DatabaseTransferException, SQLException {
        String key = schema.getName() + "." + t.getTargetName();
        LinkedList fkList = (LinkedList) d_Map.get(key);
        if (fkList != null) {
            return fkList;
        }
        try {
            fkList = new LinkedList();
            PreparedStatement stmt = conn.prepareStatement("SELECT B.REFTABNAME FROM SYSCAT.REFERENCES B WHERE B.TABSCHEMA=? AND B.TABNAME=?");
            stmt.setString(1, schema.getName());
            stmt.setString(2, t.getTargetName());
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                fkList.add(new Table(rs.getString(1)));
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            log().log(Level.SEVERE, "error.processing.foreign.keys", e);
            throw new DatabaseTransferException(e);
        }
        d_Map.put(key, fkList);
        return fkList;
    }

    /**
     * Cache for getForeignKeysDb2On390, keyed like d_Map.
     */
    private HashMap z_Map = new HashMap();

    /**
     * Joins the relationship and foreign key catalogs on RELNAME, giving one row per foreign key
     * column. A two-column key therefore adds its referenced table twice, ordered by relationship
     * and then column sequence.
     */
    public LinkedList getForeignKeysDb2On390(Schema schema, Table t) throws DatabaseTransferException, SQLException {
        String key = schema.getName() + "." + t.getTargetName();
        LinkedList fkList = (LinkedList) z_Map.get(key);
        if (fkList != null) {
            return fkList;
        }
        try {
            fkList = new LinkedList();
            PreparedStatement stmt = conn.prepareStatement("SELECT A.REFTBNAME FROM SYSIBM.SYSRELS A, SYSIBM.SYSFOREIGNKEYS B WHERE A.CREATOR = ? AND B.CREATOR = ? AND A.TBNAME = ? AND B.TBNAME = ? AND A.RELNAME = B.RELNAME ORDER BY A.RELNAME, B.COLSEQ");
            stmt.setString(1, schema.getName());
            stmt.setString(2, schema.getName());
            stmt.setString(3, t.getTargetName());
            stmt.setString(4, t.getTargetName());
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                fkList.add(new Table(rs.getString(1)));
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            log().log(Level.SEVERE, "error.processing.foreign.keys", e);
            throw new DatabaseTransferException(e);
        }
        z_Map.put(key, fkList);
        return fkList;
    }

    /**
     * Cache for getForeignKeysOracle, keyed like d_Map.
     */
    private HashMap i_Map = new HashMap();

    /**
     * Works in two steps. The first query finds the constraint each foreign key points at, with
     * that constraint's owner. The second query turns that constraint into its table name. Any
     * exception, not only SQLException, is logged and wrapped.
     */
    public LinkedList getForeignKeysOracle(Schema schema, Table t) throws DatabaseTransferException, SQLException {
        String key = schema.getName() + "." + t.getTargetName();
        LinkedList fkList = (LinkedList) i_Map.get(key);
        if (fkList != null) {
            return fkList;
        }
        try {
            fkList = new LinkedList();
            // Finds the referenced constraint name of each referential constraint on the
            // table, with the owner of the referenced constraint. The third column is always null.
            String command1 = "select r_constraint_name, r_owner, null from all_constraints where constraint_type = 'R' AND table_name = ? AND owner = ?";
            PreparedStatement prepStmt1 = conn.prepareStatement(command1);
            try {
            prepStmt1.setString(1, t.getTargetName());
            prepStmt1.setString(2, schema.getName());
            ResultSet rs1 = prepStmt1.executeQuery();//using FK
            while (rs1.next()) {
                // all_cons_columns has one row per column of the referenced constraint, so a
                // parent key of two columns adds the parent table twice.
                String command2 = "select table_name from all_cons_columns where constraint_name = ? AND owner = ?";
                PreparedStatement prepStmt2 = conn.prepareStatement(command2);
                try {
                prepStmt2.setString(1, rs1.getString(1));
                prepStmt2.setString(2, rs1.getString(2));
                ResultSet rs2 = prepStmt2.executeQuery();
                while (rs2.next()) {
                    fkList.add(new Table(rs2.getString(1)));
                }
                rs2.close();
                } finally {
                // Each inner statement is closed before the next row of rs1 is read, so only one
                // of them is open at a time.
                prepStmt2.close();
                }
            }
            rs1.close();
            } finally {
            prepStmt1.close();
            }
        } catch (Exception e) {
            log().log(Level.SEVERE, "error.processing.foreign.keys", e);
            throw new DatabaseTransferException(e);
        }
        i_Map.put(key, fkList);
        return fkList;
    }

    /**
     * Joins the primary key column names with commas. For keys ID and NAME the string grows to
     * "ID,NAME," and the trailing comma is cut, giving "ID,NAME". A table without a primary key
     * gives "". The driver orders these rows by column name, not by key sequence.
     */
    public String getPrimaryKeyNames(Schema schema, Table table)
    throws DatabaseException, SQLException {

        DatabaseMetaData meta = conn.getMetaData();
        String pkList = "";
        ResultSet rs = meta
        .getPrimaryKeys(null, schema.getName(), table.getName());

        while (rs.next()) {

            pkList = pkList + rs.getString(4) + ",";

        }
        rs.close();
        if (pkList.length() > 0)
            return pkList.substring(0, pkList.length() - 1);
        return pkList;

    }

    /**
     * Queries by the target name. Columns 5 and 6 of getPrimaryKeys are KEY_SEQ and PK_NAME, so in
     * these Column objects getType() is the key position (1 for the first) and getTypeName() is
     * the constraint name.
     */
    public LinkedList getPrimaryKeys(Schema schema, Table table)
    throws DatabaseException, SQLException {

        DatabaseMetaData meta = conn.getMetaData();
        LinkedList pkList = new LinkedList();
        ResultSet rs = meta
        .getPrimaryKeys(null, schema.getName(), table.getTargetName());

        while (rs.next()) {

            pkList.add(new Column(rs.getString(4), rs.getShort(5), rs
                    .getString(6)));

        }
        rs.close();

        return pkList;

    }

    /**
     * Both maps are rebuilt on each call, and the returned list is the sortedList field itself.
     * Example: if A references B, starting at A makes dfs(A) visit B first, giving [B, A].
     * Starting at B appends B, and A then skips B as already placed, so the result is again [B,
     * A].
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

            // A table already placed by an earlier depth-first search is skipped here, so each
            // search starts only from unvisited tables.
            if (((String) deleted.get(table.getName()))
                    .equalsIgnoreCase("false")) {

                dfs(table, schema);

            }

        }

        iter = sortedList.iterator();

        return sortedList;

    }

    /**
     * Precondition: deleted must hold every table that getForeignKeys can return. Otherwise
     * deleted.get yields null and the call throws NullPointerException.
     */
    public void dfs(Table table, Schema schema)
    throws DatabaseException, SQLException {

        LinkedList fkList = new LinkedList();
        fkList = getForeignKeys(schema, table);
        // process referenced tables first
        for (int j = 0; j < fkList.size(); j++) {
            Table fktable = (Table) fkList.get(j);

            // A self-reference is skipped by comparing names, so a table never recurses into
            // itself.
            if (((String) deleted.get(fktable.getName()))
                    .equalsIgnoreCase("false")
                    && (!fktable.getName().equalsIgnoreCase(table.getName()))) {

                dfs(fktable, schema);
            }
        }
        // mark table as processed
        deleted.put(table.getName(), "true");

        // Keeps each name at most once in the result.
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

    /**
     * Comparison ignores case. cloudscape and derby map to 0, db2 to 1, db2_zos to 2, db2_iseries
     * to 3, oracle to 4, and sqlserver and sqlserver2005 to 5. Any other text maps to 6, and a
     * null argument throws NullPointerException.
     */
    public void setDbType(String type) {
        if (type.equalsIgnoreCase("cloudscape")) {
            dbType = 0;
        } else if (type.equalsIgnoreCase("derby")) {
            dbType = 0;
        } else if (type.equalsIgnoreCase("db2")) {
            dbType = 1;
        } else if (type.equalsIgnoreCase("db2_zos")) {
            dbType = 2;
        } else if (type.equalsIgnoreCase("db2_iseries")) {
            dbType = 3;
        } else if (type.equalsIgnoreCase("oracle")) {
            dbType = 4;
        } else if (type.equalsIgnoreCase("sqlserver")) {
            dbType = 5;
        } else if (type.equalsIgnoreCase("sqlserver2005")) {
            dbType = 5;
        } else {
            dbType = 6;
        }
    }

    /**
     * Types 0 to 4 get the schema name upper-cased, while SQL Server (5) and unknown types (6)
     * keep its case. Locale.ENGLISH keeps letters such as "i" from changing under locales with
     * other casing rules. Requires setDbSchema to have been called.
     */
    public void updateDbSchemaBasedOnDbType() {
        if (dbType == 0 || dbType == 1 || dbType == 2 || dbType == 3 || dbType == 4) {
            dbSchema.setName(dbSchema.getName().toUpperCase(Locale.ENGLISH));
        }
    }

    public int getDbType() {
        return dbType;
    }

    public void setDbDriver(String driver) {
        dbDriver = driver;
    }

    public String getDbDriver() {
        return dbDriver;
    }

    public void setDbUser(String usr) {
        dbUser = usr;
    }

    public String getDbUser() {
        return dbUser;
    }

    public void setDbSchema(Schema schema) {
        dbSchema = schema;
    }

    public Schema getDbSchema() {
        return dbSchema;
    }

    public void setDbPwd(String pwd) {
        dbPwd = pwd;
    }

    public String getDbPwd() {
        return dbPwd;
    }

    public void setDbUrl(String url) {
        dbUrl = url;
    }

    public String getDbUrl() {
        return dbUrl;
    }

    public int getCommitFrequency() {
        return commitFrequency;
    }

    public void setCommitFrequency(int commitFrequency) {
        this.commitFrequency = commitFrequency;
    }

    public void setFetchSize(int fetchSize) {
        this.fetchSize = fetchSize;
    }

    public void setRowHandlerName(String rowHandlerName) {
        this.rowHandlerName = rowHandlerName;
    }

    public void setTableHandlerName(String tableHandlerName) {
        this.tableHandlerName = tableHandlerName;
    }

    /**
     * Decides the LOB property in init(), which table name getColumns queries, and whether the
     * auto-increment flag is read.
     */
    public void setSource(boolean isSource) {
        this.isSource = isSource;
    }

    public void setDbName(String dbc) {
        this.dbName = dbc;
    }

    public String getDbName() {
        return this.dbName;
    }

}
