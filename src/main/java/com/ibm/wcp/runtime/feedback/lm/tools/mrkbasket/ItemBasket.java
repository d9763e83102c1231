package com.ibm.wcp.runtime.feedback.lm.tools.mrkbasket;

import com.ibm.wcp.runtime.feedback.lm.util.Utilities;

import java.util.ArrayList;

/**
 * This class manages the baskets that are generated for each item that a person    
 * buys. For each item there is a set of other items that are bought by
 * the same person. Item accumulators are maintained that keep track of the
 * basket items.
 * 
 * @see ItemAccum
 */
public class ItemBasket {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Works, 5724-E76 and 5724-E77, (C) Copyright Acme Works 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";
    private int			       		    m_iItemID;
	private int						    m_iCount;	    
	private int						    m_iBasket;
	/**
	 * Holds ItemAccum entries in ascending item ID order until one of the sort methods reorders
	 * them. findPos and accum depend on that order.
	 */
	private ArrayList					m_Basket;

	/**
	 * Create the item basket for the specified item identifier. 
	 * 
	 * @param iItemID Item identifier.
	 */
	public ItemBasket( int iItemID )
	{
		m_Basket = new ArrayList();
		m_iItemID = iItemID;
		m_iCount = 0;
		m_iBasket = 0;
	}

	/**
	 * Add to the basket the specified item. If the item is already accounted for, then the
	 * count for that item is incremented, otherwise the item is added to the list of baskets.
	 * 
	 * @param iItemID Purchased item identifier.
	 */
	public void accum( int iItemID )
	{
		/* If the item is the same as the base item, then just increase the item count */
		if (iItemID == m_iItemID) {
			// The base item is counted here and is never stored in the basket list.
			m_iCount++;
		}
		else {
			int pos = findPos( iItemID );
			/* If the item is in the basket then just increase the accumulator count */
			if (pos != -1) {
				((ItemAccum) m_Basket.get(pos)).accum();
			}
			else {
				int itCounter = 0;                
				ItemAccum curAccum = null;
				int curAccumId = -1;
				if(m_Basket.size() != 0)
				{
					curAccum = (ItemAccum) m_Basket.get(m_Basket.size()-1);
					curAccumId = curAccum.getItemID();
				}
				// Append when the item is larger than the last one in the basket
				if(m_Basket.size() == 0  || iItemID > curAccumId ) 
				{
					m_Basket.add(new ItemAccum(iItemID));
					return ;
				}
				if(iItemID == curAccumId)//array Max = iItemID
				{
					curAccum.accum();
					return ;
				}
				// Insert before the first larger item to keep ascending order
				itCounter = -1;
				while(++itCounter < m_Basket.size()) 
				{
					ItemAccum itmBsk = (ItemAccum)m_Basket.get(itCounter);
					int itmBskId = itmBsk.getItemID();
					if(iItemID == itmBskId) 
					{
						itmBsk.accum();
						break;
					}
					else if(iItemID > itmBskId)
						continue;
					else 
					{
						m_Basket.add(itCounter, new ItemAccum(iItemID));
						break;
					}
				}
			}
		} 
	}

	/**
	 * Get the base item identifier.
	 * 
	 * @return The base item identifier.
	 */
	public int getItemID()
	{
		return m_iItemID;
	}

	/**
	 * Get the total number of purchases recorded that match the base item.
	 * 
	 * @return Total number of purchases that matched base item.
	 */
	public int getTotalPurchase()
	{
		return m_iCount;
	}

	/**
	 * Get the total number of basket items purchased.
	 * 
	 * @return Total number of purchased basket items accounted for.
	 */
	public int getTotalBaskets()
	{
		return m_iBasket;
	}

	/**
	 * Find the basket item whose item identifier is equal to the specified item identifier.
	 * Since the basket list is sorted by the item identifier a binary search is
	 * used to find the appropriate item accumulator.
	 * 
	 * @return Position of found item, if not found then -1 is returned.
	 */
	public int findPos( int iItemID )
	{
		// An empty basket always yields -1.
		if (m_Basket.size() > 0) {
			int iStart = 0;
			int iEnd = m_Basket.size()-1;
			ItemAccum begin = (ItemAccum) m_Basket.get(0);

			/*
			 * Use a binary search to find the appropriate item
			 */
			while(iStart <= iEnd) {

				// The list size is at most Integer.MAX_VALUE, so the sum of two valid indexes
				// cannot overflow here.
				int iMid = (iStart + iEnd) / 2;

				if (iItemID < ((ItemAccum)m_Basket.get(iMid)).getItemID()) {
					iEnd = iMid - 1;
				}
				else if (iItemID > ((ItemAccum)m_Basket.get(iMid)).getItemID()) {
					iStart = iMid + 1;
				}
				else {
					return iMid;
				}

			}
		}

		return -1;
	}

	/**
	 * Sort the basket items using the occur count, which is done throught the comparator 
	 * class itemAccumCompareCountDesc.
     * 
	 * @return True for success otherwise false.
	 * @see itemAccumCompareCountDesc
     */
	public boolean sortByCount()
	{
		itemAccumCompareCountDesc comp = new itemAccumCompareCountDesc();
		
		if (m_Basket.size() > 1) {
            // This reorders the list by count, so findPos and accum, which need ascending item
            // IDs, must not be used afterwards.
            Utilities.sort(m_Basket, comp);
		}
		return true;
	}

	/**
	 * Sort the basket list using the confidence value, which is done through the comparator
	 * class itemAccumCompareConfidenceDesc.
     * 
	 * @return True for success otherwise false.
	 * @see itemAccumCompareConfidenceDesc
     */
	public boolean sortByConfidence()
	{
		itemAccumCompareConfidenceDesc comp = new itemAccumCompareConfidenceDesc();
		
		if (m_Basket.size() > 1) {
            // After this the list is ordered by confidence rather than by item ID, so the same
            // restriction applies to findPos and accum.
            Utilities.sort(m_Basket, comp);
		}
		return true;
	}

	/**
	 * Resize the basket list to the specified size. If the basket list is less than the specified size then
	 * nothing happens.
     * 
	 * @param iTopN Size of result set.
	 */
	public void resize( int iTopN )
	{
		// This keeps the first iTopN entries of the current order. A value of 0 empties the list,
		// and a negative value makes remove throw IndexOutOfBoundsException.
		while (m_Basket.size() > iTopN) {
			m_Basket.remove(iTopN);
		}
	}

	/**
	 * Get the size of the basket list.
	 * 
	 * @return The basket list size.
	 */
	public int getSize()
	{
		return m_Basket.size();
	}

	/**
	 * Get the specified basket item accumulator.
	 * 
	 * @param i Index of basket accumulator.
	 * @return The basket item accumulator.
	 */
	public ItemAccum getAccum( int i )
	{
		return (ItemAccum) m_Basket.get(i);
	}

	/**
	 * Increment the basket count.
	 */
	public void incrementBasket()
	{
		// This is the only place m_iBasket changes, and it is independent of how many entries
		// accum has added.
		m_iBasket++;
	}

}
