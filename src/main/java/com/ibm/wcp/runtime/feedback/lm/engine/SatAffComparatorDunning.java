/*
 * Scores two affinity sets by how little their weighted entropies change when merged. The
 * entropies of lhs and rhs are summed and the merged set's entropy is subtracted. The absolute
 * difference d becomes 1000 / (d + 1), truncated, so equal sums give 1000, the score falls as d
 * grows, and d = 9 gives 100.
 */
package com.ibm.wcp.runtime.feedback.lm.engine;

import java.util.Iterator;

/*******************************************************************************
 * SatAffComparatorDunning
 */ 
public class SatAffComparatorDunning extends SaturnAffinityComparator
{
    private final static String COPYRIGHT = Recommender.COPYRIGHT;

    /***************************************************************************
     * @see com.ibm.wcp.runtime.feedback.lm.engine.SaturnAffinityComparator#similarity(SaturnAffinitySet, SaturnAffinitySet)
     */  
    public int similarity(SaturnAffinitySet lhs, SaturnAffinitySet rhs)
    {
        double dAnswer = WeightedEntropy(lhs) + WeightedEntropy(rhs);

        // Merge set
        SaturnAffinitySet mergedSet = new SaturnAffinitySet(lhs, rhs);
        dAnswer -= WeightedEntropy(mergedSet);

        // Dunning says we need to multiply by -2 for the math to work.
        // => 2*Abs (ans)
        // Dunning uses the answer, but if we do, the similarity can be huge

        double dScore = Math.abs (dAnswer);

        return (int) (1000.0 / (dScore+1.0));
    }

    // === private ===
    
    /***************************************************************************
     * WeightedEntropy
     */  
    private double WeightedEntropy(SaturnAffinitySet affinities)
    {
        // The total sums every rating, including zero or negative ones, while only positive
        // ratings add entropy terms. For weights 1 and 1 the total is 2 and each term is 1 *
        // -log2(0.5) = 1, giving 2.
        Iterator iter = affinities.iterator();
        SaturnAffinity pAff;
        double dAffinityTotal = 0.0;
        while (iter.hasNext()){
            pAff = (SaturnAffinity) iter.next();
            dAffinityTotal += pAff.itemRating_;
        }

        double dWeightedEntropy = 0.0;
        
        // A zero total gives entropy 0 and avoids dividing by zero.
        if (dAffinityTotal != 0.0) 
        {
            iter = affinities.iterator();
            while (iter.hasNext()){
                pAff = (SaturnAffinity) iter.next();
                // Strategy is '-sum(W*log2(W/total))'
                if (pAff.itemRating_ > 0)
                {
                    double p = pAff.itemRating_ / dAffinityTotal;
                    // This check keeps log2 from receiving 0, which would give negative infinity.
                    if (0 == p) {       
                        continue;
                    }
                    dWeightedEntropy -= pAff.itemRating_ * log2 (p);
                }
            }
        }

        return dWeightedEntropy;
    }
    
    /***************************************************************************
     * log2
     */  
    private   double log2(double x)
    {
        return Math.log(x)/Math.log(2.0);
    }
//   END SatAffComparatorDunning
}
