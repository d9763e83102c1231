package com.ibm.etools.struts.portlet.wizards.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.webtools.wizards.jspwizard.JSPRegionData;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

/**
 * The JSP wizard asks the Struts portlet contribution to check the region data: the project needs the
 * Struts nature and then the portlet nature, and the message names the first one missing.
 */
public class SPFJSPWebRegionCodeGenContribTest {

	private static JSPRegionData regionData(String... natures) {
		List has = Arrays.asList(natures);
		JSPRegionData data = new JSPRegionData();
		data.project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class},
			(p, m, a) -> m.getName().equals("isAccessible") ? (Object) true : m.getName().equals("hasNature") ? (Object) has.contains(a[0]) : null);
		return data;
	}

	@Test
	public void namesTheFirstMissingNature() {
		SPFJSPWebRegionCodeGenContrib contrib = new SPFJSPWebRegionCodeGenContrib();
		assertEquals("The project is not a portlet project.",
			contrib.validateRegionData(regionData("com.ibm.etools.struts.StrutsNature")));
		assertEquals("The project does not have the Struts nature.",
			contrib.validateRegionData(regionData("com.ibm.etools.portal.tools.PortletProjectNature")));
		assertNull(contrib.validateRegionData(regionData("com.ibm.etools.struts.StrutsNature", "com.ibm.etools.portal.tools.PortletProjectNature")));
	}
}
