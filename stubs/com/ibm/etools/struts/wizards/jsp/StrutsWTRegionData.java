/* Stand-in for the IDE's Struts tools (com.ibm.etools.struts.wizards.jsp.StrutsWTRegionData), a host
 * framework: the region data of the Struts JSP wizard: the page's action, its form bean and the form's
 * layout; only the members the project calls. */
package com.ibm.etools.struts.wizards.jsp;

import com.ibm.etools.webtools.wizards.jspwizard.JSPRegionData;

public class StrutsWTRegionData extends JSPRegionData {
	public String actionName = "", beanName, typeName; //$NON-NLS-1$
	/** True for an input page with a form, false for a page that shows the bean. */
	public boolean generateForm = true;
	public final StrutsWTFormVisualPageData visualPageData = new StrutsWTFormVisualPageData();

	public String getActionName() { return actionName; }
	public String getBeanName() { return beanName; }
	public String getTypeName() { return typeName; }
	public boolean isGenerateForm() { return generateForm; }
}
