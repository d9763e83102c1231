/*
 * Base for filter nodes: it stores the filter code each subclass passes in and the NOT flag that
 * the subclasses' accept methods use to invert their result.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

/**
 *  This class provides some boolean algebra capabilities to support additional 
 *  filtering of transactions and predictions
 */
public class ParseFilterNode extends ParseNode
{
	private final static String COPYRIGHT = 
				"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
				"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * When true, subclasses invert their match, though GenreFilter still rejects items it cannot
	 * find or that are not loaded.
	 */
	boolean m_boolNOT;
	int		m_iFilter;

	public static final int	typeRating		= 0;
	public static final int	typePrediction	= 1;
	public static final int	typeConfidence	= 2;
	public static final int	typeGenre		= 3;
	public static final int	typeItems		= 4;
	public static final int	typeSQL			= 5;

public ParseFilterNode( int iFilter, boolean boolNOT )
{
	m_iFilter = iFilter;
	m_boolNOT = boolNOT;
}
public int getType()
{
	return 2;
}
}
