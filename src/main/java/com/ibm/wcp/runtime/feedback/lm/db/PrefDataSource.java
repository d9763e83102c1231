package com.ibm.wcp.runtime.feedback.lm.db;

import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefFieldDescriptor;
import com.ibm.wcp.runtime.feedback.lm.share.PrefInfo;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefConfig;
import com.ibm.wcp.runtime.feedback.lm.util.Utilities;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The top level abstract class for accessing data in
 * different database systems for likeminds. The abstract
 * methods are implemented by the concrete data source classes.
 *
 */
public abstract class PrefDataSource {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with IBM Corp.";

    /** The name of file containing warnings and errors. */
    String m_strLogFile;

    /** The property to indicate whether the log file is full */
    boolean m_boolLogOverflow;

    /** The max size in number of bytes of the log file */
    int m_lMaxLogFileSize;

    int m_pid;

    /** The configuration object of the datasource. */
    PrefConfig m_pConfig;

    /** The config filter string of the datasource. */
    String m_strConfigFilter;

    /** The domain name used for config filter. */
    String m_strConfigHost;

    /** The HashMap mapping table symbolic name to table names. */
    HashMap m_tableNameMap;

    /** The HashMap mapping field symbolic name to column names. */
    HashMap m_fieldNameMap;

    /** The HashMap mapping list symbolic name to array of PrefFieldDescriptor objects. */
    HashMap m_customFields;

    /**
     * Creates a PrefDataSource object.
     *
     * @param pstrConfigFilter the string used to filter out some
     *                         properties from configuration file.
     * @param pstrLogFile The file used to store log messages.
     * @param lMaxConnections the max number of connections to the data source.
     * @return the PrefDataSource object created.
     */
    public static PrefDataSource createDataSource(String pstrConfigFilter, String pstrLogFile,
                                                  int lMaxConnections) {
        // The only concrete type this factory builds is JDBCDataSource, whatever the arguments;
        // callers see it only through the abstract type.
        return new JDBCDataSource(pstrConfigFilter, pstrLogFile, lMaxConnections);
    }

    /**
     * Gets the place holder in a PreparedStatement candidate string 
     * for parameter at lIndex. The placeholder format depends on
     * the actual data source.
     * 
     * @param lIndex index of the parameter, starting from 0. 
     * @param strName name of the variable which can be used to retrieve the 
     *                value of the parameter.
     * @return the place holder in a PreparedStatement candidate string 
     *         for parameter at lIndex.
     *   
     */
    public abstract String getPlaceHolder(int lIndex, String strName);

    // The mutex object for sync purpose
    Object m_mutex = new Object();

    // The database schema name prefix on all tables
    String m_strSchema = null;

    // Indicates whether to log SQL statements that cause exceptions, default is false.
    // The log file is specified by m_strSqlLogFile.
    boolean m_bEnableSqlLogging;

    // The log file for SQL statements that cause exceptions, if empty, 
    // SQL statements will not be logged.
    String m_strSqlLogFile;

    /**
     * TD_ values are the default table names and also the symbolic keys read as
     * db.table.name.<key> in onDBInit. FD_ values are default column names; the lookup keys for
     * fields are the first arguments passed to configField.
     */
    public static final String FD_TIME_STAMP = "time_stamp";
    public static final String TD_USER_DATA = "user_data";
    public static final String TD_USER_DATA_UPDATE = "user_data_update";
    public static final String FD_UID = "user_id";
    public static final String FD_NAME = "name";
    public static final String FD_PASSWORD = "passwd";
    public static final String FD_AGE = "age";
    public static final String FD_SEX = "sex";
    public static final String FD_EMAIL = "email";
    public static final String FD_ITEMS_RATED = "num_item";
    public static final String FD_FLAGS = "flags";
    public static final String FD_MENTOR_TYPE = "mentor_type";
    public static final String FD_SIFTER_PRIORITY = "sift_pri";
    public static final String FD_RESOURCE_ID = "resource_id";
    public static final String FD_RESOURCE_COLLECTION = "resource_collection";
    public static final String TD_USER_RATING = "user_rating";
    public static final String TD_USER_RATING_UPDATE = "user_rating_update";
    public static final String FD_RATING = "rating";
    public static final String TD_USER_GENRE_SELECTOR = "user_selector";
    public static final String TD_USER_GENRE_SELECTOR_UPDATE = "user_selector_update";
    public static final String FD_GENRE_OPTION = "op";
    public static final String TD_ITEM_DATA = "item_data";
    public static final String TD_ITEM_DATA_UPDATE = "item_data_update";
    public static final String FD_ITEM_ID = "item_id";
    public static final String FD_TITLE = "title";
    public static final String FD_YEAR = "year";
    public static final String FD_AUTHOR_PRODUCER = "author_producer";
    public static final String FD_EXTRA_INFO = "extra_info";
    public static final String FD_NUM_RATING = "num_rtg";
    public static final String FD_TOTAL_RATING = "total_rtg";
    public static final String FD_TOTAL_SQUARE_RATING = "total_square_rtg";
    public static final String TD_GENRE_DATA = "genre_data";
    public static final String TD_GENRE_DATA_UPDATE = "genre_data_update";
    public static final String FD_GENRE_ID = "genre_id";
    public static final String FD_GENRE_NAME = "label";
    public static final String FD_GENRE_DESCRIPTION = "image";
    public static final String TD_MENTOR = "user_mentor";
    public static final String TD_MENTOR_UPDATE = "user_mentor_update";
    public static final String FD_MENTOR_UID = "mentor_user_id";
    public static final String FD_VALUE = "value";
    public static final String TD_ITEM_GENRE = "item_genre";
    public static final String TD_ITEM_GENRE_UPDATE = "item_genre_update";
    public static final String TD_VISIT_LIST = "visit_list";
    public static final String TD_VISIT_LIST_UPDATE = "visit_list_update";
    public static final String FD_VISIT_ID = "visit_id";
    public static final String TD_USER_TRANSACTION = "user_transaction";
    public static final String FD_TRX_ID = "trx_id";
    public static final String FD_TYPE_ID = "type_id";
    public static final String FD_ADJ_COUNT = "adj_count";
    public static final String TD_TRANSACTION_TYPE = "trx_type";
    public static final String FD_TYPE_NAME = "type_name";
    public static final String FD_DECAY_WEIGHT = "decay_weight";
    public static final String FD_MENTOR_WEIGHT = "mentor_weight";
    public static final String FD_PROC_FLAGS = "proc_flags";
    public static final String FD_MENTOR_COUNT = "mentor_count";
    public static final String FD_MENTOR_QUALITY = "mentor_quality";
    public static final String FD_ITEM_ID_1 = "item_id_1";
    public static final String FD_ITEM_ID_2 = "item_id_2";
    public static final String FD_PREDICTION = "prediction";
    public static final String FD_CONFIDENCE = "confidence";
    public static final String FD_SHARED_COUNT = "shared_count";

    /**
     * Constructor.
     *
     * @param strConfigFilter the string used to filter some
     *                        properties from configuration file.
     * @param strLogFile the log file for warnings and errors.
     */
    public PrefDataSource(String strConfigFilter, String strLogFile) {
        m_strLogFile = strLogFile;
        // Stays null until init runs. configure, onDBInit and the config helpers all dereference
        // it, so init must come before any of them.
        m_pConfig = null;
        m_strConfigFilter = strConfigFilter;
        // Stays -1 unless onDBInit finds db.log.maxsize in the configuration.
        m_lMaxLogFileSize = -1;
        m_boolLogOverflow = false;
        m_bEnableSqlLogging = false;
        // An empty path is what turns logSQL off, and logSQL calls equals on it, so this field
        // must never be null. onDBInit keeps that rule by falling back to sql.log.
        m_strSqlLogFile = "";
        m_customFields = new HashMap();        
        
        // Initialize Sync object
        m_mutex = new Object();
        m_tableNameMap = new HashMap();
        m_fieldNameMap = new HashMap();
        
        // Get database schema name prefix
        try {
            // A missing bundle or a missing key throws; the exception is swallowed and m_strSchema
            // stays null, so table names are not schema-qualified.
            ResourceBundle bundle = ResourceBundle.getBundle("config.services.LikeMindsService");
            m_strSchema = bundle.getString("likeminds.schema");          
        } catch (Exception e) {            
        }	
    }

    /**
     * Initializes the <code>PrefDataSource</code> object.
     *
     * @return <code>true</code>.
     */
    public boolean init() {
        // Create PrefConfig object
        m_pConfig = new PrefConfig(true); 
    	// By default invoke configuration
    	configure();
    	// The PrefConfig must exist before configure runs, because configDBEnvironment reads its
    	// keys. onDBInit is not called here.
    	return true;
    }

    /**
     * Terminates the <code>PrefDataSource</code> object.
     *
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public boolean term() {
        // The base class holds nothing to release, so it always reports success.
        return true;
    }

    /**
     * Re-initializes the <code>PrefDataSource</code> object
     * after it has been terminated.
     *
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean reinit();

    /**
     * Gets the datasource information.
     *
     * @return the <code>PrefInfo</code> object containing the information.
     */
    public abstract PrefInfo getInfo();

    /**
     * Gets the type of the database.
     *
     * @return the database type.
     */
    public abstract int getDBType();

    /**
     * Gets the connection information in the form of string.
     *
     * @return the string containing connection information.
     */
    public abstract String getConnectionInfoString();

    /**
     * Checks if the connection is ready.
     *
     * @return <code>true</code> if it is connected, otherwise <code>false</code>.
     */
    public abstract boolean isConnected();

    /**
     * Gets the name of the database table represented by a symbolic name.
     *
     * @param strSymbolicName the symbolic name of the table.
     * @return the name of the table, or the original
     *         strSymbolicName if we can not find its mapping table name.
     */
    public String getDBTableName(String strSymbolicName) {
        // The key is lower-cased exactly as addTable stores it, so lookups ignore case. A null
        // name throws NullPointerException.
        String value = (String)m_tableNameMap.get(strSymbolicName.toLowerCase(Locale.ENGLISH));
        if (value == null) {
            value = strSymbolicName;
        }
        // The schema is added at most once. configTable stores names that are already qualified,
        // and they pass through here again. With schema "LM" and "item_data" mapped to "ITEMS",
        // "Item_Data" gives "LM.ITEMS", and "LM.ITEMS" itself stays "LM.ITEMS". The startsWith
        // test is case-sensitive.
        if (m_strSchema != null && !value.startsWith(m_strSchema + ".")) {
            value = m_strSchema + "." + value;
        }
        return value;
    }

    /**
     * Gets the name of the database column represented by a symbolic name.
     *
     * @param strSymbolicName the symbolic name of the column.
     * @return the name of the column, or the original
     *         strSymbolicName if we can not find its mapping 
     *         column name.
     */
    public String getDBFieldName(String strSymbolicName) {
        // Unlike table names, column names never get the schema prefix. An unmapped name comes
        // back exactly as passed, without lower-casing.
        String value = (String)m_fieldNameMap.get(strSymbolicName.toLowerCase(Locale.ENGLISH));
        if (value == null) {
        	return strSymbolicName;       	
        }       	
        return value; 
    }

    /**
     * Gets a field descriptor object by symbolic names of the 
     * database table and field.
     *
     * @param strSymTblName the symbolic name of the table.
     * @param strSymFieldName the symbolic name of the field.
     * @param desc the <code>PrefFieldDescriptor</code> object to 
     *             contain the field descriptor.
     * @return <code>true</code> if found a field, otherwise <code>false</code>.
     */
    public abstract boolean getFieldDescriptor(String strSymTblName, String strSymFieldName,
                                               PrefFieldDescriptor desc);

    /**
     * Gets the list of field descriptor objects for all custom fields 
     * stored under a list name.
     *
     * @param strKey the custom field list name used to organize the list of
     *               custom fields.
     * @return the list of <code>PrefFieldDescriptor</code> objects for the specified list. 
     *         If the list name does not exist yet, an empty list is created and
     *         stored under that name.
     */
    public ArrayList getFieldDescriptorList(String strKey) {
        // Get exclusive access to the table
        synchronized (m_mutex) { 
        	// The list stored in the map is returned itself. Descriptors that
        	// setFieldDescriptorList adds later show up in lists handed out earlier.
        	ArrayList fdList = (ArrayList)m_customFields.get(strKey);
            // Create a new field list if we can't find it
            if (fdList == null) {
                fdList = new ArrayList();
                // Store list as new 
                m_customFields.put(strKey, fdList);
            } 
            return fdList;
        }
    }

    /**
     * Adds a field descriptor object to a field descriptor list to describe a custom field 
     * in a database table. This method calls <code>getFieldDescriptor</code>
     * to get the field descriptor object for the custom field.
     * 
     * @param strListKey the key used to identify a list of field descriptor objects of 
     *        the same type.
     * @param strSymTblName the symbolic name of the table where the custom field resides.
     * @param strSymFieldName the symbolic name of the custom field.
     * 
     * @return <code>true</code> if the custom field has been added to the list, 
     * <code>false</code> if fail.
     */  
    public boolean setFieldDescriptorList(String strListKey, String strSymTblName, 
                                          String strSymFieldName) {
    	PrefFieldDescriptor desc = new PrefFieldDescriptor();
    	// The descriptor is looked up outside the lock. When the lookup fails, the list is left
    	// untouched.
    	if (this.getFieldDescriptor(strSymTblName, strSymFieldName, desc)) {
    		// Get exclusive access to the list and add it directly
            synchronized (m_mutex) { 
                // This method never creates the list. It must already exist under strListKey, made
                // by an earlier getFieldDescriptorList call with the same key. The same descriptor
                // may be added more than once.
                ArrayList fdList = (ArrayList)m_customFields.get(strListKey);
                fdList.add(desc);
            }
    		return true; 
    	}
    	return false;
    }

    /**
     * Loads a <code>PrefConfig</code> object with configuration settings.
     * The method is called from <code>onDBInit</code>.
     * 
     * @param strConfigFilter the string used to filter out some properties.
     * @param pConfig the <code>PrefConfig</code> object used to store the configuration settings.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */  
    public abstract boolean loadConfig(String strConfigFilter, PrefConfig pConfig);

    /**
     * Gets the number of records in a table that satisfy a
     * provided WHERE clause.
     *
     * @param strTable name of the table.
     * @param strWhere the WHERE clause of a SELECT statement.
     * @return the number of records
     */
    public abstract Integer getNumRows(String strTable, String strWhere);

    /**
     * Gets the total number of records in a table.
     * By default, call getNumRows with an empty string.
     *
     * @param strTable name of the table.
     * @return the number of records
     */
    public Integer getNumRows(String strTable) {
        // An empty WHERE clause means every row in the table is counted.
        return getNumRows(strTable, "");
    }

    /**
     * Gets the minimum value of a field in a table.
     *
     * @param strTable name of the table.
     * @param strField the name of the field.
     * @param minVal the <code>PrefField</code> object to hold returning value.
     * @param strWhere the WHERE clause of a query to select the rows.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean getMinValue(String strTable, String strField,
                                        PrefField minVal, String strWhere);

    /**
     * Gets a statement associated with a SQL statement.
     *
     * @param strSQL the SQL statement.
     * @return the <code>Statement</code> object, or <code>null</code> if none.
     */
    public abstract Statement getStatement(String strSQL);

    /**
     * Gets the minimum value of a field in a table.
     * By default, call getMinValue with an empty string
     * for query condition.
     *
     * @param strTable name of the table.
     * @param strField the name of the field.
     * @param minVal the <code>PrefField</code> object to hold returning value.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public boolean getMinValue(String strTable, String strField, PrefField minVal) {
        return getMinValue(strTable, strField, minVal, "");
    }

    /**
     * Gets the maximum value of a field in a table.
     *
     * @param strTable name of the table.
     * @param strField the name of the field.
     * @param maxVal the <code>PrefField</code> object to hold returning value.
     * @param strWhere the WHERE clause of a query to select the rows.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean getMaxValue(String strTable, String strField,
                                        PrefField maxVal, String strWhere);

    /**
     * Gets the maximum value of a field in a table.
     * By default, call getMaxValue with an empty string
     * for query condition.
     *
     * @param strTable name of the table.
     * @param strField the name of the field.
     * @param maxVal the <code>PrefField</code> object to hold returning value.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public boolean getMaxValue(String strTable, String strField, PrefField maxVal) {
        return getMaxValue(strTable, strField, maxVal, "");
    }

    /**
     * Gets the value of the first matching field.
     * 
     * @param strTable name of the table.
     * @param strWhere the WHERE clause of a query to select the rows.
     * @param strField the name of the field to retrieve.
     * @param field a <code>PrefField</code> object to hold the returned value.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean getField(String strTable, String strWhere,
                                     String strField, PrefField field);

    /**
     * Sets a specified field in a table to a specified value.
     *
     * @param strTable name of the table.
     * @param strWhere the WHERE clause of a query to select the rows.
     * @param strField the name of the field.
     * @param field the <code>PrefField</code> object containing the value to be set to the field.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean setField(String strTable, String strWhere,
                                     String strField, PrefField field);

    /**
     * Gets the value of matching fields.
     *
     * @param strTable name of the table.
     * @param strWhere the WHERE clause of a Select statement.
     * @param pastrFields an array of field names to retrieve.
     * @param iCount number of fields in pastrFields.
     * @param results a <code>PrefRowSet</code> object to hold the values.
     * @param lMaxRows the max. number of rows allowed for retrieval.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean getFields(String strTable, String strWhere,
                                      String[] pastrFields,
                                      int iCount, PrefRowSet results,
                                      int lMaxRows);

    /**
     * Gets the value of matching fields.  
     * By default, call getFields with lMaxRows set to -1.
     * 
     * @param strTable name of the table.
     * @param strWhere the WHERE clause of a Select statement.
     * @param pastrFields an array of field names to retrieve.
     * @param iCount number of fields in pastrFields.
     * @param results a <code>PrefRowSet</code> object to hold the values.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public boolean getFields(String strTable, String strWhere,
                             String[] pastrFields,
                             int iCount, PrefRowSet results) {
        // -1 is passed on as the row limit; the implementing class decides what it means.
        return getFields(strTable, strWhere,
                         pastrFields, iCount, results, -1);
    }

    /**
     * Gets the value of matching fields, using a provided Select statement.
     * The lMaxRows parameter determines the max. number of rows allowed for
     * retrieval.
     * 
     * @param strSQL the SQL statement.
     * @param results a <code>PrefRowSet</code> object to hold the values.
     * @param lMaxRows the max. number of rows allowed for retrieval.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean getFields(String strSQL, PrefRowSet results,
                                      int lMaxRows);

    /**
     * Gets the value of matching fields of a limited number of rows, using a 
     * provided Select statement.
     * 
     * @param strSQL the SQL statement.
     * @param results a <code>PrefRowSet</code> object to hold the values.
     * @param lMaxRows the max. number of rows to retrieve.
     * @param bCount an boolean indicating whether action is count, i.e. select count(...).
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean getFields(String strSQL, PrefRowSet results, 
                                      int lMaxRows, boolean bCount);

    /**
     * Gets the value of matching fields, using a provided PreparedStatement.
     * The lMaxRows parameter determines the max. number of rows allowed for
     * retrieval.
     * 
     * @param pStmt the PreparedStatement object with parameters set.
     * @param results a <code>PrefRowSet</code> object to hold the values.
     * @param lMaxRows the max. number of rows allowed for retrieval.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean getFields(PreparedStatement pStmt, 
                                      PrefRowSet results, int lMaxRows);

    /**
     * Gets the value of matching fields of a limited number of rows, using a 
     * provided PreparedStatement.
     * 
     * @param pStmt the PreparedStatement object with parameters set.
     * @param results a <code>PrefRowSet</code> object to hold the values.
     * @param lMaxRows the max. number of rows to retrieve.
     * @param bCount an boolean indicating whether action is count, i.e. select count(...).
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean getFields(PreparedStatement pStmt, 
                                      PrefRowSet results, int lMaxRows, boolean bCount);

    /**
     * Gets the value of matching fields of all rows, using a provided Select statement.
     * By default, call getFields with lMaxRows set to -1.
     * 
     * @param strSQL the SQL statement.
     * @param results a <code>PrefRowSet</code> object to hold the values.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public boolean getFields(String strSQL, PrefRowSet results) {
        return getFields(strSQL, results, -1);
    }

    /**
     * Gets the value of matching fields, returns an iterator to fetch data from the result set.
     * The lMaxRows parameter determines the max. number of rows allowed for
     * retrieval.
     *
     * @param strSQL a Select statement for data retrieval.
     * @param lMaxRows the max. number of rows allowed for retrieval.
     * @return a <code>PrefGetFieldsIterator</code> object that can be used to fetch data.
     */
    public abstract PrefGetFieldsIterator getFields(String strSQL, int lMaxRows);

    /**
     * Gets the value of matching fields, returns an iterator to fetch data from the result set.
     * The lMaxRows parameter determines the max. number of rows allowed for
     * retrieval.
     *
     * @param pStmt a PreparedStatement object containing parameters set.
     * @param lMaxRows the max. number of rows allowed for retrieval.
     * @return a <code>PrefGetFieldsIterator</code> object that can be used to fetch data.
     */
    public abstract PrefGetFieldsIterator getFields(PreparedStatement pStmt, int lMaxRows);

    /**
     * Gets the value of matching fields, returns an iterator to fetch data from the result set.
     * This version is equivalent to calling <code>getFields(strSQL, -1)</code>.
     *
     * @param strSQL a Select statement for data retrieval.
     * @return a <code>PrefGetFieldsIterator</code> object that can be used to fetch data.
     */
    public PrefGetFieldsIterator getFields(String strSQL) {
        return getFields(strSQL, -1);
    }

    /**
     * Sets field values to a row in a table.
     * 
     * @param strTable name of the table.
     * @param row a <code>PrefRow</code> object containing data.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean updateFields(String strTable, PrefRow row);
    
    /**
     * Updates field values, using a provided SQL statement.
     * 
     * @param strSQL the SQL statement.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */    
    public abstract boolean updateFields(String strSQL);   

    /**
     * Updates field values, using a provided SQL statement.
     * 
     * @param strSQL the SQL statement.
     * @param bRetrieve indicate whether it requires to retrieve the values set by the SQL
     *        statement.  
     *             
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */    
    public abstract boolean updateFields(String strSQL, boolean bRetrieve);      

    /**
     * Updates field values, using a provided PreparedStatement.
     * 
     * @param pStmt the PreparedStatement object with parameters set.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean updateFields(PreparedStatement pStmt);   
    
    /**
     * Updates field values, using a provided PreparedStatement.
     * 
     * @param pStmt the PreparedStatement object with parameters set.
     * @param bRetrieve indicate whether it requires to retrieve the values set by the SQL
     *        statement.  
     *             
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */  
    public abstract boolean updateFields(PreparedStatement pStmt, boolean bRetrieve);    
    

    /**
     * Sets field values to multiple rows in a table.
     * 
     * @param strTable name of the table.
     * @param rowSet a <code>PrefRowSet</code> object containing data for multiple rows.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean updateFields(String strTable, PrefRowSet rowSet);
    
    /**
     * Deletes rows in a table.
     * 
     * @param strTable name of the table.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public abstract boolean deleteRows(String strTable);

    /**
     * Adds a table to the datasource.  
     * The purpose of this method is to provide a proxy of a 
     * table in the database, so that applications
     * do not have to deal with different table names seen in different installations.
     *
     * @param strSymName the symbolic name of the table.
     * @param strTable the real name in the database.
     * @return <code>true</code>.
     */
    public boolean addTable(String strSymName, String strTable) {
        // Get exclusive access to the table
        synchronized (m_mutex) { 
            // Locale.ENGLISH keeps lower-casing independent of the default locale, so keys match
            // getDBTableName. A second call with the same key replaces the earlier name.
            m_tableNameMap.put(strSymName.toLowerCase(Locale.ENGLISH), strTable);
        }
        return true;
    }

    /**
     * Adds a field to the datasource.  
     * The purpose of this method is to provide a proxy 
     * of a column in the database, so that applications
     * do not have to deal with different field names seen in different installations.
     *
     * @param strSymName the symbolic name of the field.
     * @param strColumn the column name of the field in the database.
     * @return <code>true</code>.
     */
    public boolean addField(String strSymName, String strColumn) {
        // Get exclusive access to the field
        synchronized (m_mutex) { 
            // Quote the column name year for database type 3
            if ( getDBType() == 3 && FD_YEAR.equalsIgnoreCase(strColumn) ) { 
                // Only for database type 3 is a column named year, in any case, wrapped in double
                // quotes before it is stored. Every other column and type is stored as given.
                strColumn = "\"" + strColumn + "\""; 	
            }     	    	      	
            // Keys are lower-cased the same way getDBFieldName looks them up. A later call with
            // the same key replaces the earlier column.
            m_fieldNameMap.put(strSymName.toLowerCase(Locale.ENGLISH), strColumn);
        }
        return true;
    }

    /**
     * Logs a message with default type 0.
     * 
     * @param strMessage the log message.
     * @return <code>true</code>.
     */
    public boolean logMessage(String strMessage) {
        // Type 0 is used when the caller gives none.
        return logMessage(strMessage, 0); 
    }

    /**
     * Logs a message with a specified type to the "Server" logger.
     * 
     * @param strMessage the log message. 
     * @param lType the type of the message.
     * @return <code>true</code>.
     */
    public boolean logMessage(String strMessage, int lType) {
        // lType is passed to the "Server" logger unchanged, and the result is always true.
        Logger.getLogger("Server").log(lType, strMessage);
        return true;
    }

    /**
     * Gets the config host id from "lps.host_id", loads config settings
     * by calling loadConfig, initializes all table names and field names
     * and reads the SQL logging settings.
     *
     * @return <code>true</code>.
     */
    public boolean onDBInit() {

        // Initialize the config host name
        m_strConfigHost = m_pConfig.getStringValue("lps.host_id");
        // A configured host id gets a trailing dot and is lower-cased, so "Node1" becomes
        // "node1.". When it is absent the value is "", not null. m_pConfig must already exist,
        // which means init has run.
        if (m_strConfigHost != null) {
            m_strConfigHost = m_strConfigHost + '.';
            m_strConfigHost = m_strConfigHost.toLowerCase(Locale.ENGLISH);
        }
        else
            m_strConfigHost = "";

        // Load all the config settings
        loadConfig(m_strConfigFilter, m_pConfig);

        // Get log file size limit
        Integer iTemp = m_pConfig.getIntValue("db.log.maxsize");
        if (iTemp != null) {
            m_lMaxLogFileSize = iTemp.intValue();
        }

        // Initialize the table names; first try to get the
        // support table names from the config file; if not found,
        // then use the default table names
        String strDefTableName;
        strDefTableName = TD_USER_DATA;
        // Each base table is configured before its update table. The update default goes through
        // getDBTableName, and once the base symbolic name is in the map it resolves to that
        // table's mapped, qualified name.
        configTable(TD_USER_DATA, strDefTableName);

        // Look for update table name based on base name (using base name
        // if update name is not found).
        strDefTableName = m_pConfig.getStringValue("db.table.name." + TD_USER_DATA);
        if (strDefTableName == null)
            strDefTableName = TD_USER_DATA;
        configTable(TD_USER_DATA_UPDATE, strDefTableName);

        strDefTableName = TD_GENRE_DATA;
        configTable(TD_GENRE_DATA, strDefTableName);

        // Look for update table name based on base name (using base name
        // if update name is not found).
        strDefTableName = m_pConfig.getStringValue("db.table.name." + TD_GENRE_DATA);
        if (strDefTableName == null)
            strDefTableName = TD_GENRE_DATA;
        configTable(TD_GENRE_DATA_UPDATE, strDefTableName);

        strDefTableName = TD_ITEM_GENRE;
        configTable(TD_ITEM_GENRE, strDefTableName);

        // Look for update table name based on base name (using base name
        // if update name is not found).
        strDefTableName = m_pConfig.getStringValue("db.table.name." + TD_ITEM_GENRE);
        if (strDefTableName == null)
            strDefTableName = TD_ITEM_GENRE;
        configTable(TD_ITEM_GENRE_UPDATE, strDefTableName);

        strDefTableName = TD_MENTOR;
        configTable(TD_MENTOR, strDefTableName);

        // Look for update table name based on base name (using base name
        // if update name is not found).
        strDefTableName = m_pConfig.getStringValue("db.table.name." + TD_MENTOR);
        if (strDefTableName == null)
            strDefTableName = TD_MENTOR;
        configTable(TD_MENTOR_UPDATE, strDefTableName);

        strDefTableName = TD_USER_RATING;
        configTable(TD_USER_RATING, strDefTableName);

        // Look for update table name based on base name (using base name
        // if update name is not found).
        strDefTableName = m_pConfig.getStringValue("db.table.name." + TD_USER_RATING);
        if (strDefTableName == null)
            strDefTableName = TD_USER_RATING;
        configTable(TD_USER_RATING_UPDATE, strDefTableName);

        strDefTableName = TD_USER_GENRE_SELECTOR;
        configTable(TD_USER_GENRE_SELECTOR, strDefTableName);

        // Look for update table name based on base name (using base name
        // if update name is not found).
        strDefTableName = m_pConfig.getStringValue("db.table.name." + TD_USER_GENRE_SELECTOR);
        if (strDefTableName == null)
            strDefTableName = TD_USER_GENRE_SELECTOR;
        configTable(TD_USER_GENRE_SELECTOR_UPDATE, strDefTableName);

        strDefTableName = TD_ITEM_DATA;
        configTable(TD_ITEM_DATA, strDefTableName);

        // Look for update table name based on base name (using base name
        // if update name is not found).
        strDefTableName = m_pConfig.getStringValue("db.table.name." + TD_ITEM_DATA);
        if (strDefTableName == null)
            strDefTableName = TD_ITEM_DATA;
        configTable(TD_ITEM_DATA_UPDATE, strDefTableName);

        strDefTableName = TD_VISIT_LIST;
        configTable(TD_VISIT_LIST, strDefTableName);

        // Look for update table name based on base name (using base name
        // if update name is not found).
        strDefTableName = m_pConfig.getStringValue("db.table.name." + TD_VISIT_LIST);
        if (strDefTableName == null)
            strDefTableName = TD_VISIT_LIST;
        configTable(TD_VISIT_LIST_UPDATE, strDefTableName);

        // Initialize the field names
        configField("timestamp", FD_TIME_STAMP);
        // Lookups go by the first argument, not by the FD_ constant. For timestamp, password,
        // genre_name and genre_description the two differ, so a configured override is found only
        // under the first-argument key.
        configField("user_id", FD_UID);
        configField("name", FD_NAME);
        configField("password", FD_PASSWORD);
        configField("num_item", FD_ITEMS_RATED);
        configField("op", FD_GENRE_OPTION);
        configField("rating", FD_RATING);
        configField("item_id", FD_ITEM_ID);
        configField("title", FD_TITLE);
        configField("year", FD_YEAR);
        configField("num_rtg", FD_NUM_RATING);
        configField("total_rtg", FD_TOTAL_RATING);
        configField("total_square_rtg", FD_TOTAL_SQUARE_RATING);
        configField("genre_id", FD_GENRE_ID);
        configField("genre_name", FD_GENRE_NAME);
        configField("genre_description", FD_GENRE_DESCRIPTION);
        configField("mentor_user_id", FD_MENTOR_UID);
        configField("value", FD_VALUE);
        configField("visit_id", FD_VISIT_ID);

        // Initialize custom tables and fields
        configUserTables();
        // Predefined tables and fields are added first. Configured values that name a predefined
        // symbolic table then resolve to its mapped name. Predefined keys are written again with
        // the same configured value.
        configUserFields();

        // Read the SQL logging settings
        String strEnableSqlLogging = m_pConfig.getStringValue("db.enable_sql_logging");
        if (strEnableSqlLogging != null) {
            // Only "true", in any case, turns logging on; any other value leaves it off and the
            // path empty.
            m_bEnableSqlLogging = strEnableSqlLogging.equalsIgnoreCase("true");
            if (m_bEnableSqlLogging) {
                m_strSqlLogFile = m_pConfig.getStringValue("db.sql_log_file");
                // The path is chosen in this order: db.sql_log_file, then <pref.home>/sql.log, for
                // example /opt/lm/sql.log, then sql.log in the working directory. Once logging is
                // on the path is never null or empty.
                if ( (m_strSqlLogFile == null) || (m_strSqlLogFile.equals("")) ) {
                    m_strSqlLogFile = m_pConfig.getStringValue("pref.home");
                    if (m_strSqlLogFile != null) {
                        m_strSqlLogFile = m_strSqlLogFile + File.separator + "sql.log";
                    } else {                       	 
                        m_strSqlLogFile = "sql.log";
                    }
                }
            }          	
        }    
              
        return true;
    }

    /**
     * Logs a SQL statement and an exception to a file specified by m_strSqlLogFile,
     * only if <code>m_strSqlLogFile</code> specifies 
     * the location of the log file. Method possibly called after exception caught during 
     * execution of a SQL statement.
     * 
     * @param strSQL a SQL statement that causes the exception
     * @param exc the exception encountered executing the SQL statement.
     * @return <code>true</code> if exception has been logged to the file; <code>false</code> for any error.
     */
    public boolean logSQL(String strSQL, SQLException exc) {
    	// Only an empty path is checked here, not m_bEnableSqlLogging.
    	if (m_strSqlLogFile.equals("")) {
    		return false;    		
    	}    	
    	try {
            // The file is opened in append mode, once per call, and closed before returning.
            FileWriter writer = new FileWriter(m_strSqlLogFile, true); 
            PrintWriter pFile = new PrintWriter(writer);    
            if (pFile == null)
                return false;
            Date time = new Date();
            String tempString = "SQL: \"" + strSQL + "\"\n" + "Time: " + time;
            pFile.println(tempString);
            if (exc != null)
            	exc.printStackTrace(pFile);
            pFile.flush();
            pFile.close();
            // Only an IOException from opening the file leads to false. PrintWriter does not throw
            // on failed writes, so true means the file was opened.
            return true;           
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Gets the user name of the data source.
     *
     * @return the user name.
     */      
    public abstract String getUserName();

    /**
     * Logs a SQL statement and its return values (i.e., PreparedStatement SQL call)
     * only if <code>m_strSqlLogFile</code> specifies 
     * the location of the log file. Method possibly called after exception caught during 
     * execution of a SQL statement.
     * 
     * @param strSQL a SQL statement that causes the exception
     * @param rowSet the PrefRowSet (produced by a SELECT type statement).
     * @param exc the exception encountered executing the SQL statement.
     * @return <code>true</code> if exception has been logged to the file; <code>false</code> for any error.
     */
    public boolean logSQL(String strSQL, PrefRowSet rowSet, SQLException exc) {
    	if (m_strSqlLogFile.equals("")) {
    		return false;    		
    	}    	
    	try {
    	    String strData = "";
    		FileWriter writer = new FileWriter(m_strSqlLogFile, true);  
            PrintWriter pFile = new PrintWriter(writer);        
            if (pFile == null)
                return false;
            Date time = new Date();
            // strSQL and rowSet must be non-null here; only exc may be null. Anything thrown other
            // than an IOException leaves this method.
            String tempString = "SQL: \"" + strSQL.trim() + "\"\n" + "Time: " + time;
            pFile.println(tempString);
            if (exc != null)
            	exc.printStackTrace(pFile);
            // Each row becomes one line with its fields tab-separated, after an arrow. A row (12,
            // "abc") prints "-------> 12\tabc". An empty set prints only the header and a blank
            // line.
            int lRowSetSize = rowSet.getSize();
            if ( lRowSetSize > 0 ) {
            	pFile.println();
                // let's start reading by field
                PrefRow row;
                for (int i=0; i < lRowSetSize; i++) {
                	strData = "";
                	row = rowSet.getRow(i);
                	int lRowSize = row.getSize();
                	for ( int j=0; j < lRowSize; j++ ) {
                	    PrefField field = row.getField(j);
                	    if (j != 0) {
                	    	strData += "\t";
                	    }
                	    strData += field.getStringValue();
                	}
                    strData = "-------> " + strData;
                    pFile.println(strData);                	
                }
            }
            pFile.println();
            pFile.flush();
            pFile.close();
            return true;           
        } catch (IOException e) {
        }
        return false;
    }    

    /**
     * Logs a SQL statement and its return values (i.e., PreparedStatement SQL call)
     * only if <code>m_strSqlLogFile</code> specifies 
     * the location of the log file. Method possibly called after exception caught during 
     * execution of a SQL statement.
     * 
     * @param strSQL a SQL statement that causes the exception
     * @param row the PrefRow holding the values of the statement.
     * @param exc the exception encountered executing the SQL statement.
     * @return <code>true</code> if exception has been logged to the file; <code>false</code> for any error.
     */
    public boolean logSQL(String strSQL, PrefRow row, SQLException exc) {
    	if (m_strSqlLogFile.equals("")) {
    		return false;    		
    	}    	
    	try {
    	    String strData = "";
    		FileWriter writer = new FileWriter(m_strSqlLogFile, true);  
            PrintWriter pFile = new PrintWriter(writer);        
            if (pFile == null)
                return false;
            Date time = new Date();
            String tempString = "SQL: \"" + strSQL.trim() + "\"\n" + "Time: " + time;
            pFile.println(tempString);
            if (exc != null)
            	exc.printStackTrace(pFile);
            // strSQL and row must be non-null; only exc may be null. All fields of the single row
            // go on one tab-separated line.
            int lSize = row.getSize();
            if ( lSize > 0 ) {
                 // let's start reading by field
                pFile.write("\n", 0, 1);    
                for (int i=0; i < lSize; i++) {
                	PrefField field = row.getField(i);
                	if (i != 0) {
                	    strData += "\t";
                	}
                	strData += field.getStringValue();
                }
                strData = "-------> " + strData;
                pFile.println(strData);                	
            }
            pFile.println();
            pFile.flush();
            pFile.close();
            return true;           
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Logs a SQL statement and its return value (i.e., PreparedStatement SQL call)
     * only if <code>m_strSqlLogFile</code> specifies 
     * the location of the log file. Method possibly called after exception caught during 
     * execution of a SQL statement.
     * 
     * @param strSQL a SQL statement that causes the exception
     * @param field the PrefField holding the value of the statement.
     * @param exc the exception encountered executing the SQL statement.
     * @return <code>true</code> if exception has been logged to the file; <code>false</code> for any error.
     */
    public boolean logSQL(String strSQL, PrefField field, SQLException exc) {
    	if (m_strSqlLogFile.equals("")) {
    		return false;    		
    	}    	
    	try {
    		FileWriter writer = new FileWriter(m_strSqlLogFile, true);  
    		PrintWriter pFile = new PrintWriter(writer);        
            if (pFile == null)
                return false;
            Date time = new Date();
            // The trailing "\n" plus println leaves a blank line before the stack trace or value.
            // field must be non-null.
            String tempString = "SQL: \"" + strSQL.trim() + "\"\n" + "Time: " + time + "\n";
            pFile.println(tempString);
            if (exc != null)
            	exc.printStackTrace(pFile);
            tempString = "-------> " + field.getStringValue();
            pFile.println(tempString);
            pFile.println();
            pFile.flush();
            pFile.close();
            return true;           
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Configures data source settings from the configuration settings.
     * This method is called by <code>init</code>.
     *
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public boolean configure() {
    	// Configuring here covers only the environment entries; table and column names are set up
    	// later by onDBInit.
    	return configDBEnvironment();
    }
	
    /**
     * Configures symbolic names of user-customized tables.
     * The method loads settings for customized table symbolic names from
     * configuration settings, by getting properties with key
     * starting with "db.table.name.".
     *
     * @return <code>true</code>.
     */
    public boolean configUserTables() {
        Iterator pKeys;
        String strKey, strValue;
        String strPattern = "db.table.name.";
        pKeys = m_pConfig.getKeys(strPattern);
        while(pKeys.hasNext()) {
            strKey = (String)pKeys.next();
            strValue = m_pConfig.getStringValue(strKey);
            if (strValue != null) {
                // The key is taken to start with the pattern, and the rest becomes the symbolic
                // name, so "db.table.name.user_data" gives "user_data".
                strKey = strKey.substring(strPattern.length());
                // The value goes through getDBTableName, so it is schema-qualified, and a value
                // equal to a known symbolic name resolves to that table's mapped name.
                strValue = getDBTableName(strValue);
                addTable(strKey,strValue);
            }
        }
        return true;
    }

    /**
     * Configures names of user-customized fields.
     * The method loads settings for customized field names from configuration
     * settings, by getting properties with key
     * starting with "db.field.name.".
     *
     * @return <code>true</code>.
     */
    public boolean configUserFields() {
        Iterator pKeys;
        String strKey, strValue;
        String strPattern ="db.field.name.";
        pKeys = m_pConfig.getKeys(strPattern);
        while(pKeys.hasNext()) {
            strKey = (String)pKeys.next();
            strValue = m_pConfig.getStringValue(strKey);
            if (strValue != null) {
                strKey = strKey.substring(strPattern.length());
                // No schema is applied to column names. addField may quote the column, depending
                // on the database type.
                addField(strKey,strValue);
            }
        }
        return true;
    }
    
    
    /**
     * Load the DB environment variables from the configuration settings
     * with key starting with "DB.SETENV.".
     *
     * @return <code>true</code>.
     */
    public boolean configDBEnvironment() {
        Iterator pKeys;
        String strKey, strValue;
        String strPattern = "DB.SETENV.";
        pKeys = m_pConfig.getKeys(strPattern);
        while(pKeys.hasNext()) {
            strKey = (String)pKeys.next();
            strValue = m_pConfig.getStringValue(strKey);
            if (strValue != null) {
             	// Unlike tables and fields, the full key, "DB.SETENV." prefix included, is used as
             	// the environment name.
             	Utilities.getEnvironment().put(strKey, strValue);
            }
        }
        return true;
    }    
    

    /**
     * Configures symbolic names of a predefined table using
     * provided symbolic name and default name.
     * If the method can not find the setting for  
     * name of the predefined table from configuration
     * settings, the default name is used.
     * This method is called from <code>onDBInit</code>
     * for each predefined table.
     *
     * @param strName symbolic name of the predefined table
     * @param strDefTblName default table name to be used if 
     *                      configuration setting is not present.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public boolean configTable(String strName, String strDefTblName) {
        String strTableName = m_pConfig.getStringValue("db.table.name." + strName);
        if (strTableName == null) {
            strTableName = strDefTblName;
        }
        // Resolving before storing means the map holds qualified names. A configured name that
        // equals an existing symbolic key takes on that key's mapping.
        strTableName = getDBTableName(strTableName);
        return addTable(strName, strTableName); 
    }

    /**
     * Configures symbolic names of a predefined field using
     * provided symbolic name and default name.
     * If the method can not find the setting for name
     * of the predefined field from configuration
     * settings, the default name is used.
     * This method is called from <code>onDBInit</code>
     * for each predefined field.
     *
     * @param strName symbolic name of the predefined field
     * @param strDefColumnName default column name to be used if
     *                         configuration setting is not present.
     * @return <code>true</code> if no error, <code>false</code> if fail.
     */
    public boolean configField(String strName, String strDefColumnName) {
        String strColumnName = m_pConfig.getStringValue("db.field.name." + strName);
        if (strColumnName == null) {
            strColumnName = strDefColumnName;
        }
        // Column names get no schema resolution. The configured or default name goes straight to
        // addField.
        return addField(strName, strColumnName);
    }

}
