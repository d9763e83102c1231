package com.ibm.wcp.runtime.feedback.lm.tools.mrkbasket;

import com.ibm.wcp.runtime.feedback.lm.share.PrefField;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRow;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRowSet;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;

/**
 * A class that provides an iterator over the rows of "basket" data - returning a vector
 * of itemID's for each one.
 */
public class ShoppingBasketIterator extends IntList {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	private MarketBasket m_pMB;
	private int m_lBaskets;
	private PrefRowSet m_data;
	private String m_strDelimiter;

	ShoppingBasketIterator(MarketBasket pMB, PrefField shopperID) {

		m_data = new PrefRowSet();
		m_pMB = pMB;

		m_lBaskets = 0;
		m_strDelimiter = "-";

		m_pMB.getDB().getFields(pMB.getBasketSQL(shopperID), m_data, -100);

		// All returned rows make up one basket, so at most one element is ever produced, and none
		// when the query returns no rows.
		m_lBaskets = (m_data.getSize() != 0) ? 1 : 0;
		// Replaces the "-" default when the key is set. getItemID joins fields with the whole string but passes only
		// its first character to the lookup.
		String strDelimiter = m_pMB.getDB().getStringConfigValue("db.applic.custom.item.map.Delimiter");
		if (strDelimiter != null)
			m_strDelimiter = strDelimiter;
	}
	/**
	 * Returns whether another basket is available.
	 */
	public boolean hasMoreElements() {
		return (m_lBaskets > 0);
	}
	/**
	 * Returns the item IDs of the next basket.
	 */
	public IntList nextElement() {
		// Each call builds a new list with one item ID for every row in the row set.
		m_lBaskets--;

		IntList pBasket = new IntList();

		// Adjust the size of the storage upfront
		pBasket.ensureCapacity(m_data.getSize());

		// Package it into a collection
		for (int i = 0; i < m_data.getSize(); i++) {
			pBasket.add(getItemID(m_data.getRow(i)));
		}
		return pBasket;
	}
	/**
	 * For custom product IDs, the row's fields are joined with the delimiter between neighbours
	 * (three fields give two delimiters) and mapped to an item ID. Otherwise field 0 is taken as
	 * the integer ID.
	 */
	public int getItemID(PrefRow prodID) {
		if (m_pMB.isCustomProductID()) {
			String strID = "";
			for (int i = 0; i < prodID.getSize(); i++) {
				PrefField fld = prodID.getField(i);
				fld.getStringValue();
				if (i != 0)
					strID += m_strDelimiter;
				strID += fld;
			}
			Integer iItemID = m_pMB.getDB().getLPSItemID(strID, m_strDelimiter.charAt(0), false);
			return iItemID.intValue();
		} else {
			return prodID.getField(0).getIntValue();
		}
	}
}
