package com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation;

/**
 * This class is a container class for information needed to 
 * describe a transformation
 */
public class DescriptionData {

	// Description
	private String _lang = null;
	private String _description = null;
	
	/**
	 * Constructor taking the specified language and description to create
	 * a new description object.
	 */
	public DescriptionData(String language, String description) {
		// Both values are kept as given, with no check; null is accepted for either and handed
		// back unchanged by the getters.
		_lang = language;
		_description = description;
	}
	
	/**
	 * Returns the language of this description.
	 * @return String The language of this description.
	 */
	public String getLanguage() {
		return _lang;
	}
	/**
	 * Returns the description of this description.
	 * @return String The description of this description.
	 */
	public String getDescription() {
		return _description;
	}
	
	// Setters
	
	/**
	 * Sets the language for this description.
	 * @param lang The language for this description.
	 */
	public void setLanguage(String lang) {
		// This class has no verify(), so a null or empty language is stored as is.
		_lang = lang;
	}
	/**
	 * Sets the description for this description.
	 * @param description The description for this description.
	 */
	public void setDescription(String description) {
		_description = description;
	}
	
}
