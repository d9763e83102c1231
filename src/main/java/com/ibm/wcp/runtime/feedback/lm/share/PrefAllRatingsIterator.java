/*
 * Iterates every rating in one rating set by fetching database rows in windows of ids and turning
 * each row into a PrefRating. The constructor and hasNext call findNext whenever the position
 * passes the buffered rows; findNext calls initSQL to refill m_ratings from the next non-empty id
 * window and resets the position. initSQL takes a query template from the rating set info and
 * picks item or user id as the window column. next builds one rating from the current row and
 * advances.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;
import com.ibm.wcp.runtime.feedback.lm.util.PrefUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * class PrefAllRatingsIterator
 *
 */
public class PrefAllRatingsIterator implements Iterator
{
	private static final String COPYRIGHT=
		  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

	PrefDB m_db;
	int m_lRatingSetID;
	boolean m_boolSortByItem;
	boolean m_boolMoreRatings;
	PrefRowSet m_ratings = new PrefRowSet();
	int m_lCurrPos;
	int m_lMinID;
	int m_lMaxID;
	int m_lBumpCount;
	String m_strSQL;
		
	/**
	 * Does nothing once the iterator is exhausted; otherwise it refills only after every buffered
	 * row has been consumed, so back-to-back calls fetch once.
	 */
	private void findNext()
	{
		if (!m_boolMoreRatings)
			return;
		
		if (m_lCurrPos >= m_ratings.getSize())
		{
			// weve hit the end of this set, see if there are more
			m_boolMoreRatings = initSQL();
			if (!m_boolMoreRatings)
				return;
			m_lCurrPos = 0;
			m_boolMoreRatings = m_ratings.getSize() > 0;
		}	
	}
	
	private boolean initSQL()
	{
		PrefRatingSetInfo ratingSet = m_db.getRatingSetMgr().getInfo(
			m_lRatingSetID);
		
		// Sorting by item queries one id at a time, so the template's single %ld gets that id;
		// otherwise windows of 20 ids fill two %ld placeholders.
		if (m_boolSortByItem) 
		{
			m_strSQL = ratingSet.getData(43);
			if (m_strSQL == null)
			{
				// error
				Object[] obj = {Integer.toString(m_lRatingSetID) };
				Logger.getLogger("Server").error(
						MessageFormat.format(
							LMStrings.getText(LMStrings.IDS_ALLRATINGSITERATOR_INVALID_RATING_SET), 
							obj));
				return false;
			}
			m_lBumpCount = 1;
		}
		else
		{
			m_strSQL = ratingSet.getData(40);
			if (m_strSQL == null)
			{
				// error
				Object[] obj = {Integer.toString(m_lRatingSetID) };
				Logger.getLogger("Server").error(
						MessageFormat.format(
							LMStrings.getText(LMStrings.IDS_ALLRATINGSITERATOR_INVALID_RATING_SET), 
							obj));
				return false;
			}
			m_lBumpCount = 20;
		}
		
		// Min and max are read only on the first refill; later refills resume from where m_lMinID
		// was left by the previous window.
		if ((m_lMinID == -1) || (m_lMaxID == -1))
		{
			//init with the max/min id
			String strSortCol;
			if (m_boolSortByItem)
				strSortCol = m_db.getDBFieldName(ratingSet.getFieldName("item_id"));
			else
				strSortCol = m_db.getDBFieldName(ratingSet.getFieldName("user_id"));

			Integer iTemp = m_db.getMinFieldInt(
				m_db.getDBTableName(ratingSet.getTableName()), 
				strSortCol);
			if (iTemp == null)
				return false;
			else
				m_lMinID = iTemp.intValue();				
		
			iTemp = m_db.getMaxFieldInt(
				m_db.getDBTableName(ratingSet.getTableName()),
				strSortCol);
			if (iTemp == null)
				return false;
			else
				m_lMaxID = iTemp.intValue();
		}
		
		boolean boolReFetch = true;
		m_ratings.clear();
		// Windows advance until one returns rows; with min 1 and bump 20 the placeholders get 1
		// and 21, then 21 and 41 if nothing came back, until past max.
		while (m_lMinID <= m_lMaxID)
		{
			// do the SQL
			String strSQL;
			if (m_lBumpCount == 1)
				strSQL = PrefUtil.str_subst(m_strSQL, "%ld", Integer.toString(m_lMinID));
			else
			{
				strSQL = PrefUtil.str_subst(m_strSQL, "%ld", Integer.toString(m_lMinID) );
				strSQL = PrefUtil.str_subst(strSQL, "%ld", Integer.toString(m_lMinID + m_lBumpCount));
			}				
			
			// A failed query ends the iteration by returning false, and m_lMinID moves on only
			// after a successful one.
			if (m_db.getFields(strSQL, m_ratings))
				m_lMinID += m_lBumpCount;
			else
				return false;
			
			// when only one id is fetched per query, sort the
			// fetched ratings by the first column (the user id)
			if (m_lBumpCount == 1)
			{
				if (m_boolSortByItem)
				{
					int lSize = m_ratings.getSize();
					if (lSize != 0)
						m_ratings.sort(0);
				}
				
				else
				{
					int lSize = m_ratings.getSize();
					if (lSize != 0)
						m_ratings.sort(0);
				}
			}
									
			// check how many ratings were found
			if (m_ratings.getSize() == 0)
			{
				// none were found, bump up the id and look again
			}
			else
			{
				break;
			}
		}
			
		if (m_ratings.getSize() == 0)
			return false;
		else
			return true;
	}
	
	public PrefAllRatingsIterator(PrefDB db, boolean boolSortByItem, int lSetID)
	{
		m_db = db;
		m_lRatingSetID = lSetID;
		m_boolSortByItem = boolSortByItem;
		m_boolMoreRatings = true;
		m_lCurrPos = 0;
		m_lMinID = -1;
		m_lMaxID = -1;
		m_lBumpCount = 1;
		
		findNext();
	}
	
	public Object next() {
		PrefRating pRating = null;
		
		// next refills by itself, so it works without a preceding hasNext call.
		if (m_lCurrPos >= m_ratings.getSize())
			findNext();
			
		// if there's another, build it from the current row and then bump the pointer
		if (m_boolMoreRatings)
		{
			pRating = new PrefRating(m_db);
			pRating.setSetID(m_lRatingSetID);
			// Each row is read as user id in column 0, item id in column 1, and rating values from
			// column 2 on.
			pRating.setUserID(m_ratings.getRow(m_lCurrPos).getField(0).getIntValue());
			pRating.setItemID(m_ratings.getRow(m_lCurrPos).getField(1).getIntValue());
			// the columns after user and item id hold the rating value(s)
			if (m_ratings.getRow(m_lCurrPos).getSize() - 2  !=  1)
			{
				// Unless there is exactly one value column, the values are wrapped into one
				// PrefField built from a list, so a four-field row gives a two-entry list.
				ArrayList ratingAttrs = new ArrayList();
				for(int j=0; j<m_ratings.getRow(m_lCurrPos).getSize()-2; j++)
				{
					ratingAttrs.add(m_ratings.getRow(m_lCurrPos).getField(j+2));
				}
				PrefField field = new PrefField(ratingAttrs);
				pRating.setValue(field);
			}
			else
			{
				pRating.setValue(m_ratings.getRow(m_lCurrPos).getField(2));
			}
			// Marked clean and loaded because the rating was built straight from database rows.
			pRating.setClean();
			pRating.setLoaded();
			
			// bump the position count then return the rating
			m_lCurrPos++;
		}
		
		return pRating;
	}
	
	public boolean hasNext() {
		
		if (m_lCurrPos >= m_ratings.getSize())
			findNext();
			
		return m_boolMoreRatings;
	}
	
	public void remove() {
		//not supported
	}
}
