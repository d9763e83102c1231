/*
 * Records one item's rating value plus two state bits in m_bFlags, RTG_LOADED (1) and RTG_DIRTY
 * (2), which are set and cleared independently. makeRating copies the item ID, value and loaded
 * bit into a PrefRating for a given PrefRater, then marks that rating clean whatever this object's
 * dirty bit says.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

public class PrefIRating {
private static final String COPYRIGHT       = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " 
                                              + "(C) Copyright Northwind Systems 2001, 2004 - All Rights reserved. " 
                                              + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
                                              + "by GSA ADP Schedule Contract with Northwind Systems";
		/**
		 * Item -1, value -2 and no flags mark an empty rating; PrefIRatingIterator.getRating
		 * returns one when its cursor is past the end.
		 */
		public PrefIRating() {
			m_lItemID = -1;
			m_value = -2;
			m_bFlags = 0;
			}
		public PrefIRating(int lItemID, float value, boolean dirty, boolean loaded) {
			m_lItemID = lItemID;
			m_value = value;
			m_bFlags = 0;
			// Flags start at zero, so a rating built dirty and loaded ends with m_bFlags 3, and a
			// later setClean leaves 1.
			if (dirty) {
				setDirty();
				}
			setLoaded(loaded);
			}
		public PrefIRating(int lItemID, float value, boolean dirty) {
			this(lItemID, value, dirty, false);
			}
		public PrefIRating(int lItemID, float value) {
			this(lItemID, value, false, false);
			}
		public int getItemID() {
			return m_lItemID;
			}
		public float getValue() {
			return m_value;
			}
		public boolean isDirty() {
			return (m_bFlags & RTG_DIRTY) != 0;
			}
		public boolean isLoaded() {
			return (m_bFlags & RTG_LOADED) != 0;
			}
		public void setDirty() {
			m_bFlags |= RTG_DIRTY;
			}
		public void setClean() {
			m_bFlags &= ~RTG_DIRTY;
			}
		public void setLoaded(boolean boolLoaded) {
			if (boolLoaded) {
				m_bFlags |= RTG_LOADED;
				}
			else {
				m_bFlags &= ~RTG_LOADED;
				}
			}
			public void setValue(float value) {
				m_value = value;
				}
			public void makeRating(PrefRater rater, PrefRating r) {
				r.setDB(rater.getDB());
				// The set ID is always written as 0, and the user ID comes from the rater.
				r.setSetID(0);
				r.setUserID(rater.getID());
				PrefField field = new PrefField();
				field.setValue(getValue());
				r.setValue(field);
				r.setItemID(getItemID());
				if (isLoaded() == true) {
					r.setLoaded();
					}
				r.setClean();
				}
			public boolean equals(PrefIRating rating) {
				// Item ID is not compared, so ratings of different items with the same value and
				// flags are equal here.
				if ((m_value == rating.m_value) && (isDirty() == rating.isDirty()) && (isLoaded() == rating.isLoaded())) {
					return true;
					}
				return false;
				}
			public boolean lessThan(PrefIRating x) {
				return (m_value < x.getValue());
				}
			int m_lItemID;
			float m_value;
			int m_bFlags;
			public static final int RTG_LOADED = 1;
			public static final int RTG_DIRTY = 2;
}
