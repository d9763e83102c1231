/*
 * Filter node that accepts predictions, transactions and ratings whose item matches the collected
 * genre set according to PrefItem.hasGenre, or the reverse when m_boolNOT is set. Genre IDs are
 * collected through add before filtering, and each accept method first looks the item up in m_db.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

/**
 *  This class provides a way to filter relevant items by Genre values
 */
public class GenreFilter extends ParseFilterNode
{
	private final static String COPYRIGHT = 
				"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
				"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	PrefGenreSet	m_genre;
	PrefDB 			m_db;
/**
 * @param db PrefDB
 * @param boolNOT boolean
 */
public GenreFilter( PrefDB db, boolean boolNOT )
{
	super( 19, boolNOT );
	m_genre = new PrefGenreSet(db);
	m_db = db;
}
public void add( int lID )
{
	m_genre.add( lID );
}
public boolean acceptIPrediction( PrefIPrediction pred )
{
	PrefItem pItem = PrefItem.findItem( m_db, pred.getItemID() );
	// An item that is missing or not loaded is rejected even when m_boolNOT is set, so negation
	// never admits unknown items.
	if (pItem == null || !pItem.isLoaded())
		return false;

	else if( m_boolNOT )
		return !pItem.hasGenre( m_genre );
	else
		return pItem.hasGenre( m_genre );
}
public boolean acceptTransaction( PrefTransaction trx )
{
	PrefItem pItem = PrefItem.findItem( m_db, trx.getItemID() );
	if (pItem == null || !pItem.isLoaded())
		return false;

	else
	{
		boolean bResult = pItem.hasGenre( m_genre );
		if (m_boolNOT)
			return !bResult;

		else
			return bResult;
	}
}
public boolean acceptRating( PrefRating rating )
{
	PrefItem pItem = PrefItem.findItem( m_db, rating.getItemID() );
	if (pItem == null || !pItem.isLoaded())
		return false;

	else
	{
		boolean bResult = pItem.hasGenre( m_genre );
		if (m_boolNOT)
			return !bResult;

		else
			return bResult;
	}
}
}
