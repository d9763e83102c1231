package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;

/**
 *	This class is an interface for computing an affinity between a piece of 
 *  product and a rater based on the raters transaction history.
 *
 *  It is expected that the implementation of the these classes will
 *  implement a sequence of strategies dealing typically with Transactional
 *  corpora.  Thus, for example, in a digital Library, the items will be 
 *  documents and the corpora might include the set of documents hit by
 *  a rater, or the set downloaded, etc.
 */
public abstract class SaturnAffinityConstructor
{
    /**
     *	Construct a rating based on a single transaction between a rater 
     *  and an item 
     *  @param rater the input PrefRater
     *  @param itemID a unique ID for the item
     *	@param xactionID a unique ID for the transaction (or transaction set)
     *	@param quantity the number of items involved in the transaction (e.g., searches)
     */
    public abstract double compute(PrefRater rater, int itemID, int xactionID, int quantity);
    
    /**
     *	Construct a rating based on a single transaction between a rater 
     *  and an item 
     *  @param rater the input PrefRater
     *  @param itemID a unique ID for the item
     *	@param xactionID a unique ID for the transaction (or transaction set)
     */
    public double compute(PrefRater rater, int itemID, int xactionID)
    {
        // quantity defaults to 1. The Flat, Simple, Decay and ChkOut constructors all ignore
        // quantity, so for them both overloads give the same result.
        return compute(rater, itemID, xactionID, 1);
    }
}
