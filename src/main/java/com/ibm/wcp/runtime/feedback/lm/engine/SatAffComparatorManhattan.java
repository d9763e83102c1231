package com.ibm.wcp.runtime.feedback.lm.engine;

import java.util.Iterator;

public class SatAffComparatorManhattan extends SaturnAffinityComparator
{
	public int similarity(SaturnAffinitySet lhs, SaturnAffinitySet rhs)
	{
		Iterator iter = lhs.iterator();

		double totalDistance = 0.0;
		double distanceDifference = 0.0;

		while (iter.hasNext())
		{
			SaturnAffinity aff = (SaturnAffinity) iter.next();
			totalDistance += aff.itemRating_;
			SaturnAffinity match = rhs.find(aff.id_);
			if (match != null)
			{
				// Activity types match, difference between ratings is contributor
				distanceDifference += Math.abs(match.itemRating_ - aff.itemRating_);
			}
			else
			{
				// Contributor is positive difference from null (indeterminate) affinity
				distanceDifference += aff.itemRating_;
			}
		}

		// Share of the lhs rating total left unmatched: a total of 10 with a difference of 2 gives
		// 80. Items only in rhs are ignored, and differences above the total give a negative
		// result.
		return (int) (100.0 * (1.0 - distanceDifference/totalDistance));
	}

}
