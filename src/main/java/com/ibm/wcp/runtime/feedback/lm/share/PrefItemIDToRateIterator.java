package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This structure contains a vector of rating in
 * ordered by item (second ordering by evaluator)
 * that this evaluator hasn't rated yet.
 */ 
public class PrefItemIDToRateIterator
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Software Co., 5724-E76 and 5724-E77, (C) Copyright Example Software Co. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.";    
	PrefDB m_pDB;

	ArrayList  m_list;
	Iterator m_iterator;
	int m_lPosition = 0;
	/**
	 * m_lLooped is never reset. The list wraps back to position 0 at most once per iterator, and
	 * the next empty batch ends the iteration.
	 */
	int m_lLooped = 0;
	
	/**
	 * Constructor
	 */
	public PrefItemIDToRateIterator(PrefDB db, int iStart)
	{
		m_pDB = db;
		m_list = null;
		m_iterator = null;

		m_lPosition = iStart;
		m_lLooped = 0;
		// The constructor fetches the first batch, so hasMoreElements can answer straight away.
		findNext();
	}
	
	/** 
	 * Finds the next element in the list.
	 */
	public void findNext()
	{
		if (m_list != null)
		{	
			m_iterator = null;
			m_list = null
;
		}
		
		// Each batch is fetched starting at m_lPosition.
		m_list = m_pDB.getItemIDsToRate(m_lPosition);

		// Wrap around to the start once when the end is reached.
		if (m_lLooped < 1 && m_list.size() <=0)
		{
			m_lPosition  = 0;
			m_list = m_pDB.getItemIDsToRate(m_lPosition);
			m_lLooped++;
		}
		if (m_list != null)
		{
			m_iterator = m_list.iterator();
		}
		else
			m_iterator = null;
	}
	
	/** 
	 * Returns the next element of the collection. 
	 * @return An item to rate.
	 */
	public int nextElement()
	{		
		PrefItemVisit visit = null;
		if (m_iterator != null && !m_iterator.hasNext())
			findNext();
		
		// When nothing is left, 0 is returned in place of an ID, so callers should check
		// hasMoreElements first.
		if (m_iterator != null)
		{
			visit = (PrefItemVisit)m_iterator.next();
			// The position moves to one past the visited index, so the next batch resumes after
			// the item just returned.
			m_lPosition = visit.getIndex() +1;
			return visit.getItemID();
		}
		else
			return 0;
	}

	/** 
	 * Returns true if this Enumeration object contains more
	 *     elements; false otherwise. 
	 * @return True if the collection has more elements.
	 */
	public boolean hasMoreElements()
	{
		if (m_iterator != null && !m_iterator.hasNext())
			findNext();

		if (m_iterator != null)
		{
			return (m_iterator.hasNext());			
		}
		else
		{
			return false;
		}
	}

	/** Gets the position in the iteration. 
	 * @return The position in the iteration of the next element to be returned,
	 * or one more than the last position in the collection if hasMoreElements()
	 * returns false.
	 */
	public int getPosition()
	{
		return m_lPosition;
	}
	
}
