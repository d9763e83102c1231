package com.ibm.wps.struts.example.servletcontext;

/**
 * This class holds attribute keys used for attribute collections that are stored
 * in the application context.
 *
 */
public class Constants {

	/**
	 * Key used to retrieve the list of manufactures that the kayak models
	 * selection drop down displays.
	 */
	public static final String MANUFACTURERS = "manufacturers";

	/**
	 * Key used to retrieve the current manufacturer selection.
	 */
	public static final String MANUFACTURER_COLLECTION = "KayakManufacturers";
	
	/**
	 * Key used to retrieve the list of models for a kayak manufacturer that the
	 * kayak models selection drop down displays.
	 */
	public static final String KAYAK_MODELS_COLLECTION = "KayakModels";

}
