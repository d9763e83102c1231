package com.ibm.wcp.runtime.feedback.lm.db;

import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.PrefUtil;

/**
 * Class used to manage and store the data from the cache's load mentor table
 */

public class MentorList {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
        "(C) Copyright Acme Ltd. 2001, 2004 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
	String m_strTable; /**< member table name */
	PrefDB m_pDB; /**< member database object */
	int m_lArchetypeRecords; /**< count of archetypes in table */
	int[] m_plArcheTypeIDs; /**< loaded archetype IDs */ 

	static final int DEF_MAX_MENTORS_TO_LOAD = 3600; /**< default max number of mentor ids to load */
	static final double MENTOR_CACHE_FRACTION = 0.9; /**< max fraction of the cache to use for mentor storage */

	/**
	 * Constructor
	 * @param db database object
	 */

	public MentorList(PrefDB db) {	
		m_strTable = db.getDBTableName("user_data");
		m_pDB = db;
		m_lArchetypeRecords = 0;
		m_plArcheTypeIDs = null;
	}
    
	/**
	 * Loads a specific set of mentor ids into an 'IntList'
	 * 
	 * @param mentors list to hold the loaded mentor id's
	 * @param strTable table query should be generated against 
	 */
	
	public boolean loadMentors(IntList mentors, String strTable) {
		// Returns true whenever the query yields an iterator, even one with no rows; IDs are
		// appended to mentors, which is not cleared first.
		boolean boolSuccess = false;
		
		 // First, get the field values.
        String strUserIDName = m_pDB.getDBFieldName("user_id");
        
		String sql = " select $select from $table ";
		
		String select = strUserIDName;

		sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", strTable);
        
		PrefGetFieldsIterator pIter = m_pDB.getFields(sql, -5000);
		
		if (pIter != null) {
			boolSuccess = true;
			PrefField field = new PrefField();
			while (pIter.hasMoreRows()) {
				pIter.getField(0, field);
				mentors.add(field.getIntValue());	
			}
		}
		
		return boolSuccess;
	}

    /**
     * Loads the current values of the archetypes into a memory cache. 
     */
    
	public boolean loadArchetypes() {     
		// A count of zero, including a failed count query, returns false without querying and
		// keeps any previously loaded IDs.
		int rows= getNumStoredArchetypeIDs();
		if (rows == 0) {
			return false;
		}
		
        boolean boolSuccess = false;

        // Sized from the cached count; extra rows beyond it are ignored by the loop bound, and any
        // shortfall is filled with -1 below.
        int[] plArcheTypeIDs = new int[rows];

        // First, get the field values.
        String sql = " select $select from $table where $where ";
		
        String strMentorIDName = m_pDB.getDBFieldName("user_id");
        
        String select = strMentorIDName;
        String strMentorType = m_pDB.getDBFieldName("mentor_type");

        // Matches the archetype mentor type 'A' in either case; getNumStoredArchetypeIDs uses the
        // same filter so the count and the rows agree.
        String where = strMentorType + " = 'A' or  " +
        strMentorType + " = 'a'";
		
		sql = PrefUtil.str_subst(sql, "$select", select);
        sql = PrefUtil.str_subst(sql, "$table", m_strTable);
		sql = PrefUtil.str_subst(sql, "$where", where);
        
        int lCurrRow = 0;

        PrefGetFieldsIterator pIter = m_pDB.getFields(sql, -1);
        if (pIter != null) {
        	PrefField field = new PrefField();
	        while (lCurrRow < rows && pIter.hasMoreRows()) {
		        pIter.getField(0, field);
				plArcheTypeIDs[lCurrRow++] = field.getIntValue();
	        }
			boolSuccess = lCurrRow > 0;
        }

        // Initialize all the remaining IDs to -1.
        while (lCurrRow < rows) {
            plArcheTypeIDs[lCurrRow] = -1;
            lCurrRow++;
        }

        // The stored array is replaced only when at least one ID was read, so a failed or empty
        // load keeps the previous IDs.
        if (boolSuccess) {
            m_plArcheTypeIDs = plArcheTypeIDs;
        }

        return boolSuccess;
	}
    
	/**
	 * Returns number of archetype id's found in the mentor list
	 */

	public int getNumStoredArchetypeIDs() {
        // A positive count is cached for the life of the object; a zero or null count is queried
        // again on every call.
        if (m_lArchetypeRecords <= 0) {
            final String strMentorType =  m_pDB.getDBFieldName("mentor_type");
            final String where =  strMentorType + " = 'A' or  " + strMentorType + " = 'a'";
            Integer iTemp = m_pDB.getNumRows(where, m_strTable);
    
            if (iTemp == null) {
                return 0;
            }
            m_lArchetypeRecords = iTemp;
        }
        return m_lArchetypeRecords;
	}
    
	/**
	 * Returns a valid archetype for the mentor list. 
	 * @param iIndex index of the archetype to return
	 */

	int getArcheTypeID(int iIndex) {
		// Requires a successful loadArchetypes first and an index below the loaded count; slots
		// past the rows read hold -1.
		return m_plArcheTypeIDs[iIndex];
	}
    
	/**
	 * Returns the expected number of mentor ids to load into the cache
	 */
	
	public int getMaxMentorsToLoad() {
        int lMaxMentorsToLoad = DEF_MAX_MENTORS_TO_LOAD;
       
        // An explicit mentor count takes precedence; otherwise 90% of the user cache size is used,
        // and 3600 if neither is set.
        Integer iTemp = m_pDB.getIntConfigValue("db.tune.user_cache.load.mentors");
       
        // If we are not hard coded, then we compute it based
        // on the size of the cache.

        if (iTemp == null) {
        	iTemp = m_pDB.getIntConfigValue("db.tune.user_cache");
            if (iTemp != null) {
                lMaxMentorsToLoad = (int) (iTemp.intValue() * MENTOR_CACHE_FRACTION) ;
            } else {
                lMaxMentorsToLoad = DEF_MAX_MENTORS_TO_LOAD;
            }
        } else {
            lMaxMentorsToLoad = iTemp.intValue();
        }

        // Now, take out the number of mentors we expect to be
        // retrieved by the cache.

        lMaxMentorsToLoad -= getNumStoredArchetypeIDs();

        // A result of zero or less falls back to 3600 rather than loading nothing.
        if (lMaxMentorsToLoad <= 0) {
            lMaxMentorsToLoad = DEF_MAX_MENTORS_TO_LOAD;
        }
      
        return lMaxMentorsToLoad;
	}
}
