package com.ibm.wcp.runtime.feedback.lm.tools.mrkbasket;

/**
 * This class manages the information maintained for each item which a person purchased. It contains the count of the number of times the
 * item was bought before the base item. It also contains the confidence and support values for each item.
 */
public class ItemAccum {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Works, 5724-E76 and 5724-E77, (C) Copyright Acme Works 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";
    private int 					m_lItemID;
	private int						m_lCount;
	private float					m_fImprovement;
	private float					m_fSupport;
	
	/**
	 * Create the item accumulator structure with the specified purchased item 
	 * identifier. The support and confidence values are initialized with zero. 
	 * 
	 * @param lItemID Purchased item identifier,
	 */
	public ItemAccum( int lItemID )
	{
		m_lItemID = lItemID;
		// The count starts at 1 because an accumulator is created on the first occurrence of its
		// item, and accum only adds later occurrences.
		m_lCount = 1;
		// The confidence value is stored in m_fImprovement, and getConfidence and setConfidence
		// are its only accessors.
		m_fImprovement = (float)0.0;
		m_fSupport = (float)0.0;
	}

	/**
	 * Increment the count for the item.
	 */
	public void accum()
	{
		m_lCount++;
	}

	/**
	 * Get the count of the number of times that this item was purchased before.
	 * 
	 * @return The count of items purchased before.
	 */
	public int getCount()
	{
		return (m_lCount);
	}

	/**
	 * Get the purchased item identifier.
	 * 
	 * @return The purchased item identifier.
	 */
	public int getItemID()
	{
		return m_lItemID;
	}

	/**
	 * Get the confidence value.
	 * 
	 * @return The confidence value.
	 */
	public float getConfidence()
	{
		return m_fImprovement;
	}

	/**
	 * Set the confidence value.
	 * 
	 * @param fImp Confidence value.
	 */
	public void setConfidence( float fImp )
	{
		m_fImprovement = fImp;
	}

	/**
	 * Get the support value.
	 * 
	 * @return The support value.
	 */
	public float getSupport()
	{
		return m_fSupport;
	}

	/**
	 * Set the support value.
	 * 
	 * @param fSup Support value. 
	 */
	public void setSupport( float fSup )
	{
		m_fSupport = fSup;
	}
}
