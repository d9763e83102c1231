/*
 * Pairs a description text with the language it is written in. Both are given at construction and
 * can be replaced through the setters, with no checks on either value.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

/**
 * DescriptionData refers to description and language objects in 
 * deployment descriptor.
 */
public class DescriptionData {

	private String _lang = null;
	private String _description = null;

	public DescriptionData(String language, String description) {

		_lang = language;
		_description = description;

	}

	public String getLanguage() {

		return _lang;

	}

	public String getDescription() {

		return _description;

	}

	public void setLanguage(String lang) {

		_lang = lang;
  
	}

	public void setDescription(String description) {

		_description = description;

	}

}
