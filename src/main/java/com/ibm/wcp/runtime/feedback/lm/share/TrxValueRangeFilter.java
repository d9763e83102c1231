package com.ibm.wcp.runtime.feedback.lm.share;

//--------------------------------------------------------------/
//
//  Class for trx 'value range' filter nodes.
//  We provide a begin and end value, and every trx 
//  with value between these two values are included in the 
//  result set (if 'NOT' is false otherwise excluded).
//--------------------------------------------------------------/
public class TrxValueRangeFilter extends ParseFilterNode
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
     * Inclusive bounds on the transaction value. If begin exceeds end, the plain filter rejects
     * every transaction.
     */
    double m_dBegin;
    double m_dEnd;

    //********************************************************
    // Entry points
    //********************************************************

    //-------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------
    public TrxValueRangeFilter(double dBegin, double dEnd,
                                     boolean boolNOT)
    {
        super(23, boolNOT);
        m_dBegin = dBegin;
        m_dEnd = dEnd;
    }
    //-------------------------------------------------------------
    // Does the user transaction satisfy this condition
    //-------------------------------------------------------------
    public boolean acceptTransaction(PrefTransaction trx)
    {
        double lValue = trx.getValue();

        // Both ends count as inside. With begin 10.0 and end 20.0, values of 10.0 and 20.0 pass
        // and 20.5 does not. A NaN value counts as outside.
        boolean bResult = (lValue >= m_dBegin && lValue <= m_dEnd);
        // NOT turns the filter into an exclusion of the range.
        if ( m_boolNOT) return !bResult;
        else return bResult;
    }
}
