package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * class PrefCommonRatingsIterator
 *
 */
public class PrefCommonRatingsIterator implements PrefRatingIterator {
	private static final String COPYRIGHT=
		  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

	PrefRatingIterator m_pIterator1;
	PrefRatingIterator m_pIterator2;
	
	PrefRating m_pRating1;
	PrefRating m_pRating2;
	PrefRating m_nextMatch;
	
/*
	Find the next item rated by both raters.

	Ratings that are not seen-rated are skipped; otherwise the
	iterator with the lower item ID is advanced until the item
	IDs are the same. On a match both iterators are advanced.
	m_nextMatch is null when there are no more matches.
*/
	void findNextMatch()
	{
		// Both rating streams must come in ascending item id order, or this merge misses common
		// items.
		while ((m_pRating1 != null) && (m_pRating2 != null))
		{
			int lItemID1 = m_pRating1.getItemID();
			int lItemID2 = m_pRating2.getItemID();

			if (! m_pRating1.isSeenRated())
			{
				// Ratings that are not seen-rated are dropped before any id comparison.
				m_pRating1 = m_pIterator1.nextElement();
			}
			else if (! m_pRating2.isSeenRated())
			{
				m_pRating2 = m_pIterator2.nextElement();			
			}
			else if (lItemID1 == lItemID2)
			{
				// found it
				m_nextMatch = m_pRating1;
				// The match returned is rater 1's rating. Both streams advance so the same item is
				// not matched twice.
				m_pRating1 = m_pIterator1.nextElement();
				m_pRating2 = m_pIterator2.nextElement();
				return;
			}
			else if (lItemID1 < lItemID2)
			{
				// advance 1
				m_pRating1 = m_pIterator1.nextElement();
			}
			else if (lItemID1 > lItemID2)
			{
				// advance 2
				m_pRating2 = m_pIterator2.nextElement();
			}		
		}
		
		// if the above loop didnt exit via the 'if found return'
		// then there are no more 'pairs' of ratings to return
		if ((m_pRating1 == null) || (m_pRating2 == null))
			m_nextMatch = null;		
	}

	public PrefCommonRatingsIterator(PrefRater rater1, PrefRater rater2, int lSetID)
	{
		m_pIterator1 = rater1.getRatings(lSetID);
		m_pIterator2 = rater2.getRatings(lSetID);
		
		// If either iterator is null, both current ratings stay null, so m_nextMatch stays null
		// and hasMoreElements is false.
		if ((m_pIterator1 == null) || (m_pIterator2 == null))
		{
			// nothing to iterate
		}
		else
		{
			// initialize the two ratings and call the method
			// to find the first match	
			m_pRating1 = m_pIterator1.nextElement();
			m_pRating2 = m_pIterator2.nextElement();
			findNextMatch();

		}
	}
	/**
	Returns the current match and looks ahead for the one
	to return on the following call.
				
	@return an object of type PrefRating */
	public PrefRating nextElement() {
		
		// The next match is found ahead of time. After the end, this returns null.
		PrefRating pRating = m_nextMatch;
		findNextMatch();
		return pRating;
	}
	
	public boolean hasMoreElements() {
		if (m_nextMatch == null)
			return false;
		else
			return true;
	}

}
