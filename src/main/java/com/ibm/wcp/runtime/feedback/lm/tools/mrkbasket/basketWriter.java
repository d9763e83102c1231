package com.ibm.wcp.runtime.feedback.lm.tools.mrkbasket;

/**
 * Writes the results of the Accumulator to the Database
 * for the item represented by this basketWriter object.
 *
 */
public class basketWriter implements Runnable {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	private MarketBasket m_pMB;
	private int m_iItemID;

	public basketWriter(MarketBasket pMB, int iItemID) {

		m_pMB = pMB;
		m_iItemID = iItemID;

	}

	/**
	 * Writes only the item given at construction; one instance per item lets the writes be handed
	 * to separate threads.
	 */
	public void run() {

		m_pMB.updateDB(m_iItemID);
	}
}
