package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * This structure contains a vector of items to rate in
 * for a particular evaluator.
 * 
 */
public class PrefItemsToRateIterator
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Software Co., 5724-E76 and 5724-E77, (C) Copyright Example Software Co. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.";    
	PrefRater m_rater;
	PrefItemIDToRateIterator m_pIterator;
	/**
	 * Set only at construction. getPosition reads the live position from the inner iterator
	 * instead.
	 */
	int m_lPosition;

	/**
	 * Constructor
	 * @param rater
	 * @param iStart
	 */
	public PrefItemsToRateIterator(PrefRater rater, int iStart)
	{
		m_rater = rater;
		m_pIterator = new PrefItemIDToRateIterator(m_rater.getDB(), iStart);
		m_lPosition = m_pIterator.getPosition();
	}
	
	/**
	 * Does nothing.
	 *
	 */
	public void findNext()
	{
		
	}
	
	/** 
	 * Returns the next element of the collection. 
	 * @return Next item.
	 */
	public PrefItem nextElement()
	{		
		int id;
		PrefItem pItem = null;

		// Skip items the rater has already rated or that are not loaded.
		while ((pItem == null || !pItem.isLoaded()) &&
				m_pIterator.hasMoreElements())
		{
			id = m_pIterator.nextElement() ;			
			// Rating set 0 is passed, and a null rating means the rater has not rated this item.
			PrefRating theirRating = m_rater.getRating(id, 0);	 
			if (theirRating == null)
				pItem = PrefItem.findItem(m_rater.getDB(),id);

		}
		return pItem;
	}

	/** 
	 * Returns true if this Enumeration object contains more
	 *     elements; false otherwise. 
	 * @return True if collection has more items.
	 */
	public boolean hasMoreElements()
	{
		// A true result does not promise that nextElement returns a non-null item, because rated
		// and unloaded items are skipped.
		return m_pIterator.hasMoreElements();
	}
	/** Gets the position. 
	 * @return The position
	 */
	public int getPosition()
	{
		return m_pIterator.getPosition();
	}

}
