package com.ibm.wcp.runtime.feedback.lm.db;

/**
 *   The PrefDBTable class is the base class for accessing a table in the database.
 * Subclasses of PrefDBTable handle all of the detailed SQL access for
 * retrieving row(s) from a table and providing access to the columns in the
 * table.
 *
 */

public abstract class PrefDBTable {
	private static final String COPYRIGHT = 
			"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
            "(C) Copyright Acme Ltd. 2001, 2004 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
	PrefDB m_db; /**< Database Object used to get data from the table */

	int m_lMaxID;  /**< Max ID defined in the table */
	int m_lMinID; /**< Min id defined in the table */

	long m_timeMinIDCheck; /**< Long denoting Min id check time */
	long m_timeMaxIDCheck; /**< Long denoting Max id check time */
	
	/**
	 * Both intervals are compared with System.currentTimeMillis differences, so they are in
	 * milliseconds; DEFAULT_INTERVAL is 300 ms.
	 */
	long m_lMaxIDIntervalRefresh; /**< Long denoting Max id refresh interval */

	int m_lNumIDs; /**< Number of ids in table */
	long m_timeNumIDs; /**< Long denoting number of id check time */
	
	long m_lNumIDsInterval; /**< Long denoting number of id refresh interval */

    /** Default Interval for call to refresh the number of ids in a database table */
    public static final long DEFAULT_INTERVAL = 300;

	/**
	 * public constructor for this class
	 * @param db the PrefBD object to get information from
	 * @param lMaxIDInterval long denoting the Max ID interval 
	 * @param lNumIDsInterval long denoting the id count interval 
	 * 
	 */

	public PrefDBTable(PrefDB db, long lMaxIDInterval, long lNumIDsInterval) {
		m_db = db;
		// -1 marks the maximum as unknown and forces a query on the first getMaxID.
		m_lMaxID = -1;
		m_timeMinIDCheck = 0;
		m_timeMaxIDCheck = 0;
		m_lMaxIDIntervalRefresh = lMaxIDInterval;

		// Remains -1 until the first getNumIDs call, which always refreshes because the check time
		// starts at 0.
		m_lNumIDs = -1;
		m_timeNumIDs = 0;
		m_lNumIDsInterval = lNumIDsInterval;
	}

	public PrefDBTable(PrefDB db, long lMaxIDInterval) {
        this(db, lMaxIDInterval, DEFAULT_INTERVAL);
	}

	public PrefDBTable(PrefDB db) {
		this(db, DEFAULT_INTERVAL, DEFAULT_INTERVAL);
	}

	/**
	 * returns the lowest valid id in the current table object
	 */

	public int getMinID() {
		long curTime = System.currentTimeMillis();

		// The time test alone forces the first load, because the check time starts at 0.
		if (m_lMinID == -1 || curTime > m_timeMinIDCheck + m_lMaxIDIntervalRefresh) {
			m_lMinID = getMinStoredID();
			m_timeMinIDCheck = curTime;
		}
		return m_lMinID;
	}

	/**
	 * returns the highest valid id in the domain
	 */

	public int getMaxID() {
        long curTime = System.currentTimeMillis();

        // A stored value of -1 is queried again on every call, whatever the interval.
        if (m_lMaxID == -1 ||
            curTime > m_timeMaxIDCheck + m_lMaxIDIntervalRefresh) {
            m_lMaxID = getMaxStoredID();
            m_timeMaxIDCheck = curTime;
        }
        return m_lMaxID;
    }

    /**
     * returns the number of id's in the table
     */

	public int getNumIDs() {
        long curTime = System.currentTimeMillis();

        // Refreshes once more than the interval has passed; with 300 ms and a check at t=1000, the
        // next query happens after t=1300.
        if (curTime > m_timeNumIDs + m_lNumIDsInterval) {
            m_lNumIDs = getNumStoredIDs();
            m_timeNumIDs = curTime;
        }
        return m_lNumIDs;
    }
    
	/**
	 * returns the number of ids stored in the table
	 */

	abstract public int getNumStoredIDs();

	/**
	 * returns the lowest valid id in the database 
	 * defaults to base table implementation which returns 0 
	 */

	public int getMinStoredID()
	{
		// Subclasses with a different lowest ID override this method.
		return 0;
	}

	/**
	 * returns the highest valid id in the database
	 * defaults to base table implementation which returns 0 
	 */

	public int getMaxStoredID()
	{
		return 0;
	}
}
