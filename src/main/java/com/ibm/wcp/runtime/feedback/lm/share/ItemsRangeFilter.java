package com.ibm.wcp.runtime.feedback.lm.share;

/**
 *  This class provides a way to filter relevant items by a range of IDs
 */
public class ItemsRangeFilter extends ParseFilterNode
{
	private final static String COPYRIGHT = 
				"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
				"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	double	m_dStart;
	double	m_dEnd;
/**
 * @param dBegin double
 * @param dEnd double
 * @param boolNOT boolean
 */
public ItemsRangeFilter( double dBegin, double dEnd, boolean boolNOT )
{
	super( 15, boolNOT );
	m_dStart = dBegin;
	m_dEnd = dEnd;
}
/**
 * Both ends are inclusive: a range of 10 to 20 accepts 10 and 20. If start is greater than end,
 * nothing is accepted unless NOT is set.
 */
public boolean acceptIPrediction( PrefIPrediction pred )
{
	if( m_boolNOT )
		return !(pred.getItemID() >= m_dStart && pred.getItemID() <= m_dEnd);
	else
		return pred.getItemID() >= m_dStart && pred.getItemID() <= m_dEnd;
}
}
