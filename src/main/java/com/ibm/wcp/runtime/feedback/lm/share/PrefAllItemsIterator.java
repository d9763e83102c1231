package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

import java.util.Iterator;

/**
 * class PrefAllItemsIterator
 *
 */
public class PrefAllItemsIterator implements Iterator {
	private static final String COPYRIGHT=
		  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

	PrefDB m_db;
	boolean m_boolMoreItems;
	PrefRowSet m_items;
	int m_lCurrPos;
	/**
	 * -1 in either bound means the id range has not been read yet. The first initSQL call reads
	 * the min and max item_id.
	 */
	int m_lMinID;
	int m_lMaxID;
	int m_lBumpCount;
	String m_strSQL;
	
	private void findNext()
	{
		// A new batch is fetched only once the current one is used up. Once m_boolMoreItems is
		// false, it stays false.
		if (!m_boolMoreItems)
			return;
		
		if (m_lCurrPos >= m_items.getSize())
		{
			// weve hit the end of this set, see if there are more
			m_boolMoreItems = initSQL();
			if (!m_boolMoreItems)
				return;
			m_lCurrPos = 0;
			m_boolMoreItems = m_items.getSize() > 0;
		}	
	}
	
	private boolean initSQL()
	{

		if ((m_lMinID == -1) || (m_lMaxID == -1))
		{
			//init with the max/min id
			Integer iTemp = m_db.getMinFieldInt("item_data", "item_id");
			if (iTemp == null)
				return false;
			else
				m_lMinID = iTemp.intValue();
			
			iTemp = m_db.getMaxFieldInt("item_data", "item_id");
			if (iTemp == null)
				return false;
			else
				m_lMaxID = iTemp.intValue();
			
			m_strSQL = "select " + m_db.getDBFieldName("item_id") + " from " + 
					m_db.getDBTableName("item_data");
		}
		
		boolean boolReFetch = true;
		m_items.clear();
		// Ids are scanned in windows of m_lBumpCount. With min 1 and bump 2500, the first query
		// covers ids 1 to 2500 and the next 2501 to 5000. Empty windows are skipped until rows
		// come back or min passes max.
		while (m_lMinID <= m_lMaxID)
		{
			// do the SQL
			String strFieldName = m_db.getDBFieldName("item_id");
			StringBuffer sb = new StringBuffer();
			sb.append(" where ").append(strFieldName)
				.append(" >= ").append(m_lMinID)
				.append(" and ").append(strFieldName).append(" < ").append(m_lMinID + m_lBumpCount)
				.append(" order by ").append(strFieldName);
			
			// The window moves forward only after a successful query. A failed query ends the
			// iteration.
			if (m_db.getFields(m_strSQL + sb.toString(), m_items))
				m_lMinID += m_lBumpCount;
			else
				return false;
									
			// check how many items were found
			if (m_items.getSize() == 0)
			{
				// none were found, bump up the id and look again
			}
			else
			{
				break;
			}
		}
			
		if (m_items.getSize() == 0)
			return false;
		else
			return true;
	}
	
	public PrefAllItemsIterator(PrefDB db)
	{
		m_db = db;
		m_boolMoreItems = true;
		m_lCurrPos = 0;
		m_lMinID = -1;
		m_lMaxID = -1;
		m_lBumpCount = 2500;
		m_items = new PrefRowSet();
		
		// The first batch is fetched here, so an empty table makes hasNext false at once.
		findNext();
		
		
	}
	public Object next() {
		
		PrefItem pItem = null;
		
		// Ids whose item is not found or not loaded are skipped. If the ids run out first, null is
		// returned.
		while (m_boolMoreItems)
		{
			// move to the next group if we need to
			if (m_lCurrPos >= m_items.getSize())
				findNext();
				
			// if there's another, load it and use it and then bump the pointer
			// otherwise keep trying until we run out
			// we have to loop here because its possible that the item
			// is not loaded for some reason
			if (m_boolMoreItems)
			{
				int lItemID = m_items.getRow(m_lCurrPos).getField(0).getIntValue();
				pItem = PrefItem.findItem(m_db, lItemID);
				
				if ((pItem != null) && pItem.isLoaded())
				{
					// we loaded the item successfully so bump the position count
					// then return the item
					m_lCurrPos++;
					break;
				}
				else
				{
					// if we didn't load a valid item, bump the counter and keep trying
					m_lCurrPos++;
				}
			}
		}
		return pItem;
	}
	public boolean hasNext() {
		
		if (m_lCurrPos >= m_items.getSize())
			findNext();
			
		return m_boolMoreItems;
	}
	public void remove() {
		//not supported
	}
}
