package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Properties;

/**
 * This class rolls up transactions of the same item and activity
 */

public class ECommerceFilter extends PrefTransactionFilter {
	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * @param strName
	 * @param pDB
	 */
	public ECommerceFilter(String strName, PrefDB pDB) {
		super(strName, pDB);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wcp.runtime.feedback.lm.share.PrefInstance#reinit()
	 */
	public boolean reinit() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wcp.runtime.feedback.lm.share.PrefFilterBase#getInfo()
	 */
	public PrefFilterInfo getInfo() {
		return new PrefFilterInfo(
			"eCommerceFilter", 
			"LikeMinds eCommerce Transaction Filter", 
			"1", 
			"0", 
			"SUBST_BUILD_LABEL");
	}

	/* (non-Javadoc)
	 * @see com.ibm.wcp.runtime.feedback.lm.share.PrefTransactionFilter#processTransaction(java.util.Properties, int, com.ibm.wcp.runtime.feedback.lm.share.PrefRater, com.ibm.wcp.runtime.feedback.lm.share.PrefTransaction)
	 */
	public boolean processTransaction(
		Properties property,
		int trxSetId,
		PrefRater rater,
		PrefTransaction trxData) {
		// Always returns false. An unknown activity is logged but not reported as an error.
		PrefTransactionSetInfo trxFamily =
			getDB().getTransactionSetMgr().getInfo(trxSetId);

		//Check to make sure legal transaction type
		PrefTransactionTypeSet trxTypeSet = trxFamily.getTypeSet();
		// A transaction with an activity outside the set's type set is logged and dropped without
		// being stored.
		if (!trxTypeSet.isValid(trxData.getActivityID())) {
			Logger.getLogger("Server").error(
				MessageFormat.format(
					LMStrings.getText(LMStrings.IDS_ECOMMERCEFILTER_UNKNOWN_ACTIVITY),
					new Object[] {
						getName(),
						Integer.toString(trxData.getActivityID())}));
			return false;
		}

		//Set default adjusted count
		trxData.setAdjustedCount(trxData.getValue());
		//Initialize rollup routine to get xaction type and transactionSet
		PrefTransactionType trxType = trxTypeSet.getType(trxData.getActivityID());
		PrefTransactionSet xactionSet = rater.getTransactions(trxSetId);

		Iterator xactionIter =
			xactionSet.getIterator(trxData.getItemID(), trxData.getActivityID());

		// The transaction is stored as a new record when none exists yet for this item and
		// activity, or when its type does not roll up. adjustCount runs only on this path.
		if (!xactionIter.hasNext() || !trxType.rollup()) {
			// No records, just insert transaction as is.
			trxTypeSet.adjustCount(trxData);
			xactionSet.add(trxData);
		} else {
			// The first matching record absorbs the new transaction. Any further matches are
			// folded into it and removed, leaving one record per item and activity.
			PrefTransaction xaction = (PrefTransaction) xactionIter.next();
			xaction.merge(trxData, trxType);
			if (xactionIter.hasNext()) {
				cleanup(xactionSet, xactionIter, xaction, trxType);
			}
			xactionSet.update(xaction);
			}

			return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wcp.runtime.feedback.lm.share.PrefRatingFilter#processRating(java.util.Properties, int, com.ibm.wcp.runtime.feedback.lm.share.PrefRater, com.ibm.wcp.runtime.feedback.lm.share.PrefRating)
	 */
	public boolean processRating(
		Properties property,
		int lSetID,
		PrefRater rater,
		PrefRating rating) {
		return false;
	}
	/**
	 * Sums raw values and decayed values from each extra record into the kept record. For example,
	 * kept value 2 plus extras 3 and 1 gives value 6. The adjusted count becomes the kept count
	 * plus decayValue(3, t1) plus decayValue(1, t2).
	 */
	void cleanup(
		PrefTransactionSet xactionSet,
		Iterator xactionIter,
		PrefTransaction trxData,
		PrefTransactionType trxType) {
		double adjCount = trxData.getAdjustedCount();
		double value = trxData.getValue();
		PrefTransaction xaction;
		// Iterate in the rest of the records
		while (xactionIter.hasNext()) {
			xaction = (PrefTransaction) xactionIter.next();
			xactionSet.remove(xaction);
			// decay the rest
			adjCount += trxType.decayValue(xaction.getValue(), xaction.getTimeStamp());
			value += xaction.getValue();
	
		}
		// Set new adj count
		trxData.setAdjustedCount(adjCount);
	
		// Set new value
		trxData.setValue(value);
	}

}
