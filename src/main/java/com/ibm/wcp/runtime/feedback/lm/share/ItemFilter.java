/*
 * Filter node that accepts predictions, transactions and ratings by item ID, checking each against
 * the IDs collected through add, with m_boolNOT turning the match into an exclusion.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.util.IntBoolTable;

/**
 *  This class provides a way to filter relevant items by item IDs
 */
public class ItemFilter extends ParseFilterNode
{
	private final static String COPYRIGHT = 
				"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
				"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	IntBoolTable m_items = new IntBoolTable();
/**
 * @param boolNOT boolean
 */
public ItemFilter( boolean boolNOT )
{
	super( 15, boolNOT );
}
public void add( int lID )
{
	// Only true is ever stored, so the table acts as a set of item IDs.
	m_items.put( lID, true );
}
public boolean acceptIPrediction( PrefIPrediction pred )
{
	if( m_boolNOT )
		return !m_items.get( pred.getItemID() );
	else
		return m_items.get( pred.getItemID() );
}
public boolean acceptTransaction( PrefTransaction trx )
{
	// The match is decided by the table alone, with no database lookup, unlike GenreFilter.
	boolean bAccept = m_items.get( trx.getItemID() );
	if (m_boolNOT)
		return !bAccept;

	else
		return bAccept;
}
public boolean acceptRating( PrefRating rating )
{
	boolean bAccept = m_items.get( rating.getItemID() );
	if (m_boolNOT)
		return !bAccept;

	else
		return bAccept;
}
}
