/*
 * Provides a JDBC-backed PrefDataSource that reads connection settings from configuration, runs
 * queries and updates, and converts between JDBC values and PrefField, PrefRow and PrefRowSet
 * objects. At init it decides once whether connections come from a JNDI DataSource (the WAS mode)
 * or from DriverManager connections cached per thread, then opens a trial connection to confirm
 * access. init follows a fixed order: configure, then initConnections, then the trial
 * getConnection, whose success sets m_boolConnected, the database type and the schema. Most query
 * and update methods borrow a connection through getConnection, close their statement, and pass
 * the connection to releaseConnection in a finally block; releaseConnection closes it only in WAS
 * mode. init is serialized on m_mutex, while the other methods take no lock.
 */
package com.ibm.wcp.runtime.feedback.lm.db;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefFieldDescriptor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefConfig;
import com.ibm.wcp.runtime.feedback.lm.util.Utilities;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Implements JDBC access to the db.
 *
 */
public class JDBCDataSource extends PrefDataSource
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Set true only by init after an open trial connection; configure and term clear it, and
     * isConnected returns it.
     */
    boolean m_boolConnected;

    boolean m_boolInConnect;

    /**
     * Starts true and is cleared only by configNoWas, when the naming factory class cannot be
     * loaded. It decides whether getConnection uses the DataSource or per-thread DriverManager
     * connections, and whether releaseConnection closes anything.
     */
    boolean m_boolWithinWAS = true;

    /**
     * Filled by configure from the db.* keys; configNoWas uses them to build m_strDBURL when no
     * URL is configured.
     */
    String m_dbDriver, m_dbUser, m_dbPassword, m_dbHostname;

    /**
     * When m_strDataSourceName is unset, getDataSourceName stores a default into it, so later log
     * messages show the name that was actually used.
     */
    String m_dbPort, m_strDataSourceName, m_strDBName, m_strDBURL, m_strServiceName;
	
	/**
	 * Describes how connections are made, set by initConnections or configNoWas; it is empty until
	 * one of them runs, and appears in connection error logs and in getConnectionInfoString.
	 */
	String connInfo = "";
	
    /**
     * Type code written by configNoWas from the driver string and overwritten in init by
     * Utilities.determineDB; getConnection runs extra setup when it is 4.
     */
    int m_dbType;    
    
    // schema set on every connection obtained, if any
    String schema = null;
    
    // for connections out of the WAS environment, one connection is kept per thread
	Hashtable connections = new Hashtable();
	
	/**
	 * Built by initConnections in WAS mode and used by createConnection for the lookup; it stays
	 * null in DriverManager mode.
	 */
	Context context = null;
	/**
	 * Looked up on the first createConnection call and cached, so the JNDI lookup happens once per
	 * instance.
	 */
	DataSource datasource = null;
	
	/**
	 * Cleared by configNoWas for driver strings containing jcc or db2j.
	 */
	boolean connectionShareable = true;
	
	/**
	 * Passes the config table and log file to the superclass and starts disconnected; no
	 * connection is attempted until init.
	 */
	public JDBCDataSource(String strConfigTbl, String strLogFile, int lMaxConnection)
    {
        super(strConfigTbl, strLogFile);
        m_boolConnected = false;
        m_boolInConnect = false;
    }

    /**
     * Runs the full setup only while not connected, so a repeat call returns true without touching
     * the database. The trial connection sets the type code and schema, and onDBInit runs whenever
     * a connection object was obtained, even if reading from it then threw.
     */
    public boolean init() 
    {
    	synchronized (m_mutex) {
			if (!isConnected()) 
			{
		        super.init();
		    
		        // configure runs before initConnections because configNoWas needs the driver, URL
		        // and host values it reads.
		        configure();
		
		        initConnections();
		
		        // try to obtain a connection
		        // if a connection can be obtained, then the init succeeded
		        Connection conn = getConnection();
		    	// A SQLException here is swallowed, so m_boolConnected stays false and the method
		    	// returns false.
		    	try {
					if (conn != null && !conn.isClosed()) 
					{    					
		    	        m_boolConnected = true;
		    	        m_dbType = Utilities.determineDB(conn);
		    	        // obtain the schema (if any) to use for this dataset
		    	        schema = Utilities.getSchema();
		    	        // A blank schema becomes null, so getConnection skips the set schema
		    	        // statement. The trial connection above was taken while schema was still
		    	        // null, so it ran no set schema.
		    	        if (schema != null && schema.trim().equals("")) {
		    	        	schema = null;
		    	        }
		        	}    					
				} catch (SQLException e) {
					// do nothing for exception here
				} finally {
    				// Releasing in finally returns the WAS-mode connection even when isClosed or
    				// determineDB throws.
    				releaseConnection(conn);
        		}
				
		        if (conn != null) {
		        	super.onDBInit();
		        }
		    }
	    	// Reports the flag, not the connection, so a null or closed trial connection yields
	    	// false.
	    	return isConnected();
    	}
    }

    public String getConnectionInfoString() 
    { 
    	return connInfo; 
    }
    
    public int getDBType() 
    { 
    	return m_dbType; 
    }
    
    /**
     * Clears the connected flag first so the next init runs the full setup again. termConnections
     * closes nothing, so per-thread DriverManager connections stay cached. Always returns true.
     */
    public boolean term()
    {
        m_boolConnected = false;
        termConnections();
        super.term();
    	return true;
    }

    /**
     * After term, init reruns configure and initConnections. A DataSource already cached is kept,
     * so the JNDI lookup is not repeated.
     */
    public boolean reinit()
    {
        term();
        return init();
    }

    /**
     * Borrows a connection only to read the user name from its metadata. Returns null when no
     * connection is available or on a SQLException, which is logged.
     */
    public String getUserName()
    {    	
        Connection conn = getConnection();
        try
        {
            if (conn == null)
            {
                return null;
            }
            return conn.getMetaData().getUserName();
        }
        catch (SQLException e)
        {
            Logger.getLogger("Server").error(e);
            return null;
        }
        finally
        {
            releaseConnection(conn);
        }
    }

    /**
     * Returns fixed descriptive values and never touches the database.
     */
    public PrefInfo getInfo()
    {
        return new PrefInfo("LPS-DB2", "LPS DB2 Driver", "5", "0", "SUBST_BUILD_LABEL",
                "");
    }

    public boolean isConnected()
    {
        return m_boolConnected;
    }

    /**
     * Resets both flags and copies each db.* setting into its field. A key may come back null;
     * configNoWas checks for that before building a URL. Always returns true.
     */
    public boolean configure()
    {
        m_boolConnected = false;
        m_boolInConnect = false;
        m_strDBURL = m_pConfig.getStringValue("db.dburl");
        m_strDBName = m_pConfig.getStringValue("db.dbname");
        m_strServiceName = m_pConfig.getStringValue("db.servicename");
        m_dbUser = m_pConfig.getStringValue("db.username");
        m_dbPassword = m_pConfig.getStringValue("db.password");
        m_dbDriver = m_pConfig.getStringValue("db.driver");
        m_dbHostname = m_pConfig.getStringValue("db.hostname");
        m_dbPort = m_pConfig.getStringValue("db.port");
        m_strDataSourceName = m_pConfig.getStringValue("db.dsname");
        return true;
    }

    /**
     * Reads name/value pairs from the configuration table into configObj, lets host-specific
     * entries override general ones, and then lifts keys under each listed prefix to the top
     * level. Returns true when the query ran, even if it returned zero rows.
     */
    public boolean loadConfig(String strPrefixList, PrefConfig configObj)
    {
        boolean success = false;
        // get the configuration table name
        String strTable = m_pConfig.getStringValue("lps.config");
        // Only the table name falls back when empty; the column names below fall back only when
        // null, so an empty column name is kept as is.
        if (strTable == null || strTable.equals(""))
            strTable = "lps_cfg";
        strTable = getDBTableName(strTable);
        // get the name field
        String strName = m_pConfig.getStringValue("lps.config.name");
        if (strName == null)
            strName = "name";
        // get the value field
        String strValue = m_pConfig.getStringValue("lps.config.value");
        if (strValue == null)
            strValue = "value";
        String strSQL = "select " + strName + ", " + strValue + " from " + strTable;
        PrefConfig tempConfig = new PrefConfig();
        // getFields reads every row with no limit and returns null when the query fails. In that
        // case the loop is skipped and success stays false.
        PrefGetFieldsIterator pIter = getFields(strSQL);
        PrefRow row = new PrefRow();
        PrefField strConfigKey = null;
        String strKey;
        while ((pIter != null) && pIter.hasMoreRows())
        {
            pIter.getRow(row);
            strConfigKey = row.getField(0);
            PrefField strVal = row.getField(1);

            // Keys are lowercased with a fixed locale, so lookups do not depend on the default
            // locale. The host prefix must match that lowercase form.
            strKey = strConfigKey.getStringValue().toLowerCase(Locale.ENGLISH);
            // With m_strConfigHost "web1." the key "web1.db.port" is stored as "db.port" in
            // tempConfig. Keys without that prefix go straight into configObj.
            if (!m_strConfigHost.equals("") && strKey.indexOf(m_strConfigHost) == 0)
            {
                strKey = strKey.substring(m_strConfigHost.length(), strKey.length());
                tempConfig.addKeyValue(strKey, strVal.getStringValue());
            }
            else
                configObj.addKeyValue(strKey, strVal.getStringValue());
        }
        if (pIter != null)
            success = true;
        // use local values if required
        if (!m_strConfigHost.equals(""))
        {
            // Host-specific values are copied after all general ones, so they overwrite a general
            // key with the same name.
            Iterator pKeys = tempConfig.getKeys();
            while (pKeys.hasNext())
            {
                strKey = (String) pKeys.next();
                strValue = tempConfig.getStringValue(strKey);
                configObj.addKeyValue(strKey, strValue);
            }
        }

        // pull in properties for any extra prefixes and reset
        String strPrefix = strPrefixList;
        // The list is split on commas and each name is trimmed. With "lm, ui", every "lm.x" key
        // has its value copied to "x" and is itself set to "", and then the same happens for
        // "ui.". A later prefix therefore overwrites an earlier one that shares a suffix. An empty
        // list skips the loop.
        while (!strPrefix.equals(""))
        {
            int iIndex = strPrefix.indexOf(',');
            if (iIndex != -1)
            {
                strName = strPrefix.substring(0, iIndex);
                strPrefix = strPrefix.substring(iIndex + 1, strPrefix.length());
            }
            else
            {
                strName = strPrefix;
                strPrefix = "";
            }
            strName = strName.trim();
            Iterator pKeys = configObj.getKeys(strName + ".");
            while (pKeys.hasNext())
            {
                strKey = (String) pKeys.next();
                strValue = configObj.getStringValue(strKey);
                // Reset the original location to ""
                configObj.addKeyValue(strKey, "");
                // Move the value up the prefix tree.
                strKey = strKey.substring(strName.length() + 1, strKey.length());
                configObj.addKeyValue(strKey, strValue);
            }
        }
        return success;
    }

    /**
     * Returns the JDBC positional marker whatever the position, so placeholders are bound in the
     * order they appear.
     */
    public String getPlaceHolder(int iPos, String pstrPlaceHolder)
    {
        return "?";
    }

    /**
     * Wraps the mapped column in MIN() and passes it to getField as the select expression, where
     * it goes through getDBFieldName again. Returns false on no row or error.
     */
    public boolean getMinValue(String strTable, String strField, PrefField minVal, String strWhere)
    {
        String strMin = " MIN( " + getDBFieldName(strField) + " )";
        return getField(strTable, strMin, strWhere, minVal);
    }

    public boolean getMaxValue(String strTable, String strField, PrefField maxVal, String strWhere)
    {
        String strMax = " MAX( " + getDBFieldName(strField) + " )";
        return getField(strTable, strMax, strWhere, maxVal);
    }

    /**
     * Returns null when the query fails or yields no row; otherwise it returns the count read
     * through getIntValue.
     */
    public Integer getNumRows(String strTable, String strWhere)
    {
        PrefField count = new PrefField();
        if (getField(strTable, " count(*) ", strWhere, count))
            return new Integer(count.getIntValue());
        return null;
    }

    /**
     * Builds "select field from table" and appends strWhere unchanged when it is non-empty, then
     * defers to the single-value query.
     */
    public boolean getField(String strTable, String strField, String strWhere, PrefField value)
    {
        String strSQL = "select " + getDBFieldName(strField) + " from " + getDBTableName(strTable);
        if (strWhere != null && !strWhere.equals(""))
            strSQL = strSQL + " where " + strWhere;
        return getField(strSQL, value);
    }

    /**
     * Returns true only when the query yields exactly one column and at least one row. The first
     * row's value is loaded into value, and any extra rows are ignored.
     */
    public boolean getField(String strSQL, PrefField value)
    {
        Statement stmt = null;
        SQLException ex = null;
        Connection conn = null;
        try
        {
            // Execute the query.
            conn = getConnection();
            if (conn == null)
                return false;
            stmt = conn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ResultSet res = stmt.executeQuery(strSQL);
            ResultSetMetaData metaData = res.getMetaData();
            // A result with several columns returns false without logging an error.
            if (metaData.getColumnCount() == 1)
            {
                // Get the result set meta data and grab the appropriate
                // information on the results of the query
                int nSQLType = metaData.getColumnType(1);
                if (res.next())
                {
                    loadValue(res, nSQLType, 1, value);
                    return true;
                }
            }
            return false;
        }
        catch (SQLException e)
        {
            ex = e;
            return false;
        }
        finally
        {
			// logSQL is called on success too, with ex null; the error log is written only when a
			// SQLException was caught.
			logSQL(strSQL, ex);
			if (ex != null)
				Logger.getLogger("Server").error("ds: " + m_strDataSourceName + " schema: " + schema + " sql: " + strSQL, ex);
        	try
			{
				if (stmt != null)
				    stmt.close();                
			} catch (Exception e2)
			{
				// ignore this
			}
            releaseConnection(conn);                
        }
    }

    /**
     * Chooses the ResultSet getter from the SQL type code. BIGINT is read as BigDecimal, DECIMAL
     * and NUMERIC as double, and INTEGER as long. A type not listed leaves value unchanged. The
     * primitive getters return 0 for SQL NULL, while getString returns null.
     */
    private void loadValue(ResultSet res, int type, int index, PrefField value) throws SQLException
    {
        switch (type)
        {
        case Types.CHAR:
        case Types.VARCHAR:
        case Types.LONGVARCHAR:
            value.setValue(res.getString(index));
            break;
        case Types.BIGINT:
            value.setValue(res.getBigDecimal(index));
            break;
        case Types.DATE:
            value.setValue(res.getDate(index));
            break;
        case Types.DECIMAL:
        case Types.DOUBLE:
        case Types.NUMERIC:
            value.setValue(res.getDouble(index));
            break;
        case Types.FLOAT:
        case Types.REAL:
            value.setValue(res.getFloat(index));
            break;
        case Types.INTEGER:
            value.setValue(res.getLong(index));
            break;
        case Types.SMALLINT:
        case Types.TINYINT:
            value.setValue(res.getShort(index));
            break;
        case Types.TIME:
            value.setValue(res.getTime(index));
            break;
        case Types.TIMESTAMP:
            value.setValue(res.getTimestamp(index));
            break;
        default:
            break;
        }
    }

    // This is called with no result set meta data, we need
    // to get that ourselves.
    //
    public boolean getFields(String strSQL, PrefRowSet results, int lMax)
    {
        // Logs errors for failures.
        return getFields(strSQL, results, lMax, true);
    }

    public boolean getFields(String strSQL, PrefRowSet results, int lMax, boolean printErrors)
    {
        // A null statement makes the main method prepare strSQL on its own connection.
        return getFields(null, strSQL, results, lMax, printErrors);
    }

    /**
     * The caller's statement is used and closed, and no SQL text is logged.
     */
    public boolean getFields(PreparedStatement stmt, PrefRowSet results, int lMax, boolean printErrors)
    {
        return getFields(stmt, null, results, lMax, printErrors);
    }

    /****************************************************************************
     * 
     * Fetches the rows of a query into a PrefRowSet Object. It will get
     * at most lMax rows. 
     * 
     * @param stmt - Prepared statement to run, or null to prepare strSQL. 
     * @param strSQL - Query to run when no statement is given. 
     * @param results - Row set that will contain all the data. 
     * @param lMax - Maximum number of records that can be returned, negative for all. 
     * @param printErrors - Whether to log a failing query. 
     * @return - false if the query failed.
     * 
     */
    protected boolean getFields(PreparedStatement stmt, String strSQL, PrefRowSet results, int lMax,
            boolean printErrors)
    {
        // Either stmt or strSQL must be given. When stmt is supplied, its own connection is used
        // and conn stays null, so releaseConnection has nothing to close.
        SQLException ex = null;
        Connection conn = null;
        ResultSet res = null;
        try
        {
            // Execute the query.
            if (stmt == null)
            {
                // Only the path that prepares strSQL borrows a connection here.
                conn = getConnection();
                if (conn == null)
                    return false;
                stmt = conn.prepareStatement(strSQL);
            }

            res = stmt.executeQuery();

            // Get the result set meta data and grab the appropriate
            // information on the results of the query
            ResultSetMetaData metaData = res.getMetaData();

            // This is the number of columns in the result set which could
            // be different from what we want to insert in our pref rows.
            int nResultCols = metaData.getColumnCount();

            // If we have no result set columns we don't have to do anything.
            if (nResultCols == 0)
            {
                // With zero columns the method returns before clearing, so results keeps any
                // earlier rows and descriptors.
                return true;
            }

            // Create a temporary vector for the field descriptors.
            ArrayList m_descVec = new ArrayList();
            // The descriptors keep each column's SQL type so loadValue can be called per cell
            // without asking the metadata again.
            m_descVec.ensureCapacity(nResultCols);

            // For each column in the result set add the descriptor to our
            // list of descriptors.
            for (int n = 1; n <= nResultCols; n++)
            {
                String strFieldName = metaData.getColumnName(n);
                int nSQLType = metaData.getColumnType(n);
                int length = metaData.getColumnDisplaySize(n);

                // Get the field descriptor from the result set.
                PrefFieldDescriptor desc = new PrefFieldDescriptor("", strFieldName,
                        getPrefType(nSQLType), nSQLType, length, false);

                // Add the field descriptor to our list and set the field
                // descriptor
                // for the results prefrowset.
                m_descVec.add(desc);
                // Descriptor indexes are zero-based while JDBC columns start at 1. Each descriptor
                // has an empty table name, a pref type equal to the SQL type, and the column
                // display size as its length.
                results.setFieldDescriptor(n - 1, desc);
            }
            // Clear the pref rows from the result object.
            results.clear();

            // Ok now read rows.
            int rowsRead = 0;
            while (true)
            {
                // An lMax of 0 returns true with no rows read. A negative lMax reads until the
                // result set ends.
                if (lMax == 0 || !res.next())
                {
                    return true;
                }

                // Create a pref row to stuff with values.
                PrefRow row = new PrefRow();

                // For each column create a field.
                for (int count = 0; count < nResultCols; count++)
                {
                    // Create a field.
                    PrefField field = new PrefField();

                    // Load the value from the result into the field.
                    loadValue(res, ((PrefFieldDescriptor) m_descVec.get(count)).getSQLType(),
                            count + 1, field);

                    // Add the field to the row.
                    row.add(field);
                }
                // Add the row to the result rows.
                results.add(row);

                // Break if we have read lMax rows.
                if (lMax >= 0 && ++rowsRead >= lMax)
                {
                    // With lMax 2 over five rows, rows one and two are added, rowsRead reaches 2
                    // and the method returns.
                    return true;
                }
            }
        }
        catch (SQLException e)
        {
            ex = e;
            return false;
        }
        finally
        {
			// When a statement was passed in, strSQL is null, so the logged SQL text is null.
			logSQL(strSQL, ex);
			if (printErrors && ex != null)
				Logger.getLogger("Server").error("ds: " + m_strDataSourceName + " schema: " + schema + " sql: " + strSQL, ex);
        	try
			{
				// A statement passed in by the caller is closed here as well, so it cannot be run
				// again after this call.
				if (stmt != null)
				    stmt.close();                
			} catch (Exception e2)
			{
				// ignore this
			}
            releaseConnection(conn);               
        }
    }

    /**
     * Builds a select from a field-name array. An iCount of -1 means count the leading non-null,
     * non-empty names. Then an iCount larger than the array is clamped, and the column loop stops
     * at the first null. For example, {"a","b",""} with -1 gives "select a, b from T".
     */
    public boolean getFields(String strTable, String strWhere, String[] pastrFields, int iCount,
            PrefRowSet results, int iMax)
    {
        String strSQL = "select ";
        if (iCount == -1)
            for (iCount = 0; iCount < pastrFields.length && pastrFields[iCount] != null
                    && !pastrFields[iCount].equals(""); iCount++)
                ;
        if (iCount > pastrFields.length)
            iCount = pastrFields.length;
        for (int i = 0; i < iCount && pastrFields[i] != null; i++)
        {
            if (i != 0)
                strSQL += ", ";
            strSQL += getDBFieldName(pastrFields[i]);
        }
        strSQL += " from " + getDBTableName(strTable);
        if (strWhere != null && !strWhere.equals(""))
            strSQL += " where " + strWhere;
        // Errors are logged; iMax has the same meaning as lMax.
        return getFields(strSQL, results, iMax);
    }

    /**
     * Wraps the filled row set in a LocalGetFieldsIterator, or returns null when the query fails.
     */
    public PrefGetFieldsIterator getFields(String strSQL, int lMax)
    {
        // Create the results pref row set.
        PrefRowSet results = new PrefRowSet();
        // Load the results pref row set with the results.
        if (getFields(strSQL, results, lMax))
            return new LocalGetFieldsIterator(results);
        return null;
    }

    public PrefGetFieldsIterator getFields(PreparedStatement stmt, int lMax)
    {
        PrefRowSet results = new PrefRowSet();
        if (getFields(stmt, results, lMax, true))
            return new LocalGetFieldsIterator(results);
        return null;
    }

    public boolean getFields(PreparedStatement stmt, PrefRowSet results, int lMax)
    {
        return getFields(stmt, null, results, lMax, true);
    }

    /**
     * Reads all rows (limit -1), which is how loadConfig reads the config table.
     */
    public PrefGetFieldsIterator getFields(String strSQL)
    {
        return getFields(strSQL, -1);
    }

    /**
     * Runs a query whose where clause is never true, so no rows come back and only the column
     * metadata is read. The column's type and display size are copied into desc. Table and column
     * are used exactly as given. Returns false on error.
     */
    public boolean resolveField(String strTable, String strColumn, PrefFieldDescriptor desc)
    {
        Statement stmt = null;
        SQLException ex = null;
        String strSQL = null;        
        Connection conn = null;
        
        try
        {
            strSQL = "select " + strColumn + " from " + strTable + " where 1 = 2";
            conn = getConnection();
            if (conn == null)
                return false;
            stmt = conn.createStatement();
            ResultSet res = stmt.executeQuery(strSQL);
            ResultSetMetaData metaData = res.getMetaData();
            // Right now we assume the column name is the same for columns.
            int index = res.findColumn(strColumn);
            // The index comes from findColumn on strColumn, so the metadata describes the column
            // with that name.
            int nSQLType = metaData.getColumnType(index);
            int length = metaData.getColumnDisplaySize(index);
            boolean updatable = !metaData.isReadOnly(index);
            // desc takes its contents from a new descriptor whose pref type equals the SQL type.
            desc.copy(new PrefFieldDescriptor(strTable, strColumn, getPrefType(nSQLType),
                    nSQLType, length, false));
            return true;
        }
        catch (SQLException e)
        {
            ex = e;
            return false;
        }
        finally
        {
			logSQL(strSQL, ex);
			if (ex != null)
				Logger.getLogger("Server").error("ds: " + m_strDataSourceName + " schema: " + schema + " sql: " + strSQL, ex);
        	try
			{
				if (stmt != null)
				    stmt.close();                
			} catch (Exception e2)
			{
				// ignore this
			}
            releaseConnection(conn);            
        }
    }

    /**
     * Maps the symbolic table and field names to database names first, because resolveField uses
     * its arguments unchanged.
     */
    public boolean getFieldDescriptor(String strSymTableName, String strSymFieldName,
            PrefFieldDescriptor desc)
    {
        String strTableName = getDBTableName(strSymTableName);
        String strFieldName = getDBFieldName(strSymFieldName);
        return resolveField(strTableName, strFieldName, desc);
    }

    /**
     * Returns the native code unchanged, so pref types are java.sql.Types codes. loadValue and
     * setFieldValue switch on those codes.
     */
    public int getPrefType(int iNativeType)
    {
        return iNativeType;
    }

    /**
     * Runs an update with a single parameter bound from value through setFieldValue; strWhere is
     * appended unchanged. Returns true whenever execution succeeds, however many rows changed.
     */
    public boolean setField(String strTable, String strField, String strWhere, PrefField value)
    {
        PreparedStatement stmt = null;
        SQLException ex = null;
        String strSQL = null;        
        Connection conn = null;
        
        try
        {
            strSQL = "update " + getDBTableName(strTable) + " set "
                    + getDBFieldName(strField) + " = ? ";
            if (strWhere != null && !strWhere.equals(""))
                strSQL = strSQL + " where " + strWhere;
            conn = getConnection();
            if (conn == null)
                return false;
            stmt = conn.prepareStatement(strSQL);
            setFieldValue(stmt, 1, value);
            stmt.executeUpdate();
            return true;
        }
        catch (SQLException e)
        {
            ex = e;
            return false;
        }
        finally
        {
			logSQL(strSQL, ex);
			if (ex != null)
				Logger.getLogger("Server").error("ds: " + m_strDataSourceName + " schema: " + schema + " sql: " + strSQL, ex);
        	try
			{
				if (stmt != null)
				    stmt.close();                
			} catch (Exception e2)
			{
				// ignore this
			}
            releaseConnection(conn);           
        }
    }

    /**
     * Runs strSQL with an empty row, so no parameter is bound.
     */
    public boolean deleteRows(String strSQL)
    {
        PrefRow row = new PrefRow();
        return updateFields(strSQL, row);
    }

    /**
     * Chooses the setter from field.getType(). This list is shorter than loadValue's: VARCHAR,
     * DOUBLE, NUMERIC, REAL, SMALLINT and others bind nothing for that index.
     */
    private void setFieldValue(PreparedStatement stmt, int index, PrefField field)
            throws SQLException
    {
        switch (field.getType())
        {
        case Types.CHAR:
            stmt.setString(index, field.getStringValue());
            break;
        case Types.BIGINT:
            stmt.setBigDecimal(index, field.getBigDecimalValue());
            break;
        case Types.DATE:
            stmt.setDate(index, field.getDateValue());
            break;
        case Types.DECIMAL:
            stmt.setDouble(index, field.getDoubleValue());
            break;
        case Types.FLOAT:
            stmt.setFloat(index, field.getFloatValue());
            break;
        case Types.INTEGER:
            stmt.setInt(index, field.getIntValue());
            break;
        case Types.TINYINT:
            stmt.setShort(index, field.getShortValue());
            break;
        case Types.TIME:
            stmt.setTime(index, field.getTimeValue());
            break;
        case Types.TIMESTAMP:
            stmt.setTimestamp(index, field.getTimestampValue());
            break;
        default:
            break;
        }
    }

    /**
     * Field n-1 of the row binds parameter n, so row order must match the order of the
     * placeholders.
     */
    private void setRowValues(PreparedStatement stmt, PrefRow row) throws SQLException
    {
        for (int count = 1; count <= row.getSize(); count++)
        {
            PrefField field = row.getField(count - 1);
            setFieldValue(stmt, count, field);
        }
    }

    /**
     * Binds the row to strSQL and runs it once. Returns false when no connection is available or a
     * SQLException occurs, and true otherwise; the update count is ignored.
     */
    public boolean updateFields(String strSQL, PrefRow row)
    {
        PreparedStatement stmt = null;
        SQLException ex = null;
        Connection conn = null;
        try
        {
            conn = getConnection();
            if (conn == null)
                return false;
            stmt = conn.prepareStatement(strSQL);
            setRowValues(stmt, row);
            stmt.executeUpdate();
        }
        catch (SQLException e)
        {
            ex = e;
            return false;
        }
        finally
        {
			logSQL(strSQL, ex);
			if (ex != null)
				Logger.getLogger("Server").error("ds: " + m_strDataSourceName + " schema: " + schema + " sql: " + strSQL, ex);
        	try
			{
				if (stmt != null)
				    stmt.close();                
			} catch (Exception e2)
			{
				// ignore this
			}
            releaseConnection(conn);            
        }
        // Reached only after a successful executeUpdate, because every failure path returns false
        // earlier.
        return true;
    }

    public boolean updateFields(String strSQL)
    {
        return updateFields(strSQL, true);
    }

    public boolean updateFields(PreparedStatement stmt, boolean printErrors)
    {
        return updateFields(null, stmt, printErrors);
    }

    public boolean updateFields(PreparedStatement stmt)
    {
        return updateFields(stmt, true);
    }

    public boolean updateFields(String strSQL, boolean printErrors)
    {
        return updateFields(strSQL, null, printErrors);
    }

    /**
     * Either a prepared statement or SQL text is run.
     */
    private boolean updateFields(String strSQL, Statement stmt, boolean printErrors)
    {
        SQLException ex = null;
        Connection conn = null;
        try
        {
            // A prepared statement is run with execute on its own connection, so it may be a query
            // or an update; it is closed in finally and strSQL stays null.
            if (stmt != null && stmt instanceof PreparedStatement)
            {
                ((PreparedStatement) stmt).execute();
                return true;
            }
            // Plain SQL runs through a new Statement on a borrowed connection.
            conn = getConnection();
            if (conn == null)
                return false;
            stmt = conn.createStatement();
            stmt.executeUpdate(strSQL);
            return true;
        }
        catch (SQLException e)
        {
            ex = e;
    		// The stack trace is printed even when printErrors is false.
    		e.printStackTrace();
            return false;
        }
        finally
        {
        	// printErrors controls both logSQL and the error log.
        	if (printErrors)
        	{
				logSQL(strSQL, ex);
				if (ex != null)
					Logger.getLogger("Server").error("ds: " + m_strDataSourceName + " schema: " + schema + " sql: " + strSQL, ex);
        	}
        	try
			{
				if (stmt != null)
				    stmt.close();                
			} catch (Exception e2)
			{
				// ignore this
			}
            releaseConnection(conn);               
        }
    }

    /**
     * Binds each row to the same prepared statement and adds it to the batch, then runs the whole
     * batch once. An empty row set runs an empty batch. Returns false on the first SQLException.
     */
    public boolean updateFields(String strSQL, PrefRowSet rowSet)
    {
        PreparedStatement stmt = null;
        SQLException ex = null;
        PrefRow row = null;
        Connection conn = null;
        try
        {
            conn = getConnection();
            if (conn == null)
                return false;
            stmt = conn.prepareStatement(strSQL);
            for (Iterator rows = rowSet.getRows(); rows.hasNext();)
            {
                row = (PrefRow) rows.next();
                setRowValues(stmt, row);
                stmt.addBatch();
            }
            stmt.executeBatch();
        }
        catch (SQLException e)
        {
            ex = e;
            return false;
        }
        finally
        {
			logSQL(strSQL, ex);
			if (ex != null)
				Logger.getLogger("Server").error("ds: " + m_strDataSourceName + " schema: " + schema + " sql: " + strSQL, ex);
        	try
			{
				if (stmt != null)
				    stmt.close();                
			} catch (Exception e2)
			{
				// ignore this
			}
            releaseConnection(conn);            
        }
        return true;
    }

    /**
     * Returns a statement prepared on a borrowed connection; the connection is not released here
     * and stays with the statement. A SQLException yields null without logging.
     */
    public Statement getStatement(String sql)
    {
        try
        {
            Connection conn = getConnection();
            return conn == null ? null : conn.prepareStatement(sql);
        }
        catch (SQLException e)
        {
            return null;
        }
    }
	
	/**
	 * Returns an autocommit connection with the schema set, or null after logging when none can be
	 * had. In WAS mode each call takes a new connection from the DataSource. Otherwise the calling
	 * thread's cached connection is reused while it is open.
	 */
	private Connection getConnection()
	{ 		
        Connection conn = null;
        String dsname = getDataSourceName();
        try
        {
        	// A first SQLException is printed and the attempt retried once; a second failure falls
        	// through to the generic catch below.
        	if (m_boolWithinWAS)
        	{
	        	try {
	        		conn = createConnection(dsname);	
	        	} catch (SQLException e) {
	        		e.printStackTrace();
	        		// retry once
	        		conn = createConnection(dsname);
	        	}
        	} else {
	        	// Connections are cached under the thread's name, so repeat calls from the same
	        	// thread share one connection.
	        	conn = (Connection)connections.get(Thread.currentThread().getName());
	        	try
	        	{
		        	// A missing or closed connection is replaced, and createJDBCConnection stores
		        	// the new one in the cache.
		        	if (conn == null || conn.isClosed())
		        	{
		        		conn = createJDBCConnection();
		            }			              		
				} catch (SQLException e) {
					e.printStackTrace();
	        		// retry once
	        		conn = createJDBCConnection();
				}
        	}
        	// Autocommit is set on every connection handed out, so each statement commits by
        	// itself, whatever state a reused or pooled connection was in.
        	conn.setAutoCommit(true);

            // The schema is set every time, because a new or pooled connection may not carry it.
            if (schema != null)
            {
				Statement stmt = conn.createStatement();									
				stmt.executeUpdate("set schema " + schema);
				stmt.close();																	
            }
        }
        catch (NamingException e)
        {
            // A failed lookup of the DataSource name ends up here and yields null.
            Logger.getLogger("Server").error("datasource not found - please ensure that the datasource " + dsname + " in this webapp's web.xml is mapped to a valid datasource in its ibm-web-bnd.xmi", e);		  
            return null;
        }
		catch(Exception e1) 
		{			
			// Any other failure, including a second failed attempt, releases whatever was obtained
			// and returns null.
			Logger.getLogger("Server").error("Could not obtain a database connection (" + connInfo + ")", e1);
            releaseConnection(conn);
            return null;
		}
		
	    // special setup logic for Informix
	    //
		if (m_dbType == 4) 
		{
		    // Type code 4 is the value configNoWas assigns in its informix branch, or the value
		    // determineDB returns after init.
		    Statement stmt = null;
			try { 
				stmt = conn.createStatement();
				// A failure here is only logged, and the connection is still returned.
				stmt.execute("set lock mode to wait 10");
			} catch(Exception exception) {
				Logger.getLogger("Server").error(exception);
			} finally {
				try {
					if (stmt != null) {
						stmt.close();
					}
				} catch (Exception e) {		
				}
			}
		}

		return conn; 
	}

    /**
     * Looks up the DataSource once through the context built by initConnections and caches it;
     * each call then asks it for a new connection.
     */
    private Connection createConnection(String dsname) throws NamingException, SQLException
    {
		if (datasource == null)
		{
			// ask the Factory for the DataSource we wish to use
			datasource = (DataSource) context.lookup(dsname);					
		}
		return datasource.getConnection();
    }

    /**
     * Opens a DriverManager connection with the configured URL and credentials and stores it under
     * the current thread's name, replacing any older entry for that name.
     */
    private Connection createJDBCConnection() throws SQLException
    {
    	Connection conn = DriverManager.getConnection(m_strDBURL, m_dbUser, m_dbPassword);
		connections.put(Thread.currentThread().getName(), conn);
		return conn;
    }

    /**
     * The default name is written into the field, so error messages and connInfo report it.
     */
    private String getDataSourceName() 
    { 
    	// if there is no DS name defined, take it from this systems defaults
    	if (m_strDataSourceName == null) 
    	{
      m_strDataSourceName = "java:comp/env/jdbc/lmdbDS";
    	}

    	return m_strDataSourceName; 
    }
	
    /**
     * Chooses the connection mode. If the naming factory class loads, a JNDI context is built for
     * DataSource lookups. If it is absent, configNoWas switches to DriverManager mode.
     */
    private void initConnections()
    {
    	// determine if this is being run inside of the WAS environment,
    	// so that we know whether to use a managed DataSource or a local
    	// JDBC connection
    	try
    	{
	    	// Skipped once a DataSource is cached, as on reinit, so the existing context and
	    	// connInfo are kept.
	    	if (datasource == null)
	    	{
	    		Properties props = new Properties();
	    		// Class.forName throws ClassNotFoundException when the factory class is not on the
	    		// classpath, which selects the non-WAS path below.
	    		props.setProperty("java.naming.factory.initial", Class.forName("com.ibm.websphere.naming.WsnInitialContextFactory").getName());
	    		context = new InitialContext(props);
		    	connInfo = "Type = DataSource, Name = ";
	    		connInfo += getDataSourceName();
	    	}
    	}
    	catch (ClassNotFoundException e)
		{
			// Both the missing class and a failure to link it select DriverManager mode.
			configNoWas();
		}
		catch (NoClassDefFoundError e)
		{
			configNoWas();
		}
    	catch (Exception e)
    	{
	  		e.printStackTrace();			
        	Logger.getLogger("Server").error(LMStrings.getText(LMStrings.IDS_LMMAIN_ERROR_GETTING_CONNECTION), e);
			// Any other failure is logged and WAS mode is kept, even though no context was built.
			return;
    	}       
    }
    
    /**
     * Switches to DriverManager mode. When no URL is configured but a driver is, it builds a URL
     * and type code from substrings of the driver name, and then loads the driver class.
     */
    private void configNoWas()
    {
    	m_boolWithinWAS = false;
    	
        // A configured db.dburl is used unchanged, and the type code then stays unset until init
        // calls determineDB.
        if ((m_strDBURL == null || m_strDBURL.equals("")) && m_dbDriver != null)
	  	{
          	// The three top-level tests are independent, so a later match overwrites an earlier
          	// URL and type code. For example, a driver name containing db2j and net matches the
          	// second test and then the third.
          	if (m_dbDriver.indexOf("jcc") != -1) 
			{
	  			if (m_dbHostname != null && !m_dbHostname.equals("") && m_dbPort != null && !m_dbPort.equals("")) 
				{
					m_strDBURL = "jdbc:db2j:net://" + m_dbHostname + ":" + m_dbPort + "/\"" + m_strDBName + "\"";
				} 
				else if (m_dbHostname != null && !m_dbHostname.equals("")) 
				{
					m_strDBURL = "jdbc:db2j:net://" + m_dbHostname + "/\"" + m_strDBName + "\"";
				} 
				else 
				{
					m_strDBURL = "jdbc:db2j:net://localhost/\"" + m_strDBName + "\"";
				}	
				m_dbType = 3;
				connectionShareable = false;
          	} 
			
			// Any name containing db2j gets the embedded form built from the database name alone.
			if (m_dbDriver.indexOf("db2j") != -1) 
			{
				m_strDBURL = "jdbc:db2j:" + m_strDBName;
				m_dbType = 3;
				connectionShareable = false;
          	} 

	  		// Only in this chain are the branches exclusive: the first matching substring test
	  		// wins.
	  		if (m_dbDriver.indexOf("db2") != -1 && m_dbDriver.indexOf("net") != -1)
	  		{
	  			if (m_dbPort != null && !m_dbPort.equals(""))
	  				m_strDBURL = "jdbc:db2://" + m_dbHostname + ":" + m_dbPort + "/" + m_strDBName;
	  			else
	  				m_strDBURL = "jdbc:db2://" + m_dbHostname + "/" + m_strDBName;
	  			m_dbType = 0;
	  		}
	  		else if (m_dbDriver.indexOf("db2") != -1 && m_dbDriver.indexOf("app") != -1)  
	  		{
	  			m_strDBURL = "jdbc:db2:" + m_strDBName;
	  			m_dbType = 0;
	  		}
			else if (m_dbDriver.indexOf("ibm.as400") != -1)
			{
	  			m_strDBURL = "jdbc:as400://" + m_dbHostname + "/" + m_strDBName;
	  			m_dbType = 0;
			}
	  		else if (m_dbDriver.indexOf("oracle") != -1)
	  		{
	  			// The thin form needs both host and port; otherwise the oci8 form is built from
	  			// the database name alone.
	  			if (m_dbHostname != null && !m_dbHostname.equals("") && m_dbPort != null && !m_dbPort.equals(""))
	  				m_strDBURL = "jdbc:oracle:thin:@" + m_dbHostname + ":" + m_dbPort + ":" + m_strDBName;
	  			else
	  				m_strDBURL = "jdbc:oracle:oci8:@" + m_strDBName;
	  			m_dbType = 1;
	  		}
	  		else if (m_dbDriver.indexOf("sqlserver") != -1)
	  		{
	  			// Host and port are inserted unconditionally; the database name goes in a
	  			// DatabaseName property.
	  			m_strDBURL = "jdbc:microsoft:sqlserver://" + m_dbHostname + ":" + m_dbPort +
	  			             ";DatabaseName=" + m_strDBName;
	  			m_dbType = 2;
	  		}
	  	  	else if (m_dbDriver.indexOf("informix") != -1) 
		  	{
				// The service name from db.servicename supplies the INFORMIXSERVER property.
				m_strDBURL = "jdbc:informix-sqli://" + m_dbHostname + ":" + m_dbPort +
                            "/" + m_strDBName +
                            ":INFORMIXSERVER=" + m_strServiceName;
				m_dbType = 4;
	  	  	} 
	  	}
  			
		try
        {
		  	// connInfo is set before the driver loads, so the failure log below shows the URL and
		  	// driver.
		  	connInfo = "Type = Driver Manager, URL = " + m_strDBURL + ", Driver = " + m_dbDriver;
        	
        	// load the driver class
            Class.forName(m_dbDriver);
        }
        catch (ClassNotFoundException ex)
        {
        	Logger.getLogger("Server").error("Could not load DB Driver ( " + connInfo + " )", ex);
        	// On failure the method returns with DriverManager mode still selected, and later
        	// connection attempts go through getConnection's error path.
        	return;
        }
    }

	/**
	 * Closes nothing: cached per-thread connections stay in the table and are reused while open.
	 */
	public boolean termConnections()
	{	
        return true;       
	}
    
    /**
     * Closes the connection only in WAS mode, and only when it is not null. In DriverManager mode
     * it stays cached for the thread's next call. Exceptions from close are ignored.
     */
    public void releaseConnection(Connection conn)
    {
    	try
		{
	    	if (m_boolWithinWAS && conn != null) {
	    		conn.close();
	    	}
		} catch (Exception e)
		{
		}
    }
}
