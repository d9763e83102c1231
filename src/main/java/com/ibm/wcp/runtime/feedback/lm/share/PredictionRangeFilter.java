/*
 * Filters predictions by value: a prediction passes when its value lies in the closed range from
 * start to end, or lies outside it when the NOT flag is set.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * class PredictionRangeFilter extends ParseFilterNode
 *
 */
public class PredictionRangeFilter extends ParseFilterNode {
	private static final String COPYRIGHT=
		  "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
		+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

	double m_dStart;
	double m_dEnd;
	
	public PredictionRangeFilter(double dBegin, double dEnd, boolean boolNOT)
	{
		super(13, boolNOT);
		m_dStart = dBegin;
		m_dEnd = dEnd;
	}

	public boolean acceptIPrediction(PrefIPrediction pred)
	{
		if (m_boolNOT)
		{
			// Both bounds are inclusive; with start 2.0 and end 4.0, a value of 4.0 passes without
			// NOT and is rejected with it.
			return !((pred.getdValue() >= m_dStart) && (pred.getdValue() <= m_dEnd)); 
		}
		else //m_boolNOT == false
		{
			return (pred.getdValue() >= m_dStart) && (pred.getdValue() <= m_dEnd); 
		}
	}
}
