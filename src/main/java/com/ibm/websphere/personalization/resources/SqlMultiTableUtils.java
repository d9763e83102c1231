package com.ibm.websphere.personalization.resources;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.EJSUtil;
import com.ibm.websphere.personalization.util.db.DBManager;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.sql.DataSource;

public class SqlMultiTableUtils extends AbstractSqlMultiTableUtils
		implements java.io.Serializable,IMultiValueUtils
		{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String copyright = 
	"Licensed Materials - Property of Example Corp\n\n" + 
	"5724-B88\n\n" + 
	"\u00a9 Copyright Example Corp.  2001, 2002";
	private static final Logger log = LogFactory.getLog(SqlMultiTableUtils.class);
	
	/** Variables to store connection parameters. */
	private String userID;
	private String password;
	private String URL;
	private String driver;
	private String dataSourceName;
	private java.util.Properties dataSourceProperties = null; 
	private javax.sql.DataSource ds = null;
	/** Indicates whether the bean is used stand alone.
	 * As stand alone, it uses non-pooled connections. */
	private boolean standAlone = false;
	
	/** Indicates the type of database connected. */
	private int dbType = 0;
	
	/** Indicates whether the dbType is set or not by the
	 * resource plugin. */
	private boolean dbTypeSet = false;

	public SqlMultiTableUtils(Object[][] columnTableMap,
			int numberofMultiValueColumns,
			String userID, String password,
			String URL, String driver,
			String dataSourceName) {
		this(columnTableMap, numberofMultiValueColumns, userID, password, URL, driver, dataSourceName, null);
	}

	public SqlMultiTableUtils(Object[][] columnTableMap,
			int numberofMultiValueColumns,
			String userID, String password,
			String URL, String driver,
			String dataSourceName,
			java.util.Properties dataSourceProperties) {
		this(columnTableMap, numberofMultiValueColumns, userID, password, URL, driver, dataSourceName, dataSourceProperties, null);
	}

	public SqlMultiTableUtils(Object[][] columnTableMap,
			int numberofMultiValueColumns,
			String userID, String password,
			String URL, String driver,
			String dataSourceName,
			java.util.Properties dataSourceProperties,
			DataSource dataSource) {

		String methodName = "SqlMutliTableUtils"; //$NON-NLS-1$

		if(log.isEntryExitEnabled()) {
			log.entering(SqlMultiTableUtils.class.getName(), methodName, new Object[] {columnTableMap,
							new Integer(numberofMultiValueColumns),
							userID, 
							new Boolean(password !=null && password.trim().length()>0),
							URL, 
							driver,
							dataSourceName,
							dataSourceProperties,
							dataSource
					});
		}

		this.numberofMultiValueColumns = numberofMultiValueColumns;
		setColumnTableMap(columnTableMap);

		this.userID = userID;
		this.password = password;
		this.URL = URL;
		this.driver = driver;
		this.dataSourceName = dataSourceName;
		this.dataSourceProperties = dataSourceProperties;
		this.ds = dataSource;

		if(log.isDebugEnabled()) {
			String theTable = new StringBuffer()
				.append("\nBase Table = ") //$NON-NLS-1$
				.append(getBaseTableName())
				.append("; Base Table Column = ") //$NON-NLS-1$
				.append(getBaseTablePrimaryKeyColumnName())
				.append("; Resource ID Name = ") //$NON-NLS-1$
				.append(getResourcePrimaryKeyPropertyName()).toString();

			for(int i=1; i<=numberofMultiValueColumns; i++) {
				theTable = new StringBuffer().append(theTable)
					.append("\nProperty Name = ") //$NON-NLS-1$
					.append(getMultivaluePropertyName(i))
					.append("; Property Type = ") //$NON-NLS-1$
					.append(getMultivaluePropertyType(i))
					.append("; Multivalue Table Name = ") //$NON-NLS-1$
					.append(getAssociationTableName(i))
					.append("; Column Name = ") //$NON-NLS-1$
					.append(getAssociationTablePropertyColumn(i))
					.append("; Base Column name to map to = ") //$NON-NLS-1$
					.append(getAssociationTableJoinKeyColumnName(i)).toString();

				// Only map rows with more than 5 entries carry a base-table join key column.
				if(columnTableMap[i].length>5) {
					theTable = new StringBuffer().append(theTable)
						.append("; Resource Column name to map to = ") //$NON-NLS-1$
						.append(getBaseTableJoinKeyColumnName(i)).toString();
				}
			}

			log.debug(methodName, new StringBuffer()
					.append("number of columns = ") //$NON-NLS-1$
					.append(numberofMultiValueColumns)
					.append(theTable).toString());
		}

		//cache base query string for each multi value table
		buildBaseQueryStrings();

		//cache column types in the association tables
		columnType = new int[numberofMultiValueColumns+1];
		// Arrays are sized n+1 and slot 0 stays unused, so index i lines up with row i of
		// columnTableMap, where row 0 is the base table. Example: n=2 gives length 3 with slots 1
		// and 2 filled.
		for(int i=1; i<numberofMultiValueColumns+1; i++) {
			columnType[i] = getColumnType(getMultivaluePropertyType(i));
		}

		//cache property name to column name of association table
		propertyNameToColumnName = new String[numberofMultiValueColumns+1];
		for(int i=1; i<numberofMultiValueColumns+1; i++) {
			// Stored as "TABLE.COLUMN", e.g. "ASSOC.VAL" for table ASSOC and column VAL.
			propertyNameToColumnName[i] = new StringBuffer().append(getAssociationTableName(i))
				.append(".").append(getAssociationTablePropertyColumn(i)).toString();//$NON-NLS-1$
		}

		if(log.isEntryExitEnabled()) {
			log.exiting(SqlMultiTableUtils.class.getName(), methodName);
		}
	}

	/**
	 * Constructs the instance in a stand alone mode.
	 */
	public SqlMultiTableUtils(Object[][] columnTableMap,
			int numberofMultiValueColumns,
			String userId, String password,
			String URL, String driver) {
		this(columnTableMap, numberofMultiValueColumns, userId, password, URL, driver, null, null);
		// Set after delegation, so it only affects later getConnection calls. This form passes a
		// null data source name and null properties.
		standAlone = true;
	}

    /**
     * All setup happens in the constructors, so arguments passed here are ignored.
     */
    public void init(Object[][] columnTableMap, int numberOfMultiValueColumns, ICmcontent cmContent) {
        // Initialization is done by the constructors
    }

	/**
	 * Sets the database type.
	 * Use contents as follows:
	 *   0 for other RDBMS
	 *   1 for Oracle
	 *   3 for z/OS
	 *   4 for OS/400
	 * @param dbPlatform database type
	 */
	public void setDatabaseType(int dbPlatform) {
		// An explicit type set here overrides the URL and OS-name detection in getDatabaseType
		// from then on.
		dbType = dbPlatform;
		dbTypeSet = true;
	}
	
	/**
	 * Returns the database type.
	 * If the type was not set by <code>setDatabaseType</code>,
	 * it is decided by parsing JDBC URL and the operating system name.
	 * It returns 1 if the database is Oracle, 3 on z/OS, 4 on OS/400, or 0 if others.
	 * @return database type
	 */
	protected int getDatabaseType() {
		if (dbTypeSet) {
			return dbType;
		} else {
			// The URL test comes before the OS name, so an Oracle URL yields 1 even on z/OS. A
			// match at index 0 is not counted; "jdbc:oracle:thin:..." matches at index 5.
			if (URL.indexOf("oracle") > 0) {
				return 1;
			} else if (osName.equals("OS/390") || osName.equals("z/OS")) {
				return 3;
			} else if (osName.equals("OS/400")) {
				return 4;
			} else {
				return 0;
			}
		}
	}

	private Connection getConnectionFromContext(ResourceContext context) {
		Connection conn = null;

		if(context!=null) {
			// A connection stored in the context under this key belongs to the context.
			// closeConnection never closes it.
			conn = (Connection)context.getPropertyValue("WCP.TRANSACTIONCONN");
		}

		return conn;
	}

	/**
	 * Returns JDBC connection. The connection of the supplied context
	 * is used if there is one.
	 * If this bean is configured as a stand alone mode, it returns
	 * a non-pooled connection.
	 * @return JDBC connection
	 */
	protected Connection getConnection(ResourceContext context) {

		// Stand-alone mode ignores any context connection and opens a new driver connection on
		// every call.
		if(standAlone) {
			return getNonPooledConnection();
		}

		Connection conn = getConnectionFromContext(context);

		if(conn==null) {

			String dsContext = DBManager.getDataSourceContext();

			try {
				String dsName = dataSourceName;
				// The data source is looked up once and kept in ds. Later calls reuse it, whatever
				// the data source name.
				if(ds == null) {
					// The context prefix is added only when missing, e.g. "ctx/" + "ds" gives
					// "ctx/ds", while "ctx/ds" is left as is.
					if (!(dsName.startsWith(dsContext))) {
						dsName = dsContext + dsName;
					}
					ds=(javax.sql.DataSource)EJSUtil.getObject(dsName);
				}
				
				// A null or empty user ID uses the data source's own credentials, and the password
				// is then ignored.
				if(userID!=null&&userID.length()!=0) {
					conn = ds.getConnection(userID, password);
				} else {
					conn = ds.getConnection();
				}
				// Autocommit is set only on connections opened here. Each executeUpdate then
				// commits on its own, so the delete and insert in syncJoinedProperty are not one
				// unit on such a connection. A context connection keeps its own setting.
				conn.setAutoCommit(true);
			} catch(Throwable t) {
				t.printStackTrace();
				throw new RuntimeException(t.toString());
			}
		}

		return conn;
	}

	/**
	 * Frees the connection.
	 * The connection is closed unless it belongs to the supplied context.
	 * @param conn Connection to release
	 */
	protected void closeConnection(Connection conn, ResourceContext context) {

		try {

			if(conn!=null) {
				Connection connFromContext = getConnectionFromContext(context);
				// Compared by identity, so only the exact context connection object is left open
				// for its owner.
				if(conn != connFromContext) {
					conn.close();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a non-pooled connection.
	 * @return JDBC connection
	 */
	private Connection getNonPooledConnection() {
		Connection conn = null;

		try {

			Driver driverInstance = (java.sql.Driver)(Class.forName(driver)).newInstance();

			// A new driver instance is registered on each call, not once per class.
			DriverManager.registerDriver(driverInstance);
			conn = DriverManager.getConnection(URL, userID,password);

			conn.setAutoCommit(true);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}

		return conn;
	}

	/**
	*	Deletes rows of multivalue table.
	*
	* 		All rows that are associated with supplied property are deleted
	*
	*/
	private void deleteMultiValueRows(int propertyIndex, Object columnKeyValue, ResourceContext context)
						throws SQLException {

		String methodName = "deleteMultiValueRows";

		if(log.isEntryExitEnabled()) {
			log.entering(SqlMultiTableUtils.class.getName(), methodName, new Object[] {new Integer(propertyIndex), columnKeyValue, context});
		}

		// Removes every row of the association table whose join key equals the resource key.
		String deleteSQLString = "DELETE FROM "; //$NON-NLS-1$
		deleteSQLString = new StringBuffer().append(deleteSQLString)
			.append(getAssociationTableName(propertyIndex)).toString();
		deleteSQLString = new StringBuffer().append(deleteSQLString)
			.append(" WHERE ( " ).append(getAssociationTableJoinKeyColumnName(propertyIndex)).append(" = ? )").toString();//$NON-NLS-1$ //$NON-NLS-2$

		Connection conn = getConnection(context);

		if(conn==null) {
			return;
		}

		PreparedStatement statement = null;

		try {

			statement = conn.prepareStatement(deleteSQLString);
			statement.setObject( 1, columnKeyValue );
			statement.executeUpdate();

		} finally {

			if(statement!=null) {
				try {
					statement.close();
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}

			// The connection is released even when the delete throws. A context connection stays
			// open.
			closeConnection(conn, context);
		}

		if(log.isEntryExitEnabled()) {
			log.exiting(SqlMultiTableUtils.class.getName(), methodName);
		}
	}

	/** Insert a list of new multi value row(s)
	 */
	private void insertMultiValueRows( int propertyIndex, Object columnKeyValue, List values, ResourceContext context )
		throws Exception {
		String methodName = "insertMultiValueRows";

		if(log.isEntryExitEnabled()) {
			log.entering(SqlMultiTableUtils.class.getName(), methodName, new Object[] {new Integer(propertyIndex), columnKeyValue, values, context});
		}

		if (isAMulticolumnMultiValue(propertyIndex)) {
			insertMultiValueMultiColumnRows(propertyIndex, columnKeyValue, values, context);
		} else {
			insertMultiValueSingleColumnRows(propertyIndex, columnKeyValue, values, context);
		}
		
		if(log.isEntryExitEnabled()) {
			log.exiting(SqlMultiTableUtils.class.getName(), methodName);
		}
	}
	
	/**
	 * Insert a list of new multi value row(s) for each row in values list
	 */
	private void insertMultiValueMultiColumnRows( int propertyIndex, Object columnKeyValue, List values, ResourceContext context )
		throws Exception {
		String methodName = "insertMultiValueMultiColumnRows";

		if(log.isEntryExitEnabled()) {
			log.entering(SqlMultiTableUtils.class.getName(), methodName, new Object[] {new Integer(propertyIndex), columnKeyValue, values, context});
		}

		// only when there are values
		if((values != null) && (values.size() > 0)) {
		
			// Determine prefix that is used to make table name match for 'FROM' and 'WHERE'
			String columnPrefix = new StringBuffer().append(getAssociationTableName(propertyIndex)).append(".").toString(); //$NON-NLS-1$
			// On types 3 and 4, column names are written without the table prefix.
			if (getDatabaseType() == 3 || getDatabaseType() == 4) {
				columnPrefix = ""; // For zOS and OS/400, do not put table name in front of columns. Invalid syntax.
			}

			String insertSQLString = " INSERT INTO "; //$NON-NLS-1$
			insertSQLString = new StringBuffer().append(insertSQLString)
				.append(getAssociationTableName(propertyIndex)).append(" ( ").toString(); //$NON-NLS-1$
			
			// Build List of "id", "prop1", "prop2", "prop3", "prop4"			
			int columnsToInsert = 0;
			String joinKeyColumn = getAssociationTableJoinKeyColumnName(propertyIndex);
			insertSQLString = new StringBuffer().append(insertSQLString)
				.append(columnPrefix).append(joinKeyColumn).toString();
			insertSQLString = new StringBuffer().append(insertSQLString)
				.append(", ").toString();
			columnsToInsert++;
			
			// The join key column is removed from the property columns because it is already bound
			// first. Example: columns ID, A, B with join key ID leave A, B, so columnsToInsert is
			// 3 and the SQL ends "VALUES (?,?,?)".
			String[][] properties = getAssociationTablePropertyColumns(propertyIndex);
			ArrayList filteredProperties = new ArrayList();
			for (int j=0;j<properties.length;j++) {
				String columnName = getColumnNameFromColumnId(properties[j][1]);
				if (!(joinKeyColumn.equalsIgnoreCase(columnName))) {
					filteredProperties.add(properties[j]);
				}
			}
			// The second dimension is irrelevant; each slot is replaced by a reference to an
			// existing row of properties.
			properties = new String[filteredProperties.size()][3];
			int k = 0;
			Iterator it = filteredProperties.iterator();
			while (it.hasNext()) {
				properties[k++] = (String[])it.next();
			}
			
			for (int j=0;j<properties.length;j++) {
				String columnName = getColumnNameFromColumnId(properties[j][1]);
				insertSQLString = new StringBuffer().append(insertSQLString)
					.append(columnPrefix).append(columnName).toString(); 
				columnsToInsert++;
				if (j!=(properties.length-1)) {
					insertSQLString = new StringBuffer().append(insertSQLString)
						.append(", ").toString(); 
				}
			}
			
			insertSQLString = new StringBuffer().append(insertSQLString).append(" )").toString(); //$NON-NLS-1$ 
			
			// Build Values ( ?, ?, ?, ...)
			insertSQLString = new StringBuffer().append(insertSQLString).append(" VALUES (").toString(); //$NON-NLS-1$
			// One placeholder per listed column: the join key plus the filtered property columns.
			for (int i=0;i<columnsToInsert;i++) {
				insertSQLString = new StringBuffer().append(insertSQLString).append("?").toString(); //$NON-NLS-1$
				if (i!=(columnsToInsert-1)) {
					insertSQLString = new StringBuffer().append(insertSQLString).append(",").toString(); //$NON-NLS-1$
				}
			}
			insertSQLString = new StringBuffer().append(insertSQLString).append(")").toString(); //$NON-NLS-1$ 

			if(log.isDebugEnabled()) {
				log.debug(methodName, new StringBuffer()
						.append("insertSQLString=") //$NON-NLS-1$
						.append(insertSQLString).toString());
			}
			
			Connection conn = getConnection(context);

			if(conn==null) {
				return;
			}

			PreparedStatement statement = null;

			try {
				statement = conn.prepareStatement(insertSQLString);

				// first address the identifying field fo this table
				statement.setObject( 1, columnKeyValue );

				// now support insertion of multiple values in a single statement!
				for(int i=0; i<values.size(); i++) {

					// determine the property value to set, based on the property type
					//  they also have to match the column type, there are no validation!
					for(int j=0; j<properties.length; j++) {
						// Parameter j+2 because parameter 1 is the key. The key stays bound across
						// the repeated executions, since JDBC keeps parameter values until
						// cleared.
						Object propertyValue = getPropertyValue(properties[j][0], values.get(i));	
						if(propertyValue==null) {
							// A null value is bound with the SQL type derived from the property's
							// type.
							statement.setNull( j+2, getSQLSetterType(properties[j][0]) );
						} else {
							statement.setObject( j+2, propertyValue );
						}
					}
										
					// now execute this statement
					if(log.isDebugEnabled()) {
						log.debug(methodName, "executing query");
					}
					
					// One INSERT per element of values. If one fails, rows already executed on an
					// autocommit connection stay in place.
					statement.executeUpdate();
					
					if(log.isDebugEnabled()) {
						log.debug(methodName, "successful execution");
					}
					
				} // end looping thru values

			} finally {

				if(statement!=null) {
					try {
						statement.close();
					} catch (SQLException ex) {
						ex.printStackTrace();
					}
				}

				closeConnection(conn, context);
			} // end try/finally
		}

		if(log.isEntryExitEnabled()) {
			log.exiting(SqlMultiTableUtils.class.getName(), methodName);
		}
	}

	/** Insert a list of new multi value rows for each value in values list
	 */
	private void insertMultiValueSingleColumnRows(	int propertyIndex, Object columnKeyValue, List values, ResourceContext context )
	throws SQLException {

		String methodName = "insertMultiValueSingleColumnRows"; //$NON-NLS-1$

		if(log.isEntryExitEnabled()) {
			log.entering(SqlMultiTableUtils.class.getName(), methodName, new Object[] {new Integer(propertyIndex), columnKeyValue, values, context});
		}

		// only when there are values
		if((values != null) && (values.size() > 0)) {
		
			// Determine prefix that is used to make table name match for 'FROM' and 'WHERE'
			String columnPrefix = new StringBuffer().append(getAssociationTableName(propertyIndex)).append(".").toString(); //$NON-NLS-1$
			if (getDatabaseType() == 3 || getDatabaseType() == 4) {
				columnPrefix = ""; // For zOS and OS/400, do not put table name in front of columns. Invalid syntax.
			}
					
			String insertSQLString = " INSERT INTO "; //$NON-NLS-1$
			insertSQLString = new StringBuffer().append(insertSQLString)
				.append(getAssociationTableName(propertyIndex)).append(" ( ").toString(); //$NON-NLS-1$
			insertSQLString = new StringBuffer().append(insertSQLString)
				.append(columnPrefix).append(getAssociationTableJoinKeyColumnName(propertyIndex)).toString();
			insertSQLString = new StringBuffer().append(insertSQLString).append(", ").toString(); //$NON-NLS-1$
			insertSQLString = new StringBuffer().append(insertSQLString)
				.append(columnPrefix).append(getAssociationTablePropertyColumn(propertyIndex)).toString();
			insertSQLString = new StringBuffer().append(insertSQLString).append(" )").toString(); //$NON-NLS-1$ 

			insertSQLString = new StringBuffer().append(insertSQLString).append(" VALUES ( ?, ? )").toString(); //$NON-NLS-1$ 

			Connection conn = getConnection(context);

			if(conn==null) {
				return;
			}

			PreparedStatement statement = null;

			try {
				statement = conn.prepareStatement(insertSQLString);

				// first address the identifying field fo this table
				statement.setObject( 1, columnKeyValue );

				// now support insertion of multiple values in a single statement!
				for(int i=0; i<values.size(); i++) {

					// determine the property value to set, based on the property type
					//  they also have to match the column type, there are no validation!
					Object value = values.get(i);
						
					if(value==null) {
						statement.setNull( 2, getSQLSetterType(getMultivaluePropertyType(propertyIndex)) );
					} else {
						statement.setObject( 2, value );
					}
										
					// now execute this statement
					statement.executeUpdate();
				} // end looping thru values

			} finally {

				if(statement!=null) {
					try {
						statement.close();
					} catch (SQLException ex) {
						ex.printStackTrace();
					}
				}

				closeConnection(conn, context);
			} // end try/finally
		}

		if(log.isEntryExitEnabled()) {
			log.exiting(SqlMultiTableUtils.class.getName(), methodName);
		}
	}

	/** Insert a list of new multi value rows for each value in values list
	 */
	private void insertSingleValueRows(	int propertyIndex, Object columnKeyValue, List values, ResourceContext context )
	throws SQLException {

		String methodName = "insertSingleValueRows"; //$NON-NLS-1$

		if(log.isEntryExitEnabled()) {
			log.entering(SqlMultiTableUtils.class.getName(), methodName, new Object[] {new Integer(propertyIndex), columnKeyValue, values, context});
		}

		// only when there are values and the first one is set
		if((values != null) && (values.size() > 0) && (values.get(0) != null)) {
		
			// Determine prefix that is used to make table name match for 'FROM' and 'WHERE'
			String columnPrefix = new StringBuffer().append(getAssociationTableName(propertyIndex)).append(".").toString(); //$NON-NLS-1$
			if (getDatabaseType() == 3 || getDatabaseType() == 4) {
				columnPrefix = ""; // For zOS and OS/400, do not put table name in front of columns. Invalid syntax.
			}
					
			String insertSQLString = " INSERT INTO "; //$NON-NLS-1$
			insertSQLString = new StringBuffer().append(insertSQLString)
				.append(getAssociationTableName(propertyIndex)).append(" ( ").toString(); //$NON-NLS-1$
			insertSQLString = new StringBuffer().append(insertSQLString)
				.append(columnPrefix).append(getAssociationTableJoinKeyColumnName(propertyIndex)).toString();
			insertSQLString = new StringBuffer().append(insertSQLString).append(", ").toString(); //$NON-NLS-1$
			insertSQLString = new StringBuffer().append(insertSQLString)
				.append(columnPrefix).append(getAssociationTablePropertyColumn(propertyIndex)).toString();
			insertSQLString = new StringBuffer().append(insertSQLString).append(" )").toString(); //$NON-NLS-1$ 

			insertSQLString = new StringBuffer().append(insertSQLString).append(" VALUES ( ?, ? )").toString(); //$NON-NLS-1$ 

			Connection conn = getConnection(context);

			if(conn==null) {
				return;
			}

			PreparedStatement statement = null;

			try {
				statement = conn.prepareStatement(insertSQLString);

				// first address the identifying field fo this table
				statement.setObject( 1, columnKeyValue );

				// now support insertion of multiple values in a single statement!
				//  but since we can't assume the user connects to a multivalue resource, then
				//	we can treat it as if it is a single value resource!!
				for(int i=0; i<values.size(); i++) {

					// determine the property value to set, based on the property type
					//  they also have to match the column type, there are no validation!
					Object value = values.get(i);
						
					if(value==null) {
						statement.setNull( 2, getSQLSetterType(getMultivaluePropertyType(propertyIndex)) );
					} else {
						statement.setObject( 2, value );
					}
										
					// now execute this statement
					statement.executeUpdate();
				} // end looping thru values

			} finally {

				if(statement!=null) {
					try {
						statement.close();
					} catch (SQLException ex) {
						ex.printStackTrace();
					}
				}

				closeConnection(conn, context);
			} // end try/finally
		}

		if(log.isEntryExitEnabled()) {
			log.exiting(SqlMultiTableUtils.class.getName(), methodName);
		}
	}

	/** Attempts to update existing multi value row(s) if it exists.
	 *   Returns true if row was updated.
	 *   Row will only be updated if it currently exists. 
	 */
	private boolean updateSingleValueRows(int propertyIndex, Object columnKeyValue, Object value, ResourceContext context )
	throws SQLException {
		String methodName = "updateSingleValueRows"; //$NON-NLS-1$

		if(log.isEntryExitEnabled()) {
			log.entering(SqlMultiTableUtils.class.getName(), methodName, new Object[] {new Integer(propertyIndex), columnKeyValue, value, context});
		}

		boolean updated = true;
		
		// Determine prefix that is used to make table name match for 'FROM' and 'WHERE'
		String columnPrefix = new StringBuffer().append(getAssociationTableName(propertyIndex)).append(".").toString(); //$NON-NLS-1$
		if (getDatabaseType() == 3 || getDatabaseType() == 4) {
			columnPrefix = ""; // For zOS and OS/400, do not put table name in front of columns. Invalid syntax.
		}
		
		String updateSQLString = " UPDATE "; //$NON-NLS-1$
		updateSQLString = new StringBuffer().append(updateSQLString)
			.append(getAssociationTableName(propertyIndex)).toString();
		updateSQLString = new StringBuffer().append(updateSQLString).append(" SET ").toString(); //$NON-NLS-1$
		updateSQLString = new StringBuffer().append(updateSQLString)
			.append(columnPrefix).append(getAssociationTablePropertyColumn(propertyIndex)).toString();
		updateSQLString = new StringBuffer().append(updateSQLString).append(" = ? ").toString(); //$NON-NLS-1$
		updateSQLString = new StringBuffer().append(updateSQLString).append("WHERE ").toString(); //$NON-NLS-1$
		updateSQLString = new StringBuffer().append(updateSQLString)
			.append(columnPrefix).append(getAssociationTableJoinKeyColumnName(propertyIndex)).toString();
		updateSQLString = new StringBuffer().append(updateSQLString).append("= ? ").toString(); //$NON-NLS-1$

		Connection conn = getConnection(context);

		if(conn==null) {
			return updated;
		}

		PreparedStatement statement = null;

		try {
			statement = conn.prepareStatement(updateSQLString);

			//
			//  determine the property value to set, based on the property type
			//    they also have to match the column type, there are no validation!
			//
			if(value==null) {
				// A null value clears the column, bound with the type of the multivalue property.
				statement.setNull( 1, getSQLSetterType(getMultivaluePropertyType(propertyIndex)) );
			} else {
				statement.setObject( 1, value );
			}

			
			// now address the identifying field in the where clause
			statement.setObject( 2, columnKeyValue );

			// now execute this statement
			if (statement.executeUpdate() <= 0) {
				updated = false;
			}

		} finally {

			if(statement!=null) {
				try {
					statement.close();
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}

			closeConnection(conn, context);
		} // end try/finally

		if(log.isEntryExitEnabled()) {
			log.exiting(SqlMultiTableUtils.class.getName(), methodName, new Boolean(updated));
		}
		
		return updated;
	}


	/**
	 * This implementation fo sync multi-value table column property, replaces rows of table with 
	 * 			the supplied data.
	 * @exception Exception
	 */
	protected void syncJoinedProperty( IMVResource theResource, String propertyName, List values, ResourceContext context ) throws Exception
	{
		String methodName = "syncJoinedProperty";

		if(log.isEntryExitEnabled()) {
			log.entering(SqlMultiTableUtils.class.getName(), methodName, new Object[] {theResource,propertyName, values, context});
		}

		// convert propertyName into a property index
		int propertyIndex = 0;
		// Linear search that stops at the first matching name. If nothing matches, propertyIndex
		// ends at numberofMultiValueColumns+1.
		for (propertyIndex=1; propertyIndex<=numberofMultiValueColumns && !getMultivaluePropertyName(propertyIndex).equals(propertyName); ++propertyIndex) {}
		if (propertyIndex <= numberofMultiValueColumns) {

			Object columnKeyValue = getColumnKeyValue(theResource, propertyIndex, context);
			
			if(columnKeyValue != null) {
				
				// 1 is the value type of a multi-valued property
				if (getValueType(propertyIndex) == 1) {
					
					deleteMultiValueRows(propertyIndex, columnKeyValue, context);
					insertMultiValueRows(propertyIndex, columnKeyValue, values, context);
					
				} else {
					// Can do an update or an insert for single value
					if (!updateSingleValueRows(propertyIndex, columnKeyValue,
							values.size()>0?values.get(values.size()-1):null, context)) {
						// This runs only when the update touched no row. With a null list this
						// throws at values.size() above, before any insert is tried.
						insertSingleValueRows(propertyIndex, columnKeyValue, values, context);
					}
				}
			}
		}

		if(log.isEntryExitEnabled()) {
			log.exiting(SqlMultiTableUtils.class.getName(), methodName);
		}				
	}
	

	/**
	 * Reads the values of all multi value properties of the resource.
	 * @param theResource
	 * @exception Exception
	 */
	protected void populateJoinedProperties(IMVResource theResource, ResourceContext context) throws Exception {

		String methodName = "populateJoinedProperties"; //$NON-NLS-1$

		if(log.isEntryExitEnabled()) {
			log.entering(SqlMultiTableUtils.class.getName(), methodName, new Object[] {theResource, context});
		}

		//calculate the property type of the basic table's primary key
		int cType = 0;
		// Rows longer than 3 carry the resource key's property type, which decides how the id is
		// bound.
		if(columnTableMap[0].length>3) {
			// if a join is defined, use the datatype of that column
			cType = this.getColumnType(getResourcePrimaryKeyPropertyType());
		}

		// key types with codes up to 4 are compared as character values
		boolean quoteVal = false; 
		// cType stays 0 when the base table row has 3 or fewer entries, so the id is then bound as
		// a string.
		if(cType <= 4) {
			quoteVal = true;
		}

		String query = null;

		ArrayList fullQueries = new ArrayList();
		// queries is indexed from 0 while property indexes start at 1: query i belongs to property
		// i+1.
		for(int i=0; i<numberofMultiValueColumns; i++) {

			query = queries.get(i).toString();

			// Each base query ends with "BASE.KEY = ", so the appended "?" completes the
			// comparison with the resource id.
			query = new StringBuffer().append(query).append("?").toString(); //$NON-NLS-1$

			if(log.isDebugEnabled()) {
				log.debug(methodName, new StringBuffer().append("query=").append(query).toString()); //$NON-NLS-1$
			}

			fullQueries.add(query);
		} // end of for loop


		PreparedStatement statement = null;
		ResultSet resultset        = null;
		Connection conn = null;
		
		conn = getConnection(context);

		if(conn==null) {
			return;
		}

		try {
		for(int i=0; i<numberofMultiValueColumns; i++) {

			try {

				// The statement and result set are closed in the finally block after each
				// property, before the next prepare.
				statement = conn.prepareStatement(fullQueries.get(i).toString());
				setResourceIdParameter(statement, quoteVal, String.valueOf(theResource.getId()));

				resultset = statement.executeQuery();

				try {

					while (resultset.next()) {
						populateValues(theResource, i+1, resultset);
					} // end of while loop

				} catch (SQLException de) {
					de.printStackTrace();
					throw de;
				}

			} finally {

				try {
					if (resultset != null)
						resultset.close();
				} catch (Exception closeException) {
					closeException.printStackTrace();
				} // end try/catch
				
				if(statement!=null) {
					try {
						statement.close();
					} catch (SQLException ex) {
						ex.printStackTrace();
					}
				}

			} // end try/finally
		} // end of for loop

		} finally {
			// One connection serves all property queries and is released once after the loop.
			closeConnection(conn, context);
		}

		if(log.isEntryExitEnabled()) {
			log.exiting(SqlMultiTableUtils.class.getName(), methodName);
		}
	}


	
	/**
	 * Reads the values of the named multi value property of the resource.
	 * @param theResource
	 * @param propertyName
	 * @exception Exception
	 */
	protected void populateJoinedProperty(IMVResource theResource, String propertyName, ResourceContext context)	throws Exception {

		String methodName = "populateJoinedProperty"; //$NON-NLS-1$

		if(log.isEntryExitEnabled()) {
			log.entering(SqlMultiTableUtils.class.getName(), methodName, new Object[] {theResource, propertyName, context});
		}


		// convert propertyName into a property index
		int propertyIndex = 0;
		for (propertyIndex=1; propertyIndex<=numberofMultiValueColumns && !getMultivaluePropertyName(propertyIndex).equals(propertyName); ++propertyIndex) {}
		if (propertyIndex > numberofMultiValueColumns) return;

		//calculate the property type of the basic table's primary key
		int cType = 0;
		if(columnTableMap[0].length>3) {
			// if a join is defined, use the datatype of that column
			cType = this.getColumnType(getResourcePrimaryKeyPropertyType());
		}

		// key types with codes up to 4 are compared as character values
		boolean quoteVal = false; 
		if(cType <= 4) {
			quoteVal = true;
		}

		String query = null;

		// Property index 1 maps to the first cached query, matching the 0-based list.
		query = queries.get(propertyIndex-1).toString();

		query = new StringBuffer().append(query).append("?").toString(); //$NON-NLS-1$

		if(log.isDebugEnabled()) {
			log.debug(methodName, query);
		}

		PreparedStatement statement = null;
		ResultSet resultset        = null;
		Connection conn = getConnection(context);

		if(conn!=null) {

			try {

				statement = conn.prepareStatement(query);
				setResourceIdParameter(statement, quoteVal, String.valueOf(theResource.getId()));

				resultset = statement.executeQuery();

				while (resultset.next()) {
					populateValues(theResource, propertyIndex, resultset);
				} // end of while loop

			} finally {

				try {
					if (resultset != null)
						resultset.close();
				} catch (Exception closeException) {
					closeException.printStackTrace();
				} // end try/catch
				
				if(statement!=null) {
					try {
						statement.close();
					} catch (SQLException ex) {
						ex.printStackTrace();
					}
				}

				closeConnection(conn, context);
			} // end try/finally
		}

		if(log.isEntryExitEnabled()) {
			log.exiting(SqlMultiTableUtils.class.getName(), methodName);
		}
	}
	

	/**
	*   Create query string from a default base query +  columnTableMap
	*
	*	@param	index - index of the multi value property
	*	@return	String - selection query ending with the comparison to the base table key
	*/
	protected String getBasicSelectionQueryString(int index) {
		
		String query = "";
		// Multi-column properties select several columns; single-column ones select only the
		// association property column.
		if (isAMulticolumnMultiValue(index)) {
			query = "SELECT ";
			// All configured columns are selected in map order, the join key included, unlike the
			// insert, which filters it out.
			String[][] columns = getAssociationTablePropertyColumns(index);
			for (int i=0;i<columns.length;i++) {
				if (i>0) {
					query = new StringBuffer().append(query).append(",").toString();
				}
				query = new StringBuffer().append(query).append(getAssociationTableName(index))
				.append(".").append(getColumnNameFromColumnId(columns[i][1])).toString();
			}
		} else {
			query = "SELECT ";
			query = new StringBuffer().append(query).append(getAssociationTableName(index))
			.append(".").append(getAssociationTablePropertyColumn(index)).toString();
		}
		// Entry 6 of a map row, when present, replaces the default FROM/WHERE text. No separator
		// follows it, so it must end with a space or keyword. Example: "SELECT ASSOC.VAL" + " FROM
		// ASSOC, BASE WHERE ASSOC.BID = BASE.BID AND " + "BASE.ID = ".
		if(columnTableMap[index].length>6) {
			query = new StringBuffer().append(query).append(" ")
				.append( columnTableMap[index][6].toString() ).toString();
		} else{
			query = new StringBuffer().append(query).append(" ")
				.append(buildDefaultBaseQueryString(index)).toString();
		}

		query = new StringBuffer().append(query).append(getBaseTableName())
			.append(".") //$NON-NLS-1$
			.append(getBaseTablePrimaryKeyColumnName()).toString();

		query = new StringBuffer().append(query).append(" = ").toString(); //$NON-NLS-1$

		return query;
	}

	/**
	 * Binds the resource id to the comparison with the base table key.
	 */
	private void setResourceIdParameter(PreparedStatement statement, boolean quoteVal, String id) throws SQLException {
		if(quoteVal) {
			statement.setString(1, id);
		} else {
			// BigDecimal(String) rejects surrounding blanks, hence the trim. A non-numeric id
			// throws NumberFormatException.
			statement.setBigDecimal(1, new java.math.BigDecimal(id.trim()));
		}
	}
}
