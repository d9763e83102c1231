package com.ibm.wps.struts.example.servletcontext;

import org.apache.struts.action.ActionForm;

/**An ActionForm class that carries the manufacturer selected in the
 * manufacturer drop down.
 */
public class ManufacturersBean extends ActionForm {

	/** The manufacturer currently selected.
	 */
	private String current;

	public String getCurrent() {
		return current;
	}

	public void setCurrent(String current) {
		this.current = current;
	}
}
