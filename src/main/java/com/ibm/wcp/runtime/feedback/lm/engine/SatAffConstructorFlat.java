package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.runtime.feedback.lm.share.PrefRater;

/**
 *	This class is a constructor for a simple saturn engine in which all products are
 *	equally weighted regardless of time, etc.
 */
public class SatAffConstructorFlat extends SaturnAffinityConstructor
{
    public SatAffConstructorFlat()
    {
    }
    
    /**
     * Every item and transaction pair rates 1, whatever the rater, time or quantity.
     */
    public double compute(PrefRater rater, int itemID, int xactionID, int quantity)
    {
        return 1;
    }
}
