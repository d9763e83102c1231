/*
 * Steps through a list of PrefIRating objects by position. nextElement returns the item ID at the
 * cursor and advances, while getRating reads the rating at the cursor without moving it.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import java.util.ArrayList;

public class PrefIRatingIterator {
private static final String COPYRIGHT       = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " 
                                              + "(C) Copyright Northwind Systems 2001, 2004 - All Rights reserved. " 
                                              + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
                                              + "by GSA ADP Schedule Contract with Northwind Systems";

		public PrefIRatingIterator(ArrayList avec) {
			m_vec = avec;
			}
		public int nextElement() {
			// Returns -1 once the cursor is past the last element.
			if (index >= m_vec.size()) {
				return -1;
				}
			return ((PrefIRating)m_vec.get(index++)).getItemID();
			}
		/**
		 * After nextElement, this gives the following rating, not the same one: for the list [A,
		 * B], nextElement returns A's ID, and getRating then returns B.
		 */
		public PrefIRating getRating() {
			if (index >= m_vec.size()) {
				return new PrefIRating();
				}
			return (PrefIRating)m_vec.get(index);
			}
		public boolean hasMoreElements() {
				return index < m_vec.size();
			}
		ArrayList m_vec;
		int index = 0;
}
