/*
 * Filter node that accepts a transaction when its timestamp lies inside a window, with the answer
 * inverted when the inherited NOT flag is set. The start bound is inclusive and always applied.
 * The end bound is inclusive but only used when it is greater than the start, so an end at or
 * before the start leaves the window open-ended.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

//--------------------------------------------------------------/
//
//  Class for transaction time stamp filter nodes
//--------------------------------------------------------------/
public class TimeStampFilter extends ParseFilterNode
{
    //********************************************************
    // Fields
    //********************************************************

    private static final String COPYRIGHT =
      "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
       "(C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    long    m_tmStartDateTime;
    long    m_tmEndDateTime;

    //********************************************************
    // Entry points
    //********************************************************

    //-------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------
    public TimeStampFilter(long tmStartDateTime, long tmEndDateTime, boolean boolNOT)
    {
        super(20, boolNOT);
        m_tmStartDateTime = tmStartDateTime;
        m_tmEndDateTime = tmEndDateTime;
    }
    //-------------------------------------------------------------
    // Does the transaction satisfy this condition
    //-------------------------------------------------------------
    public boolean acceptTransaction(PrefTransaction trx)
    {
        long tmTimeStamp = trx.getTimeStamp();

        boolean bResult = (tmTimeStamp >= m_tmStartDateTime);
        // For example, start 100 and end 200 rejects timestamp 500, but start 100 and end 0 (or
        // end 100) ignores the end and accepts 500.
        if ( bResult && m_tmEndDateTime > m_tmStartDateTime)
        {
            bResult = (tmTimeStamp <= m_tmEndDateTime);
        }
        // Negation is applied after both bounds, so NOT inverts the whole window rather than a
        // single bound.
        if ( m_boolNOT) return !bResult;
        else return bResult;
    }
}
