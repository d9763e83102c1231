package com.ibm.ws.wmm.dbload;

import com.ibm.ws.wmm.ras.WMMTrace;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * The WMM Key Manager provides client-based key allocation for the WMM
 * tables.  This class manages the necessary calls to the database system
 * to acquire and produce keys to uniquely identify objects and relationships within
 * the WMM system.  Access to this class goes through a singleton instance.
 */
public class DBLoadKeyManager {

    // The class name to aid trace
    public static final String CLASSNAME =
        "com.ibm.ws.wmm.server.WMMKeyManager";

    /**
     * The three caches are static and shared by every instance. Each maps an upper-case table name
     * to {next key, last key of the fetched range}.
     */
    private static DBLoadKeyManager singleton = null;
    private static Hashtable wmmKeys = null;
    private static Hashtable wmmDBKeys = null;
    private static Hashtable wmmLAKeys = null;    
    
    /**
     * These select the key table and cache a call uses. Initialize treats any value other than 2
     * or 3 as type 1.
     */
    public static final int KEY_TYPE_1 = 1;  // internal WMM upper level keys
    public static final int KEY_TYPE_DB_2 = 2; // database member keys    
    public static final int KEY_TYPE_LA_3 = 3; // linked attribute keys

    public static final String selectKeys =
        "SELECT * FROM WMMKEYS";

    public static final String selectKeysByTable =
        "SELECT * FROM WMMKEYS WHERE TABLENAME = ?";
        
    public static final String selectDBKeys =
        "SELECT * FROM WMMDBKEYS";

    public static final String selectDBKeysByTable =
        "SELECT * FROM WMMDBKEYS WHERE TABLENAME = ?";

    public static final String selectLAKeys =
        "SELECT * FROM WMMLAKEYS";

    public static final String selectLAKeysByTable =
        "SELECT * FROM WMMLAKEYS WHERE TABLENAME = ?";
        
    public static final String updateKeysByTable =
        "UPDATE WMMKEYS SET COUNTER = ? WHERE TABLENAME = ?";

    public static final String updateDBKeysByTable =
        "UPDATE WMMDBKEYS SET COUNTER = ? WHERE TABLENAME = ?";
        
    public static final String updateLAKeysByTable =
        "UPDATE WMMLAKEYS SET COUNTER = ? WHERE TABLENAME = ?";
        
    private boolean commInit;
    private boolean dbInit;
    private boolean laInit;

    /**
     * Method getWMMDBKeyForTable
     * This will return a key for use by the member tables.  
     *
     * @param conn The database connection for the key acquisition.
     * @param tableName The name of the table for which the key is needed.
     * @return Long A uniquely generated Long closely resembling a sequential Integer.
     */
    public synchronized Long getWMMDBKeyForTable(Connection conn, String tableName)
            throws SQLException {
        final String METHODNAME = "getWMMDBKeyForTable";
        WMMTrace.entry( 4L, CLASSNAME, METHODNAME);

        // The name is trimmed and upper-cased to match the cache keys built by initialize. The
        // same form is bound into the key-table queries.
        tableName = tableName.trim().toUpperCase();

        // If the key manager has not been initialized, do so on the fly
        if (!isDbInit()) {
            // Only the first request of this type on an instance loads the table list. Later
            // requests reuse the cache.
            initialize(conn, KEY_TYPE_DB_2);
        } // fi

        // Retrieve value from hashtable.
        DBLoadKeyManager kMgr = singleton;
        // The table must have had a row in WMMDBKEYS when initialize ran, or there is no entry to
        // read here.
        long[] keyValues = (long[])kMgr.wmmDBKeys.get(tableName);

        // Check if value needs to be reloaded
        long value = keyValues[0];
        long maxValue = keyValues[1];
        // Either the fetched range is used up, or the entry is still the initial {0, -1}, so a new
        // block is reserved from the database.
        if (value > maxValue) {
            value = singleton.updateKey(conn, tableName, KEY_TYPE_DB_2);
            kMgr = singleton;
            // This is read again because updateKey stored a new array for the table.
            keyValues = (long[])kMgr.wmmDBKeys.get(tableName);
        } // fi

        // Create the return key
        Long result = new Long(value);

        // Increment and set new value in hashtable
        value = (value + 1);
        // The returned key is the value before the increment. The cache keeps the next key to hand
        // out.
        keyValues[0] = value;
        kMgr = singleton;
        kMgr.wmmDBKeys.put(tableName, keyValues);

        WMMTrace.exit( 4L, CLASSNAME, METHODNAME);
        return result;
    }

    /**
     * Method getWMMKeyForTable
     * This will return a key for use by other than the member tables.
     *
     * @param conn The database connection for the key acquisition.
     * @param tableName The name of the table for which the key is needed.
     * @return Long A uniquely generated Long closely resembling a sequential Integer.
     */
    public synchronized Long getWMMKeyForTable(Connection conn, String tableName)
            throws SQLException {
        final String METHODNAME = "getWMMKeyForTable";
        WMMTrace.entry( 4L, CLASSNAME, METHODNAME);

        tableName = tableName.trim().toUpperCase();

        // If the key manager has not been initialized, do so on the fly
        if (!isCommInit()) {
            initialize(conn, KEY_TYPE_1);
        } // fi

        // Retrieve value from hashtable.
        DBLoadKeyManager kMgr = singleton;
        // This uses the same scheme as getWMMDBKeyForTable, against WMMKEYS and the wmmKeys cache.
        long[] keyValues = (long[])kMgr.wmmKeys.get(tableName);

        // Check if value needs to be reloaded
        long value = keyValues[0];
        long maxValue = keyValues[1];
        if (value > maxValue) {
            value = singleton.updateKey(conn, tableName, KEY_TYPE_1);
            kMgr = singleton;
            keyValues = (long[])kMgr.wmmKeys.get(tableName);
        } // fi

        // Create the return key
        Long result = new Long(value);

        // Increment and set new value in hashtable
        value = (value + 1);
        keyValues[0] = value;
        kMgr = singleton;
        kMgr.wmmKeys.put(tableName, keyValues);

        WMMTrace.exit( 4L, CLASSNAME, METHODNAME);
        return result;
    }
    
    /**
     * Method getWMMLAKeyForTable
     * This will return a key for use by linked attributes tables.  
     *
     * @param conn The database connection for the key acquisition.
     * @param tableName The name of the table for which the key is needed.
     * @return Long A uniquely generated Long closely resembling a sequential Integer.
     */
    public synchronized Long getWMMLAKeyForTable(Connection conn, String tableName)
            throws SQLException {
        final String METHODNAME = "getWMMLAKeyForTable";
        WMMTrace.entry( 4L, CLASSNAME, METHODNAME);

        tableName = tableName.trim().toUpperCase();

        // If the key manager has not been initialized, do so on the fly
        if (!isLaInit()) {
            initialize(conn, KEY_TYPE_LA_3);
        } // fi

        // Retrieve value from hashtable.
        DBLoadKeyManager kMgr = singleton;
        // This uses the same scheme as getWMMDBKeyForTable, against WMMLAKEYS and the wmmLAKeys
        // cache.
        long[] keyValues = (long[])kMgr.wmmLAKeys.get(tableName);

        // Check if value needs to be reloaded
        long value = keyValues[0];
        long maxValue = keyValues[1];
        if (value > maxValue) {
            value = singleton.updateKey(conn, tableName, KEY_TYPE_LA_3);
            kMgr = singleton;
            keyValues = (long[])kMgr.wmmLAKeys.get(tableName);
        } // fi

        // Create the return key
        Long result = new Long(value);

        // Increment and set new value in hashtable
        value = (value + 1);
        keyValues[0] = value;
        kMgr = singleton;
        kMgr.wmmLAKeys.put(tableName, keyValues);

        WMMTrace.exit( 4L, CLASSNAME, METHODNAME);
        return result;
    }    

    /**
     * This method retrieves the starting value for each table in the database  
     */
    public synchronized void initialize(Connection conn, int keyType)
            throws SQLException {
        final String METHODNAME = "initialize";
        WMMTrace.entry( 4L, CLASSNAME, METHODNAME);

        // Initialize variables
        DBLoadKeyManager tmpWmmKeyManager = singleton;
        // Each table starts with the next key above the last key, so its first request always goes
        // to updateKey.
        long[] defaultKeys = { 0, -1 };
        Hashtable keys = new Hashtable();
        String tableName = null;
        
        // Set query
        String query = selectKeys;
        if ( keyType == KEY_TYPE_DB_2 ) {
            query = selectDBKeys;
        } else if ( keyType == KEY_TYPE_LA_3 ) {
            query = selectLAKeys;
        } // fi

        // Execute the query
        PreparedStatement prepStatement = conn.prepareStatement(query);
        try {
            ResultSet rs = prepStatement.executeQuery();

            // Create key entries
            while (rs.next()) {
                // Fill in default keys
                tableName = rs.getString("TABLENAME");
                // Names are normalised as in the get methods so that lookups match.
                keys.put(tableName.trim().toUpperCase(), defaultKeys.clone());
            } // elihw
        } finally {
            // Clean up variables
            prepStatement.close();
        } // yrt

        // set key manager component
        if ( keyType == KEY_TYPE_DB_2 ) {
            // This replaces the whole cache for the type and drops any ranges already fetched.
            wmmDBKeys = keys;
            setDbInit(true);
        } else if ( keyType == KEY_TYPE_LA_3 ) {
            wmmLAKeys = keys;
            setLaInit(true);
        } else {
            wmmKeys = keys;
            setCommInit(true);
        } // fi

        // reset the WMMKeyManager singleton
        singleton = tmpWmmKeyManager;

        WMMTrace.exit( 4L, CLASSNAME, METHODNAME);
    }

    /**
     * Method isCommInit
     * 
     * @return a boolean indicating if the key manager is ready to process a request.
     */
    public boolean isCommInit() {
        return commInit;
    }

    /**
     * Method isDbInit
     * 
     * @return a boolean indicating if the key manager is ready to process a request.
     */
    public boolean isDbInit() {
        return dbInit;
    }
    
    public boolean isLaInit() {
        return laInit;
    }    

    public void setCommInit(boolean newCommInit) {
        commInit = newCommInit;
    }

    public void setDbInit(boolean newDbInit) {
        dbInit = newDbInit;
    }

    public void setLaInit(boolean newLaInit) {
        laInit = newLaInit;
    }    

    /**
     * Method singleton
     * This will return the singleton instance for the key manager.
     *
     * @return the instance of the WMMKeyManager
     */
    public static DBLoadKeyManager singleton() {
        final String METHODNAME = "singleton";
        WMMTrace.entry( 4L, CLASSNAME, METHODNAME);

        // The instance is created on the first call, and later calls return that same instance.
        if (singleton == null) {
            singleton = new DBLoadKeyManager();
        } // fi

        WMMTrace.exit( 4L, CLASSNAME, METHODNAME);
        return singleton;
    }

    /**
     * Method updateKey
     * This will update the key for the associated table.
     * 
     * @param conn - a Database Connection for the key retrieval.
     * @param tableName - the table name for the update.
     */
    public long updateKey(Connection conn, String tableName, int keyType)
            throws SQLException {
        final String METHODNAME = "updateKey";
        WMMTrace.entry( 
            4L, 
            CLASSNAME, 
            METHODNAME);

        long preFetch = -1;
        long maxValue = -1;
        long value = -1;
        long nextValue = -1;
        PreparedStatement prepStatement = null;

        try {

            // Create query
            String query = selectKeysByTable;
            if ( keyType == KEY_TYPE_DB_2 ) {
                query = selectDBKeysByTable;
            } else if ( keyType == KEY_TYPE_LA_3 ) {
                query = selectLAKeysByTable;
            } // fi
            prepStatement = conn.prepareStatement(query);
            prepStatement.setString(1, tableName);

            // Execute the Query
            ResultSet rs = prepStatement.executeQuery();

            if (rs.next()) {

                value = rs.getLong("COUNTER");
                preFetch = rs.getLong("PREFETCHSIZE");
                // This reserves COUNTER through COUNTER+PREFETCHSIZE inclusive. For example,
                // COUNTER 100 and PREFETCHSIZE 50 give keys 100 to 150 from memory and store 151
                // as the new counter, so the next fetch starts after this range.
                maxValue = value + preFetch;
                nextValue = maxValue + 1;

                long[] keyValues = new long[2];
                keyValues[0] = value;
                keyValues[1] = maxValue;

                // Type 1 keeps this update statement, and types 2 and 3 replace it below.
                query = updateKeysByTable;

                if ( keyType == KEY_TYPE_1 ) {
                    wmmKeys.put(tableName, keyValues);
                } else if ( keyType == KEY_TYPE_DB_2 ) {
                    wmmDBKeys.put(tableName, keyValues);
                    query = updateDBKeysByTable;
                } else if ( keyType == KEY_TYPE_LA_3 ) {
                    wmmLAKeys.put(tableName, keyValues);
                    query = updateLAKeysByTable;
                } // fi

            } else {
                // A table without a row goes to the catch block like any other SQL failure.
                throw new SQLException("Key not found");
            } // fi

            // Clean up
            prepStatement.close();

            // Store the next counter value in the key table
            prepStatement = conn.prepareStatement(query);
            // The cache already holds the new range before this update runs.
            prepStatement.setLong(1, nextValue);
            prepStatement.setString(2, tableName);
            prepStatement.executeUpdate();

            // Clean up
            prepStatement.close();
        } catch (SQLException se) {
            // Discard any range the database did not reserve, so the next request fetches again
            long[] keyValues = { 0, -1 };

            if ( keyType == KEY_TYPE_1 ) {
                wmmKeys.put(tableName, keyValues);
            } else if ( keyType == KEY_TYPE_DB_2 ) {
                wmmDBKeys.put(tableName, keyValues);
            } else {
                wmmLAKeys.put(tableName, keyValues);
            } // fi
            throw se;
        } finally {
            if (prepStatement != null) {
                prepStatement.close();
            } // fi
        } // yrt

        WMMTrace.exit( 
            4L, 
            CLASSNAME, 
            METHODNAME);

        // This is the first key of the range. The caller hands it out and then increments the
        // cached value.
        return value;
    }
}
