package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.XactionIdPair;

/**
 *	This class is an interface that designates the characteristics of a class
 *	that compares two SaturnAffinitySet values.  The predicate is used to map 
 *	all affinity triads (raterID, itemID, xactionID) into a single integer.
 */
public abstract class SaturnAffinityComparator
{
    /**
     *	Compare two affinity sets and return an integer indicating similarity
     *  
     *  @param lhs a basic affinity set to be compared
     *  @param rhs another basic affinity set to be compared
     *	@return an integer indicating of the comparison (larger => better)
     */
    public abstract int similarity(SaturnAffinitySet lhs, SaturnAffinitySet rhs);

    /**
     *	Compute a corrected prediction distribution
     *  
     *  @param lhs the affinity set to be corrected
     *  @param rhs another basic affinity set to be compared
     *  @param id the item to have rated / predicted
     *  @param pred the uncorrected prediction
     *	@return a rating / prediction ( -1 == no rating )
     */
    public double prediction(SaturnAffinitySet lhs, SaturnAffinitySet rhs, XactionIdPair id, double pred )
    {
    	// The default returns pred unchanged. SatAffComparatorEntropy overrides it and returns
    	// -1.0 when there is nothing to compare.
    	return pred;
    }

}
