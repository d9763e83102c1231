package com.ibm.wcp.runtime.feedback.lm.tools.mrkbasket;

import com.ibm.wcp.runtime.feedback.lm.util.IntBoolTable;
import com.ibm.wcp.runtime.feedback.lm.util.IntIterator;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;

/**
 * MultiThreaded Accumulator - simplistic version. Run multiply instances of this
 * on a Shopping Basket Iterator to accumulate data faster.
 *
 */
public class basketAccumulator implements Runnable {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	private MarketBasket m_pMB;
	private ShoppingBasketIterator m_pBaskets;

	int id = 0;
	static int accumulatorCount = 0;
	public basketAccumulator(MarketBasket pMB, ShoppingBasketIterator pBasket) {

		m_pMB = pMB;
		m_pBaskets = pBasket;

		// Instances are numbered from 0 in construction order by the shared static counter.
		id = accumulatorCount++;
	}

	public void run() {
		// Keep running through the baskets till this iterator fesses out.
		while (m_pBaskets.hasMoreElements()) {

			// Initialize the UniqueProds hash - used to track which products
			// are present in a basket - so that each product's support can be
			// incremented correctly.
			IntBoolTable uniqueProds = new IntBoolTable();

			IntList pBsk = m_pBaskets.nextElement();
			int prodID;

			int lTotal = pBsk.size();

			// The total counts every row of the basket, including repeated products.
			m_pMB.accumTotalPurchase(lTotal);

			long pre = 0;
			for (int i = 0; pBsk != null && i < lTotal; i++) {

				// Stick product in unique hash.

				// Get the integer value of the attribute
				prodID = pBsk.get(i);
				uniqueProds.put(prodID, true);

				if (i % 500 == 0)
					pre = System.currentTimeMillis();

				// Every ordered pair is accumulated, including a product with itself and both
				// (a,b) and (b,a), so a basket of 3 makes 9 calls.
				for (int j = 0; j < lTotal; j++) {
					m_pMB.accum(pBsk.get(i), pBsk.get(j));
				}
			}

			// Finished with this basket - update all the relevant supports.
			IntIterator iIt = uniqueProds.keys();
			// Repeats inside one basket were collapsed by the table, so each distinct product's
			// basket count rises by one per basket.
			while (iIt.hasNext()) {
				m_pMB.incrementBasket(iIt.next());
			}
		}
	}
}
