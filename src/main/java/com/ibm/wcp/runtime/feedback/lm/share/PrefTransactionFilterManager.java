package com.ibm.wcp.runtime.feedback.lm.share;

import com.ibm.wcp.runtime.feedback.lm.LMStrings;
import com.ibm.wcp.runtime.feedback.lm.db.PrefDB;
import com.ibm.wcp.runtime.feedback.lm.util.Logger;

import java.text.MessageFormat;
import java.util.HashMap;

/**
 * This class manages a set of named preference transaction filters.
 */
public class PrefTransactionFilterManager {
	private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - "
			+ "All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Corp.";

	// Data members.
	PrefDB m_pDB;
	/**
	 * Filters are cached by filter name; every access to the map goes through m_mutex.
	 */
	HashMap m_filters = new HashMap();
	Object m_mutex = new Object();

	//--------- Constants ---------//
	public static final String DEF_FILTER_CLASS = "libLMFilter";
	/**
	 * Matched as case-insensitive substrings by PrefTransactionFilter.createFilter.
	 */
	public static final String ECOMMERCE_FILTER_CLASS = "libECommerceFilter";

	/**
	 * Constructs a new filter manager object.
	 */
	public PrefTransactionFilterManager(PrefDB pDB) {
		m_pDB = pDB;
	}

	//------------------------ Member Functions -----------------------//

	/**
	 * Reports a handle to the database.
	 */
	public PrefDB getDB() {
		return m_pDB;
	}

	/**
	 * Reports a named filter.
	 */
	public PrefTransactionFilter getFilter(String strFilter) {
		// loadFilter runs with the lock held and takes it again, which Java monitors allow;
		// holding it keeps concurrent callers from creating two filters for one name.
		synchronized (m_mutex) {
			// Check to see if the filter is currently loaded.
			PrefTransactionFilter pFilter;
			pFilter = (PrefTransactionFilter) m_filters.get(strFilter);

			// The filter is not loaded.
			if (pFilter == null) {
				// Create and initialize a new filter
				if (loadFilter(strFilter)) {
					pFilter = (PrefTransactionFilter) m_filters.get(strFilter);
				}
			}

			return pFilter;
		}
	}

	/**
	 * Loads a named filter.
	 */
	boolean loadFilter(String strFilter) {
		boolean boolReturn = true;
		PrefDB pDB = getDB();

		// Get the filter type, which defines the filter implementation.
		String strType = getDB().getStringConfigValue(strFilter + ".type");
		// Lookup is two-step: "<filter>.type" names a type, defaulting to the filter name itself,
		// and "<type>.server" names the implementation. Filter "f" with no type reads "f.server".
		if (strType == null)
			strType = strFilter;

		// Get the name of the filter implementation to use.
		String strVal = getDB().getStringConfigValue(strType + ".server");
		if (strVal == null) {
			strVal = DEF_FILTER_CLASS; // use the default!!!
		}

		// Create a filter object with the information in the filter object.
		PrefTransactionFilter filter =
			PrefTransactionFilter.createFilter(strVal, strFilter, pDB);
		// A failed creation is logged with the implementation name and nothing is cached, so the
		// next getFilter tries again.
		if (filter == null) {
			// Create filter failed. log error and return
			Object[] args = { strVal };
			Logger.getLogger(
					"Server").error(
					MessageFormat.format(
						LMStrings
							.getText(LMStrings.IDS_TXFILTERMANAGER_CREATE_FILTER_FAILED),
						args));
			return false;
		}

		// Add the filter to the current set of filters.
		synchronized (m_mutex) {
			m_filters.put(strFilter, filter);
		}

		return boolReturn;
	}

	/**
	 * Reports if the named filter is loaded.
	 */
	boolean isFilterLoaded(String strFilter) {
		// Check to see if the filter is currently loaded.
		PrefTransactionFilter pFilter = null;

		synchronized (m_mutex) {
			pFilter = (PrefTransactionFilter) m_filters.get(strFilter);

			return pFilter != null;
		}
	}
}
