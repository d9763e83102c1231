/*
 * Holds one JDBC connection to a source or destination database and reads its catalog: schemas,
 * tables, views, columns, primary keys and referenced tables. Callers first set the URL, user,
 * password, driver and type through the setters, load the driver, then call init, which opens the
 * connection with autocommit off; every query method afterwards reads the shared conn. The
 * isSource flag decides whether a Table's source or target name is queried, and dbType, set from a
 * type string, switches connection properties, URL rewriting, schema upper-casing and
 * auto-increment detection. The four foreign-key lookups keep separate per-instance caches keyed
 * by "schema.table".
 */
package com.ibm.wps.config.db;

import com.ibm.wps.config.DatabaseTransferException;
import com.ibm.wps.config.db.util.LogContainer;
import com.ibm.wps.config.db.util.ResourceBundleHelper;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Database {
	
    /**
     * Resolves message keys from the bundle, filling in the driver name or URL for the logged
     * error text.
     */
    private static ResourceBundleHelper rbh  = new ResourceBundleHelper("com.ibm.wps.config.db.db");
    private static Logger log                = LogContainer.getLogger(Database.class);

    /**
     * Set by init, the Connection constructor or setConnection; every catalog method dereferences
     * it, so calling one before any of these throws NullPointerException.
     */
    private Connection conn;
    
    // database type code, as mapped in setDbType(String)
    public int dbType;    
    
    private String dbUrl;
    private String dbUser;
    private String dbPwd;
    private String dbDriver;    
    private Schema dbSchema;
    private String tableHandlerName;
    private String rowHandlerName;
    
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private int commitFrequency = 250;
    /**
     * Starts at -1 and, like commitFrequency, is only stored and returned.
     */
    private int fetchSize = -1;
    
    // whether this is a source or destination DB
    private boolean isSource = false;   

	public Database() {
		
		super();
	}
	
	/**
	 * 
	 * @param connection
	 */
	public Database(Connection connection) {
		
		// A connection passed in skips init, so its autocommit mode stays as the caller left it
		// rather than being turned off.
		conn = connection;
	}
    
	/*
	* intialize JDBC driver class 
	*/
	public void initDbClass() {
		try {
			log.fine( "Attempting to create a new Instance of " + dbDriver );
			// Loads the class named by dbDriver by reflection; any failure, including a null
			// dbDriver, is logged as SEVERE and swallowed, so it only shows later when init cannot
			// get a connection.
			Class.forName( dbDriver ).newInstance();
			log.fine( "Instance of " + dbDriver + " created successfully" );
		} catch( Exception e ) {
			String msg = rbh.getString( "error.loading.driver", dbDriver );
			log.log( Level.SEVERE, msg, e );
		}
	}
	
    /*
     * Appends SelectMethod=cursor to SQL Server URLs that do not have it yet.
	 */
	public void fixSqlServerUrl() {
		// Code 5 is what setDbType assigns for "sqlserver" and "sqlserver2005"; the indexOf check
		// keeps repeated calls from appending the option twice, and dbUrl must already be set.
		if ((dbType == 5) && (dbUrl.indexOf("SelectMethod=cursor") == -1)) {
			dbUrl = dbUrl.concat(";SelectMethod=cursor");
		}
	}
    
	/**
	 * Constructor
	 * 
	 * @param dbdriver
	 */
	public Database( String dbdriver ) {		
		try {
			log.info( "Attempting to create a new Instance of " + dbdriver );
			// Loads the driver at construction and logs at info level, but does not store the
			// name, so getDbDriver still returns null until setDbDriver is called.
			Class.forName( dbdriver ).newInstance();
			log.info( "Instance of " + dbdriver + " created successfully" );
		} catch( Exception e ) {
			String msg = rbh.getString( "error.creating.instance", dbdriver );
			log.log( Level.SEVERE, msg, e );
		}
	}
    
    /**
     * Obtain a connection to the Db specified by the configured url, user and password.
     * 
     * @throws SQLException
     */
    public void init() throws SQLException {
        try {
        	// Properties extends Hashtable, so a null user or password throws NullPointerException
        	// here, before any connection attempt.
        	Properties con_props = new Properties();
        	con_props.setProperty( "user", dbUser );
		con_props.setProperty( "password", dbPwd );
        	// Code 2 always gets this property; code 1 gets it only when this object is a
        	// destination, per the next check.
        	if (dbType == 2) {
				con_props.setProperty( "fullyMaterializeLobData", "false" );
				log.fine( "fullyMaterializeLobData set to false!" );
        	}
					if ( !isSource && (dbType == 1) ) {
						con_props.setProperty( "fullyMaterializeLobData", "false" );
						log.fine( "fullyMaterializeLobData set to false!" );
					}
	
					// The password is replaced by a placeholder so it never reaches the log.
					log.info( "Attempting to make connection using: " + dbUrl + " :: " + dbUser + " :: " + "PASSWORD_REMOVED" );
	
			// Relies on a driver registered for this URL, such as one loaded by initDbClass or the
			// String constructor.
			conn = DriverManager.getConnection( dbUrl, con_props );
	
            // we begin with autocommit off
            conn.setAutoCommit( false );
            log.info( "Connection successfully made" );
        } catch ( SQLException e ) {
	            String msg = rbh.getString( "error.obtaining.connection", dbUrl );
	            log.log( Level.SEVERE, msg, e );
            // Rethrown after logging so callers see the failure; conn keeps its earlier value,
            // null on a first attempt.
            throw e;
        }
    }
    
    /**
     * Obtain a connection to the Db specified by the parameters.
     * 
     * @param databaseUrl
     * @param databaseUser
     * @param databasePw
     * @throws SQLException
     */
    public void init(String databaseUrl, String databaseUser, String databasePw) throws SQLException {
        // Same property rules as init(), but the parameters are used only for this connection and
        // are not stored, so getDbUrl and getDbUser still return the configured fields.
        try {
           	Properties con_props = new Properties();
           	con_props.setProperty( "user", databaseUser );
			con_props.setProperty( "password", databasePw );
           	if (dbType == 2) {
				con_props.setProperty( "fullyMaterializeLobData", "false" );
				log.fine( "fullyMaterializeLobData set to false!" );
           	}
				if ( !isSource && (dbType == 1) ) {
					con_props.setProperty( "fullyMaterializeLobData", "false" );
					log.fine( "fullyMaterializeLobData set to false!" );
				}
		
				log.info( "Attempting to make connection using: " + databaseUrl + " :: " + databaseUser + " :: " + "PASSWORD_REMOVED" );
		
				conn = DriverManager.getConnection( databaseUrl, con_props );
		
            // we begin with autocommit off
            conn.setAutoCommit( false );
            log.info( "Connection successfully made" );
        } catch ( SQLException e ) {
            log.log( Level.SEVERE, "error.connecting.db", e );
            throw e;
        }
    }
	
    /**
     * Close the connection to the database.
     */
    public void close() throws SQLException {
		try {
			// Throws NullPointerException if no connection was ever opened or set.
			conn.close();       
		} catch ( SQLException sqe ) {
			log.log( Level.WARNING, "error.closing.connection", sqe );
			throw sqe;
		}       
	}
	/**
	 * Uses its parameters rather than the fields and acts only when the driver name contains
	 * "db2j". The shutdown is requested by connecting with ";shutdown=true" appended, and the
	 * outcome arrives as an SQLException: error code 45000 with state 08006 is logged as success,
	 * any other as failure, and nothing is rethrown.
	 */
	public void closeCloudscape(String dbDriver, String dbUrl, String dbUser, String dbPassword) {
	    if (dbDriver.indexOf("db2j") >= 0) {
	        try {
	            log.info("Shutting down the database...");
	            DriverManager.getConnection(dbUrl + ";shutdown=true", dbUser, dbPassword);
	        } catch (SQLException e) {
	            if (e.getErrorCode() == 45000 && e.getSQLState().equals("08006")) {// db
	                                                                               // shutdown
	                                                                               // successful
	                log.info("Database shutdown was successful");
	            } else { // Could not shutdown db
	                log.info("Could not shutdown the database: " + e);
	            }
	        }
			}
		}
	    
	/**
	 * Return a set of the schema's in the database.
	 * 
	 * @return
	 * @throws DatabaseTransferException
	 */
	public Set getSchemas() throws DatabaseTransferException,SQLException{
		
		Set schemas = new HashSet();
				
		DatabaseMetaData meta = conn.getMetaData();
		ResultSet rs = meta.getSchemas();
		
		while (rs.next()){						
			// Column 1 of the JDBC schemas result is the schema name.
			schemas.add(new Schema(rs.getString(1)));
		}
		
		rs.close();
		
		return schemas;
	}
	
	/**
	 * Return a set of the tables under a particular Schema.
	 * 
	 * @param schema
	 * @return
	 * @throws DatabaseTransferException
	 */
	public Set getTables(Schema schema) throws DatabaseTransferException,SQLException {
						
		Set tables = new HashSet();
		
		DatabaseMetaData meta = conn.getMetaData();
		// Null catalog and table pattern match every table in the schema; the name is passed as a
		// JDBC pattern, so "_" or "%" in it act as wildcards. Filtering on "TABLE" leaves views
		// out, and column 3 is the table name.
		ResultSet rs = meta.getTables(null,schema.getName(),null,new String[]{"TABLE"});
		
		while (rs.next()){						
			// Tables are identified by their names.
			tables.add(new Table(rs.getString(3)));			
		}
		
		rs.close();
		
		return tables;
	}
	
	/**
	 * Return a list of the view names under a particular Schema.
	 * 
	 * @param schema
	 * @return
	 * @throws DatabaseTransferException
	 */
	public List getViewList(Schema schema) throws DatabaseTransferException,SQLException {
						
		// Same lookup as getTables but filtered to "VIEW" and returning plain names in the order
		// the driver lists them.
		List tables = new LinkedList();
		
		DatabaseMetaData meta = conn.getMetaData();
		ResultSet rs = meta.getTables(null,schema.getName(),null,new String[]{"VIEW"});
		
		while (rs.next()){						
		  tables.add(rs.getString(3));
		}
		
		rs.close();
		
		return tables;
	}	
		
	/**
	 * Return a List object of the table names under a particular Schema.
	 * 
	 * @param schema
	 * @return
	 * @throws DatabaseTransferException
	 */
	public LinkedList getTablesList(Schema schema) throws DatabaseTransferException,SQLException {
						
		// Same query as getTables, but names go into a LinkedList that keeps the driver's order,
		// where getTables returns Table objects in an unordered HashSet.
		LinkedList tables = new LinkedList();
		
		DatabaseMetaData meta = conn.getMetaData();
		ResultSet rs = meta.getTables(null,schema.getName(),null,new String[]{"TABLE"});
		
		while (rs.next()){						
		  tables.add(rs.getString(3));
		}
		
		rs.close();
		
		return tables;
	}
	
	/**
	 * Returns a list of the columns in a table, stored as Column objects.
	 * 
	 * @param schema
	 * @param t
	 * @return
	 * @throws DatabaseTransferException
	 */
	public List getColumns (Schema schema, Table t) throws DatabaseTransferException,SQLException{
	    
	    // Reads column details from the metadata of a real SELECT * rather than from the catalog;
	    // the schema and table names are joined unquoted, so they must be valid identifiers as
	    // written.
	    List columnList = new LinkedList();
	    PreparedStatement stmt1;
	    if (isSource) {
	      stmt1 = conn.prepareStatement("SELECT * FROM " + schema.getName() + "." + t.getSourceName());
	    }
	    else {
	      stmt1 = conn.prepareStatement("SELECT * FROM " + schema.getName() + "." + t.getTargetName());		      
	    }
	    ResultSet dummyRS = stmt1.executeQuery();
	    ResultSetMetaData meta1 = stmt1.getMetaData(); 
	    
	    for(int i=1; i<=meta1.getColumnCount(); i++) { 
	      // isNullable gives 1 for columnNullable; 0 for no nulls and 2 for unknown both map to
	      // false.
	      Column col = new Column(meta1.getColumnName(i), (short) meta1.getColumnType(i), meta1.getColumnTypeName(i), (meta1.isNullable(i) == 1)?true:false);
	      // Auto-increment is recorded only for a destination with code 0 ("cloudscape" or
	      // "derby"); every other column keeps the false default.
	      if (!isSource && (dbType == 0)) {
		      if (meta1.isAutoIncrement(i)) {
						log.finest("Column is AUTOINCREMENT: " + meta1.getColumnName(i) );
			      col.setAutoIncrement(meta1.isAutoIncrement(i));
		      }	      	
	      }
	      columnList.add(col);
	    } 
	    dummyRS.close();
	    stmt1.close();
	    	    
	    return columnList;
	}
	
	/**
	 * Return a list of columns in a table.
	 * 
	 * @param schema
	 * @param t
	 * @return
	 * @throws DatabaseTransferException
	 */
	public List getColumnNames (Schema schema, Table t) throws DatabaseTransferException,SQLException {
	    
	    // Uses the catalog instead of a query: columns 4, 5, 6 and 11 are the column name, SQL
	    // type, type name and nullability. Only the name is kept, upper-cased with Locale.ENGLISH
	    // so the result does not depend on the default locale, e.g. "id" becomes "ID".
	    List columnList = new LinkedList();
	    ResultSet rs;
	    
	    DatabaseMetaData meta = conn.getMetaData();
	    
	    if (isSource){
	        rs = meta.getColumns(null,schema.getName(),t.getSourceName(),null);
	    }else{
	        rs = meta.getColumns(null,schema.getName(),t.getTargetName(),null);
	    }
	    
	    while (rs.next()){
	        Column c = new Column(rs.getString(4), 
	                rs.getShort(5), 
	                rs.getString(6), 
	                (rs.getInt(11) == DatabaseMetaData.columnNullable));
	        columnList.add(c.getName().toUpperCase(Locale.ENGLISH));
	    }
	    
	    rs.close();
	    
	    return columnList;
	}
	/**
	 * Cache for getForeignKeys; instance initializer blocks run before any constructor body, so
	 * the map exists whichever constructor is used. The cached list itself is returned, so a
	 * caller that changes it changes later results.
	 */
	private HashMap    m_Map;

	{
	    m_Map = new HashMap();
	}

	public LinkedList getForeignKeys(Schema schema,Table t) throws DatabaseTransferException,SQLException {
	    LinkedList fkList = null;
	    
	    // The key uses the target name, so with schema APP and table ORDERS it is "APP.ORDERS"
	    // whether or not this is the source.
	    String key = schema.getName() + "." + t.getTargetName();
	    
	    fkList = (LinkedList)m_Map.get(key);
	    // Empty lists are cached too, so a table with no foreign keys is not queried again.
	    if(fkList != null){
	        return fkList;
	    }
	    
	    try{
	        DatabaseMetaData meta = conn.getMetaData();
	        
	        fkList = new LinkedList();

	        // The driver returns one row per column of each foreign key, and column 3 is the
	        // referenced table, so a two-column key to ORDERS adds ORDERS twice.
	        ResultSet rs = meta.getImportedKeys(null, schema.getName(), t.getTargetName());
	    		    
	        int fkcount = 0;
	        
	        while (rs.next()){
	            fkcount++;
	            fkList.add(new Table(rs.getString(3)));
	        }
	        rs.close();
	    }catch(Exception e){
	        log.log(Level.SEVERE, "error.processing.foreign.keys", e);
	        throw new DatabaseTransferException(e);
	    }
	    
	    m_Map.put(key,fkList);
	    	    
	    return fkList;
	}
	
	/**
	 * Separate cache for the lookup through the SYSCAT catalog; the key format matches
	 * getForeignKeys.
	 */
	private HashMap    d_Map;

	{
	    d_Map = new HashMap();
	}

	public LinkedList getForeignKeysDb2(Schema schema,Table t) throws DatabaseTransferException,SQLException {
	    LinkedList fkList = null;
	    
	    String key = schema.getName() + "." + t.getTargetName();
	    
	    fkList = (LinkedList)d_Map.get(key);
	    
	    if(fkList != null){
	        return fkList;
	    }

	    try{
	        fkList = new LinkedList();
	
	        // Schema and table are bound as parameters, and REFTABNAME gives the referenced table
	        // for each row.
	        PreparedStatement stmt = conn.prepareStatement("SELECT B.REFTABNAME FROM SYSCAT.REFERENCES B WHERE B.TABSCHEMA=? AND B.TABNAME=?");
	        stmt.setString(1, schema.getName());
	        stmt.setString(2, t.getTargetName());
	        ResultSet rs = stmt.executeQuery();
	        
	        int fkcount = 0;
	        
	        while (rs.next()){
	            fkcount++;
	            fkList.add(new Table(rs.getString(1)));
	        }
	        rs.close();
	        stmt.close();
	    }catch(SQLException e){
	        log.log(Level.SEVERE, "error.processing.foreign.keys", e);
	        throw new DatabaseTransferException(e);
	    }
	    
	    d_Map.put(key,fkList);
	    
	    return fkList;
	}

	/**
	 * Separate cache for the SYSIBM lookup, keyed the same way.
	 */
	private HashMap    z_Map;

	{
	    z_Map = new HashMap();
	}
	
	public LinkedList getForeignKeysDb2On390(Schema schema,Table t) throws DatabaseTransferException,SQLException {
	    LinkedList fkList = null;
	    
	    String key = schema.getName() + "." + t.getTargetName();
	    
	    fkList = (LinkedList)z_Map.get(key);
	    
	    if(fkList != null){
	        return fkList;
	    }

	    try{
	        DatabaseMetaData meta = conn.getMetaData();
	    	    
	        fkList = new LinkedList();
	        // Creator and table name are each bound twice, once per joined table; joining on
	        // RELNAME gives one row per foreign-key column, ordered by relation and column
	        // sequence, so multi-column keys repeat the referenced table.
	        PreparedStatement stmt = conn.prepareStatement("SELECT A.REFTBNAME FROM SYSIBM.SYSRELS A, SYSIBM.SYSFOREIGNKEYS B WHERE A.CREATOR = ? AND B.CREATOR = ? AND A.TBNAME = ? AND B.TBNAME = ? AND A.RELNAME = B.RELNAME ORDER BY A.RELNAME, B.COLSEQ");
	        stmt.setString(1, schema.getName());
	        stmt.setString(2, schema.getName());
	        stmt.setString(3, t.getTargetName());
	        stmt.setString(4, t.getTargetName());
	        ResultSet rs = stmt.executeQuery();
	    		    
	        int fkcount = 0;
	        
	        while (rs.next()){
	            fkcount++;
	            fkList.add(new Table(rs.getString(1)));
	        }
	        rs.close();
	        stmt.close();
	    }catch(SQLException e){
	        log.log(Level.SEVERE, "error.processing.foreign.keys", e);
	        throw new DatabaseTransferException(e);
	    }
	    
	    z_Map.put(key,fkList);
	    
	    return fkList;
	}
	
	/**
	 * Separate cache for the all_constraints lookup, keyed the same way.
	 */
	private HashMap    i_Map;

	{
	    i_Map = new HashMap();
	}
	
	public LinkedList getForeignKeysOracle(Schema schema,Table t) throws DatabaseTransferException,SQLException {
	    LinkedList fkList = null;
	    
	    String key = schema.getName() + "." + t.getTargetName();
	    
	    fkList = (LinkedList)i_Map.get(key);
	    
	    if(fkList != null){
	        return fkList;
	    }

	    try{
	        fkList = new LinkedList();
	        int fkcount = 0;
	        
	    		// Finds the referenced constraint name of each referential constraint on the
	    		// table, with the owner of the referenced constraint. The third column is always null.
	    		String command1 = "select r_constraint_name, r_owner, null from all_constraints where constraint_type = 'R' AND table_name = ? AND owner = ?";

	        PreparedStatement prepStmt1 = conn.prepareStatement(command1); 	        
	        try {
	        prepStmt1.setString(1, t.getTargetName());
	        prepStmt1.setString(2, schema.getName());
	        ResultSet rs1 = prepStmt1.executeQuery();//using FK
	       	        
	     		while (rs1.next()){
	     			// For each referenced constraint, the owning table is read from
	     			// all_cons_columns, which has one row per constraint column, so a multi-column
	     			// key adds its table once per column.
	     			String command2 = "select table_name from all_cons_columns where constraint_name = ? AND owner = ?";

		        	        	PreparedStatement prepStmt2 = conn.prepareStatement(command2);
		        	        	try {
		        	        	prepStmt2.setString(1, rs1.getString(1));
		        	        	prepStmt2.setString(2, rs1.getString(2));
		        	        	ResultSet rs2 = prepStmt2.executeQuery();
		            while (rs2.next()){
				        	    fkcount++;
				        	    fkList.add(new Table(rs2.getString(1)));
		            }
				        rs2.close();
		        	        	} finally {
	        			// Each inner statement is prepared per outer row and closed even if its
	        			// query fails.
	        			prepStmt2.close();
		        	        	}
		        	} 
		        	rs1.close();
		        	} finally {
		        	// Closes the outer statement even when the inner loop throws.
		        	prepStmt1.close();
		        	}
	    }catch(Exception e){
	        log.log(Level.SEVERE, "error.processing.foreign.keys", e);
	        throw new DatabaseTransferException(e);
	    }
	    
	    i_Map.put(key, fkList);
	    	    
	    return fkList;
	}

	public String getPrimaryKeyNames(Schema schema,Table t) throws DatabaseTransferException,SQLException {
	    
	    DatabaseMetaData meta = conn.getMetaData();
	    
	    String pkList               = "";
	    
	    ResultSet rs = meta.getPrimaryKeys(null,schema.getName(),t.getTargetName());
	    
	    while (rs.next()) {
	        // Column 4 is the column name; each is followed by a comma, e.g. ID and LANG build
	        // "ID,LANG,".
	        pkList = pkList + rs.getString(4)+ "," ;
	    }
	    rs.close();
	    
	    // Drops the trailing comma, giving "ID,LANG"; a table without a primary key yields the
	    // empty string.
	    if(pkList.length()>0){
	        return pkList.substring(0,pkList.length()-1);
	    }else{
	        return pkList;
	    }
	}
	
	/**
	 * 
	 * @param schema
	 * @param t
	 * @return
	 * @throws DatabaseTransferException
	 */
	public LinkedList getPrimaryKeys (Schema schema, Table t) throws DatabaseTransferException,SQLException{
	    
	    DatabaseMetaData meta = conn.getMetaData();
	    
	    LinkedList    pkList               = new LinkedList();
	    
	    ResultSet rs = meta.getPrimaryKeys(null,schema.getName(),t.getTargetName());
	    
	    while (rs.next()) {
	        // In the primary-key result, columns 5 and 6 are the key sequence and key name; the
	        // Column only carries the name, which is all that is kept.
	        Column c = new Column(rs.getString(4), rs.getShort(5), rs.getString(6));
	        pkList.add(c.getName());
	    }
	    rs.close();
	    return pkList;
	}
	
	// #####################################################
	// Getter/Setter methods for database driver information
	// #####################################################
	
	/**
	 * @return Returns the conn.
	 */
	public Connection getConnection() {
		
		return conn;
	}
	
	/**
	 * @param conn The connection to set.
	 */
	public void setConnection( Connection conn ) {
		
		this.conn = conn;
	}
	
	/**
	 * 
	 * @param type
	 */
	public void setDbType( String type ) {
		
		// Case-insensitive mapping to the codes read elsewhere: 0 for "cloudscape" and "derby", 1
		// "db2", 2 "db2_zos", 3 "db2_iseries", 4 "oracle", 5 "sqlserver" and "sqlserver2005", 6
		// for anything else; a null type throws NullPointerException.
		if ( type.equalsIgnoreCase( "cloudscape" ) ) {
			dbType = 0;
		} else if ( type.equalsIgnoreCase( "derby" ) ) {
			dbType = 0;
		} else if ( type.equalsIgnoreCase( "db2" ) ) {
			dbType = 1;
		} else if ( type.equalsIgnoreCase( "db2_zos" ) ) {
			dbType = 2;
		} else if ( type.equalsIgnoreCase( "db2_iseries" ) ) {
			dbType = 3;
		} else if ( type.equalsIgnoreCase( "oracle" ) ) {
			dbType = 4;
		} else if ( type.equalsIgnoreCase( "sqlserver" ) ) {
			dbType = 5;
		} else if ( type.equalsIgnoreCase( "sqlserver2005" ) ) {
			dbType = 5;
		} else	{
			dbType = 6;        
		}
	}
	
	/**
	 * 
	 * @param type
	 */
	public void setDbType( int type ) {
		
		// Accepts any int without the mapping, so values outside 0 to 6 match none of the code
		// checks.
		this.dbType = type;
	}
	
	/**
	 * 
	 *
	 */
	public void updateDbSchemaBasedOnDbType() {
	
		// Upper-cases the schema name for codes 0 to 4, e.g. "app" becomes "APP", and leaves 5 and
		// 6 as given; setDbSchema must have been called first.
		if (dbType == 0 || dbType == 1 || dbType == 2 || dbType == 3 || dbType == 4) {
			dbSchema.setName(dbSchema.getName().toUpperCase(Locale.ENGLISH));
		}
	}
	
	public int getDbType() {
		
		return dbType;
	}
	
	/**
	 * 
	 * @param driver
	 */
	public void setDbDriver( String driver ) {
		
		dbDriver = driver;
	}
	
	public String getDbDriver() {
		
		return dbDriver;
	}
	
	/**
	 * 
	 * @param usr
	 */
	public void setDbUser( String usr ) {
		
		dbUser = usr;
	}
	
	public String getDbUser() {
		
		return dbUser;
	}
	
	/**
	 * 
	 * @param schema
	 */
	public void setDbSchema( Schema schema ) {
		
		dbSchema = schema;
	}
	
	public Schema getDbSchema() {
		
		return dbSchema;
	}
	
	/**
	 * 
	 * @param pwd
	 */
	public void setDbPwd( String pwd ) {
		
		dbPwd = pwd;
	}
	
	public String getDbPwd() {
		
		return dbPwd;
	}
	
	/**
	 * 
	 * @param url
	 */
	public void setDbUrl( String url ) {
		
		dbUrl = url;
	}
	
	public String getDbUrl() {
		
		return dbUrl;
	}

	/**
	 * @return the commitFrequency
	 */
	public int getCommitFrequency() {
		return commitFrequency;
	}

	/**
	 * 
	 * @param commitFrequency
	 */
	public void setCommitFrequency(int commitFrequency) {
		this.commitFrequency = commitFrequency;
	}
	
	
	public int getFetchSize() {
		return fetchSize;
	}

	public void setFetchSize(int fetchSize) {
		this.fetchSize = fetchSize;
	}

	public String getRowHandlerNameb() {
		return rowHandlerName;
	}

	public void setRowHandlerName(String rowHandlerName) {
		this.rowHandlerName = rowHandlerName;
	}

	public String getTableHandlerName() {
		return tableHandlerName;
	}

	public void setTableHandlerName(String tableHandlerName) {
		this.tableHandlerName = tableHandlerName;
	}

	public boolean isSource() {
		return isSource;
	}

	/**
	 * Decides which Table name getColumns and getColumnNames query, and whether code 1 gets the
	 * LOB property in init and code 0 gets auto-increment detection.
	 */
	public void setSource(boolean isSource) {
		this.isSource = isSource;
	}
	
	/**
	 * Starts empty and is only stored and returned.
	 */
	private String dbName = "";
	   
	public void setDbName(String dbc){ this.dbName = dbc; }
	public String getDbName(){ return this.dbName; }	
	

	/**
	 * Returns the list itself, which starts empty; nothing in this class adds to it, so it is
	 * filled through this reference.
	 */
	public LinkedList getCircularDependancies () {
		return circularDependancies;
	}
	
	private LinkedList circularDependancies = new LinkedList();

}
