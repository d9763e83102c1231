package com.ibm.wps.engine.ccpp;

import java.util.HashMap;
import java.util.Map;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;

/**
 * Utility class for handling CC/PP Profile data.
 */
public class CcppUtils {
	private static final String	COPYRIGHT	= "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

	/** Stores mapping "capability name" to "attribute name" */
	private static Map<String, String>	capabilityMapping;

	/**
	 * Read the value of a String attribute.
	 * 
	 * @param attrName
	 *            the name of attribute.
	 * @param profile
	 *            the client profile
	 * @return the attribute value, null if attribute not found or a null value
	 *         given
	 */
	public static String readStringAttribute(String attrName, Profile profile) {
		if (profile != null) {
			Attribute attr = profile.getAttribute(attrName);
			if (attr != null)
				return (attr.getValue() != null) ? attr.getValue().toString() : null;
		}

		return null;
	}

	/**
	 * Read the value of a Boolean attribute.
	 * 
	 * @param attrName
	 *            the name of attribute.
	 * @param profile
	 *            the client profile
	 * @return the boolean value, false if attribute not found or its value is
	 *         null
	 */
	public static boolean readBooleanAttribute(String attrName, Profile profile) {
		if (profile != null) {
			Attribute attr = profile.getAttribute(attrName);
			if (attr != null) {
				// The cast fails with ClassCastException if the value is not a Boolean. Only a
				// missing attribute or a null value yields false.
				Boolean val = (Boolean) attr.getValue();
				if (val != null)
					return val.booleanValue();
			}
		}
		return false;
	}

	/**
	 * Helper method for querying capabilities from device preferences.
	 * 
	 * This method checks if a given capability is provided by the device.
	 * 
	 * It accepts a convenience name for the capability, which will be
	 * translated into a CCPP attribute before processing further.
	 * 
	 * @param capabilityName
	 *            capability key
	 * @return whether the device provides the capability
	 */
	public static boolean checkCapability(String capabilityName, Profile profile) {
		String attrName = getAttributeNameForCapability(capabilityName);

		// Capability names with no mapping, including null, count as not provided.
		if (attrName == null)
			return false;

		if (attrName.equals(ClientProfileConstants.ATTRIBUTE_HTML_VERSION)) {
			// The value of this attribute is a decimal number in the
			// following form : <major_version_number>.<minor_version_number>
			// the capability keys HTML_* specify a minimum version.
			String strval = (String) readStringAttribute(attrName, profile);
			// A missing version attribute leaves 0, so every minimum-version check fails. A value
			// that does not parse, such as "3.2.1", returns false at once.
			float fval = 0f;
			if (strval != null) {
				try {
					fval = Float.parseFloat(strval);
				} catch (NumberFormatException e) {
					return false;
				}
			}
			// Versions compare as floats, so "3.2" passes HTML_2_0, HTML_3_0 and HTML_3_2 but not
			// HTML_4_0.
			if (CapabilityKeys.HTML_2_0.equals(capabilityName))
				return (fval >= 2.0f);
			if (CapabilityKeys.HTML_3_0.equals(capabilityName))
				return (fval >= 3.0f);
			if (CapabilityKeys.HTML_3_2.equals(capabilityName))
				return (fval >= 3.2f);
			if (CapabilityKeys.HTML_4_0.equals(capabilityName))
				return (fval >= 4.0f);
			// Reached only when the key maps to the HTML version attribute but is none of the four
			// keys tested above.
			return false;

		}
		if (attrName.equals(ClientProfileConstants.ATTRIBUTE_WML_VERSION)) {
			// The value of this attribute is a decimal number in the
			// following form : <major_version_number>.<minor_version_number>
			// the capability keys WML_* specify a minimum version.
			String strval = (String) readStringAttribute(attrName, profile);
			float fval = 0f;
			if (strval != null) {
				try {
					fval = Float.parseFloat(strval);
				} catch (NumberFormatException e) {
					return false;
				}
			}

			// "1.2" passes both WML_1_1 and WML_1_2; "1.1" passes only WML_1_1.
			if (CapabilityKeys.WML_1_1.equals(capabilityName))
				return (fval >= 1.1f);
			if (CapabilityKeys.WML_1_2.equals(capabilityName))
				return (fval >= 1.2f);
			return false;
		}
		// this is now a normal boolean variable
		return readBooleanAttribute(attrName, profile);
	}

	/**
	 * Helper method to return corresponding CCPP attribute name from capability
	 * keys. Names that are not known capability keys yield null.
	 * 
	 * @param capabilityName
	 *            capability key
	 * @return the corresponding CCPP Attribute Name
	 */
	public static String getAttributeNameForCapability(String capabilityName) {
		if (capabilityName == null) {
			return null;
		}

		// Built on the first lookup and reused for every later call.
		if (capabilityMapping == null) {
			capabilityMapping = createCapabilityMapping();
		}
		String attrName = capabilityMapping.get(capabilityName);
		return attrName; // may be null
	}

	/**
	 * Initialize capability key -> attribute name mapping.
	 * @return Map
	 */
	private static Map<String, String> createCapabilityMapping() {
		// Each key maps to one attribute name. Several version keys share one attribute and are
		// told apart by checkCapability.
		Map<String, String> d = new HashMap<String, String>();
		d.put(CapabilityKeys.HTML_CSS, ClientProfileConstants.ATTRIBUTE_HTML_CSS);
		d.put(CapabilityKeys.HTML_FRAME, ClientProfileConstants.ATTRIBUTE_HTML_FRAME);
		d.put(CapabilityKeys.HTML_IFRAME, ClientProfileConstants.ATTRIBUTE_HTML_IFRAME);
		d.put(CapabilityKeys.HTML_JAVA, ClientProfileConstants.ATTRIBUTE_HTML_JAVA);
		d.put(CapabilityKeys.HTML_JAVASCRIPT, ClientProfileConstants.ATTRIBUTE_HTML_JAVASCRIPT);
		d.put(CapabilityKeys.HTML_TABLE, ClientProfileConstants.ATTRIBUTE_HTML_TABLE);
		d.put(CapabilityKeys.HTML_NESTED_TABLE, ClientProfileConstants.ATTRIBUTE_HTML_NESTED_TABLE);

		d.put(CapabilityKeys.WML_TABLE, ClientProfileConstants.ATTRIBUTE_WML_TABLE);
		d.put(CapabilityKeys.FRAGMENT, ClientProfileConstants.ATTRIBUTE_FRAGMENT_IDENTIFIER);

		/*
		 * HTML caps use a version attribute
		 */
		d.put(CapabilityKeys.HTML_2_0, ClientProfileConstants.ATTRIBUTE_HTML_VERSION);
		d.put(CapabilityKeys.HTML_3_0, ClientProfileConstants.ATTRIBUTE_HTML_VERSION);
		d.put(CapabilityKeys.HTML_3_2, ClientProfileConstants.ATTRIBUTE_HTML_VERSION);
		d.put(CapabilityKeys.HTML_4_0, ClientProfileConstants.ATTRIBUTE_HTML_VERSION);

		/*
		 * WML caps also have version attribute
		 */
		d.put(CapabilityKeys.WML_1_1, ClientProfileConstants.ATTRIBUTE_WML_VERSION);
		d.put(CapabilityKeys.WML_1_2, ClientProfileConstants.ATTRIBUTE_WML_VERSION);

		// These keys come from ClientProfileConstants, not CapabilityKeys. They are read as plain
		// boolean attributes.
		d.put(ClientProfileConstants.REQUEST_TRACKING, ClientProfileConstants.ATTRIBUTE_REQUEST_TRACKING);
		d.put(ClientProfileConstants.CACHE_VARY, ClientProfileConstants.ATTRIBUTE_CACHE_VARY);
		// These keys map to attribute names with the same text.
		d.put(CapabilityKeys.HTTP_HEADERS_RFC2231, ClientProfileConstants.ATTRIBUTE_HTTP_HEADERS_RFC2231);
		d.put(CapabilityKeys.HTTP_HEADERS_URL_UTF8, ClientProfileConstants.ATTRIBUTE_HTTP_HEADERS_URL_UTF8);
		return d;
	}

}
