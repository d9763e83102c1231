/*
 * Scores how strongly two affinity sets overlap with a chi-squared statistic over a two-by-two
 * table of rating weights. Cell BB sums the lhs ratings whose IDs rhs also holds, and BN sums the
 * other lhs ratings. NB is the rhs total minus BB, and NN is whatever remains of the total given
 * to the constructor. The expected cells come from the row and column shares.
 */
package com.ibm.wcp.runtime.feedback.lm.engine;

import java.util.Iterator;

/*******************************************************************************
 * SatAffComparatorChiSquared
 */ 
public class SatAffComparatorChiSquared extends SaturnAffinityComparator
{
    private final static String COPYRIGHT = Recommender.COPYRIGHT;

    double totalObs_;
    
    /***************************************************************************
     * SatAffComparatorChiSquared ctor.
     */ 
    public SatAffComparatorChiSquared(double totalObs)
    {
        totalObs_ = totalObs;
    }
    
    /***************************************************************************
     * @see com.ibm.wcp.runtime.feedback.lm.engine.SaturnAffinityComparator#similarity(SaturnAffinitySet, SaturnAffinitySet)
     */ 
    public int similarity(SaturnAffinitySet lhs, SaturnAffinitySet rhs)
    {
        // A zero total would divide by zero in the shares below, so the score is 0.
        if (totalObs_ == 0.0) 
        {
            return 0;
        }
        
        double obsNN = 0.0; 
        double obsBB = 0.0;
        double obsNB = 0.0;
        double obsBN = 0.0;
        
        Iterator iter = lhs.iterator();
        SaturnAffinity affinity = null;
        while (iter.hasNext()){
            affinity = (SaturnAffinity) iter.next();
            SaturnAffinity match = rhs.find(affinity.id_);
            if (match != null) {
                obsBB += affinity.itemRating_;
            }else     {
                obsBN += affinity.itemRating_;
            }
        }
        double rhsTotal = 0.0;
        iter = rhs.iterator();
        while (iter.hasNext()){
            affinity = (SaturnAffinity) iter.next();
            rhsTotal += affinity.itemRating_;
        }
        obsNB = rhsTotal - obsBB;
        obsNN = totalObs_ - obsBB - obsBN - obsNB;
        
        double rowMLE = (obsBB + obsBN) / totalObs_;
        double colMLE = (obsBB + obsNB) / totalObs_;
        double expBB = rowMLE * colMLE * totalObs_;
        double expBN = rowMLE * (1 - colMLE) * totalObs_;
        double expNB = (1 - rowMLE) * colMLE * totalObs_;
        double expNN = (1 - rowMLE) * (1 - colMLE) * totalObs_;
        // A zero expected cell would divide by zero in the sum below, so the score is 0.
        if (expBB == 0.0 || expBN == 0.0 || expNB == 0.0 || expNN == 0.0) 
        {
            return 0;
        }
        // With a total of 100, lhs weight 20 of which 10 is shared, and rhs weight 30, the
        // observed cells are 10, 10, 20 and 60 against expected 6, 14, 24 and 56. That gives about
        // 2.67 + 1.14 + 0.67 + 0.29 = 4.76, returned truncated as 4.
        double chiSq = (obsBB - expBB) * (obsBB - expBB) / expBB
                    + (obsBN - expBN) * (obsBN - expBN) / expBN
                    + (obsNB - expNB) * (obsNB - expNB) / expNB
                    + (obsNN - expNN) * (obsNN - expNN) / expNN;
        if (Double.isNaN(chiSq)) 
        {
            return 0;
        }
        return (int)chiSq;
    }
//   END SatAffComparatorChiSquared
}
