/* Stand-in for the IDE's Struts tools (com.ibm.etools.struts.wizards.jsp.StrutsJBViewBeanDataUtil), a host
 * framework: gives the form layout of the Struts JSP wizard's region data; only the members the project calls. */
package com.ibm.etools.struts.wizards.jsp;

public class StrutsJBViewBeanDataUtil {
	private final StrutsWTRegionData data;

	public StrutsJBViewBeanDataUtil(StrutsWTRegionData data) {
		this.data = data;
	}

	public StrutsWTFormVisualPageData getFormVisualPageData() {
		return data.visualPageData;
	}
}
