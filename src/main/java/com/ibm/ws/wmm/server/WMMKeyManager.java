package com.ibm.ws.wmm.server;

import com.ibm.ws.wmm.ejbobjects.JDBCHelper;
import com.ibm.ws.wmm.ejbobjects.JDBCHelperLocal;
import com.ibm.ws.wmm.ras.WMMTrace;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * KeyManager for communication, datastore and LA tables. The size of each
 * prefetched key range is read from the PREFETCHSIZE column of the key table.
 * 
 */


public class WMMKeyManager
{

	public static final String CLASSNAME = "com.ibm.ws.wmm.server.WMMKeyManager";
	
	/**
	 * Singleton instance of WMMKeyManager that will be returned via singleton().
	 */
	private static WMMKeyManager singleton = null;
	/** Communication keys table. */
	private static Hashtable wmmKeys = null;
	/** Datastore (Database) keys table. */
	private static Hashtable wmmDBKeys = null;
	/** LA keys table. */
	private static Hashtable wmmLAKeys = null;
	
	public static final int KEY_TYPE_1 = 1;
	public static final int KEY_TYPE_DB_2 = 2;
	public static final int KEY_TYPE_LA_3 = 3;
	
	public static final String selectKeys = "SELECT * FROM WMMKEYS";
	public static final String selectKeysByTable = "SELECT * FROM WMMKEYS WHERE TABLENAME = ?";
	
	public static final String selectDBKeys = "SELECT * FROM WMMDBKEYS";
	public static final String selectDBKeysByTable = "SELECT * FROM WMMDBKEYS WHERE TABLENAME = ?";
	
	public static final String selectLAKeys = "SELECT * FROM WMMLAKEYS";	
	public static final String selectLAKeysByTable = "SELECT * FROM WMMLAKEYS WHERE TABLENAME = ?";
	
	public static final String updateKeysByTable = "UPDATE WMMKEYS SET COUNTER = ? WHERE TABLENAME = ?";
	public static final String updateDBKeysByTable = "UPDATE WMMDBKEYS SET COUNTER = ? WHERE TABLENAME = ?";
	public static final String updateLAKeysByTable = "UPDATE WMMLAKEYS SET COUNTER = ? WHERE TABLENAME = ?";
		

	/**
	 * Wrapper around counter table access to handle concurrent access; i.e. if  
	 * concurrent threads are accessing the table then the threads will have to wait. 
	 * 
	 * @param conn
	 *            The Connection to use.
	 * @param tableName
	 *            The name of the table for which we want to get the next key
	 *            for.
	 * @throws SQLException
	 *             if an error occurs when obtaining the key
	 * @return The key
	 */
	public synchronized Long getWMMDBKeyForTable(Connection conn, String tableName) throws SQLException
	{
		final String METHODNAME = "getWMMDBKeyForTable";		
		WMMTrace.entry(4L, CLASSNAME, METHODNAME);
		long[] prefetch_range;
		long value;
		long maxValue;
		Long result;

		// Names are matched trimmed and in upper case, the form initialize() uses for names loaded
		// from WMMDBKEYS. A null name throws NullPointerException here. A name with no row at load
		// time finds no range, and the array read below fails.
		tableName = tableName.trim().toUpperCase();
		if (!isDbInit()) {
			initialize(conn, KEY_TYPE_DB_2);
		}
		
		prefetch_range = (long[]) WMMKeyManager.singleton.wmmDBKeys.get(tableName);
		
		value = prefetch_range[0];
		maxValue = prefetch_range[1];

		// Current past max means the range is used up. The initial {0, -1} always lands here, so
		// the first key for each table reads the database.
		if (value > maxValue)
		{
			value = WMMKeyManager.singleton.updateKey(conn, tableName, KEY_TYPE_DB_2);
			// updateKey put a new array in the map. Read it again so the next value is stored in
			// the new range, not the old one.
			prefetch_range = (long[]) WMMKeyManager.singleton.wmmDBKeys.get(tableName);
		}

		result = new Long(value);
		value++;

		prefetch_range[0] = value;
		
		WMMKeyManager.singleton.wmmDBKeys.put(tableName, prefetch_range);

		WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		return result;
	}
	
	/**
	 * Wrapper around counter table access to handle concurrent access; i.e. if  
	 * concurrent threads are accessing the table then the threads will have to wait. 
	 * 
	 * @param conn
	 *            The Connection to use.
	 * @param tableName
	 *            The name of the table for which we want to get the next key
	 *            for.
	 * @throws SQLException
	 *             if an error occurs when obtaining the key
	 * @return The key
	 */
	public synchronized Long getWMMKeyForTable(Connection conn, String tableName) throws SQLException
	{
		final String METHODNAME = "getWMMKeyForTable";
		WMMTrace.entry(4L, CLASSNAME, METHODNAME);
		long[] prefetch_range;
		long value;
		long maxValue;
		Long result;
		
		// Same matching rule as getWMMDBKeyForTable, against names loaded from WMMKEYS.
		tableName = tableName.trim().toUpperCase();
		if (!isCommInit()) {
			initialize(conn, KEY_TYPE_1);
		}
		
		prefetch_range = (long[]) WMMKeyManager.singleton.wmmKeys.get(tableName);
		
		value = prefetch_range[0];
		maxValue = prefetch_range[1];

		if (value > maxValue)
		{
			// Same refill and reread as for datastore keys.
			value = WMMKeyManager.singleton.updateKey(conn, tableName, KEY_TYPE_1);
			prefetch_range = (long[]) WMMKeyManager.singleton.wmmKeys.get(tableName);
		}

		result = new Long(value);
		value++;

		prefetch_range[0] = value;
		
		WMMKeyManager.singleton.wmmKeys.put(tableName, prefetch_range);

		WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		return result;
	}

	/**
	 * Wrapper around counter table access to handle concurrent access; i.e. if  
	 * concurrent threads are accessing the table then the threads will have to wait. 
	 * 
	 * @param conn
	 *            The Connection to use.
	 * @param tableName
	 *            The name of the table for which we want to get the next key
	 *            for.
	 * @throws SQLException
	 *             if an error occurs when obtaining the key
	 * @return The key
	 */
	public synchronized Long getWMMLAKeyForTable(Connection conn, String tableName) throws SQLException
	{
		final String METHODNAME = "getWMMLAKeyForTable";
		WMMTrace.entry(4L, CLASSNAME, METHODNAME);
		long[] prefetch_range;
		long value;
		long maxValue;
		Long result;

		// Same matching rule, against names loaded from WMMLAKEYS.
		tableName = tableName.trim().toUpperCase();
		if (!isLaInit()) {
			initialize(conn, KEY_TYPE_LA_3);
		}

		prefetch_range = (long[]) WMMKeyManager.singleton.wmmLAKeys.get(tableName);
		
		value = prefetch_range[0];
		maxValue = prefetch_range[1];

		if (value > maxValue)
		{
			// Same refill and reread as for datastore keys.
			value = WMMKeyManager.singleton.updateKey(conn, tableName, KEY_TYPE_LA_3);
			prefetch_range = (long[]) WMMKeyManager.singleton.wmmLAKeys.get(tableName);
		}

		result = new Long(value);
		value++;

		prefetch_range[0] = value;
		
		WMMKeyManager.singleton.wmmLAKeys.put(tableName, prefetch_range);

		WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		return result;
	}

	/**
	 * Initialize the wmmKeyManager. In particular, initializes the key table
	 * corresponding to the keyType, i.e. wmmKeys, wmmDBKeys or wmmLAKeys.
	 * 
	 * The result is a hashtable that maps each table name found in the key
	 * table to an array holding the current and max values of its range. The
	 * initial range is empty, so the first request for a key fetches a new
	 * range from the database. If a key is not being used then it is lost.
	 * 
	 * @param conn
	 *      The Connection to use.
	 * @param keyType
	 * 		The type of keys to initialize.
	 * @throws SQLException
	 * An error occurred when trying to get information for KeyManager from the database.
	 */
	public synchronized void initialize(Connection conn, int keyType) throws SQLException
	{
		final String METHODNAME = "initialize";
		WMMTrace.entry(4L, CLASSNAME, METHODNAME);
		PreparedStatement prepStatement = null;
		ResultSet rs = null;
		String tableName = null;
		WMMKeyManager tmpWmmKeyManager = null;

		tmpWmmKeyManager = WMMKeyManager.singleton;
		
		/*
		 * range[0]= current, range[1] = max
		 */
		long[] prefetch_range = { 0, -1 };

		Hashtable keys = new Hashtable();
		String query = selectKeys;
		
		// keyType 2 reads WMMDBKEYS and 3 reads WMMLAKEYS. Any other value reads WMMKEYS and fills
		// wmmKeys.
		if (keyType == KEY_TYPE_DB_2) {
			query = selectDBKeys;
		} else if (keyType == KEY_TYPE_LA_3) {
			query = selectLAKeys;
		}		
		
		try {
		prepStatement  = conn.prepareStatement(query);
		rs = prepStatement.executeQuery(); 

		// Every table name maps to the one prefetch_range array. It is never written: 0 > -1 sends
		// each first request to updateKey, which puts a fresh array for that table.
		while (rs.next()) {
			tableName = rs.getString("TABLENAME");
			keys.put(tableName.trim().toUpperCase(), prefetch_range);
		}

		// The whole map for this key type is replaced, so calling initialize again drops every
		// fetched range and its unused keys. If the query throws, the flag stays false and the
		// next key request tries again.
		if (keyType == KEY_TYPE_DB_2) {
			wmmDBKeys = keys;
			setDbInit(true);
		} else if (keyType == KEY_TYPE_LA_3) {
			wmmLAKeys = keys;
			setLaInit(true);
		} else {
			wmmKeys = keys;
			setCommInit(true);
		}
		WMMKeyManager.singleton = tmpWmmKeyManager;
		} finally {
		// Close failures are ignored. On success the map and flag are already set.
		if (rs != null)
		{
			try
			{
				rs.close();
			}
			catch (Exception ex)
			{
			}
		}

		if (prepStatement != null)
		{
			try
			{
				prepStatement.close();
			}
			catch (Exception ex)
			{
			}
		}
		
		}
		WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		return;
	}



	/**
	 * @return True if the commInit variable of wmmKeyManager is true, false
	 *         otherwise.
	 */
	public boolean isCommInit()
	{
		return commInit;
	}
	/**
	 * @return True if the dbInit variable of wmmKeyManager is true, false
	 *         otherwise.
	 */
	public boolean isDbInit()
	{
		return dbInit;
	}
	
	/**
	 * @return True if the laInit variable of wmmKeyManager is true, false
	 *         otherwise.
	 */
	public boolean isLaInit()
	{
		return laInit;
	}

	

	/**
	 * @param newCommInit value for the commInit field, if true, then
	 * 						the wmmKeys table has been set.
	 */
	public void setCommInit(boolean newCommInit)
	{
		commInit = newCommInit;
	}
	/**
	 * @param newDbInit value for the dbInit field, if true, then
	 * 						the wmmDBKeys table has been set.
	 */
	public void setDbInit(boolean newDbInit)
	{
		dbInit = newDbInit;
	}
	
	/**
	 * @param newLaInit value for the laInit field, if true, then
	 * 						the wmmLAKeys table has been set.
	 */
	public void setLaInit(boolean newLaInit)
	{
		laInit = newLaInit;
	}	

	
	/**
	 * Field commInit is used to determine whether or not the communication keys
	 * need to be initialized. It is false initially and is set to true during
	 * the initialize() method.
	 */
	private boolean commInit;
	
	/**
	 * Field dbInit is used to determine whether or not the datastore keys
	 * need to be initialized. It is false initially and is set to true during
	 * the initialize() method.
	 */
	private boolean dbInit;
	
	/**
	 * Field laInit is used to determine whether or not the LA keys
	 * need to be initialized. It is false initially and is set to true during
	 * the initialize() method.
	 */
	private boolean laInit;

	/**
	 * @return Returns a singleton.
	 */
	public static WMMKeyManager singleton()
	{
		final String METHODNAME = "singleton";
		WMMTrace.entry(4L, CLASSNAME, METHODNAME);
		// Created on the first call; later calls return the same instance.
		synchronized (WMMKeyManager.class)
		{
			if (singleton == null)
			{
				singleton = new WMMKeyManager();
			}
		}
		WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		return singleton;
	}

	/**
	 * Update the counter table corresponding to the given table name.
	 * 
	 * @param conn
	 *      The Connection to use.
	 * @param tableName
	 *            the table to update
	 * @param keyType
	 * 			  the type of keys to update
	 * 
	 * @return the value needed now
	 * @throws SQLException if an error occurs
	 */
	public long updateKey(Connection conn, String tableName, int keyType) throws SQLException
	{
		final String METHODNAME = "updateKey";
		WMMTrace.entry(4L, CLASSNAME, METHODNAME);
		PreparedStatement prepStatement = null;
		ResultSet rs = null;
		long prefetchSize = -1;
		long tempCounter = -1;
		long counter = -1;
		
		// This method takes no lock of its own. The key getters call it while holding this
		// instance's lock.
		String query = selectKeysByTable;
		
		if (keyType == KEY_TYPE_DB_2) {
			query = selectDBKeysByTable;
		} else if (keyType == KEY_TYPE_LA_3) {
			query = selectLAKeysByTable;
		}

		prepStatement  = conn.prepareStatement(query);
		prepStatement.setString(1, tableName);
				
		rs = prepStatement.executeQuery();

		// Only the first row for the table name is read. No row gives SQLException "Key not
		// found".
		try {
		if (rs.next()) {
			tempCounter = rs.getLong("COUNTER");
			prefetchSize = rs.getLong("PREFETCHSIZE");
		} else {
			throw new SQLException("Key not found");
		}
		} finally {

		if (rs != null)
		{
			try
			{
				rs.close();
			}
			catch (Exception ex)
			{
			}
		}
		if (prepStatement != null)
		{
			try
			{
				prepStatement.close();
			}
			catch (Exception ex)
			{
			}
		}

		}
		// Worked example: COUNTER 100 and PREFETCHSIZE 10 give counter 110, a cached range {100,
		// 110} and a stored COUNTER of 111. Eleven keys, 100 to 110, are handed out before the
		// next fetch starts at 111.
		counter = tempCounter + prefetchSize;
		tempCounter = counter + 1;
		
		// range[0] = current counter value, range[1] = max of the fetched range
		long[] range = new long[] {counter - prefetchSize, counter};

		// The new range is cached before the stored COUNTER is written below.
		query = updateKeysByTable;
		
		if (keyType == KEY_TYPE_1) {
			wmmKeys.put(tableName, range);
		} else if (keyType == KEY_TYPE_DB_2) {
			wmmDBKeys.put(tableName, range);
			query = updateDBKeysByTable;
		} else if (keyType == KEY_TYPE_LA_3) {
			wmmLAKeys.put(tableName, range);
			query = updateLAKeysByTable;
		}		
		
		// COUNTER is written through the JDBC helper bean, not through conn. The local interface
		// is tried first, and any exception from it falls back to the remote one. A failure of
		// either is rethrown as SQLException carrying only the exception text.
		try{		
			try{
				JDBCHelperLocal helper = WMMEJBHelper.getJDBCHelperLocal();
				helper.updateKey(query, tableName, tempCounter);
			}catch (Exception ex) {
				JDBCHelper helper = WMMEJBHelper.getJDBCHelper();
				helper.updateKey(query, tableName, tempCounter);
			}
			
			// The message is built only when WMMTrace reports 2048L as loggable.
			if (WMMTrace.isLoggable(2048L)) {
				StringBuffer msg = new StringBuffer();
				msg.append("Update Key: Query=").append(query).append(", tableName=").append(tableName).append(", nextValue=").append(tempCounter);
				WMMTrace.trace(4L, CLASSNAME, METHODNAME, msg.toString());
			}
		} catch (Exception e) {
			// The stored COUNTER was not written, so the cached range is marked used up.
			range[0] = range[1] + 1;
			throw new SQLException(e.toString());
		}

		
		WMMTrace.exit(4L, CLASSNAME, METHODNAME);
		// This is the first key of the new range. The caller returns it and stores the next one in
		// range[0].
		return counter - prefetchSize;
	}
	
}
