package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;

import java.util.Properties;

/**
 *  This class provides a way to store data into LikeMinds database
 */
public class DefTrxFilter extends PrefTransactionFilter
{
	private final static String COPYRIGHT = 
				"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
				"(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
				"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
/**
 * @param strName java.lang.String
 * @param pDB PrefDB
 */
public DefTrxFilter( String strName, PrefDB pDB )
{
	super( strName, pDB );
}
public boolean reinit()
{
	return true;
}
/**
* Gets this filter's identification
* @return PrefFilterInfo 
*/
public PrefFilterInfo getInfo()
{
	return new PrefFilterInfo( "genericFilter", "LikeMinds Generic Transaction Filter", "1", "0", "SUBST_BUILD_LABEL" );
}
/**
* Processes raw transaction data 
* @param property java.util.Properties 
* @param rater PrefRater 
* @param trxData PrefTransaction 
* @return boolean true (if error)
*/
public boolean processTransaction(Properties property, int lSetID, PrefRater rater, PrefTransaction trxData)
{
	// Each transaction is appended unchanged, with no rollup or count adjustment. Returning false
	// means no error.
	PrefTransactionSet trxSet = rater.getTransactions(lSetID);
	trxSet.add(trxData);

	return false;
}
/**
* Processes raw rating data 
* @param property java.util.Properties 
* @param rater PrefRater 
* @param rating PrefRating 
* @return boolean true (if error)
*/
public boolean processRating(Properties property, int lSetID, PrefRater rater, PrefRating rating)
{
	// Only the item, the value and the given set ID are passed. The rating's own user ID and set
	// ID are not used.
	rater.addRating(rating.getItemID(), rating.getValue(), 0, lSetID);
	return false;
}
}
