package com.ibm.wps.pe.pc.std.core.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This implementation stores the current portlet setting in a simple array.
 *
 */
public class PreferencesHierarchyImpl {
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, (C) Copyright Example Vendor 2001, 2006 - "
			+ "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	private final static Logger logger = LogManager.getLogManager().getLogger(PreferencesHierarchyImpl.class);

	//
	// The layers are kept in a fixed-size array used as a stack. The size of the array
	// is determined by STACK_SIZE defined below.
	//
	private final static int STACK_SIZE = 3;
	private PreferenceSet[] preferenceSets = new PreferenceSet[STACK_SIZE];
	/**
	 * -1 means the stack is empty.
	 */
	private int top = -1;
	private boolean hasInvisibleTopLayer = false;
	private boolean hasInvisibleLayer = false;

	/**
	 * addLayer.
	 * <br>
	 * If the array is too small, an ArrayIndexOutOfBoundsException is thrown.
	 * @param preferenceSet
	 */
	public void addLayer(PreferenceSet preferenceSet)
	{
		boolean logging = logger.isLogging(112);
		if (logging)
			logger.entry(112, "addLayer", preferenceSet);

		preferenceSets[++top] = preferenceSet;
		// A newly pushed layer is visible, so any earlier hidden state no longer applies to the
		// top.
		hasInvisibleTopLayer = false;

		if (logging)
			logger.exit(112, "addLayer", this);
	}

	/**
	 * exchangeLayer.
	 * <br>
	 * If there was a hidden top layer, then we should add a layer rather than replace one.
	 * If there is no layer at all, an exception is thrown.
	 * <br>
	 * @param preferenceSet
	 */
	public void exchangeLayer(PreferenceSet preferenceSet)
	{
		boolean logging = logger.isLogging(112);
		if (logging)
			logger.entry(112, "exchangeLayer", preferenceSet);

		if (hasInvisibleTopLayer)
			addLayer(preferenceSet);
		else
			preferenceSets[top] = preferenceSet;

		hasInvisibleTopLayer = false;

		if (logging)
			logger.exit(112, "exchangeLayer", this);
	}

	/**
	 * hideLayer.
	 * <br>
	 * Removes the top layer and marks it as hidden.
	 */
	public void hideLayer()
	{
		boolean logging = logger.isLogging(112);
		if (logging)
			logger.entry(112, "hideLayer");

		// The slot is cleared and top drops by one. On an empty stack this index is -1 and throws
		// ArrayIndexOutOfBoundsException.
		preferenceSets[top--] = null;

		hasInvisibleTopLayer = true;
		// Unlike hasInvisibleTopLayer, this flag is never reset.
		hasInvisibleLayer = true;

		if (logging)
			logger.exit(112, "hideLayer", this);
	}

	/**
	 * get.
	 * <br>
	 * @param names
	 * @return Preference
	 */
	public Preference get(String names)
	{
		boolean logging = logger.isLogging(112);
		if (logging)
			logger.entry(112, "get", names);

		Preference result = null;

		// The search starts at the top, so the highest layer that defines the name wins. Null
		// layers are skipped.
		for (int ii = top; result == null && ii >= 0; --ii)
		{
			PreferenceSet set = preferenceSets[ii];
			if (set != null)
			{
				result = set.findByPreferenceName(names);
				if (logging)
					logger.text(112, "get", "layer " + ii + ": " + result);
			}
			else
			{
				if (logging)
					logger.text(112, "get", "layer " + ii + " is null, no result available");
			}
		}

		if (logging)
			logger.exit(112, "get", result);

		return result;
	}
	/**
	 * getDefault.
	 * <br>
	 * @param names
	 * @return Preference
	 */
	public Preference getDefault(String names)
	{
		boolean logging = logger.isLogging(112);
		if (logging)
			logger.entry(112, "getDefault", names);

		int ii = top;

		// If the top layer is visible and top > 0 (there is something below this layer) then
		// we should skip the top layer.

		if (ii > 0 && !hasInvisibleTopLayer)
		{
			if (logging)
				logger.text(112, "getDefault", "skipping layer " + ii);

			ii--;
		}

		Preference result = null;

		// Unlike get, this loop expects every layer from ii down to 0 to be non-null.
		for (; result == null && ii >= 0; --ii)
		{
			result = preferenceSets[ii].findByPreferenceName(names);
			if (logging)
				logger.text(112, "getDefault", "layer " + ii + ": " + result);
		}

		if (logging)
			logger.exit(112, "getDefault", result);

		return result;
	}

	/**
	 * collectNames.
	 * <br>
	 * @param nameList
	 * @param excludeNames
	 */
	public void collectNames(Set nameList, Set excludeNames)
	{
		int ii = top;

		// If the top layer is visible, its names are added first.
		if (!hasInvisibleTopLayer)
			nameList.addAll(preferenceSets[ii--].getPreferenceNames());

		// The excluded names are removed before the lower layers are added,
		// so they only affect the names collected so far.
		if (excludeNames != null)
			nameList.removeAll(excludeNames);

		for (; ii >= 0; --ii)
			nameList.addAll(preferenceSets[ii].getPreferenceNames());
	}

	/**
	 * allPreferences.
	 * <br>
	 * @return <code>Map</code> of all Preferences accessible from the top layer.
	 */
	public Map allPreferences()
	{
		return collectPreferences(top);
	}

	/**
	 * defaultPreferences.
	 * <br>
	 * @return <code>Map</code> of all Preferences accessible from the second layer.
	 */
	public Map defaultPreferences()
	{
		// With a single visible layer (top 0), this passes -1 and returns an empty map.
		return hasInvisibleTopLayer ? collectPreferences(top) : collectPreferences(top - 1);
	}

	/**
	 * Layers are applied from the bottom up, so a preference in a higher layer replaces one of the
	 * same name below it.
	 */
	private Map collectPreferences(final int maxLevel)
	{
		boolean logging = logger.isLogging(112);
		if (logging)
			logger.entry(112, "collectPreferences", new Integer(maxLevel));

		Map pref = new HashMap();
		for (int ii = 0; ii <= maxLevel; ii++)
		{
			for (Iterator iter = preferenceSets[ii].iterator(); iter.hasNext();)
			{
				Preference preference = (Preference) iter.next();
				if (logging)
					logger.text(112, "collectPreferences", "adding " + preference + " on level " + ii);

				pref.put(preference.getName(), preference);
			}
		}
		if (logging)
			logger.exit(112, "collectPreferences", pref);

		return pref;
	}

	public boolean hasInvisibleTopLayer()
	{
		return hasInvisibleTopLayer;
	}

	/**
	 * @return whether a layer has ever been hidden
	 */
	public boolean hasInvisibleLayer()
	{
		return hasInvisibleLayer;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append(" hiddenTopLayer=").append(hasInvisibleTopLayer);
		sb.append(" hiddenLayer=").append(hasInvisibleLayer).append("\n");
		for (int ii = top; ii >= 0; --ii)
			sb.append("\t").append(preferenceSets[ii]).append("\n");

		return sb.toString();
	}
}
