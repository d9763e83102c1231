/*
 * Iterates over a prediction list, skipping entries that fail a filter tree or a count tree. A
 * PrefFilteredListIterator parses both trees from the "filter" and "count" properties and accepts
 * only certain token types. Each hasMoreElements call advances the base iterator to the next
 * accepted entry and caches it in m_nextPred; nextElement and getNextPrediction only read that
 * cache. So hasMoreElements must come before each fetch, and calling it twice in a row skips an
 * entry.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.IntList;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Properties;

public class PrefQueryPredictionListIterator extends PrefPredictionListIterator {
	 private static final String COPYRIGHT = "Licensed Materials - Property of Sample Software, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Sample Software 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Sample Software.";

	/**
	 * Holds the entry last found by findNext, or a default-constructed prediction once the list is
	 * used up.
	 */
	PrefIPrediction m_nextPred;
	PrefFilteredListIterator filteredIterator;
	/**
	 * Set when a filter was given but failed to parse; findNext then rejects every entry, so
	 * iteration yields nothing.
	 */
	boolean m_bBadFilter;

	public PrefQueryPredictionListIterator(PrefDB db, final ArrayList userList,
			final IntList itemList, final PrefPredictionListIterator predIter,
			final Properties prop) {
		// The base copy constructor shares the list but restarts at position 0; a "start" property
		// in init can move it.
		super(predIter);
		
		// Create the anonymous PrefFilteredListIterator
	    filteredIterator = new PrefFilteredListIterator (db, prop) {
	    	// token types allowed in prediction filters
	    	public boolean isValid(int nTokenType)
	    	{
	    		switch (nTokenType)
	    		{
	    		// Lists the token type codes accepted in filters; isValid returns false for any
	    		// other type.
	    		case 11:
	    		case 12:
	    		case 13:
	    		case 14:
	    		case 15:
	    		case 17:
					case 18:
					case 19:
	    		case 25:
	    			return true;
	    		}
	    		return false;
	    	}
	    };

	    // Must run after filteredIterator is created, because init writes the parse roots on it.
	    init(prop, userList, itemList);
	}

	public PrefQueryPredictionListIterator(PrefDB db, final ArrayList userList,
			final IntList itemList, final PrefPredictionList predList,
			final Properties prop) {
		super(predList);
		
		// Create the anonymous PrefFilteredListIterator
	    filteredIterator = new PrefFilteredListIterator (db, prop) {
	    	// token types allowed in prediction filters
	    	public boolean isValid(int nTokenType)
	    	{	switch (nTokenType)
	    		{	case 11:
	    			case 12:
	    			case 13:
	    			case 14:
	    			case 15:
	    			case 17:
					case 18:
					case 19:
	    			case 25:
	    				return true;
	    		}
	    		return false;
	    	}
	    };

		init(prop, userList, itemList);
	}
	
	void init(final Properties prop, final ArrayList userList, final IntList itemList) {

		filteredIterator.m_pFilterRoot = null;
		m_bBadFilter = false;
		int lStart = 0;
		String strTemp = prop.getProperty("start");
		// Integer.parseInt throws NumberFormatException on non-numeric text; setPosition clamps
		// the value to the list size.
		if (strTemp != null) {
			lStart = Integer.parseInt(strTemp);
			setPosition(lStart);
	    }
    	String strFilter = prop.getProperty("filter");
		if (strFilter != null)
		{	filteredIterator.m_pFilterRoot = filteredIterator.parseFilter(strFilter, userList, itemList);
	    	// A null parse result marks the filter as bad rather than leaving the iteration
	    	// unfiltered.
	    	if (null == filteredIterator.m_pFilterRoot) {
	    		m_bBadFilter = true;
			    Object[] obj = { strFilter };
				Logger.getLogger("Server").error( 
					MessageFormat.format(LMStrings.getText(LMStrings.IDS_QUERYPREDICTIONLISTITERATOR_BAD_QP_FILTER), obj));
					new Exception().printStackTrace();
			}
	    }
    	
    	String strCount = prop.getProperty("count");
		if (strCount != null)
		{	int lPredictions = getSize();
    		
    		// The count tree is parsed with the full list size, not the number of entries left
    		// after the start position or the filter.
    		filteredIterator.m_pCountRoot = filteredIterator.parseCount(strCount, lPredictions, userList, itemList);
	    	// A bad count is only logged; its root stays null, and findNext then applies no count
	    	// test.
	    	if (null == filteredIterator.m_pCountRoot) {
			    Object[] obj = { strCount };
				Logger.getLogger("Server").error( 
					MessageFormat.format(LMStrings.getText(LMStrings.IDS_QUERYPREDICTIONLISTITERATOR_BAD_QP_COUNT), obj));
			}
	    }
	}


    public boolean hasMoreElements()
    {	findNext();
    	// Advances to the next accepted entry and returns false when that entry's item ID is -1.
    	return (m_nextPred.getItemID() != -1);	}

    public PrefPrediction nextElement()
    {	return new PrefPrediction(filteredIterator.m_db, 
				m_nextPred.getItemID(), m_nextPred.getdValue(), m_nextPred.getConfidence());		}

    public PrefIPrediction getNextPrediction()
    {	return m_nextPred;	}

    void findNext() {
	    boolean boolFilter;
	    boolean boolCount;
	    PrefIPrediction pred;
	    
	    do {
	    	if (!super.hasMoreElements()) { 
	    		m_nextPred = new PrefIPrediction();		// invalid prediction
	    		return;
	    	}
	        pred = super.getNextPrediction();
	        // Without a parsed filter, entries pass unless the filter was bad; the count test runs
	        // only for entries that passed the filter.
	        boolFilter = (filteredIterator.m_pFilterRoot != null) ? accept(pred, filteredIterator.m_pFilterRoot) : !m_bBadFilter;
	        boolCount = boolFilter && ((filteredIterator.m_pCountRoot == null) || accept(pred, filteredIterator.m_pCountRoot));
	    } while (!boolFilter || !boolCount);
	    
	    m_nextPred = pred;
	}

	// evaluates the parse tree for pred, short-circuiting AND/OR operators
	boolean accept(PrefIPrediction pred, ParseNode pNode)
	{	boolean boolRet = false;
		ParseOpNode pOper;

		if(pNode.left()!=null)	boolRet = accept(pred, pNode.left());
		boolean boolDoRight = true;

		if(pNode.getType() == 1) {	// operator node
			pOper = (ParseOpNode)pNode;
			if(boolRet==false && pOper.isAND())	// no use checking next if we already found false
				boolDoRight = false;
			else if(boolRet==true && pOper.isOR())	// no use checking next if we already found true
				boolDoRight = false;
		}
		else boolRet = pNode.accept(pred);
		if(boolDoRight && pNode.right()!=null) boolRet = accept(pred, pNode.right());

		return boolRet;
	}
}
