package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.XactionIdPair;

import java.util.Iterator;

public class SatAffComparatorEntropy extends SaturnAffinityComparator
{
	/**
	 * Number of rating levels per set; the relation table is m_lScale by m_lScale and every
	 * normalized rating is an index below m_lScale.
	 */
	int 	m_lScale;
	
	public static final int	MAX_SCALE = 25; // maximum admissible scale
	
	/**
	 *	Create an affinity comparator that compares two sets of affinities based on
	 *  the Entropy Method 
	 */
	public SatAffComparatorEntropy(int scale)
	{
		// Caps the scale at MAX_SCALE. A zero or negative scale is kept as given, and then
		// similarity returns 0 and prediction returns -1.0.
		m_lScale = (scale < MAX_SCALE) ? scale : MAX_SCALE;
	}
	
	/**
	 *	Uncertainty Coefficient (U), or the Entropy distance measure, can be
	 *  employed as a measure of the degree of similarity between two rows, 
	 *  or two columns, of a contingency table.
	 */
	public int similarity(SaturnAffinitySet lhs, SaturnAffinitySet rhs)
	{
		double dHx = 0;
		double dHy = 0;
		double dHxy = 0;
		double dUxy = 0;
		double dP = 0;

		int lNumItemType = lhs.getNumItemType();
		int lNumObservedItemType = 0;

		// If no items are available, there is no similarity
		if ( lNumItemType == 0 || m_lScale <= 0 )
			return 0;

		// Rows are lhs rating levels and columns rhs levels. Row and column 0 also collect items
		// present in only one set.
		int[][] relationTbl = new int[m_lScale][m_lScale];

		// Initialize the table elements.
		for (int i=0; i<m_lScale; i++)
		{
			for (int j=0; j<m_lScale; j++)
			{
				relationTbl[i][j] = 0;
			}
		}
				
		// Compute the realtion table between lhs and rhs on a itemType base.

		// Assume both SaturnAffinity Array are sorted, atleast both have same order

		double maxAff1 = lhs.maxAffinity();
		double maxAff2 = rhs.maxAffinity();

		Iterator iter1 = lhs.iterator();
		Iterator iter2 = rhs.iterator();

		SaturnAffinity aff1 = null;
		SaturnAffinity aff2 = null;

		if ( iter1.hasNext() )
			aff1 = (SaturnAffinity) iter1.next();

		if ( iter2.hasNext() )
			aff2 = (SaturnAffinity) iter2.next();


		// Merge walk over both sets in lessThan order. Each distinct item is counted once in
		// lNumObservedItemType, and only equal ids land off row and column 0. Both iterators must
		// ascend in the same order, or matching items are counted as two unmatched ones.
		while ( aff1 != null || aff2 != null )
		{
			lNumObservedItemType++;

			if ( aff1 == null )
			{
				relationTbl[0][NormalizeAffinity(aff2.itemRating_, maxAff2, m_lScale)]++;

				if ( iter2.hasNext() )
					aff2 = (SaturnAffinity) iter2.next();
				else
					aff2 = null;
			}
			else if ( aff2 == null )
			{
				relationTbl[NormalizeAffinity(aff1.itemRating_, maxAff1, m_lScale)][0]++;
				
				if ( iter1.hasNext() )
					aff1 = (SaturnAffinity) iter1.next();
				else
					aff1 = null;
			}
			else if ( aff1.equals(aff2) )
			{
				relationTbl[NormalizeAffinity(aff1.itemRating_, maxAff1, m_lScale)][NormalizeAffinity(aff2.itemRating_, maxAff2, m_lScale)]++;

				if ( iter1.hasNext() )
					aff1 = (SaturnAffinity) iter1.next();
				else
					aff1 = null;

				if ( iter2.hasNext() )
					aff2 = (SaturnAffinity) iter2.next();
				else
					aff2 = null;
			}
			else if ( aff1.lessThan(aff2) )
			{
				relationTbl[NormalizeAffinity(aff1.itemRating_, maxAff1, m_lScale)][0]++;

				if ( iter1.hasNext() )
					aff1 = (SaturnAffinity) iter1.next();
				else
					aff1 = null;
			}
			else
			{
				relationTbl[0][NormalizeAffinity(aff2.itemRating_, maxAff2, m_lScale)]++;

				if ( iter2.hasNext() )
					aff2 = (SaturnAffinity) iter2.next();
				else
					aff2 = null;
			}
		}

		// null * null entries
		relationTbl[0][0]+= lNumItemType - lNumObservedItemType;

		// Compute Uncertainty Coefficient

		int[] sumRow = new int[m_lScale];
		// Cell [0][0] was padded with the item types seen in neither set. Every cell divided by
		// lNumItemType is then a share of all item types.
		int[] sumCol = new int[m_lScale];

		for (int i=0; i<m_lScale; i++)
		{
			sumRow[i] = 0;

			for (int j=0; j<m_lScale; j++)
			{
				sumRow[i] += relationTbl[i][j]; // compute sum row i
			}
		}

		for (int j=0; j<m_lScale; j++)
		{
			sumCol[j] = 0;

			for (int i=0; i<m_lScale; i++)
			{
				sumCol[j] += relationTbl[i][j]; // compute sum col j
			}
		}

		// Entropy uses natural logs. Empty rows are skipped because Math.log(0) is -Infinity and 0
		// times that is NaN.
		for (int i=0; i<m_lScale; i++)
		{
			if ( sumRow[i] != 0 )
			{
				dP = sumRow[i]/(double)lNumItemType;
				dHx -= dP * Math.log(dP);
			}
		}

		for (int j=0; j<m_lScale; j++)
		{
			if ( sumCol[j] != 0 )
			{
				dP = sumCol[j]/(double)lNumItemType;
				dHy -= dP * Math.log(dP);
			}
		}

		// Joint entropy. U = 2(Hx+Hy-Hxy)/(Hx+Hy) stays within 0..1, so the result is 0..100.
		// Identical level patterns give Hxy = Hx = Hy, so U is 1, which returns 100.
		for (int i=0; i<m_lScale; i++)
		{
			for (int j=0; j<m_lScale; j++)
			{
				if ( relationTbl[i][j] != 0 )
				{
					dP = relationTbl[i][j]/(double)lNumItemType;
					dHxy -= dP * Math.log(dP);
				}
			}
		}

		// Compute Uncertainty Coefficient 
		dUxy = 2*(dHx+dHy-dHxy)/(dHx+dHy);

		// Map uncertainty coefficient to a unsigned integer in range [0..100]
		return (int) ( 100*dUxy );
	}

	/**
	 *	Uncertainty Coefficient (U), or the Entropy distance measure, can be
	 *  employed for predictions given a vector of membership in fuzzy sets.
	 */
	public double prediction(SaturnAffinitySet lhs, SaturnAffinitySet rhs, XactionIdPair id, double pred)
	{
		// Returns -1.0 when there are no items or no scale. Otherwise it returns the sum over lhs
		// levels i >= 1 of i times P(rhs level lScore | lhs level i). The pred argument is not
		// used.
		double dP = 0;
		double dSumP = 0;

		int lNumItemType = lhs.getNumItemType();
		int lNumObservedItemType = 0;

		// lScore stays 0 when no rhs affinity matches id. A match is the same id object, or the
		// same itemID when id.activityID_ is -1. If several match, the last one wins.
		int lScore = 0;			// correct score for prediction

		// If no items are available, there is no prediction
		if ( lNumItemType == 0 || m_lScale <= 0 )
			return -1.0;

		int[][] relationTbl = new int[m_lScale][m_lScale];

		// Initialize the table elements.
		for (int i=0; i<m_lScale; i++)
		{
			for (int j=0; j<m_lScale; j++)
			{
				relationTbl[i][j] = 0;
			}
		}
				
		// Compute the realtion table between lhs and rhs on a itemType base.

		// Assume both SaturnAffinity Array are sorted, atleast both have same order

		double maxAff1 = lhs.maxAffinity();
		double maxAff2 = rhs.maxAffinity();

		Iterator iter1 = lhs.iterator();
		Iterator iter2 = rhs.iterator();

		SaturnAffinity aff1 = null;
		SaturnAffinity aff2 = null;

		if ( iter1.hasNext() )
			aff1 = (SaturnAffinity) iter1.next();

		if ( iter2.hasNext() )
			aff2 = (SaturnAffinity) iter2.next();


		while ( aff1 != null || aff2 != null )
		{
			lNumObservedItemType++;

			// we need the correct score (probabilty ditribution)
			// for this pair
			if ( aff2 != null )
			if ( ( aff2.id_ == id) || ( ( id.itemID_ == aff2.id_.itemID_ ) && ( id.activityID_ == -1 ) ) )
			{
				// normalized score for the prediction vector
				lScore = NormalizeAffinity(aff2.itemRating_, maxAff2, m_lScale);
			}

			if ( aff1 == null )
			{
				relationTbl[0][NormalizeAffinity(aff2.itemRating_, maxAff2, m_lScale)]++;

				if ( iter2.hasNext() )
					aff2 = (SaturnAffinity) iter2.next();
				else
					aff2 = null;
			}
			else if ( aff2 == null )
			{
				relationTbl[NormalizeAffinity(aff1.itemRating_, maxAff1, m_lScale)][0]++;
				
				if ( iter1.hasNext() )
					aff1 = (SaturnAffinity) iter1.next();
				else
					aff1 = null;
			}
			else if ( aff1.equals(aff2) )
			{
				relationTbl[NormalizeAffinity(aff1.itemRating_, maxAff1, m_lScale)][NormalizeAffinity(aff2.itemRating_, maxAff2, m_lScale)]++;

				if ( iter1.hasNext() )
					aff1 = (SaturnAffinity) iter1.next();
				else
					aff1 = null;

				if ( iter2.hasNext() )
					aff2 = (SaturnAffinity) iter2.next();
				else
					aff2 = null;
			}
			else if ( aff1.lessThan(aff2) )
			{
				relationTbl[NormalizeAffinity(aff1.itemRating_, maxAff1, m_lScale)][0]++;

				if ( iter1.hasNext() )
					aff1 = (SaturnAffinity) iter1.next();
				else
					aff1 = null;
			}
			else
			{
				relationTbl[0][NormalizeAffinity(aff2.itemRating_, maxAff2, m_lScale)]++;

				if ( iter2.hasNext() )
					aff2 = (SaturnAffinity) iter2.next();
				else
					aff2 = null;
			}
		}

		// null * null entries
		relationTbl[0][0]+= lNumItemType - lNumObservedItemType;

		// Compute Prediction, sum(P(x/y) , for all y , summed x*P(x/y)) 

		int[] sumRow = new int[m_lScale];

		for (int i=0; i<m_lScale; i++)
		{
			sumRow[i] = 0;

			for (int j=0; j<m_lScale; j++)
			{
				sumRow[i] += relationTbl[i][j]; // compute sum row i
			}
		}


		// now the predictions

		for (int i=1; i<m_lScale; i++)
		{
			if ( sumRow[i] != 0 )
			{
				// dP is the conditional probability P(x/y)
				// i is the affinity/score value
				// we need the correct score of y (lScore) !!
				dP = relationTbl[i][lScore]/(double)sumRow[i]; 
			}
			else
				dP = 0;

			// Row 0 is left out of the loop because its weight i is 0. For example, P = 0.5 at
			// level 3 adds 1.5.
			dSumP += i*dP;
		}

		return dSumP;
	}

	private double log2( double x )
	{
		return ( Math.log( x ) / Math.log( 2.0 ) );
	}

	/**
	 * Rounds affinity/maxAffinity onto 0..scoreBase-1. For example, 3 of max 4 with base 25 gives
	 * (int)(18 + 0.5) = 18. A max of 0 gives 0. The index is in range only for 0 <= affinity <=
	 * maxAffinity.
	 */
	private int NormalizeAffinity( double affinity, double maxAffinity, int scoreBase )
	{
		return ( maxAffinity != 0.0 ) ? (int)( affinity / maxAffinity * ( scoreBase - 1 ) + 0.5 ) : 0;
	}

}
