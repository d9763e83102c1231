package com.ibm.wcp.runtime.feedback.lm.engine;

/** Accumulates all needed first and second order normalized moments.
 */
public class PredictionAccumulator
{
    private final static String COPYRIGHT = Recommender.COPYRIGHT;

    /**
     * These are running weighted sums: sum(w*v), sum(w*v*v) and sum(w). For example, accum(1,4)
     * and accum(1,2) give 6, 20 and 2, so the mean is 3 and the second moment is 20/2 - 9 = 1.
     */
    double m_value;
    double m_valueSquare;
    double m_sumWeights;
    int    m_count;

    /**
     * PredictionAccumulator
     * 
     */
    public PredictionAccumulator()
    {
        m_value = 0.0;
        m_valueSquare = 0.0;
        m_sumWeights = 0.0;
        m_count = 0;
    }

    /**
     * accum
     * 
     * @param weight
     * @param value
     */
    public void accum(double weight, double value)
    {
        m_value += weight*value;
        m_valueSquare += weight*value*value;
        m_sumWeights += weight;
        ++m_count;
    }
    
    /**
     * accumZeroes
     * 
     * @param totalWeight
     */
    public void accumZeroes(double totalWeight)
    {
        // This replaces the weight sum rather than adding to it, and leaves the count alone.
        // Weight not covered by accum then acts like zero values: with the sums above,
        // accumZeroes(4) lowers the mean to 6/4 = 1.5.
        m_sumWeights = totalWeight;
    }
    
    /**
     * getValue
     * 
     * @return normalized value 
     */
    public double getValue()
    {
        if (m_sumWeights == 0.0) 
        {
            return 0.0;
        }

        return m_value/m_sumWeights;
    }
    
    /**
     * getValue
     * 
     * @return normalized value 
     */
    public double getValue(double weight)
    {
        // This normalizes by the caller's weight instead of the stored sum; a zero weight gives 0
        // instead of dividing.
        if (weight == 0.0) 
        {
            return 0.0;
        }

        return m_value/weight;
    }
    
    /**
     * get2ndMoment
     * 
     * @return 2nd moment
     */
    public double get2ndMoment()
    {
        if (m_sumWeights == 0.0) 
        {
            return 0.0;
        }
        
        double mean = getValue();

        return (m_valueSquare/m_sumWeights) - (mean*mean);
    }
    
    /**
     * get2ndMoment
     * 
     * @return 2nd moment
     */
    public double get2ndMoment(double weight)
    {
        if (weight == 0.0) 
        {
            return 0.0;
        }
        
        double mean = getValue(weight);

        return (m_valueSquare/weight) - (mean*mean);
    }

    /**
     * getCount
     * 
     * @return the number of calls to accum()
     */ 
    public int getCount()
    {
         return m_count;
    }

    /**
     * getWeight
     * 
     * @return the sum of the weights
     */ 
    public double getWeight()
    {
         return m_sumWeights;
    }
//   END PredictionAccumulator
}
