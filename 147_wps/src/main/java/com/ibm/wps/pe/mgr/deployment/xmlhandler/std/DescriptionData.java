package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

/**
 * Helper container for &lt;description&gt; XML elements .
 */
public class DescriptionData {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    // instance variable that make it up

	private String _lang = null;
	private String _description = null;

	/**
	 * Constructor
	 * @param language
	 * @param description
	 */
	public DescriptionData(String language, String description) {
		// Both values are stored as given, and either may be null. The language holds the xml:lang
		// value that belongs to this description text.
		_lang = language;
		_description = description;
	}

	/**
	 * Get the xml:lang attribute.
	 * @return Value of the langugage attribute, <code>null</code> if unset.
	 */
	public String getLanguage() {
		return _lang;
	}

	/**
	 * Get the description.
	 * @return Description, <code>null</code> if unset.
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * Set xml:lang attribute. 
	 * @param lang Value of the langugage attribute, <code>null</code> to unset.
	 */
	public void setLanguage(String lang) {
		_lang = lang;
	}

	/**
	 * Set description.
	 * @param description Description, <code>null</code> to unset.
	 */
	public void setDescription(String description) {
		// No check is made here, so a holder may carry a language with no text.
		_description = description;
	}
}
