package com.ibm.wps.struts.example.servletcontext;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionMapping;

/**An ActionForm class used to carry the manufacturer information 
 * from the jsp to the action class.  When the manufacturer in the 
 * drop down is changed the form is submitted
 * 
 */
public class KayakModelsBean extends ManufacturersBean {

	private Log log = LogFactory
			.getLog("com.ibm.wps.struts.example.multipleapps");

	/**Contains the kayak model values that will be rendered in the jsp
	 */
	private Collection kayakValues;

	/**Contains the kayak model labels that will be rendered in the jsp
	 */
	private Collection kayakLabels;

	/** The model that has been selected from the kayak model drop down.
	 */
	public String model;

	/** The manufacturer that has been selected from the manufacturer drop down.
	 */
	public String manufacturer;

	/** Retrieves the collection of kayak values 
	 * 
	 * @return Collection of kayak values
	 */
	public Collection getKayakValues() {
		// Built lazily with a single "None" value so the drop down has an entry before any
		// manufacturer is chosen.
		if (kayakValues == null) {
			kayakValues = new ArrayList();
			kayakValues.add("None");
		}
		return kayakValues;
	}

	/** Sets the collection of kayak values 
	 * 
	 * @param kayakValues
	 */
	public void setKayakValues(Collection kayakValues) {
		this.kayakValues = kayakValues;
	}

	/** Retrieves the collection of kayak labels 
	 * 
	 * @return Collection of kayak labels
	 */
	public Collection getKayakLabels() {
		// The default holds one empty label, matching the single "None" value so both lists keep
		// the same length.
		if (kayakLabels == null) {
			kayakLabels = new ArrayList();
			kayakLabels.add("");
		}
		return kayakLabels;
	}

	/** Sets the collection of kayak labels 
	 * 
	 * @param kayakLabels
	 */
	public void setKayakLabels(Collection kayakLabels) {
		this.kayakLabels = kayakLabels;
	}

	/** Resets the kayak values and labels to null.  This is done when
	 * the manufacturer drop down changes.  This would eliminate the 
	 * kayak model drop down from displaying models that belonged to 
	 * another manufacturer that was previously selected
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Nulling both lists makes the next getter call rebuild the one-entry default instead of
		// showing another manufacturer's models.
		kayakValues = null;
		kayakLabels = null;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getModel() {
		return model;
	}

	/**
	 * The selection is mirrored into current; getManufacturer reads current back, so a later
	 * setCurrent call wins over this field.
	 */
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
		this.setCurrent(manufacturer);
	}

	public String getManufacturer() {
		return this.getCurrent();
	}
}
