package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * This class represents an item and the position to visit it when
 * we are going down linking lists.
 */
public class PrefItemVisit
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Software Co., 5724-E76 and 5724-E77, (C) Copyright Example Software Co. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.";
	/**
	 * <code>m_lItemID</code> - ID of the item to visit 
	 */
	int m_lItemID;

	/**
	 * Position of the item in the list. PrefItemIDToRateIterator resumes from this value plus one.
	 */
	int m_lIndex;

	/** 
	 * Constructor
	 * @param itemID 
	 * @param lIndex
	 */
	public PrefItemVisit( int itemID, int lIndex )
	{
		m_lItemID = itemID;
		m_lIndex = lIndex;
	}

	/**
	 * Constructor; default.
	 */
	public PrefItemVisit( )
	{
		m_lItemID = 0;
		m_lIndex = 0;
	}
	
	/*
	**	Methods
	*/
	/**
	 * Gets m_lItemID
	 * @return the itemID.
	 */
	public int getItemID() {
		return m_lItemID;
	}

	/**
	 * Gets the index.
	 * @return m_lIndex.
	 */
	public int getIndex() {
		return m_lIndex;
	}

	/**
	 * Sets the item ID.
	 * @param lItemID The item ID to set.
	 */
	public void setItemID( int lItemID )
	{
		m_lItemID = lItemID;
	}

	/**
	 * Determines whether two visits are equal.
	 * @param v2 PrefItemVisit we are checking against.
	 * @return True if they are equal.
	 */	 
	public boolean equals( PrefItemVisit v2 )
	{
		// This overloads rather than overrides Object.equals, so collections and hashCode keep
		// identity semantics. Both the ID and the index must match. A null argument throws
		// NullPointerException.
		if ( ((m_lItemID == v2.m_lItemID) && 
			 (m_lIndex == v2.m_lIndex)) )
				return true;
			else
				return false; 
	}
}
