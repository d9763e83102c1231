/*
 * Supplies portlet-descriptor element names and a Struts portlet class name in place of the
 * servlet ones the base web.xml link factory uses: portlet, portlet-class, and init-param with
 * name and value children.
 */
package com.ibm.etools.struts.portlet.resolution;

import com.ibm.etools.struts.index.webtools.collection.WebXmlLinkFactory;

public class PortletXmlLinkFactory extends WebXmlLinkFactory {

	protected String getActionServletClass() {
		return "com.ibm.portal.struts.portlet.StrutsPortlet";//$NON-NLS-1$
	}

	protected String getClassDefinitionTag() {
		return "portlet-class";//$NON-NLS-1$
	}

	protected String getInitParamTag() {
		return "init-param";//$NON-NLS-1$
	}

	protected String getInitParamName() {
		return "name";//$NON-NLS-1$
	}

	protected String getInitParamValue() {
		return "value";//$NON-NLS-1$
	}

	protected String getServletTag() {
		return "portlet";//$NON-NLS-1$
	}

}
