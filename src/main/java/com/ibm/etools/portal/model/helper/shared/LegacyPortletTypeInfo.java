/*
 * Records the legacy portlet API choices for a new portlet on top of the inherited common values.
 * It keeps strings for the application name, UID, portlet ID and cache setting, an array of
 * allowed states, and two insertion-ordered maps from parameter name to value. Each getter returns
 * what its setter last stored.
 */
package com.ibm.etools.portal.model.helper.shared;

import com.ibm.etools.portal.tools.instantmodel.ILegacyPortletTypeInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A new portlet of the portal's own portlet API: beside the common values, its application (name,
 * UID, context parameters), its portlet ID, the states it allows, whether its cache is shared, and
 * its config parameters.
 */
public class LegacyPortletTypeInfo extends AbstractPortletTypeInfo implements ILegacyPortletTypeInfo {
	private String applicationName;
	private String applicationUID;
	private String portletID;
	/**
	 * Starts as an empty array, so getAllows gives an array rather than null until setAllows is
	 * called.
	 */
	private String[] allows = new String[0];
	private String cacheShared;
	private final Map contextParameters = new LinkedHashMap();
	/**
	 * In both parameter maps, setting a name again replaces its value but keeps its first position
	 * in the names array.
	 */
	private final Map configParameters = new LinkedHashMap();

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String name) {
		applicationName = name;
	}

	public void setApplicationContextParameter(String name, String value) {
		contextParameters.put(name, value);
	}

	public String[] getApplicationContextParameterNames() {
		return (String[]) contextParameters.keySet().toArray(new String[contextParameters.size()]);
	}

	public String getApplicationContextParameterValue(String name) {
		// Returns null for a context parameter name never set.
		return (String) contextParameters.get(name);
	}

	public String getApplicationUID() {
		return applicationUID;
	}

	public void setApplicationUID(String uid) {
		applicationUID = uid;
	}

	public String getPortletID() {
		return portletID;
	}

	public void setPortletID(String id) {
		portletID = id;
	}

	public String[] getAllows() {
		return allows;
	}

	public void setAllows(String[] allows) {
		// The caller's array is stored as given, so later changes to it show through getAllows.
		this.allows = allows;
	}

	public String getCacheShared() {
		return cacheShared;
	}

	public void setCacheShared(String cacheShared) {
		this.cacheShared = cacheShared;
	}

	public void setPortletConfigParameter(String name, String value) {
		configParameters.put(name, value);
	}

	public String[] getPortletConfigParameterNames() {
		return (String[]) configParameters.keySet().toArray(new String[configParameters.size()]);
	}

	public String getPortletConfigParameterValue(String name) {
		// Returns null for a config parameter name never set.
		return (String) configParameters.get(name);
	}
}
