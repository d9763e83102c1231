package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction;
import com.ibm.wcp.runtime.feedback.lm.share.XactionIdPair;

/**
 *	This class describes an affinity held by a rater with respect to one
 *  of the items rated in the transaction database.
 *
 *  A single affinity is pairing between a product and a unique xactionID.
 *  Note that a product may have many valid affinities with respect to any
 *  a single rater.
 *
 *  The mechanism for computing a set of affinities given a rater's past history
 *  of transactions is implemented in SaturnAffinityConstructor.
 */
public class SaturnAffinity
{
    XactionIdPair   id_;
    double          itemRating_;

    SaturnAffinity(int itemID, int xactionID, double itemRating)
    {
        id_ = new XactionIdPair(itemID, xactionID);
        itemRating_ = itemRating;
    }

	/**
	 *	Create an affinity based on a PrefTransaction
	 */
	SaturnAffinity(PrefTransaction xaction, double itemRating)
	{
		id_ = new XactionIdPair(xaction);
		itemRating_ = itemRating;
	}

	/**
	 *	Create an affinity that is smaller than any other
	 */
	SaturnAffinity()
	{
		id_ = new XactionIdPair();
		itemRating_ = -1.0;
	}
	
	/**
	 *	Compare this affinity to another
	 */
	public boolean lessThan(SaturnAffinity rhs)
	{
		// Orders by itemID, then activityID; the rating is not compared. The Entropy comparator's
		// merge walk depends on sets following this order.
		return (id_.itemID_ < rhs.id_.itemID_ ||
				(id_.itemID_ == rhs.id_.itemID_ && id_.activityID_ < rhs.id_.activityID_));
	}
	
	/**
	 *	Compare this affinity to another
	 */
	public boolean equals(Object rhs)
	{
		// Equality depends only on the id pair, so two affinities for the same pair are equal
		// whatever their ratings.
		if (rhs instanceof SaturnAffinity)
			return id_.equals(((SaturnAffinity) rhs).id_);
		else
			return false;
	}
}
