package com.ibm.websphere.personalization.ui;

import java.io.Serializable;

/**
 * Uniform class that provides access to configuration values for the project UI classes.
 * 
 */
public class PznUiConfiguration implements Serializable {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor.";

	/**
	 * Both flags default to false; getDefaultConfiguration relies on these initial values.
	 */
	private boolean _fAllowHiddenNames = false;
	private boolean _fEnableTransactions = false;

	/**
	 * Returns a new configuration with hidden names and transactions disabled.
	 */
	public static PznUiConfiguration getDefaultConfiguration() {
		// Returns a new instance on every call, so setters applied to one result do not change the
		// defaults other callers receive.
		return new PznUiConfiguration();
	}

	/**
	 * Access method for a flag to decide if the editors and listers should record
	 * operations as part of a series (in CM, "transactions")
	 */
	public boolean enableTransactions() {
		return _fEnableTransactions;
	}

	/**
	 * Access method for a flag to decide if the editors and listers should allow hidden names
	 */
	public boolean allowHiddenNames() {
		return _fAllowHiddenNames;
	}

	/**
	 * Sets whether or not to enable transactions editing.
	 */
	public void setTransactionsEnabled(boolean fEnabled) {
		_fEnableTransactions = fEnabled;
	}
	
	/**
	 * Sets whether or not to enable hidden names.
	 */
	public void setAllowHiddenNames(boolean fAllow) {
		_fAllowHiddenNames = fAllow;
	}

}
