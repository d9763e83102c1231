/*
 * Holds the portlet mode and portlet name chosen on the set-as-mode wizard page; code generation
 * reads both, and a non-null mode makes isInitialPage true.
 */
package com.ibm.etools.jsf.portlet.wizard;

import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionDataContrib;

public class JSFPortletRegionDataContrib extends WebRegionDataContrib {

	private String mode;

	private String portlet;
	
	public String getMode() {
		return mode;
	}

	public String getPortlet() {
		return portlet;
	}

	public boolean isInitialPage() {
		return (mode != null);
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setPortlet(String portlet) {
		this.portlet = portlet;
	}
}
