/*
 * Stores and loads WpcpmetadataGen resources in the WPCPMETADATA table, acting as both resource
 * manager and resource domain for the personalization runtime. Connection settings are read at
 * construction from runtime access properties, and keys prefixed with the resource collection name
 * win over generic keys. Each database operation takes a connection from a cached or newly
 * looked-up DataSource and closes it before returning. Writes bind all 27 columns by index through
 * prepared statements. Reads append a WHERE clause to one fixed SELECT and rebuild resources row
 * by row, skipping repeated keys. The column index constants must stay aligned with the SELECT,
 * INSERT and UPDATE column lists.
 */
package com.ibm.wcm.resources.gen;

import com.ibm.wcp.runtime.util.PasswordUtil;
import com.ibm.wcp.runtime.util.RuntimePropFileUtils;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.AddResourceException;
import com.ibm.websphere.personalization.resources.CreateResourceFromStreamException;
import com.ibm.websphere.personalization.resources.DeleteResourceException;
import com.ibm.websphere.personalization.resources.DuplicateResourceException;
import com.ibm.websphere.personalization.resources.InitException;
import com.ibm.websphere.personalization.resources.QueryLanguageNotSupportedException;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceDomain3;
import com.ibm.websphere.personalization.resources.ResourceManager3;
import com.ibm.websphere.personalization.resources.ResourceUpdateException;
import com.ibm.websphere.personalization.resources.WriteResourceToStreamException;
import com.ibm.websphere.personalization.util.db.DBPortability;
import com.ibm.websphere.personalization.utils.XMLUtility;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.callbacks.DB2SqlSelectQueryCallback;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Instance state is the connection settings, the collection name and the cached DataSource, and
 * every operation reads it. The column index constants and the three SQL strings form one
 * contract: add, sync and convertResultRowToResource bind or read by position, so all of them must
 * change together.
 */
public class WpcpmetadataGenManager implements ResourceManager3, ResourceDomain3 {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * The only query language accepted. findResourcesByQueryString and isQueryLanguageSupported
	 * compare against it ignoring case, and findById and findResourcesByProperty pass it
	 * explicitly.
	 */
	protected static final String DEFAULT_PROTOCOL = "SQL";
	/**
	 * Read once when the class loads. getPooledConnection uses it to decide whether a data source
	 * name gets the "jdbc/" prefix before the JNDI lookup.
	 */
	protected static final String OS_NAME = System.getProperty("os.name");

    /**
     * Serves as the prefix for collection-specific access property keys, such as "<name>.userid".
     * It is also stamped onto every resource under "ibmpzn:dyn.collection" by add, delete, sync,
     * row conversion and stream parsing.
     */
    protected String resourceCollectionName = "WpcpmetadataGen";	
	/**
	 * An empty value makes getPooledConnection call the no-argument DataSource.getConnection
	 * instead of passing credentials.
	 */
	protected String userID = "";
	/**
	 * Has no getter and is read only by getConnection. setDatabaseAccessProperties or setPassword
	 * can replace it.
	 */
	private String password = PasswordUtil.decode("{xor}");
	protected String URL = "";
	protected String dataSourceClassName = "COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource";
	/**
	 * JNDI name used when no cached DataSource yields a connection. On platforms other than OS/390
	 * and z/OS, "jdbc/" is prepended if it is missing.
	 */
	protected String dataSourceName = "jdbc/wpcpmetadata";
	/**
	 * Cached DataSource shared by all calls on this instance. It stays null until the first
	 * successful lookup. A new lookup replaces it whenever it is null or cannot hand out a
	 * connection.
	 */
	protected transient DataSource ds = null;				
	protected final Properties dataSourceProperties = new Properties();
	
	
    /**
     * One-based positions that match the column order of both SELECT_SQL and INSERT_SQL. They
     * serve as ResultSet column indexes when reading and as INSERT parameter indexes when writing.
     * For UPDATE they apply only up to EXPIRATIONDATE_COLUMN.
     */
    protected static final int ACTIVATIONDATE_COLUMN = 1;
    protected static final int CONFIGFIELD1_COLUMN = 2;
    protected static final int CONFIGFIELD10_COLUMN = 3;
    protected static final int CONFIGFIELD2_COLUMN = 4;
    protected static final int CONFIGFIELD3_COLUMN = 5;
    protected static final int CONFIGFIELD4_COLUMN = 6;
    protected static final int CONFIGFIELD5_COLUMN = 7;
    protected static final int CONFIGFIELD6_COLUMN = 8;
    protected static final int CONFIGFIELD7_COLUMN = 9;
    protected static final int CONFIGFIELD8_COLUMN = 10;
    protected static final int CONFIGFIELD9_COLUMN = 11;
    protected static final int CREATIONDATE_COLUMN = 12;
    protected static final int CREATOR_COLUMN = 13;
    protected static final int DELETED_COLUMN = 14;
    protected static final int DESCRIPTION_COLUMN = 15;
    protected static final int EXPIRATIONDATE_COLUMN = 16;
    /**
     * The key column sits in the middle of the list at position 17. UPDATE_SQL moves it to the
     * WHERE clause, which is why sync binds the later columns with literal indexes 17 to 26 and
     * the key as 27.
     */
    protected static final int WPCPGUID_COLUMN = 17;
    protected static final int KEYWORDS_COLUMN = 18;
    protected static final int LANGUAGE_COLUMN = 19;
    protected static final int LASTMODIFIED_COLUMN = 20;
    protected static final int MODIFIER_COLUMN = 21;
    protected static final int PROJECTID_COLUMN = 22;
    protected static final int RESOURCECOLLECTION_COLUMN = 23;
    protected static final int TITLE_COLUMN = 24;
    protected static final int TYPE_COLUMN = 25;
    protected static final int VERSIONID_COLUMN = 26;
    protected static final int WORKSPACE_COLUMN = 27;
    

	/**
	 * Creates the table with WPCPGUID as primary key and NOT NULL on project id, key, workspace
	 * and resource collection. Its column order differs from SELECT_SQL, which does no harm
	 * because every other statement names its columns explicitly.
	 */
	protected final String[] initSQLs = {"CREATE TABLE WPCPMETADATA (WPCPCFGFLD9 VARCHAR(100), WPCPCFGFLD8 VARCHAR(100), WPCPCFGFLD7 VARCHAR(100), WPCPCFGFLD6 VARCHAR(100), WPCPCFGFLD5 VARCHAR(100), WPCPMODIFIER VARCHAR(128), WPCPTYPE VARCHAR(64), WPCPCFGFLD4 VARCHAR(100), WPCPCFGFLD3 VARCHAR(100), WPCPVERSIONID VARCHAR(255), WPCPCFGFLD2 VARCHAR(100), WPCPCFGFLD1 VARCHAR(100), WPCPCREATOR VARCHAR(128), WPCPCREATIONDT TIMESTAMP, WPCPDELETED CHAR(1), WPCPACTIVATION TIMESTAMP, WPCPPROJECTID VARCHAR(32) NOT NULL, WPCPLASTMODIFY TIMESTAMP, WPCPKEYWORDS VARCHAR(512), WPCPEXPIRATION TIMESTAMP, WPCPGUID VARCHAR(64) NOT NULL, WPCPTITLE VARCHAR(128), WPCPWORKSPACE VARCHAR(100) NOT NULL, WPCPCFGFLD10 VARCHAR(100), WPCPLANGUAGE VARCHAR(32), WPCPRESOURCECOL VARCHAR(129) NOT NULL, WPCPDESCRIPT VARCHAR(500), PRIMARY KEY ( WPCPGUID ) )"};

	/**
	 * Returns the array itself, not a copy. init runs each entry in order, so a subclass can
	 * override this to add or replace DDL.
	 */
	public String[] getInitSQLs() {
		return this.initSQLs;
	}

	/**
	 * Ends with a space after the table name. findResourcesByQueryString and findResourcesByQuery
	 * can therefore append a WHERE clause or predicate directly. Its column order defines the
	 * positions the *_COLUMN constants refer to.
	 */
	protected static final String SELECT_SQL = "SELECT WPCPMETADATA.WPCPACTIVATION, WPCPMETADATA.WPCPCFGFLD1, WPCPMETADATA.WPCPCFGFLD10, WPCPMETADATA.WPCPCFGFLD2, WPCPMETADATA.WPCPCFGFLD3, WPCPMETADATA.WPCPCFGFLD4, WPCPMETADATA.WPCPCFGFLD5, WPCPMETADATA.WPCPCFGFLD6, WPCPMETADATA.WPCPCFGFLD7, WPCPMETADATA.WPCPCFGFLD8, WPCPMETADATA.WPCPCFGFLD9, WPCPMETADATA.WPCPCREATIONDT, WPCPMETADATA.WPCPCREATOR, WPCPMETADATA.WPCPDELETED, WPCPMETADATA.WPCPDESCRIPT, WPCPMETADATA.WPCPEXPIRATION, WPCPMETADATA.WPCPGUID, WPCPMETADATA.WPCPKEYWORDS, WPCPMETADATA.WPCPLANGUAGE, WPCPMETADATA.WPCPLASTMODIFY, WPCPMETADATA.WPCPMODIFIER, WPCPMETADATA.WPCPPROJECTID, WPCPMETADATA.WPCPRESOURCECOL, WPCPMETADATA.WPCPTITLE, WPCPMETADATA.WPCPTYPE, WPCPMETADATA.WPCPVERSIONID, WPCPMETADATA.WPCPWORKSPACE FROM WPCPMETADATA ";
	public String getSelectSQL() {
		return WpcpmetadataGenManager.SELECT_SQL;
	}

	/**
	 * The trailing space lets delete append "WHERE ..." without a separator.
	 */
	protected static final String DELETE_SQL = "DELETE FROM WPCPMETADATA ";
	public String getDeleteSQL() {
		return WpcpmetadataGenManager.DELETE_SQL;
	}
	
	/**
	 * The 27 placeholders follow the same order as SELECT_SQL, so add can bind them with the
	 * *_COLUMN constants.
	 */
	protected static final String INSERT_SQL = "INSERT INTO WPCPMETADATA ( WPCPACTIVATION, WPCPCFGFLD1, WPCPCFGFLD10, WPCPCFGFLD2, WPCPCFGFLD3, WPCPCFGFLD4, WPCPCFGFLD5, WPCPCFGFLD6, WPCPCFGFLD7, WPCPCFGFLD8, WPCPCFGFLD9, WPCPCREATIONDT, WPCPCREATOR, WPCPDELETED, WPCPDESCRIPT, WPCPEXPIRATION, WPCPGUID, WPCPKEYWORDS, WPCPLANGUAGE, WPCPLASTMODIFY, WPCPMODIFIER, WPCPPROJECTID, WPCPRESOURCECOL, WPCPTITLE, WPCPTYPE, WPCPVERSIONID, WPCPWORKSPACE ) VALUES ( ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ?,  ? ) ";
	public String getInsertSQL() {
		return WpcpmetadataGenManager.INSERT_SQL;
	}

	/**
	 * Has 26 SET placeholders with the key left out, plus the key as the 27th placeholder in the
	 * WHERE clause. sync must bind in exactly this order.
	 */
	protected static final String UPDATE_SQL = "UPDATE WPCPMETADATA SET WPCPACTIVATION = ?, WPCPCFGFLD1 = ?, WPCPCFGFLD10 = ?, WPCPCFGFLD2 = ?, WPCPCFGFLD3 = ?, WPCPCFGFLD4 = ?, WPCPCFGFLD5 = ?, WPCPCFGFLD6 = ?, WPCPCFGFLD7 = ?, WPCPCFGFLD8 = ?, WPCPCFGFLD9 = ?, WPCPCREATIONDT = ?, WPCPCREATOR = ?, WPCPDELETED = ?, WPCPDESCRIPT = ?, WPCPEXPIRATION = ?, WPCPKEYWORDS = ?, WPCPLANGUAGE = ?, WPCPLASTMODIFY = ?, WPCPMODIFIER = ?, WPCPPROJECTID = ?, WPCPRESOURCECOL = ?, WPCPTITLE = ?, WPCPTYPE = ?, WPCPVERSIONID = ?, WPCPWORKSPACE = ? WHERE ( WPCPGUID = ? ) ";
	public String getUpdateSQL() {
		return WpcpmetadataGenManager.UPDATE_SQL;
	}

	/**
	 * Maps resource property names to table-qualified column names. getCallback hands it to
	 * DB2SqlSelectQueryCallback, which uses it to turn a Query into SQL for findResourcesByQuery.
	 * Both "pzn.id" and "WPCPGuid" resolve to the key column.
	 */
	protected static final Map PROPERTY_COLUMN_MAP = new HashMap();
	static {
        PROPERTY_COLUMN_MAP.put("pzn.id", "WPCPMETADATA.WPCPGUID");
        PROPERTY_COLUMN_MAP.put("activationDate", "WPCPMETADATA.WPCPACTIVATION");
        PROPERTY_COLUMN_MAP.put("configField1", "WPCPMETADATA.WPCPCFGFLD1");
        PROPERTY_COLUMN_MAP.put("configField10", "WPCPMETADATA.WPCPCFGFLD10");
        PROPERTY_COLUMN_MAP.put("configField2", "WPCPMETADATA.WPCPCFGFLD2");
        PROPERTY_COLUMN_MAP.put("configField3", "WPCPMETADATA.WPCPCFGFLD3");
        PROPERTY_COLUMN_MAP.put("configField4", "WPCPMETADATA.WPCPCFGFLD4");
        PROPERTY_COLUMN_MAP.put("configField5", "WPCPMETADATA.WPCPCFGFLD5");
        PROPERTY_COLUMN_MAP.put("configField6", "WPCPMETADATA.WPCPCFGFLD6");
        PROPERTY_COLUMN_MAP.put("configField7", "WPCPMETADATA.WPCPCFGFLD7");
        PROPERTY_COLUMN_MAP.put("configField8", "WPCPMETADATA.WPCPCFGFLD8");
        PROPERTY_COLUMN_MAP.put("configField9", "WPCPMETADATA.WPCPCFGFLD9");
        PROPERTY_COLUMN_MAP.put("creationDate", "WPCPMETADATA.WPCPCREATIONDT");
        PROPERTY_COLUMN_MAP.put("creator", "WPCPMETADATA.WPCPCREATOR");
        PROPERTY_COLUMN_MAP.put("deleted", "WPCPMETADATA.WPCPDELETED");
        PROPERTY_COLUMN_MAP.put("description", "WPCPMETADATA.WPCPDESCRIPT");
        PROPERTY_COLUMN_MAP.put("expirationDate", "WPCPMETADATA.WPCPEXPIRATION");
        PROPERTY_COLUMN_MAP.put("WPCPGuid", "WPCPMETADATA.WPCPGUID");
        PROPERTY_COLUMN_MAP.put("keywords", "WPCPMETADATA.WPCPKEYWORDS");
        PROPERTY_COLUMN_MAP.put("language", "WPCPMETADATA.WPCPLANGUAGE");
        PROPERTY_COLUMN_MAP.put("lastModified", "WPCPMETADATA.WPCPLASTMODIFY");
        PROPERTY_COLUMN_MAP.put("modifier", "WPCPMETADATA.WPCPMODIFIER");
        PROPERTY_COLUMN_MAP.put("projectID", "WPCPMETADATA.WPCPPROJECTID");
        PROPERTY_COLUMN_MAP.put("resourceCollection", "WPCPMETADATA.WPCPRESOURCECOL");
        PROPERTY_COLUMN_MAP.put("title", "WPCPMETADATA.WPCPTITLE");
        PROPERTY_COLUMN_MAP.put("type", "WPCPMETADATA.WPCPTYPE");
        PROPERTY_COLUMN_MAP.put("versionID", "WPCPMETADATA.WPCPVERSIONID");
        PROPERTY_COLUMN_MAP.put("workspace", "WPCPMETADATA.WPCPWORKSPACE");
	}
	/**
	 * Returns the shared static map itself, so every callback built by getCallback sees the same
	 * entries.
	 */
	public static Map getPropertyColumnMap() {
		return PROPERTY_COLUMN_MAP;
	}


	/**
	 * Values are java.sql.Types codes: 12 is VARCHAR, 93 is TIMESTAMP and 1 is CHAR, the last used
	 * for "deleted". They match the types add and sync bind with, and the keys are the same as
	 * PROPERTY_COLUMN_MAP so the callback can pair a column with its type.
	 */
	protected static final Map PROPERTY_TYPE_MAP = new HashMap();
	static {
        PROPERTY_TYPE_MAP.put("pzn.id", new Integer(12));
        PROPERTY_TYPE_MAP.put("activationDate", new Integer(93));
        PROPERTY_TYPE_MAP.put("configField1", new Integer(12));
        PROPERTY_TYPE_MAP.put("configField10", new Integer(12));
        PROPERTY_TYPE_MAP.put("configField2", new Integer(12));
        PROPERTY_TYPE_MAP.put("configField3", new Integer(12));
        PROPERTY_TYPE_MAP.put("configField4", new Integer(12));
        PROPERTY_TYPE_MAP.put("configField5", new Integer(12));
        PROPERTY_TYPE_MAP.put("configField6", new Integer(12));
        PROPERTY_TYPE_MAP.put("configField7", new Integer(12));
        PROPERTY_TYPE_MAP.put("configField8", new Integer(12));
        PROPERTY_TYPE_MAP.put("configField9", new Integer(12));
        PROPERTY_TYPE_MAP.put("creationDate", new Integer(93));
        PROPERTY_TYPE_MAP.put("creator", new Integer(12));
        PROPERTY_TYPE_MAP.put("deleted", new Integer(1));
        PROPERTY_TYPE_MAP.put("description", new Integer(12));
        PROPERTY_TYPE_MAP.put("expirationDate", new Integer(93));
        PROPERTY_TYPE_MAP.put("WPCPGuid", new Integer(12));
        PROPERTY_TYPE_MAP.put("keywords", new Integer(12));
        PROPERTY_TYPE_MAP.put("language", new Integer(12));
        PROPERTY_TYPE_MAP.put("lastModified", new Integer(93));
        PROPERTY_TYPE_MAP.put("modifier", new Integer(12));
        PROPERTY_TYPE_MAP.put("projectID", new Integer(12));
        PROPERTY_TYPE_MAP.put("resourceCollection", new Integer(12));
        PROPERTY_TYPE_MAP.put("title", new Integer(12));
        PROPERTY_TYPE_MAP.put("type", new Integer(12));
        PROPERTY_TYPE_MAP.put("versionID", new Integer(12));
        PROPERTY_TYPE_MAP.put("workspace", new Integer(12));					
	}
	public static Map getPropertyTypeMap() {
		return PROPERTY_TYPE_MAP;
	}

	/**
	 * The single format name accepted by the stream methods and reported by
	 * getSupportedStreamFormats.
	 */
	private static final String IBM_WCP_STREAM_FORMAT = "IBMWCP";

	/**
	 * Shared by the trace helpers at the end of the class. Every instance logs through it.
	 */
	private static final Logger log = LogFactory.getLog(WpcpmetadataGenManager.class);

	/**
	 * Keeps the default collection name, so the access properties are looked up under the
	 * "WpcpmetadataGen." prefix before falling back to generic keys.
	 */
	public WpcpmetadataGenManager() {
		setDatabaseAccessProperties();
	}
	
	/**
	 * The collection name is set before the access properties load because those keys are prefixed
	 * with it. For example, "ibmpzn:dyn.collection" = "Meta2" makes the manager read
	 * "Meta2.userid", "Meta2.url" and so on. A null or empty entry keeps the default name.
	 */
	public WpcpmetadataGenManager(Map propertiesMap) {
        String newResourceCollectionName = (String)propertiesMap.get("ibmpzn:dyn.collection");
        if(newResourceCollectionName!=null && newResourceCollectionName.length()>0) {
            setResourceCollectionName(newResourceCollectionName);
        }
        setDatabaseAccessProperties();
    }

    public String getResourceCollectionName() {
        return resourceCollectionName;
    }
    
    /**
     * Changing the name after construction does not reload the access properties. Only later
     * resource stamping sees the new value.
     */
    protected void setResourceCollectionName(String resourceCollectionName) {
        this.resourceCollectionName = resourceCollectionName;        
    }

    /**
     * Loads the default access properties associated with the runtime class. Because
     * this.getClass() is used, a subclass gets its own properties.
     */
    protected void setDatabaseAccessProperties() {
        setDatabaseAccessProperties(RuntimePropFileUtils.getDefaultAccessProperties(this.getClass()));
    }

    /**
     * Each of the five settings follows the same rule: use the collection-specific key if it is
     * non-empty, otherwise use the generic key if that is non-empty, otherwise leave the field at
     * its current value. A null Properties object changes nothing.
     */
    protected void setDatabaseAccessProperties(Properties dbAccessProperties) {
        if(dbAccessProperties!=null) {
        	// For example, with collection "WpcpmetadataGen", the code tries
        	// "WpcpmetadataGen.userid" and then "userid". If both are missing or empty, userID
        	// keeps its earlier value.
        	String currentCollection = getResourceCollectionName();
        	String id = dbAccessProperties.getProperty(currentCollection + ".userid");
        	if((id == null) || (id.length() == 0)) {
        		id = dbAccessProperties.getProperty("userid");
        		if(id != null && id.length() > 0) {
	        		userID = id;
	        	}
        	} else {
        		userID = id;
        	}
		
        	String pw = dbAccessProperties.getProperty(currentCollection + ".password");
        	if((pw == null) || (pw.length() == 0)) {
        		pw = dbAccessProperties.getProperty("password");
        		if(pw != null && pw.length() > 0) {
        			password = pw;
		}
		} else {
			password = pw;
		}
		
		// The resolved name is used as-is here. Any "jdbc/" prefix is added only at lookup time in
		// getPooledConnection.
		String dSource = dbAccessProperties.getProperty(currentCollection + ".datasource");
		if((dSource == null) || (dSource.length() == 0)) {
	       		dSource = dbAccessProperties.getProperty("datasource");
	       		if(dSource != null && dSource.length() > 0) {
			dataSourceName = dSource;
		}
	  	} else {
	  		dataSourceName = dSource;
	  	}
	  	
	  	// The collection-specific key ends in ".driver", but the generic fallback key is
	  	// "driverName", not "driver".
	  	String dataSourceClassNameProperty = dbAccessProperties.getProperty(currentCollection + ".driver");
	  	if((dataSourceClassNameProperty == null) || (dataSourceClassNameProperty.length() == 0)) {
			dataSourceClassNameProperty = dbAccessProperties.getProperty("driverName");
			if(dataSourceClassNameProperty != null && dataSourceClassNameProperty.length() > 0) {
				dataSourceClassName = dataSourceClassNameProperty;
			}
	  	} else {
        		dataSourceClassName = dataSourceClassNameProperty;
        	} 
        	
        	// Fills the field returned by getURL. getPooledConnection does not read it.
        	String u = dbAccessProperties.getProperty(currentCollection + ".url");
        	if((u == null) || (u.length() == 0)) {
        		u = dbAccessProperties.getProperty("url");
        		if(u != null && u.length() > 0) {
        			URL = u;
        	}
        	} else {
        		URL = u;
    	}
        	
        }
    }

    
	public String getUserID() {
        return userID;
    }
    
    /**
     * An empty or null value makes later connections use the DataSource's no-argument
     * getConnection.
     */
    public void setUserID(String value) {
        userID = value;
    }
    
    /**
     * Takes effect on the next getConnection call. No connection is held between operations.
     */
    public void setPassword(String value) {
        password = value;
    }
    
    public String getURL() {
        return URL;
    }
    
    public void setURL(String value) {
        URL = value;
    }
    
    public String getDataSourceClassName() {
        return dataSourceClassName;
    }
    
    public void setDataSourceClassName(String value) {
        dataSourceClassName = value;
    }
    
    public String getDataSourceName() {
        return dataSourceName;
    }
    
    /**
     * Takes effect only when the cached DataSource is null or fails to give a connection, because
     * the lookup by name happens only then.
     */
    public void setDataSourceName(String value) {
        dataSourceName = value;
    }

	/**
	 * Builds a new callback on each call from the two shared static maps. findResourcesByQuery
	 * uses it to render a Query as SQL.
	 */
	public ISelectQueryCallback getCallback() {
		return new DB2SqlSelectQueryCallback(WpcpmetadataGenManager.getPropertyColumnMap(), WpcpmetadataGenManager.getPropertyTypeMap());
	}

	// Doubles single quotes so a value cannot end the SQL string literal it is placed in
	private static String escapeSqlLiteral(String value) {
		// For example, "O'Neil" becomes "O''Neil". A null value passes through as null, and
		// findResourcesByProperty relies on that to choose its IS NULL branch.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Inserts one row through INSERT_SQL with all 27 columns bound by position. A SQL error
	 * normalized to -803 becomes DuplicateResourceException, and any other SQL error or a row
	 * count other than 1 becomes AddResourceException. The statement and connection are closed on
	 * every path that obtained a connection.
	 */
	public void add(Resource resource, RequestContext context) throws AddResourceException, DuplicateResourceException {
		
        traceEntry(WpcpmetadataGenManager.class, "add", null);
        
        // Required to handle dynamic attributes
		resource.put("ibmpzn:dyn.collection", getResourceCollectionName());
        // The collection stamp is written before this cast, so a resource of another type is
        // stamped and then fails with a ClassCastException. That exception is not caught here.
        WpcpmetadataGen res = (WpcpmetadataGen)resource;
	
		// A null connection skips all database work and ends in the AddResourceException raised by
		// the else branch.
		Connection conn = getConnection(context);				
		if (conn != null) {	
					
			PreparedStatement statement = null;
	
			try {
	            	
				// Each value below is bound with an explicit SQL type, and a null getter result
				// becomes setNull with the column's type. The driver therefore always receives a
				// typed parameter, even for empty fields.
				statement = conn.prepareStatement(this.getInsertSQL());
			
				// Database writes
				
                if(res.getActivationDate()!=null) {
                    statement.setObject(ACTIVATIONDATE_COLUMN, res.getActivationDate(), java.sql.Types.TIMESTAMP);
                }
                else {
                    statement.setNull(ACTIVATIONDATE_COLUMN, java.sql.Types.TIMESTAMP);
                }
                if(res.getConfigField1()!=null) {
                    statement.setObject(CONFIGFIELD1_COLUMN, res.getConfigField1(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD1_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField10()!=null) {
                    statement.setObject(CONFIGFIELD10_COLUMN, res.getConfigField10(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD10_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField2()!=null) {
                    statement.setObject(CONFIGFIELD2_COLUMN, res.getConfigField2(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD2_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField3()!=null) {
                    statement.setObject(CONFIGFIELD3_COLUMN, res.getConfigField3(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD3_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField4()!=null) {
                    statement.setObject(CONFIGFIELD4_COLUMN, res.getConfigField4(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD4_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField5()!=null) {
                    statement.setObject(CONFIGFIELD5_COLUMN, res.getConfigField5(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD5_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField6()!=null) {
                    statement.setObject(CONFIGFIELD6_COLUMN, res.getConfigField6(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD6_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField7()!=null) {
                    statement.setObject(CONFIGFIELD7_COLUMN, res.getConfigField7(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD7_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField8()!=null) {
                    statement.setObject(CONFIGFIELD8_COLUMN, res.getConfigField8(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD8_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField9()!=null) {
                    statement.setObject(CONFIGFIELD9_COLUMN, res.getConfigField9(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD9_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getCreationDate()!=null) {
                    statement.setObject(CREATIONDATE_COLUMN, res.getCreationDate(), java.sql.Types.TIMESTAMP);
                }
                else {
                    statement.setNull(CREATIONDATE_COLUMN, java.sql.Types.TIMESTAMP);
                }
                if(res.getCreator()!=null) {
                    statement.setObject(CREATOR_COLUMN, res.getCreator(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CREATOR_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getDeleted()!=null) {
                    statement.setObject(DELETED_COLUMN, res.getDeleted(), java.sql.Types.CHAR);
                }
                else {
                    statement.setNull(DELETED_COLUMN, java.sql.Types.CHAR);
                }
                if(res.getDescription()!=null) {
                    statement.setObject(DESCRIPTION_COLUMN, res.getDescription(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(DESCRIPTION_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getExpirationDate()!=null) {
                    statement.setObject(EXPIRATIONDATE_COLUMN, res.getExpirationDate(), java.sql.Types.TIMESTAMP);
                }
                else {
                    statement.setNull(EXPIRATIONDATE_COLUMN, java.sql.Types.TIMESTAMP);
                }
                if(res.getWPCPGuid()!=null) {
                    statement.setObject(WPCPGUID_COLUMN, res.getWPCPGuid(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(WPCPGUID_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getKeywords()!=null) {
                    statement.setObject(KEYWORDS_COLUMN, res.getKeywords(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(KEYWORDS_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getLanguage()!=null) {
                    statement.setObject(LANGUAGE_COLUMN, res.getLanguage(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(LANGUAGE_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getLastModified()!=null) {
                    statement.setObject(LASTMODIFIED_COLUMN, res.getLastModified(), java.sql.Types.TIMESTAMP);
                }
                else {
                    statement.setNull(LASTMODIFIED_COLUMN, java.sql.Types.TIMESTAMP);
                }
                if(res.getModifier()!=null) {
                    statement.setObject(MODIFIER_COLUMN, res.getModifier(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(MODIFIER_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getProjectID()!=null) {
                    statement.setObject(PROJECTID_COLUMN, res.getProjectID(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(PROJECTID_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getResourceCollection()!=null) {
                    statement.setObject(RESOURCECOLLECTION_COLUMN, res.getResourceCollection(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(RESOURCECOLLECTION_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getTitle()!=null) {
                    statement.setObject(TITLE_COLUMN, res.getTitle(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(TITLE_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getType()!=null) {
                    statement.setObject(TYPE_COLUMN, res.getType(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(TYPE_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getVersionID()!=null) {
                    statement.setObject(VERSIONID_COLUMN, res.getVersionID(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(VERSIONID_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getWorkspace()!=null) {
                    statement.setObject(WORKSPACE_COLUMN, res.getWorkspace(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(WORKSPACE_COLUMN, java.sql.Types.VARCHAR);
                }
				
				// Autocommit is enabled in getPooledConnection, so the insert is committed as soon
				// as this returns and there is no commit or rollback here.
				int rc = statement.executeUpdate();
				
				// An insert of one row should report exactly 1. Any other count is treated as
				// failure, but the row is already committed by then.
				if (rc != 1) {
					String msg = "executeUpdate row count not equal to 1 ("+rc+")";
					traceDebug(WpcpmetadataGenManager.class, "add", msg);
					throw new AddResourceException(msg);
				}
	
			}
			catch(SQLException e) {	
					
	            // Vendor-specific SQL error codes are mapped to normalized values by
	            // DBPortability, using the vendor code that getDBPortabilityVendorCode supplies. A
	            // subclass overriding that method changes how every error check in this class is
	            // classified.
	            int normalizedErrorCode = DBPortability.normalizeErrorCode(e, getDBPortabilityVendorCode(conn));

				// The message is prefixed with the resource id and a colon. For example, id "a1"
				// gives "a1:<driver message>".
				if (normalizedErrorCode == -803) { 
					throw new DuplicateResourceException(res.getId()+":"+e.getLocalizedMessage());
				}
				else {		
					e.printStackTrace();
					throw new AddResourceException(e.getLocalizedMessage());
				}
			}
			finally {
				// The statement is closed before the connection. A close failure is only printed,
				// so it cannot hide the exception already being thrown.
				try {
					if(statement!=null) {
						statement.close();
					}
				}
				catch(SQLException sqle) {
					sqle.printStackTrace();
				}
                closeConnection(conn, context);
			}
			// Only the success path reaches this trace, because every failure above leaves by
			// throwing.
			traceExit(WpcpmetadataGenManager.class, "add", null);
			
		}
		else {
			String msg = "connection is null";
			traceDebug(WpcpmetadataGenManager.class, "add", msg);
			throw new AddResourceException(msg);			
		}
	}

   /**
    * Removes the row whose WPCPGUID equals the resource's key, building the statement by string
    * concatenation with the key escaped. Exactly one deleted row counts as success. No match, or
    * an SQL error, becomes DeleteResourceException.
    */
   public void delete(Resource resource, RequestContext context) throws DeleteResourceException {

		traceEntry(WpcpmetadataGenManager.class, "delete", null);


		// The collection stamp is written to the caller's resource even though the delete only
		// reads its key.
		resource.put("ibmpzn:dyn.collection", getResourceCollectionName());

		
		Connection conn = getConnection(context);				
		if (conn != null) {	
					
			Statement statement = null;
			try {
	
				// The cast and getWPCPGuid().toString() run inside the try, but only SQLException
				// is caught. A wrong resource type or a null key therefore escapes as a runtime
				// exception, after the finally block closes the connection.
				WpcpmetadataGen res = (WpcpmetadataGen)resource;

				statement = conn.createStatement();
				// For example, key "a'b" produces "DELETE FROM WPCPMETADATA WHERE
				// WPCPMETADATA.WPCPGUID = 'a''b'".
				String deleteString = this.getDeleteSQL()+"WHERE WPCPMETADATA.WPCPGUID = '"+escapeSqlLiteral(res.getWPCPGuid().toString())+"'";
				traceDebug(WpcpmetadataGenManager.class, "delete", deleteString);
				int rc = statement.executeUpdate(deleteString);

				// A count of 0 means no row had this key. It is reported as failure rather than
				// ignored.
				if (rc != 1) {
					String msg = "executeUpdate row count not equal to 1 ("+rc+")";
					traceDebug(WpcpmetadataGenManager.class, "delete", msg);
					throw new DeleteResourceException(msg);
				}
	
			}
			catch(SQLException e) {
				e.printStackTrace();
				
				throw new DeleteResourceException(e.getLocalizedMessage());
			}
			finally {
				try {
					if(statement!=null) {
						statement.close();
					}
				}
				catch(SQLException sqle) {
					sqle.printStackTrace();
				}
				closeConnection(conn, context);
			}
			
			traceExit(WpcpmetadataGenManager.class, "delete", null);
			
		}
		else {
			// Unlike add and sync, this message names the class and method.
			String msg = "connection is null in "+WpcpmetadataGenManager.class.getName()+"#delete";
			traceDebug(WpcpmetadataGenManager.class, "delete", msg);
			throw new DeleteResourceException(msg);			
		}
	}

    /**
     * Rewrites every non-key column of the row whose WPCPGUID matches the resource's key, using
     * UPDATE_SQL. It never inserts, so updating a key that is not in the table fails on the row
     * count. All failures are reported as ResourceUpdateException.
     */
    public void sync(Resource resource, RequestContext context) throws ResourceUpdateException {

		traceEntry(WpcpmetadataGenManager.class, "sync", null);

		resource.put("ibmpzn:dyn.collection", getResourceCollectionName());

        // The cast happens before the connection is taken and outside the try, so a wrong type
        // leaves without opening a connection.
        WpcpmetadataGen res = (WpcpmetadataGen)resource;
		
		Connection conn = getConnection(context);

		if (conn != null) {
	
			PreparedStatement statement = null;
			
			try {
	
				// Parameters 1 to 16 follow the same *_COLUMN positions as the INSERT. From
				// KEYWORDS onward they are one lower, because the key is not in the SET list.
				statement = conn.prepareStatement(this.getUpdateSQL());
	
				// Database writes

                if(res.getActivationDate()!=null) {
                    statement.setObject(ACTIVATIONDATE_COLUMN, res.getActivationDate(), java.sql.Types.TIMESTAMP);
                }
                else {
                    statement.setNull(ACTIVATIONDATE_COLUMN, java.sql.Types.TIMESTAMP);
                }
                if(res.getConfigField1()!=null) {
                    statement.setObject(CONFIGFIELD1_COLUMN, res.getConfigField1(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD1_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField10()!=null) {
                    statement.setObject(CONFIGFIELD10_COLUMN, res.getConfigField10(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD10_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField2()!=null) {
                    statement.setObject(CONFIGFIELD2_COLUMN, res.getConfigField2(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD2_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField3()!=null) {
                    statement.setObject(CONFIGFIELD3_COLUMN, res.getConfigField3(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD3_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField4()!=null) {
                    statement.setObject(CONFIGFIELD4_COLUMN, res.getConfigField4(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD4_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField5()!=null) {
                    statement.setObject(CONFIGFIELD5_COLUMN, res.getConfigField5(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD5_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField6()!=null) {
                    statement.setObject(CONFIGFIELD6_COLUMN, res.getConfigField6(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD6_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField7()!=null) {
                    statement.setObject(CONFIGFIELD7_COLUMN, res.getConfigField7(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD7_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField8()!=null) {
                    statement.setObject(CONFIGFIELD8_COLUMN, res.getConfigField8(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD8_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getConfigField9()!=null) {
                    statement.setObject(CONFIGFIELD9_COLUMN, res.getConfigField9(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CONFIGFIELD9_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getCreationDate()!=null) {
                    statement.setObject(CREATIONDATE_COLUMN, res.getCreationDate(), java.sql.Types.TIMESTAMP);
                }
                else {
                    statement.setNull(CREATIONDATE_COLUMN, java.sql.Types.TIMESTAMP);
                }
                if(res.getCreator()!=null) {
                    statement.setObject(CREATOR_COLUMN, res.getCreator(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(CREATOR_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getDeleted()!=null) {
                    statement.setObject(DELETED_COLUMN, res.getDeleted(), java.sql.Types.CHAR);
                }
                else {
                    statement.setNull(DELETED_COLUMN, java.sql.Types.CHAR);
                }
                if(res.getDescription()!=null) {
                    statement.setObject(DESCRIPTION_COLUMN, res.getDescription(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(DESCRIPTION_COLUMN, java.sql.Types.VARCHAR);
                }
                if(res.getExpirationDate()!=null) {
                    statement.setObject(EXPIRATIONDATE_COLUMN, res.getExpirationDate(), java.sql.Types.TIMESTAMP);
                }
                else {
                    statement.setNull(EXPIRATIONDATE_COLUMN, java.sql.Types.TIMESTAMP);
                }
                // WPCPGUID is not in the SET list, so the remaining parameters shift down by one
                if(res.getKeywords()!=null) {
                    statement.setObject(17, res.getKeywords(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(17, java.sql.Types.VARCHAR);
                }
                if(res.getLanguage()!=null) {
                    statement.setObject(18, res.getLanguage(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(18, java.sql.Types.VARCHAR);
                }
                if(res.getLastModified()!=null) {
                    statement.setObject(19, res.getLastModified(), java.sql.Types.TIMESTAMP);
                }
                else {
                    statement.setNull(19, java.sql.Types.TIMESTAMP);
                }
                if(res.getModifier()!=null) {
                    statement.setObject(20, res.getModifier(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(20, java.sql.Types.VARCHAR);
                }
                if(res.getProjectID()!=null) {
                    statement.setObject(21, res.getProjectID(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(21, java.sql.Types.VARCHAR);
                }
                if(res.getResourceCollection()!=null) {
                    statement.setObject(22, res.getResourceCollection(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(22, java.sql.Types.VARCHAR);
                }
                if(res.getTitle()!=null) {
                    statement.setObject(23, res.getTitle(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(23, java.sql.Types.VARCHAR);
                }
                if(res.getType()!=null) {
                    statement.setObject(24, res.getType(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(24, java.sql.Types.VARCHAR);
                }
                if(res.getVersionID()!=null) {
                    statement.setObject(25, res.getVersionID(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(25, java.sql.Types.VARCHAR);
                }
                if(res.getWorkspace()!=null) {
                    statement.setObject(26, res.getWorkspace(), java.sql.Types.VARCHAR);
                }
                else {
                    statement.setNull(26, java.sql.Types.VARCHAR);
                }
				// The key fills the WHERE placeholder. Unlike the other parameters it has no
				// setNull branch, so a null key is passed to setObject directly.
				statement.setObject(27, res.getWPCPGuid(), java.sql.Types.VARCHAR);
				
				// With autocommit on, the update is committed here before the row count is
				// checked.
				int rc = statement.executeUpdate();
				
				// 0 means no row had the key, and more than 1 cannot occur while WPCPGUID is the
				// primary key.
				if (rc != 1) {
					String msg = "executeUpdate row count not equal to 1 ("+rc+")";
					traceDebug(WpcpmetadataGenManager.class, "sync", msg);
					throw new ResourceUpdateException(msg);
				}
	
			}
			catch(Exception e) {
				// This catches every Exception, including the ResourceUpdateException thrown just
				// above for a bad row count. That exception is printed and replaced by a new one
				// that carries the same message.
				e.printStackTrace();
				
				throw new ResourceUpdateException(e.getLocalizedMessage());
			}
			finally {
				try {
					if(statement!=null) {
						statement.close();
					}
				}
				catch(SQLException sqle) {
					sqle.printStackTrace();
				}
                closeConnection(conn, context);
			}
			
			traceExit(WpcpmetadataGenManager.class, "sync", null);
			
		}
		else {
			String msg = "connection is null";
			traceDebug(WpcpmetadataGenManager.class, "sync", msg);
			throw new ResourceUpdateException(msg);			
		}
	}
		
    /**
     * Looks up one resource by key through findResourcesByQueryString and returns the first row,
     * or null. Null is returned both when nothing matches and when the lookup throws, because
     * exceptions are printed and swallowed.
     */
    public Resource findById(String id, RequestContext context) {
		if (isTraceEntryEnabled()) {
			traceEntry(WpcpmetadataGenManager.class, "findById", new Object[] {id});
		}
        Resource res = null;
        try {
            // For example, id "k1" runs the SELECT with " WHERE WPCPMETADATA.WPCPGUID = 'k1'"
            // appended. A null id gives escapeSqlLiteral null, which is concatenated as the text
            // "null".
            Enumeration enumeration = findResourcesByQueryString(" WHERE WPCPMETADATA.WPCPGUID = '"+escapeSqlLiteral(id)+"'", DEFAULT_PROTOCOL, context);
            if(enumeration!=null && enumeration.hasMoreElements()) {
                res = (Resource)enumeration.nextElement();
            }
        }
        catch(Exception e) {
        	e.printStackTrace();
        }
		if (isTraceEntryEnabled()) {
			traceExit(WpcpmetadataGenManager.class, "findById", res);
		}
        return res;
    }		

	/**
	 * Turns a property name into a single-column WHERE clause. A null value gives IS NULL, and any
	 * other value gives equality with a quoted literal. A name matched by neither chain, such as
	 * "pzn.id", leaves results null, and the caller then gets an empty enumeration.
	 */
	public Enumeration findResourcesByProperty(String name, String value, RequestContext context) {
		if (isTraceEntryEnabled()) {
			traceEntry(WpcpmetadataGenManager.class, "findResourcesByProperty", new Object[] {name, value});		
		}		
		// Escaping happens before the null test. A null stays null, so the IS NULL branch is still
		// chosen.
		value = escapeSqlLiteral(value);
		Enumeration results = null;
		// A single space appended after each predicate. It keeps a separator at the end of the
		// generated clause.
		String queryString = " ";

		try {
			// Each branch compares the mapped column with SQL IS NULL, because "= NULL" would
			// match no rows.
			if(value==null) {
			    if(name.equals("activationDate")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPACTIVATION is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("configField1")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD1 is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("configField10")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD10 is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("configField2")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD2 is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("configField3")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD3 is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("configField4")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD4 is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("configField5")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD5 is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("configField6")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD6 is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("configField7")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD7 is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("configField8")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD8 is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("configField9")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD9 is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("creationDate")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCREATIONDT is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("creator")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCREATOR is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("deleted")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPDELETED is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("description")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPDESCRIPT is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("expirationDate")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPEXPIRATION is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("WPCPGuid")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPGUID is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("keywords")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPKEYWORDS is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("language")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPLANGUAGE is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("lastModified")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPLASTMODIFY is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("modifier")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPMODIFIER is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("projectID")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPPROJECTID is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("resourceCollection")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPRESOURCECOL is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("title")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPTITLE is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("type")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPTYPE is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("versionID")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPVERSIONID is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			    else if(name.equals("workspace")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPWORKSPACE is null"+queryString, DEFAULT_PROTOCOL, context);
			    }
			}
			else {
			            // For example, name "title" with value "A'B", escaped to "A''B", runs "
			            // WHERE WPCPMETADATA.WPCPTITLE = 'A''B' ". Timestamp columns are compared
			            // the same way, as a quoted string literal.
			            if(name.equals("activationDate")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPACTIVATION = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("configField1")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD1 = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("configField10")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD10 = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("configField2")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD2 = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("configField3")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD3 = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("configField4")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD4 = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("configField5")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD5 = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("configField6")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD6 = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("configField7")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD7 = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("configField8")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD8 = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("configField9")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCFGFLD9 = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("creationDate")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCREATIONDT = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("creator")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPCREATOR = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("deleted")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPDELETED = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("description")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPDESCRIPT = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("expirationDate")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPEXPIRATION = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("WPCPGuid")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPGUID = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("keywords")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPKEYWORDS = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("language")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPLANGUAGE = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("lastModified")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPLASTMODIFY = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("modifier")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPMODIFIER = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("projectID")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPPROJECTID = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("resourceCollection")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPRESOURCECOL = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("title")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPTITLE = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("type")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPTYPE = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("versionID")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPVERSIONID = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
			            else if(name.equals("workspace")) {
                    results = findResourcesByQueryString( " WHERE WPCPMETADATA.WPCPWORKSPACE = '"+value+"'"+queryString, DEFAULT_PROTOCOL, context);
			            }
   			}

		}
		catch(Exception e) {
			// A null name, an unsupported language or any other error is printed here, and the
			// method falls through to return an empty enumeration.
			e.printStackTrace();
		}

		traceExit(WpcpmetadataGenManager.class, "findResourcesByProperty", results);
		// Callers always get a non-null enumeration, so they can iterate without a null check.
		if (results != null) {
			return results;
		}
		else {
			return new Vector().elements();
		}
	}

    /**
     * Runs SELECT_SQL with the caller's text appended verbatim, so the argument must begin with a
     * space or WHERE clause. Rows become resources through convertResultRowToResource. An
     * unsupported language throws before any connection is taken. A missing connection or a query
     * error yields an empty or partial enumeration rather than an exception.
     */
    public Enumeration findResourcesByQueryString(String queryString, String language, RequestContext context) throws QueryLanguageNotSupportedException {
		if (isTraceEntryEnabled()) {
			traceEntry(WpcpmetadataGenManager.class, "findResourcesByQueryString", new Object[] {queryString, language});
		}		
		// A null language throws NullPointerException here, before
		// QueryLanguageNotSupportedException could be considered.
		if (!language.equalsIgnoreCase(DEFAULT_PROTOCOL)) {
			if (isTraceDebugEnabled()) {
				traceDebug(WpcpmetadataGenManager.class, "findResourcesByQueryString", "query language is not supported - "+language);
			}
			throw new QueryLanguageNotSupportedException("Query language is not supported - "+language);
		}		
		Vector resources = null;
		Enumeration elements = null;
		// Created per call, so duplicate suppression applies only within one result set.
		HashSet resourceIds = new HashSet();
		String fullQueryString = queryString;
		Connection conn = getConnection(context);
		if (conn != null) {
			fullQueryString = this.getSelectSQL() + fullQueryString;
			resources = new Vector();
			ResultSet result = null;
			Statement statement = null;	
			try {
				traceDebug(WpcpmetadataGenManager.class, "findResourcesByQueryString", fullQueryString);							
				statement = conn.createStatement();
				result = statement.executeQuery(fullQueryString);
				try {
					// If reading fails partway, the inner catch keeps the resources built so far,
					// and the partial list is still returned.
					while (result.next()) {
						Resource res = convertResultRowToResource(result,resourceIds,context);
						if (res!=null) {
							resources.addElement(res);
						}
					}
				}
				catch(SQLException e) {
					e.printStackTrace();
				}
			}
			catch(SQLException sqle) {			
	            // A missing table is tolerated while in preview mode
	            if (context!=null && context.isPreviewMode() && DBPortability.normalizeErrorCode(sqle, getDBPortabilityVendorCode(conn)) == -204) {
	                // Only the combination of preview mode and a normalized -204 is downgraded to
	                // a debug trace. Every other SQL error is printed. In both cases the method
	                // returns whatever was collected, usually nothing.
	                if (isTraceDebugEnabled()) {
	                    traceDebug(WpcpmetadataGenManager.class, "findResourcesByQueryString", "Table does not exist error code caught during preview - "+sqle.getLocalizedMessage());
	                }
	            }
	            else {
					sqle.printStackTrace();
	            }
			}
			catch(Exception dsablException) {
				dsablException.printStackTrace();
			}
			finally {
				// The result set is closed before the statement, and the statement before the
				// connection. Each close has its own try, so one failure does not skip the later
				// closes.
				try {
					if(result!=null) {
						result.close();
					}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
				try {
					if(statement!=null) {
						statement.close();
					}
				}
				catch(SQLException sqle) {
					sqle.printStackTrace();
				}
                closeConnection(conn, context);
			}
			// Set only when a connection was obtained. Otherwise elements stays null and the
			// empty-enumeration fallback below applies.
			elements = resources.elements();
		}
		else {
			traceDebug(WpcpmetadataGenManager.class, "findResourcesByQueryString", "connection is null");
		}
		traceExit(WpcpmetadataGenManager.class, "findResourcesByQueryString", elements);
		if (elements != null) {
			return elements;
		}
		else {
			return new Vector().elements();
		}			

	}

	/**
	 * Case-insensitive, so "sql" and "SQL" are both accepted. A null argument throws
	 * NullPointerException.
	 */
	public boolean isQueryLanguageSupported(String language) {
		return language.equalsIgnoreCase(DEFAULT_PROTOCOL);
	}

	/**
	 * Renders the Query through getCallback and appends the result directly after SELECT_SQL. Rows
	 * are converted and de-duplicated the same way as in findResourcesByQueryString. Unlike that
	 * method, a missing connection throws QueryException instead of returning an empty
	 * enumeration.
	 */
	public Enumeration findResourcesByQuery(Query query, RequestContext context) throws QueryException {
		traceEntry(WpcpmetadataGenManager.class, "findResourcesByQuery", null);
		Vector resources = new Vector();
		Connection conn = getConnection(context);
		if (conn != null) {
			HashSet resourceIds = new HashSet();
			ISelectQueryCallback callback = getCallback();
			// buildString can throw QueryException. It runs before the try, so that exception
			// propagates without the connection being closed.
			String s = query.buildString(callback);
			if (isTraceDebugEnabled()) {
				traceDebug(WpcpmetadataGenManager.class, "findResourcesByQuery", "predicate="+s);
			}
			String queryString = this.getSelectSQL();
			queryString += s;
			if (isTraceDebugEnabled()) {
				traceDebug(WpcpmetadataGenManager.class, "findResourcesByQuery", "queryString="+queryString);
			}
			ResultSet result = null;
			Statement statement = null;	
			try {
				statement = conn.createStatement();
				result = statement.executeQuery(queryString);
				try {
					while (result.next()) {
						Resource res = convertResultRowToResource(result,resourceIds,context);
						if (res!=null) {
							resources.addElement(res);
						}
					}
				}
				catch(SQLException e) {
					e.printStackTrace();
				}
			}
			catch(SQLException sqle) {

	            // A missing table is tolerated while in preview mode
	            if (context!=null && context.isPreviewMode() && DBPortability.normalizeErrorCode(sqle, getDBPortabilityVendorCode(conn)) == -204) {
	                if (isTraceDebugEnabled()) {
	                    traceDebug(WpcpmetadataGenManager.class, "findResourcesByQuery", "Table does not exist error code caught during preview - "+sqle.getLocalizedMessage());
	                }
	            }
	            else {
					sqle.printStackTrace();
	            }
			}
			catch(Exception dsablException) {
				dsablException.printStackTrace();
			}
			finally {
				try {
					if(result!=null) {
						result.close();
					}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
				try {
					if(statement!=null) {
						statement.close();
					}
				}
				catch(SQLException sqle) {
					sqle.printStackTrace();
				}
                closeConnection(conn, context);
			}
			traceExit(WpcpmetadataGenManager.class, "findResourcesByQuery", resources);
			// Query errors are printed rather than thrown, so an empty or partial result does not
			// by itself mean no rows matched.
			return resources.elements();
		}
		else {
			String msg = "connection is null";
			traceDebug(WpcpmetadataGenManager.class, "findResourcesByQuery", msg);
			throw new QueryException(msg);
		}
	}

	/**
	 * Tries the cached DataSource first. If there is none, or it gives no connection, the code
	 * looks one up through JNDI, caches it and tries again. Non-empty credentials are passed to
	 * getConnection, otherwise the no-argument form is used. A null return means neither attempt
	 * produced a connection, and callers treat that as their failure case.
	 */
	protected Connection getPooledConnection(String userID, String password) {

		traceEntry(WpcpmetadataGenManager.class, "getPooledConnection", null);
		Connection conn = null;
		if(ds!=null) {
			try {
				if(userID!=null && userID.length()>0) {
					conn = ds.getConnection(userID, password);
				}
				else {
					conn = ds.getConnection();
				}
			}
			catch(SQLException e) {
				e.printStackTrace();
			}
		}
		// Reached both when ds was never set and when the cached ds threw on getConnection. In the
		// second case a fresh lookup replaces the stale cache.
		if(conn==null) {
			traceDebug(WpcpmetadataGenManager.class, "getPooledConnection", "connection not found from datasource on manager instance - attempting to get a new datasource instance...");
	
			String dsName = getDataSourceName();
			// Now check for server side datasource
			try {
				// Get a WsnInitContext to lookup JDBC datasource
				Properties parms = new Properties();
				// Forces the WebSphere naming context factory instead of relying on the
				// environment's default JNDI settings.
				parms.setProperty(InitialContext.INITIAL_CONTEXT_FACTORY,
					com.ibm.websphere.naming.WsnInitialContextFactory.class.getName());
				Context ctx = new InitialContext(parms);
	
				// Perform the lookup
				if(!(OS_NAME.equals("OS/390") || OS_NAME.equals("z/OS")) && !dsName.startsWith("jdbc/")) {
					// For example, "wpcpmetadata" becomes "jdbc/wpcpmetadata", while the default
					// "jdbc/wpcpmetadata" is left unchanged. On OS/390 and z/OS the name is never
					// altered.
					dsName = "jdbc/"+dsName;
				}
				// Caches the looked-up DataSource on the instance, so later calls skip the lookup
				// while it keeps giving connections.
				ds = (DataSource)ctx.lookup(dsName);
			}
			catch(Throwable t) {
				if (isTraceDebugEnabled()) {
					traceDebug(WpcpmetadataGenManager.class, "getPooledConnection", "datasource not found - please create a valid datasource with the name "+dsName);
				}
			}
			if(ds!=null) {
				try{
					if(userID!=null && userID.length()>0) {
						conn = ds.getConnection(userID, password);
					}
					else {
						conn = ds.getConnection();
					}
				}
				catch(SQLException e){
					e.printStackTrace();
				}
			}
			else {
				if (isTraceDebugEnabled()) {
					traceDebug(WpcpmetadataGenManager.class, "getPooledConnection", "datasource could not be found or created with name="+this.getDataSourceName()+"; consult your system admin to create the datasource manually");
				}
			}
		}
		if(conn!=null) {
			try {
			    // add, sync and delete never call commit, so each of their statements relies on
			    // autocommit to persist its change.
			    conn.setAutoCommit(true);
			}
			catch(SQLException e) {
			    e.printStackTrace();
			}
		}
		traceExit(WpcpmetadataGenManager.class, "getPooledConnection", conn);
		return conn;
	}
    
    /**
     * Ignores the request context and always uses the manager's own credentials. A subclass can
     * override it to pick a connection per request.
     */
    protected Connection getConnection(RequestContext context) {
        return getPooledConnection(this.getUserID(),this.password);
    }  

    /**
     * Null-tolerant. Close errors are traced and printed but never thrown, so callers can use it
     * inside finally blocks.
     */
    public void closeConnection(Connection conn, RequestContext context) {
        try {
            if(conn!=null){
                conn.close();
            }
        }
        catch(Exception e) {
			traceDebug(WpcpmetadataGenManager.class, "closeConnection", "error occured closing connection");
            e.printStackTrace();
        }	
    }
	
	/**
	 * Builds one resource from the current row by column position. It returns null when the row's
	 * key was already seen in this result set or when a column read fails, and both find methods
	 * skip nulls.
	 */
	protected Resource convertResultRowToResource(ResultSet result, Set resourceIds, RequestContext context) {
		traceEntry(WpcpmetadataGenManager.class, "convertResultRowToResource", null);
		WpcpmetadataGen res = null;
		try {
			String key = null;
            // The key is read first so duplicates can be rejected before any other column is read.
            key = result.getString(WPCPGUID_COLUMN);
			if (!resourceIds.contains(key)) {
				if (isTraceDebugEnabled()) {
					traceDebug(WpcpmetadataGenManager.class, "convertResultRowToResource", "found new resource with id='"+key+"'");
				}				
                // Goes through the overridable factory, so a subclass can return its own
                // WpcpmetadataGen type here.
                res = createResource(key);
                // Required to handle dynamic attributes
                res.put("ibmpzn:dyn.collection", getResourceCollectionName());
			
                // getTimestamp returns null for SQL NULL, and getString does the same for text
                // columns, so empty columns come back as null properties.
                res.setActivationDate(result.getTimestamp(ACTIVATIONDATE_COLUMN));
                res.setConfigField1(result.getString(CONFIGFIELD1_COLUMN));
                res.setConfigField10(result.getString(CONFIGFIELD10_COLUMN));
                res.setConfigField2(result.getString(CONFIGFIELD2_COLUMN));
                res.setConfigField3(result.getString(CONFIGFIELD3_COLUMN));
                res.setConfigField4(result.getString(CONFIGFIELD4_COLUMN));
                res.setConfigField5(result.getString(CONFIGFIELD5_COLUMN));
                res.setConfigField6(result.getString(CONFIGFIELD6_COLUMN));
                res.setConfigField7(result.getString(CONFIGFIELD7_COLUMN));
                res.setConfigField8(result.getString(CONFIGFIELD8_COLUMN));
                res.setConfigField9(result.getString(CONFIGFIELD9_COLUMN));
                res.setCreationDate(result.getTimestamp(CREATIONDATE_COLUMN));
                res.setCreator(result.getString(CREATOR_COLUMN));
                res.setDeleted(result.getString(DELETED_COLUMN));
                res.setDescription(result.getString(DESCRIPTION_COLUMN));
                res.setExpirationDate(result.getTimestamp(EXPIRATIONDATE_COLUMN));
                res.setKeywords(result.getString(KEYWORDS_COLUMN));
                res.setLanguage(result.getString(LANGUAGE_COLUMN));
                res.setLastModified(result.getTimestamp(LASTMODIFIED_COLUMN));
                res.setModifier(result.getString(MODIFIER_COLUMN));
                res.setProjectID(result.getString(PROJECTID_COLUMN));
                res.setResourceCollection(result.getString(RESOURCECOLLECTION_COLUMN));
                res.setTitle(result.getString(TITLE_COLUMN));
                res.setType(result.getString(TYPE_COLUMN));
                res.setVersionID(result.getString(VERSIONID_COLUMN));
                res.setWorkspace(result.getString(WORKSPACE_COLUMN));


                // The key is recorded only after every column was read. A row that fails midway is
                // not marked as seen, so a later row with the same key can still be converted.
                resourceIds.add(key);
                
            }
		}
		catch(SQLException e) {
			e.printStackTrace();
			// Discards the partly filled resource so callers never receive a half-populated
			// object.
			res = null;
		}
		traceExit(WpcpmetadataGenManager.class, "convertResultRowToResource", null);
		return res;
	}	
	
	/**
	 * Factory hook used by convertResultRowToResource. It only sets the key, and the caller fills
	 * the remaining properties.
	 */
	protected WpcpmetadataGen createResource(String WPCPGuid) {
        return new WpcpmetadataGen(WPCPGuid);
    }
    
	/**
	 * Returning true matches the "ibmpzn:dyn.collection" stamp that this class writes onto every
	 * resource it creates or stores.
	 */
	public boolean areDynamicAttributesSupported() {
		return true;
	}

    // Methods from the IBM resource manager contracts

	public Resource createResourceFromStream(InputStreamReader inputStream, RequestContext context, String format) throws CreateResourceFromStreamException {
		// The format name must match exactly, case included. A null format throws
		// NullPointerException.
		if (format.equals(IBM_WCP_STREAM_FORMAT)) {
			// Parses with this manager's class loader so the resource class can be resolved. The
			// result is cast to WpcpmetadataGen, so XML describing another type fails with
			// ClassCastException.
			WpcpmetadataGen res = (WpcpmetadataGen)XMLUtility.createResourceFromXML(inputStream, this.getClass().getClassLoader());
            if(res!=null) {
                res.put("ibmpzn:dyn.collection", getResourceCollectionName());
            }
			return res;
		}
		else {
			throw new CreateResourceFromStreamException("Resource stream format not supported by this manager - "+format);
		}
	}
	
	public Enumeration createResourcesFromStream(InputStreamReader inputStream, RequestContext context, String format) throws CreateResourceFromStreamException {
		if (format.equals(IBM_WCP_STREAM_FORMAT)) {
			// Each parsed object is cast to WpcpmetadataGen. A null entry is not stamped but is
			// still added to the returned enumeration.
			Object[] resources = (Object[])XMLUtility.createResourcesFromXML(inputStream, this.getClass().getClassLoader());
			Vector resObjs = new Vector();
			if (resources != null){
				for (int i=0; i<resources.length; i++){
					WpcpmetadataGen res = (WpcpmetadataGen)resources[i];
		            if(res!=null) {
		                res.put("ibmpzn:dyn.collection", getResourceCollectionName());
		            }
					resObjs.addElement(res);	
				}	
			}
			return resObjs.elements();
		}
		else {
			throw new CreateResourceFromStreamException("Resource stream format not supported by this manager - "+format);
		}
	}
	
	public void writeResourceToStream(OutputStreamWriter outputStream, Resource resource, RequestContext context, String format) throws WriteResourceToStreamException{		
		// This write method matches the format ignoring case, while the other three stream methods
		// require an exact match.
		if (format.equalsIgnoreCase(IBM_WCP_STREAM_FORMAT)) {
			XMLUtility.createXMLFromObject(resource, outputStream);
		}
		else {
			throw new WriteResourceToStreamException("Resource stream format not supported by this manager - "+format);
		}
	}
    
	public void writeResourcesToStream(OutputStreamWriter outputStream, Enumeration resources, RequestContext context, String format) throws WriteResourceToStreamException{
		
		if (format.equals(IBM_WCP_STREAM_FORMAT)) {
			Vector objList = new Vector();
			// Consumes the caller's enumeration, so it cannot be iterated again after this call.
			while (resources.hasMoreElements()) {
				objList.addElement(resources.nextElement());
			}
			XMLUtility.createXMLFromObjects(objList, outputStream);
		}
		else {
			throw new WriteResourceToStreamException("Resource stream format not supported by this manager - "+format);
		}
	}
	
	/**
	 * Returns a new array on each call, so callers may change it without affecting the manager.
	 */
	public String[] getSupportedStreamFormats() {	
		return new String[] {IBM_WCP_STREAM_FORMAT};
	}
	
	/**
	 * Runs each statement from getInitSQLs on one connection and collects failure messages instead
	 * of stopping at the first one. Errors normalized to -601 are ignored. Any other collected
	 * message ends in InitException after cleanup. A null connection throws InitException at once.
	 */
	public void init(RequestContext context) throws InitException {
		Connection conn = this.getConnection(context);
		// Starts empty, and each statement's failure adds its message followed by ";". A non-empty
		// value at the end decides whether init fails.
		String errors = "";
		if (conn != null) {
			Statement stmt = null;
			try {
				stmt = conn.createStatement();	
				String[] initSqls = this.getInitSQLs();
				for (int i = 0; i < initSqls.length; i++){
					if (isTraceDebugEnabled()) {
						traceDebug(WpcpmetadataGenManager.class, "init", "create table sql = "+initSqls[i]);
					}	
					try {
						// Each statement has its own try, so a failure in one entry still lets the
						// later entries run.
						stmt.execute(initSqls[i]);
					}
					catch(SQLException e){
						int normalizedErrorCode = DBPortability.normalizeErrorCode(e, getDBPortabilityVendorCode(conn));
						if (normalizedErrorCode!=-601) {
							e.printStackTrace();
							errors = errors + e.getLocalizedMessage() + ";";
						}
					}
				}
			}
			catch(Throwable t) {
				// Catches failures outside the per-statement loop, such as createStatement. The
				// message is appended without a separator.
				t.printStackTrace();
				errors = errors + t.getLocalizedMessage();
			}
			finally {
				try {
					if (stmt != null) {
						stmt.close();	
					}			
				}
				catch(SQLException e){
					e.printStackTrace();
				}	
				// Passes a null context, which closeConnection does not use.
				closeConnection(conn, null);
				// Throwing inside finally happens after the statement and connection are closed.
				// The caller sees every non-ignored error in one InitException message.
				if (errors!=null && errors.length()>0) {
					throw new InitException(errors);
				}
			}
		}
		else {
			String msg = "connection is null in "+WpcpmetadataGenManager.class.getName()+"#init";
			traceDebug(WpcpmetadataGenManager.class, "init", msg);
			throw new InitException(msg);			
		}
	}
    
	/**
	 * Returns the vendor code passed to DBPortability when normalizing SQL error codes.
	 */
	public int getDBPortabilityVendorCode(Connection conn) {
		// A fixed vendor code that every DBPortability.normalizeErrorCode call in this class uses.
		// Subclasses can override it to change how SQL errors are normalized.
		return 1;
	}

	/**
	 * Some callers check this before building trace arguments, which avoids allocating parameter
	 * arrays when entry tracing is off.
	 */
	protected boolean isTraceEntryEnabled() {
		return log.isEntryExitEnabled();
	}
	
	/**
	 * Logs method entry under the given class's name. The params array may be null.
	 */
	protected void traceEntry(Class classObj, String methodName, Object[] params) {
		log.entering(classObj.getName(), methodName, params);
	}

	protected void traceExit(Class classObj, String methodName, Object returnValue) {
		log.exiting(classObj.getName(), methodName, returnValue);
	}

	protected boolean isTraceDebugEnabled() {
		return log.isDebugEnabled();
	}
	
	/**
	 * The class argument is not used. Only the method name and message reach the log.
	 */
	protected void traceDebug(Class classObj, String methodName, String msg) {
		log.debug(methodName, msg);
	}

	
}
