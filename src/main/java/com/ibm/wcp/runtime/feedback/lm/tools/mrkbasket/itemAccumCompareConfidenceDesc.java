/*
 * Orders ItemAccum objects by confidence, largest first: compare returns true only when both
 * arguments are ItemAccum and the first has strictly higher confidence, so any other object type
 * yields false.
 */
package com.ibm.wcp.runtime.feedback.lm.tools.mrkbasket;

import com.ibm.wcp.runtime.feedback.lm.util.Comparator;

/**
 * A comparator for sorting ItemAccum objects in descending order by Confidence- for TopN.
 */
public class itemAccumCompareConfidenceDesc implements Comparator {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	public itemAccumCompareConfidenceDesc() {
	}
	public itemAccumCompareConfidenceDesc(itemAccumCompareConfidenceDesc comp) {
	}
	public boolean compare(Object first, Object second) {
		// Ensure the types are correct.
		if (!(first instanceof ItemAccum && second instanceof ItemAccum))
			return false;

		// Strict greater-than: confidences 0.8 and 0.5 give true, but 0.5 and 0.5 give false in
		// either order.
		return (((ItemAccum) first).getConfidence() > ((ItemAccum) second).getConfidence());
	}
}
