package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

/**
 * Simple implementation of a filtered Iterator over predictions.
 */
public class PrefFilteredPredictionListIterator extends PrefPredictionListIterator {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    PrefDB m_db;
	PrefGenreSet m_include;
	PrefGenreSet m_exclude;
	PrefIPrediction m_nextPred;
	
	/**
	 * Creates an iterator over a PrefPredictionListIterator which filters outs 
	 * the predictions where the corrisponding item doesn't match the 
	 * <tt>PrefGenreSelector</tt>. If a Genre is both included and excluded, the 
	 * exclude overrides the include.
	 */
	public PrefFilteredPredictionListIterator(PrefDB db, PrefPredictionListIterator predIter, PrefGenreSelector genreSel, int lStart) {
		super(predIter);
		m_db = db;
		PrefGenreSelector pGenreSel = genreSel;
		// These are the selector's own set objects, not copies, so later changes to the selector
		// change what this iterator filters.
		m_include = pGenreSel.getIncludeSet();
		m_exclude = pGenreSel.getExcludeSet();
		setPosition(lStart);
	}
	
	/**
	 * Creates an iterator over a PrefPredictionList which filters outs 
	 * the predictions where the corrisponding item doesn't match the 
	 * PrefGenreSelector. If a Genre is both included and excluded, the 
	 * exclude overrides the include.
	 */
	public PrefFilteredPredictionListIterator(PrefDB db, PrefPredictionList predList, PrefGenreSelector genreSel, int lStart) {
		super(predList);
		m_db = db;
		PrefGenreSelector pGenreSel = genreSel;
		m_include = pGenreSel.getIncludeSet();
		m_exclude = pGenreSel.getExcludeSet();
		setPosition(lStart);
	}

	/**
	 * See <code>PrefListIterator</code>
	 */
	public boolean hasMoreElements(){
		// Every call runs findNext, which pulls from the underlying iterator; nextElement only
		// converts the last match found here.
		findNext();
		// An item ID of -1 marks the end of the matches.
		return m_nextPred.getItemID() != -1;
	}
	
	/**
	 * See <code>PrefListIterator</code>
	 */
   public PrefIPrediction getNextPrediction(){
      return m_nextPred;
   }

	/**
	 * See <code>PrefListIterator</code>
	 */
	public PrefPrediction nextElement(){
		//convert iPrediction to PrefPrediction object
    	return new PrefPrediction(m_db, m_nextPred.getItemID(), m_nextPred.getdValue(), m_nextPred.getConfidence());
	}
	
	/**
	 * finds the next iPrediction. Sets m_nextPred.
	 */
    public void findNext(){
		// Exclusion is tested before inclusion, so an item with both an excluded and an included
		// genre is dropped. Missing or unloaded items are skipped. An empty include set admits
		// every item that is not excluded.
		while (super.hasMoreElements()) {
        	PrefIPrediction pred = super.getNextPrediction();
            PrefItem pItem = PrefItem.findItem(m_db, pred.getItemID());
            if (pItem != null && pItem.isLoaded() && !pItem.hasGenre(m_exclude)) {
				if (m_include.isEmpty() || pItem.hasGenre(m_include)) {
                	m_nextPred = pred;
					return;
				}
			}
        }
        // No match is left, so a default prediction is stored and hasMoreElements reports the end.
        m_nextPred = new PrefIPrediction();
    }
}
