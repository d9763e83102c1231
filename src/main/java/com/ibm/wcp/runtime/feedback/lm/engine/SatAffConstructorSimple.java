/*
 * Computes an affinity as the plain sum of adjusted counts over a rater's transactions for one
 * item and transaction ID, within the engine's transaction family, with no time or type weighting.
 */
package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSet;

import java.util.Iterator;

/**
 *	This class is a constructor for a simple saturn engine
 */
public class SatAffConstructorSimple extends SaturnAffinityConstructor
{
    double                     decay_;
    int                        xactionFamily_;

    SatAffConstructorSimple(SaturnEngine engine)
    {
        xactionFamily_ = engine.getXactionFamilyId();
    }
    
    public double compute(PrefRater rater, int itemID, int xactionID, int quantity)
    {
        double        aff = 0;

        // The rater's mutex is held for the whole walk over its transactions, and an item with no
        // matching transactions yields 0.
        synchronized (rater.getMutex())
        {
			PrefTransactionSet xactionSet = rater.getTransactions(xactionFamily_);
			Iterator xactions = xactionSet.getIterator(itemID, xactionID);
			while (xactions.hasNext())
			{
				PrefTransaction xaction = (PrefTransaction) xactions.next();
				aff += xaction.getAdjustedCount();
			}
        }
        return aff;
    }
}
