package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

import java.util.Iterator;

/**
 * class PrefAllRatersIterator
 *
 */
public class PrefAllRatersIterator implements Iterator {
	private static final String COPYRIGHT=
		  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

	PrefDB m_db;
	boolean m_boolMoreRaters;
	PrefRowSet m_raters;
	int m_lCurrPos;
	/**
	 * -1 in either bound means the user_id range has not been read yet. The first initSQL call
	 * fills both.
	 */
	int m_lMinID;
	int m_lMaxID;
	int m_lBumpCount;
	String m_strSQL;
		
	private void findNext()
	{
		// Refetching happens only after the current batch is used up. A false flag is never set
		// back to true.
		if (!m_boolMoreRaters)
			return;
		
		if (m_lCurrPos >= m_raters.getSize())
		{
			// weve hit the end of this set, see if there are more
			m_boolMoreRaters = initSQL();
			if (!m_boolMoreRaters)
				return;
			m_lCurrPos = 0;
			m_boolMoreRaters = m_raters.getSize() > 0;
		}	
	}
	
	private boolean initSQL()
	{

		if ((m_lMinID == -1) || (m_lMaxID == -1))
		{
			//init with the max/min id
			Integer iTemp = m_db.getMinFieldInt("user_data", "user_id");
			if (iTemp == null)
				return false;
			else
				m_lMinID = iTemp.intValue();				

			iTemp = m_db.getMaxFieldInt("user_data", "user_id");
			if (iTemp == null)
				return false;
			else
				m_lMaxID = iTemp.intValue();
				
			m_strSQL = "select " + m_db.getDBFieldName("user_id") + " from " + 
					m_db.getDBTableName("user_data");
		}
		
		boolean boolReFetch = true;
		m_raters.clear();
		// Windows of m_lBumpCount user ids. With min 1 and bump 1000, the first query covers ids 1
		// to 1000 and the next 1001 to 2000. Empty windows keep advancing until rows are found or
		// min passes max.
		while (m_lMinID <= m_lMaxID)
		{
			// do the SQL
			String strFieldName = m_db.getDBFieldName("user_id");
			StringBuffer sb = new StringBuffer();
			sb.append(" where ").append(strFieldName)
				.append(" >= ").append(m_lMinID)
				.append(" and ").append(strFieldName)
				.append(" < ").append(m_lMinID + m_lBumpCount)
				.append(" order by ").append(strFieldName);
			
			// The window moves forward only on success. A failed query ends the iteration.
			if (m_db.getFields(m_strSQL + sb.toString(), m_raters))
				m_lMinID += m_lBumpCount;
			else
				return false;
									
			// check how many raters were found
			if (m_raters.getSize() == 0)
			{
				// none were found, bump up the id and look again
			}
			else
			{
				break;
			}
		}
			
		if (m_raters.getSize() == 0)
			return false;
		else
			return true;
	}
	
	public PrefAllRatersIterator(PrefDB db)
	{
		m_db = db;
		m_boolMoreRaters = true;
		m_lCurrPos = 0;
		m_lMinID = -1;
		m_lMaxID = -1;
		m_lBumpCount = 1000;
		m_raters = new PrefRowSet();
		
		// The first batch is loaded here, so a rater table with no rows gives hasNext false at
		// once.
		findNext();
	}
	public Object next() {
		PrefRater pRater = null;
		
		// Ids whose rater cannot be found or loaded are skipped. Null is returned if none is left.
		while (m_boolMoreRaters)
		{
			// move to the next group if we need to
			if (m_lCurrPos >= m_raters.getSize())
				findNext();
				
			// if there's another, load it and use it and then bump the pointer
			// otherwise keep trying until we run out
			// we have to loop here because its possible that the rater
			// is not loaded for some reason
			if (m_boolMoreRaters)
			{
				int lUserID = m_raters.getRow(m_lCurrPos).getField(0).getIntValue();
				pRater = PrefUser.findUser(m_db, lUserID);
				
				if ((pRater != null) && pRater.isLoaded())
				{
					// we loaded the rater successfully so bump the position count
					// then return the rater
					m_lCurrPos++;
					break;
				}
				else
				{
					// if we didn't load a valid rater, bump the counter and keep trying
					m_lCurrPos++;
				}
			}
		}
		return pRater;
	}
	public boolean hasNext() {
		
		if (m_lCurrPos >= m_raters.getSize())
			findNext();
			
		return m_boolMoreRaters;
	}
	public void remove() {
		//not supported
	}

}
