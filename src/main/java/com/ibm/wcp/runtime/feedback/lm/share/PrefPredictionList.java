/*
 * Holds a list of PrefIPrediction entries tied to one PrefDB, and records in m_iSorted which order
 * the entries are currently in. The order* methods sort the list by passing a Comparator to
 * Utilities.sort, then set that flag. find(int) reads the flag and uses binary search only for the
 * two item ID orders, so the flag must match the real order. The goodness and badness orders
 * compute the mean prediction value once, then pass it with each entry's confidence and value to
 * the database's goodness functions on every comparison. Lists made with the second constructor
 * share the original's ArrayList.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.Comparator;
import com.ibm.wcp.runtime.feedback.lm.util.Utilities;

import java.util.ArrayList;

public class PrefPredictionList {
	 private static final String COPYRIGHT = "Licensed Materials - Property of Sample Software, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Sample Software 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Sample Software.";

	/**
	 * Every read casts entries to PrefIPrediction, so only that type may be stored here.
	 */
	ArrayList	m_pPredictions;  // ArrayList of PrefIPrediction
	PrefDB	    m_db;
	/**
	 * Holds one of the ORDERED_BY_* codes or NOT_SORTED; the order* methods and setSortOrder write
	 * it, and find(int) reads it to choose its search.
	 */
	int			m_iSorted;

	static public final int NOT_SORTED = 0;
	static public final int ORDERED_BY_ITEMID_ASC = 1;
	static public final int ORDERED_BY_ITEMID_DES = 2;
	static public final int ORDERED_BY_GOODNESS = 3;
	static public final int ORDERED_BY_GOODNESS_CLICKSTREAM = 4;
	static public final int ORDERED_BY_PREDICTION_ASC = 5;
	static public final int ORDERED_BY_PREDICTION_DES = 6;
	static public final int ORDERED_BY_CONFIDENCE_ASC = 7;
	static public final int ORDERED_BY_CONFIDENCE_DES = 8;
	static public final int ORDERED_BY_BADNESS = 9;

	/** construct an empty list for database db. */
	public PrefPredictionList(PrefDB db)
	{
		// a PrefList must belong to a database
		m_db = db;
		// start unsorted with an empty ArrayList to put the stuff
		m_iSorted = NOT_SORTED;
		m_pPredictions = new ArrayList();
	}

	/**
	 * Copies the database and the sort flag; because the ArrayList itself is shared, adds,
	 * removals and sorts through either list show up in both.
	 */
	public PrefPredictionList(PrefPredictionList listOrig)
	{   
		// shares the prediction storage of the original list
		m_db = listOrig.getDB();
		m_iSorted = listOrig.m_iSorted;
		m_pPredictions = listOrig.m_pPredictions;
	}

	/** return an int indicating what the sort order is. */
	public int getSortOrder()
	{	return m_iSorted;	}

	/** force sort.
	 *	sort() sorts the list object by goodness (ORDERED_BY_GOODNESS).
	 */
	public void sort()
	{	sort(ORDERED_BY_GOODNESS);			}

	/**
	 * Dispatches on the order code; any code not matched, including NOT_SORTED, falls to
	 * descending item ID order.
	 */
	public void sort(int iType)
	{
		if (iType == ORDERED_BY_GOODNESS) {
			orderByGoodness();
		} else if (iType == ORDERED_BY_GOODNESS_CLICKSTREAM) {
			orderByGoodness(true);
		} else if (iType == ORDERED_BY_BADNESS) {
			orderByBadness();
		} else if (iType == ORDERED_BY_PREDICTION_ASC) {
			orderByPrediction(true);
		} else if (iType == ORDERED_BY_PREDICTION_DES) {
			orderByPrediction(false);
		} else if (iType == ORDERED_BY_CONFIDENCE_ASC) {
			orderByConfidence(true);
		} else if (iType == ORDERED_BY_CONFIDENCE_DES) {
			orderByConfidence(false);
		} else if (iType == ORDERED_BY_ITEMID_ASC) {
			orderByItemID(true);
		} else {
			orderByItemID(false);
		}
	}

	// set the order flag without sorting
	public void setSortOrder(int iOrder) {
		// Nothing is reordered here, so a caller that sets an item ID order must already hold the
		// entries in that order, or find(int) can miss entries.
		m_iSorted = iOrder;
	}

	/** return the number of items in the prediction list. */
	public int getSize()
	{	return m_pPredictions.size(); }

	/** shrink or grow the prediction list to this size. */
	public void resize(int iSize) {
		// Trims from the end: with five entries, resize(3) removes index 4 and then index 3,
		// keeping the first three.
		while (iSize < getSize())
			m_pPredictions.remove(getSize()-1);	// removes the last one

		// Pads the end with default-constructed predictions.
		while (iSize > getSize())
			m_pPredictions.add(new PrefIPrediction());
	}

	/** reserve is actually trying to reserve that much at first */
	public void reserve(int iReserve) {
		m_pPredictions.ensureCapacity(iReserve);
	}

	/** add a prediction object to list. */
	public boolean add(PrefPrediction obj)
	{
		// Wraps the PrefPrediction in a new PrefIPrediction; the object passed in is not itself
		// stored.
		PrefIPrediction pred = new PrefIPrediction(obj);
		m_pPredictions.add(pred);
		return true;
	}

	/** add a prediction object to list. */
	public boolean add(PrefIPrediction obj)
	{
		m_pPredictions.add(obj);
		return true;
	}

	/**
	 * Clears the storage, which copies made with the second constructor share, and leaves
	 * m_iSorted unchanged.
	 */
	public boolean removeAll()
	{
		m_pPredictions.clear();
		return true;
	}

	/** finds if list contain object obj. */
	public boolean find(PrefIPrediction obj)
	{
		// Looks the entry up by item ID, then compares the found entry with equals; on a miss, the
		// default prediction from find(int) is what gets compared.
		PrefIPrediction pred = find(obj.getItemID());
		if (pred.equals(obj)) return true;
		else return false;
	}

	/** finds this obj in list. */
	public PrefIPrediction find(int lItemID)
	{
		// use binary search when the list is ordered by item id
		if(1==m_iSorted && m_pPredictions.size() > 0)
		{	int lStart=0;
			// Example with ascending IDs 2, 5, 9, searching for 9: lStart is 0 and lEnd is 2, mid
			// 1 holds 5, which is smaller, so lStart becomes 2; mid 2 matches and is returned.
			// When the ID is absent the bounds cross and the loop exits to the not-found return.
			int lEnd = m_pPredictions.size()-1;
			int lMid;
			do
			{	lMid = (lStart+lEnd)/2;
				if(lItemID<((PrefIPrediction)m_pPredictions.get(lMid)).getItemID())
					lEnd=lMid-1;
				else if(lItemID>((PrefIPrediction)m_pPredictions.get(lMid)).getItemID())
					lStart=lMid+1;
				else
					return (PrefIPrediction)m_pPredictions.get(lMid);
			} while(lStart<=lEnd);
		}
		else if(2==m_iSorted && m_pPredictions.size() > 0)
		{	int lStart=0;
			int lEnd = m_pPredictions.size()-1;
			int lMid;
			do
			{	lMid = (lStart+lEnd)/2;
				if(lItemID>((PrefIPrediction)m_pPredictions.get(lMid)).getItemID())
					lEnd=lMid-1;
				else if(lItemID<((PrefIPrediction)m_pPredictions.get(lMid)).getItemID())
					lStart=lMid+1;
				else
					return (PrefIPrediction)m_pPredictions.get(lMid);
			} while(lStart<=lEnd);
		}
		else
		{	for(int i=0 ; i < m_pPredictions.size(); i++)
				if((((PrefIPrediction)m_pPredictions.get(i)).getItemID())
						==lItemID)
					return (PrefIPrediction)m_pPredictions.get(i);
		}
		// A miss returns a fresh default prediction, never null; under any other sort order the
		// list is scanned from the front and the first match is returned.
		return new PrefIPrediction();	// not found
	}

	/**
	 * Compares the underlying ArrayLists element by element in order; the database and the sort
	 * flag play no part.
	 */
	public boolean equals(PrefPredictionList otherList)
	{	return m_pPredictions.equals(otherList.m_pPredictions);	}

	/** random access to list items. bad things happen if you index wrong. */
	public PrefIPrediction get(int iPosition)
	{	return (PrefIPrediction)m_pPredictions.get(iPosition);	}

	/** returns database pointer */
	public PrefDB getDB()
	{	return m_db;	}

	// potentially expensive functions follow

	/** this routine orders m_pPredictions by item id. */
	public void orderByItemID(final boolean boolAsc)
	{	int iSize = m_pPredictions.size();
        Comparator comp = new Comparator() {
            public boolean compare(Object first, Object second) {

                // Returns true when first should come before second: the smaller ID when
                // ascending, the larger when descending; equal IDs give false either way.
                return (boolAsc) ?((PrefIPrediction)first).getItemID() < ((PrefIPrediction)second).getItemID():
                    ((PrefIPrediction)first).getItemID() > ((PrefIPrediction)second).getItemID();
            }
        };
        // An empty list skips the sort but still gets its order flag set below.
        if(iSize>0)
            Utilities.sort(m_pPredictions,comp);
		m_iSorted = (boolAsc == true) ? ORDERED_BY_ITEMID_ASC : 
			ORDERED_BY_ITEMID_DES;
	}

	/** this routine orders m_pPredictions by prediction value. */
	public void orderByPrediction(final boolean boolAsc)
	{	int iSize = m_pPredictions.size();
        Comparator comp = new Comparator() {
            public boolean compare(Object first, Object second) {
                
                // Applies the same before-rule as the item ID order, but to prediction values.
                return (boolAsc) ?((PrefIPrediction)first).getdValue() < ((PrefIPrediction)second).getdValue():
                    ((PrefIPrediction)first).getdValue() > ((PrefIPrediction)second).getdValue();
            }
        };
        if(iSize>0)
            Utilities.sort(m_pPredictions,comp);
        m_iSorted = (boolAsc == true) ? ORDERED_BY_PREDICTION_ASC : 
			ORDERED_BY_PREDICTION_DES;
	}

	/** this routine orders m_pPredictions by confidence. */
	public void orderByConfidence(final boolean boolAsc)
	{	int iSize = m_pPredictions.size();
        Comparator comp = new Comparator() {
            public boolean compare(Object first, Object second) {
                
                // Applies the same before-rule to confidence values.
                return (boolAsc) ?((PrefIPrediction)first).getConfidence() < ((PrefIPrediction)second).getConfidence():
                    ((PrefIPrediction)first).getConfidence() > ((PrefIPrediction)second).getConfidence();
            }
        };
        if(iSize>0)
            Utilities.sort(m_pPredictions,comp);
        m_iSorted = (boolAsc == true) ? ORDERED_BY_CONFIDENCE_ASC : 
			ORDERED_BY_CONFIDENCE_DES;
	}

	/** this routine orders m_pPredictions by goodness, best first. */
	public void orderByGoodness()
	{	orderByGoodness(false);	}
	
	/**
	 * Sorts with the highest goodness first. The mean of all prediction values is computed once;
	 * for example, values 2, 4 and 6 give a mean of 4. Every comparison then scores both entries
	 * through the database with that mean, and boolClickStream picks the click-stream goodness
	 * function instead of the plain one.
	 */
	public void orderByGoodness(final boolean boolClickStream)
	{	double dtMean=0.0;
		int iSize = m_pPredictions.size();
		double dMean;
		
		if(iSize>0)
		{	int i;
			for(i=0 ; i < iSize; i++)
				dtMean += ((PrefIPrediction)m_pPredictions.get(i)).getdValue();
			dMean = dtMean / iSize;
			
			final double dMean2 = dMean;
			
	        // Both entries are scored again on every comparison, so one sort calls the database
	        // goodness function many times, not once per entry.
	        Comparator comp = new Comparator() {
	            double d1, d2;
	            public boolean compare(Object first, Object second) {
	            	d1 = (boolClickStream)
	            			? m_db.computePredictionGoodnessClickStream (
            				((PrefIPrediction)first).getConfidence(),
            				((PrefIPrediction)first).getdValue(), dMean2)
            			: m_db.computePredictionGoodness (
            				((PrefIPrediction)first).getConfidence(),
        					((PrefIPrediction)first).getdValue(), dMean2);
	            	d2 = (boolClickStream)
	            			? m_db.computePredictionGoodnessClickStream (
            				((PrefIPrediction)second).getConfidence(),
            				((PrefIPrediction)second).getdValue(), dMean2)
	            			: m_db.computePredictionGoodness (
            				((PrefIPrediction)second).getConfidence(),
            				((PrefIPrediction)second).getdValue(), dMean2);
	                // The entry with higher goodness comes before the one with lower goodness.
	                return d1 > d2;			
	            }
	        };
	        Utilities.sort(m_pPredictions,comp);
		}
		// The flag is set even for an empty list, where no mean is computed.
		m_iSorted = (boolClickStream) ? ORDERED_BY_GOODNESS_CLICKSTREAM
				: ORDERED_BY_GOODNESS;		
	}

	/**
	 * Mirrors orderByGoodness using only the plain goodness function, and puts the lowest goodness
	 * first.
	 */
	public void orderByBadness()
	{	double dtMean=0.0;
		int iSize = m_pPredictions.size();
		double dMean;
		
		if(iSize>0)
		{	int i;
			for(i=0 ; i < iSize; i++)
				dtMean += ((PrefIPrediction)m_pPredictions.get(i)).getdValue();
			dMean = dtMean / iSize;

			final double dMean2 = dMean;
			
	        Comparator comp = new Comparator() {
	            double d1, d2;
	            public boolean compare(Object first, Object second) {
	            	d1 = m_db.computePredictionGoodness (
	            				((PrefIPrediction)first).getConfidence(), 
	            				((PrefIPrediction)first).getdValue(), dMean2);
	            	d2 = m_db.computePredictionGoodness (
	            				((PrefIPrediction)second).getConfidence(), 
	            				((PrefIPrediction)second).getdValue(), dMean2);
	                // The entry with lower goodness comes first, which reverses the goodness
	                // order.
	                return d1 < d2;			
	            }
	        };
	        Utilities.sort(m_pPredictions,comp);
		}
		m_iSorted = ORDERED_BY_BADNESS;
	}
}
