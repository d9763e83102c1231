package com.ibm.wcp.runtime.feedback.lm.engine;

import java.util.Iterator;

public class SatAffComparatorEuclid extends SaturnAffinityComparator
{
	public int similarity(SaturnAffinitySet lhs, SaturnAffinitySet rhs)
	{
		Iterator iter = lhs.iterator();
		
		double lhsSquares = 0.0;
		double diffSquares = 0.0;
		
		// Only lhs items are visited, so items found only in rhs add nothing to the distance.
		while (iter.hasNext())
		{
			SaturnAffinity aff = (SaturnAffinity) iter.next();
			
			SaturnAffinity match = rhs.find(aff.id_);
			if (match == null)
			{
				// Contributor is positive difference from null (indeterminate) affinity
				double lhsRatingSquare = aff.itemRating_ * aff.itemRating_;
				diffSquares += lhsRatingSquare;
				lhsSquares += lhsRatingSquare;
			}
			else
			{
				// Activity types match, difference between ratings is contributor
				double coordDifference = match.itemRating_ - aff.itemRating_;
				diffSquares += coordDifference * coordDifference;
				double lhsRating = aff.itemRating_;
				lhsSquares += lhsRating * lhsRating;
			}
		}

		// Identical vectors are fully similar
		if (diffSquares == 0.0)
			return 100;
		// 100 divided by the Euclidean distance: distance 4 gives 25. Distances below 1 give more
		// than 100, for example 0.5 gives 200.
		return (int) (100.0 / Math.sqrt(diffSquares));
	}
}
