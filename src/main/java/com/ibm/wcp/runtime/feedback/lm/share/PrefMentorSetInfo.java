/*
 * Describes one named mentor set and reads its settings from the database configuration under keys
 * made of the set's name, a dot and the setting. Table and field names are mapped through the
 * database's name mapping. A cached list of top mentor IDs is guarded by m_mutex: getTopNMentors
 * fills it when it is missing or empty, and sync drops it so the next request reloads.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.db.PrefGetFieldsIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntObjectTable;

// Info about one mentor group the engine knows about.
// Its settings are read from the DB configuration under the group's name,
// and it caches a pool of the top N mentors.

public class PrefMentorSetInfo {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
    "(C) Copyright Examplesoft 2001, 2004 - All Rights reserved. US Government " +
    "Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Examplesoft."; 

	/**
	 * Must run before any other method, since every configuration read goes through m_pDB and
	 * m_strName.
	 */
	public boolean init(PrefDB pDB, int lSetID, String strMentorSet) {
        m_pDB = pDB;
        m_lID = lSetID;
        m_strName = strMentorSet;
        m_data = new IntObjectTable();
        return true;
    }

    public int getID() {
        return m_lID;
    }

    public String getName() {
        return m_strName;
    }

    /**
     * Falls back to the table name user_mentor when the set has no table setting; either way the
     * name then goes through getDBTableName.
     */
    public String getTableName() {
        String strTable = m_pDB.getStringConfigValue(m_strName + ".table");
        if (strTable == null) {
            strTable = "user_mentor";
        }
        strTable = m_pDB.getDBTableName(strTable);
        return strTable;
    }

    /**
     * Example: for key user_id, the set's own user_id setting names the field if it is present,
     * otherwise user_id itself is used; the result is mapped by getDBFieldName.
     */
    public String getFieldName(String strKey) {
        String strField = getStringAttr(strKey);
        if (strField == null) {
            strField = strKey;
        }
        return m_pDB.getDBFieldName(strField);
    }

	public String getStringAttr(String strAttr) {
		return m_pDB.getStringConfigValue(m_strName + "." + strAttr);
	}

	public Integer getIntAttr(String strAttr) {
		return m_pDB.getIntConfigValue(m_strName + "." + strAttr);
	}

	public Double getDoubleAttr(String strAttr) {
		return m_pDB.getDoubleConfigValue(m_strName + "." + strAttr);
	}

    public String getData(int lKey) {
        return (String) m_data.get(lKey);
    }

    public boolean setData(int lKey, String strData) {
        m_data.put(lKey, strData);
        return true;
    }

	/**
	 * Selects the user ID field from the pool table, ordered by the mentor count field descending
	 * unless a load constraint is configured, and keeps at most max_cached_mentors IDs (500 by
	 * default). A limit of zero or less leaves the pool empty.
	 */
	void loadTopNMentorPool() {
		String strTable = getStringAttr("mentor_pool.table");
		// Without a pool table the pool stays empty; no default table is assumed.
		if (strTable == null) {
			m_pMentorPool = new PrefMentorList();
			return;
		}
		strTable = m_pDB.getDBTableName(strTable);

		String strUserIDName = getFieldName("user_id");
		String strMentorCount = getFieldName("mentor_count");

		String strSQL = "select " + strUserIDName + " from " + strTable + " ";
                
        String strConstraint = getStringAttr("cached_mentors.load_constraint");
        if (strConstraint == null) {
        	strConstraint = "order by " + strMentorCount + " desc";
        }
        strSQL += strConstraint;
                
        // # of mentors we bother caching:
        int lTopN = 500;

        Integer lTop = getIntAttr("max_cached_mentors");
        if (lTop != null) {
			lTopN = lTop;
		}

        PrefField lMentorIDFld;

        PrefMentorList pList = new PrefMentorList();

		if (lTopN > 0) {
	    	PrefGetFieldsIterator pIter = m_pDB.getFields(strSQL, -500);
	    	
	    	if (pIter != null) {

	    	    // Extract the mentor ID over and over.
				int lAdded = 0;
	    	    lMentorIDFld = new PrefField();
				// The count is checked before hasMoreRows, so with a limit of 2 at most two rows
				// are read even when more exist.
				while (	(lAdded++ < lTopN) &&
						pIter.hasMoreRows()) {
					pIter.getField(0, lMentorIDFld);
					pList.add(
						lMentorIDFld.getIntValue()
					);
	    	    }
	    	}
		}
		
		m_pMentorPool = pList;

	}

	public PrefMentorList getTopNMentors() {
		PrefMentorList pPool;
		synchronized(m_mutex) {
			// An empty pool counts as not loaded, so a set whose query returns no rows runs the
			// query again on each call.
			if (m_pMentorPool == null ||
				m_pMentorPool.size() == 0) {
				loadTopNMentorPool();
			}
			pPool = m_pMentorPool;
		}
		return pPool;
	}

	public boolean sync() {
		synchronized(m_mutex) {
			m_pMentorPool = null;
		}
		return true;
	}

    int m_lID;
    String m_strName;
    PrefDB m_pDB;
    IntObjectTable m_data;
    PrefMentorList m_pMentorPool;
    Object m_mutex = new Object();
    public final static int ERROR_ID = -1;
}
