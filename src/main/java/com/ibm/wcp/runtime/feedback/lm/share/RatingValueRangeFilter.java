package com.ibm.wcp.runtime.feedback.lm.share;

//--------------------------------------------------------------/
//
//  Class for rating 'value range' filter nodes.
//  We provide a begin and end value, and every rating 
//  with value between these two values are included in the 
//  result set (if 'NOT' is false otherwise excluded).
//--------------------------------------------------------------/
public class RatingValueRangeFilter extends ParseFilterNode
{
    //********************************************************
    // Fields
    //********************************************************

    private static final String COPYRIGHT =
      "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
       "(C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Inclusive bounds of the accepted rating value. If begin is above end, no value lies inside,
     * so the plain filter rejects every rating and the NOT form accepts every rating.
     */
    double  m_dBegin;
    double  m_dEnd;

    //********************************************************
    // Entry points
    //********************************************************

    //-------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------
    public RatingValueRangeFilter(double dBegin, double dEnd,
                                     boolean boolNOT)
    {
        super(22, boolNOT);
        m_dBegin = dBegin;
        m_dEnd = dEnd;
    }
    //-------------------------------------------------------------
    // Does the user rating satisfy this condition
    //-------------------------------------------------------------
    public boolean acceptRating(PrefRating rating)
    {
        double lValue = rating.getValue().getDoubleValue();

        // Both ends count as inside. With begin 2.0 and end 4.0, ratings of 2.0 and 4.0 pass and
        // 4.5 does not. A NaN value fails both comparisons and counts as outside.
        boolean bResult = (lValue >= m_dBegin && lValue <= m_dEnd);
        // NOT turns the filter into an exclusion of the range.
        if ( m_boolNOT) return !bResult;
        else return bResult;
    }
}
