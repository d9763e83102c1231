/*
 * Labels the 'contains' keyword search: ConditionKeyword looks this key up in nls.commonAdmin for
 * the request locale.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

public final class ConditionKeywordContains extends ConditionKeyword implements Serializable {

	private	static		Logger			logger		= LogManager.getLogManager().getLogger(ConditionKeywordContains.class);

	/**
	 * If the bundle lacks this key, getDisplayName logs the error and returns an empty name.
	 */
	private static final String iDisplayKey = "search.conditionKeywordContains.displayKey"; // message key

	public String getDisplayKey() {
		return iDisplayKey;
	}
}
