package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSet;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionTypeSet;

import java.util.Iterator;

/**
 *	This class is a constructor for a simple saturn engine
 */
public class SatAffConstructorChkOut extends SaturnAffinityConstructor
{
	// Decay factor (unused)
    double                     decay_;
    
	// Checkout transaction family
    int                        xactionFamily_;
 	
	// Type set for checkouts
	PrefTransactionTypeSet	   xactionTypeSet_;
	

    /**
     * The transaction family and its type set are read once here and kept for every compute call.
     */
    public SatAffConstructorChkOut(SaturnEngine engine)
    {
		xactionFamily_ = engine.getXactionFamilyId();
		xactionTypeSet_ = engine.getDB().getTransactionSetMgr().getInfo(xactionFamily_).getTypeSet();
    }
    
    /**
     *	Compute an affinity between itemID and the target of an active PrefRater
     *  
     *  @param rater an input PrefRater
     *  @param itemID a unique ID for the input item
     *	@param xactionID a typed transaction occurring in the history of rater
     *	@param quantity a quantity of checkouts
     */
    public double compute(PrefRater rater, int itemID, int xactionID, int quantity)
    {
        double        aff = 0;
        
        // The rater's transactions are iterated and adjusted while holding the rater's mutex, the
        // same lock the other constructors take.
        synchronized (rater.getMutex())
        {
        	// We only want to handle Checkouts when we are building affinities
			PrefTransactionSet xactionSet = rater.getTransactions(xactionFamily_);
			Iterator xactions = xactionSet.getIterator(itemID, xactionID);
			while (xactions.hasNext())
			{
				PrefTransaction xaction = (PrefTransaction) xactions.next();
				// We adjust according to the looping transactions
				xactionTypeSet_.adjustCount(xaction);
				// Weight by the mentor weight of the transaction type
				double weight = xactionTypeSet_.getType(xaction.getActivityID()).mentorWeight();
				// Each transaction adds its adjusted count times the mentor weight of its
				// activity: count 3 at weight 0.5 adds 1.5. adjustCount runs before the count is
				// read. quantity is ignored, and no transactions give 0.
				aff += xaction.getAdjustedCount()*weight;
			}
        }
        return aff;
    }
}
