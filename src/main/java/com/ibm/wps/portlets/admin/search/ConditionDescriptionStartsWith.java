/*
 * Supplies the message key that labels the 'description starts with' search condition; the rest of
 * its behaviour is inherited from ConditionDescription.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

public final class ConditionDescriptionStartsWith extends ConditionDescription implements Serializable {

	private	static		Logger			logger		= LogManager.getLogManager().getLogger(ConditionDescriptionStartsWith.class);

	private static final String iDisplayKey = "search.conditionDescriptionStartsWith.displayKey"; // message key

	/**
	 * Returns the same constant key on every call.
	 */
	public String getDisplayKey()
	{
		return iDisplayKey;
	}
}
