package com.ibm.wps.struts.example.servletcontext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;

/**An ActionForm class used to carry the kayak model and manufacturer information 
 * from the jsp to the action class.  When the kayak model in the drop down is 
 * changed the form is submitted.  The selected kayak manufacturer and model are
 * sent to the action class which uses the information to determine the description
 * and kayak type (recreational, touring, white water). This information is set and 
 * stored in this bean for the jsp to render.
 *
 *
 */
public class KayakDescriptionBean extends ActionForm {

	/**
	 * The logger category is the fixed name shared by the example's other classes, not this
	 * class's own name.
	 */
	private Log log = LogFactory
			.getLog("com.ibm.wps.struts.example.multipleapps");
	/** The kayaks manufacturer that has been selected in the kayak model drop down.
	 */
	private String kayakManufacturer;

	/** The kayak model that has been selected in the kayak model drop down.
	 */
	private String kayakModel;

	/** The description of the selected kayak
	 */
	private String kayakDescription;

	/** The type of kayak the selected kayak model is 
	 */
	private String kayakType;

	/**
	 * @return The kayak manufacturer that has been selected in the kayak model drop down
	 */
	public String getKayakManufacturer() {
		return kayakManufacturer;
	}

	/**
	 * @param kayakManufacturer The kayak manufacturer that has been selected in the kayak model drop down
	 */
	public void setKayakManufacturer(String kayakManufacturer) {
		// Left null, KayakModel.getKayakDescription derives the manufacturer from the model and
		// writes it back here.
		this.kayakManufacturer = kayakManufacturer;
	}

	/**
	 * @return The kayak model that has been selected in the kayak model drop down
	 */
	public String getKayakModel() {
		return kayakModel;
	}

	/**
	 * @param kayakModel The kayak model that has been selected in the kayak model drop down
	 */
	public void setKayakModel(String kayakModel) {
		// Left null, KayakModel.getKayakDescription does nothing and throws nothing, so
		// description and type keep their earlier values.
		this.kayakModel = kayakModel;
	}

	/**
	 * @return The description of the selected kayak
	 */
	public String getKayakDescription() {
		return kayakDescription;
	}

	/**
	 * @param kayakDescription The description of the selected kayak
	 */
	public void setKayakDescription(String kayakDescription) {
		// Set only after a successful lookup; a failed lookup leaves the previous description and
		// type in place.
		this.kayakDescription = kayakDescription;
	}

	/**
	 * @return The type of kayak the selected kayak model is
	 */
	public String getKayakType() {
		return kayakType;
	}

	/**
	 * @param kayakType The type of kayak the selected kayak model is
	 */
	public void setKayakType(String kayakType) {
		this.kayakType = kayakType;
	}

}
