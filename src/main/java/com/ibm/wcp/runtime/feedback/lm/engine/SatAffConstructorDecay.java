/*
 * Scores a rater's affinity to an item so that older transactions count less. The constructor
 * reads a daily decay factor and a transaction family from engine configuration. compute then sums
 * a decayed weight for each matching transaction.
 */
package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.PrefEngine;
import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction;
import com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionSet;

import java.util.Iterator;

/**
 *	This class is a constructor for a simple saturn engine
 */
public class SatAffConstructorDecay extends SaturnAffinityConstructor
{
    double                     decay_ = 0.97;
    int                        xactionFamily_ = 0;

    public SatAffConstructorDecay(PrefEngine engine)
    {
        // A missing setting keeps the default factor of 0.97.
        Double  dTemp = engine.getDoubleConfigValue("engine.saturn.affinity.timeDecay");
        if (dTemp != null)
        {
            decay_ = dTemp.doubleValue();
        }
        String xactionFamily = engine.getStringConfigValue("engine.saturn.transactionFamily");
        if (xactionFamily == null)
        	xactionFamily = "user_transaction";
        xactionFamily_ = engine.getDB().getTransactionSetID(xactionFamily);
    }
    
    public double compute(PrefRater rater, int itemID, int xactionID, int quantity)
    {
        double        aff = 0;

		// Get the now time as a long
		long now = System.currentTimeMillis();

        synchronized (rater.getMutex())
        {
			PrefTransactionSet xactionSet = rater.getTransactions(xactionFamily_);
			Iterator xactions = xactionSet.getIterator(itemID, xactionID);
			while (xactions.hasNext())
			{
				PrefTransaction xaction = (PrefTransaction) xactions.next();
				// We use Math.floor to make integer days
				int days = (int) Math.floor(((now - xaction.getTimeStamp())/(24*60*60000)));
				// The decay is exponential in days
				double tmp = Math.pow(decay_, days);
				// Each transaction adds decay_ raised to its whole-day age, so with 0.97 a
				// three-day-old entry adds about 0.913. A timestamp later than now gives negative
				// days and a weight above 1.
				if (!Double.isNaN(tmp))
					aff += tmp;
			}
        }
        return aff;
    }
}
