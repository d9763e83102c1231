/*
 * Records the JSR 168 choices for a new portlet on top of the inherited common values. It keeps
 * two insertion-ordered maps, one from mime type to modes and one from preference name to values,
 * and two plain strings. Each setter stores a value and each getter reads back what was last set.
 */
package com.ibm.etools.portal.model.helper.shared;

import com.ibm.etools.portal.tools.instantmodel.IJSRPortletTypeInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A new JSR 168 portlet: beside the common values, the mime types it supports with their modes, its
 * preferences and their validator, and its resource bundle.
 */
public class JSRPortletTypeInfo extends AbstractPortletTypeInfo implements IJSRPortletTypeInfo {
	/**
	 * Setting a mime type again replaces its modes but keeps its first position, so
	 * getSupportedMimeTypes lists types in the order they were first set.
	 */
	private final Map mimeTypes = new LinkedHashMap();
	private final Map preferences = new LinkedHashMap();
	private String preferencesValidator;
	private String resourceBundle;

	public void setSupportedMimeType(String type, String[] modes) {
		mimeTypes.put(type, modes);
	}

	public void resetSupportedMimeTypes() {
		mimeTypes.clear();
	}

	public String[] getSupportedMimeTypes() {
		return (String[]) mimeTypes.keySet().toArray(new String[mimeTypes.size()]);
	}

	public String[] getSupportedModesForMimeType(String type) {
		// Returns null for a type never set, or for any type after resetSupportedMimeTypes, which
		// clears only the mime types and leaves the preferences.
		return (String[]) mimeTypes.get(type);
	}

	public void setPortletPreference(String name, String[] values) {
		preferences.put(name, values);
	}

	public String[] getPortletPreferenceNames() {
		return (String[]) preferences.keySet().toArray(new String[preferences.size()]);
	}

	public String[] getPortletPreferenceValues(String name) {
		return (String[]) preferences.get(name);
	}

	public String getPortletPreferencesValidator() {
		return preferencesValidator;
	}

	public void setPortletPreferencesValidator(String preferencesValidatorClass) {
		preferencesValidator = preferencesValidatorClass;
	}

	public String getResourceBundle() {
		return resourceBundle;
	}

	public void setResourceBundle(String resourceBundleName) {
		resourceBundle = resourceBundleName;
	}
}
