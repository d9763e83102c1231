/*
 * Two tests set StrutsWTRegionData fields directly and check the page text produced by
 * SPFJSPActionForm. The first registers a taglib under prefix h and turns page directives on. The
 * second gives a project whose boolean queries all answer false and registers the wp prefix, then
 * expects that prefix's init tag.
 */
package com.ibm.etools.struts.portlet.wizards.jsp.templates;

import static org.junit.Assert.assertTrue;

import com.ibm.etools.struts.wizards.jsp.StrutsWTRegionData;
import com.ibm.etools.taglib.ITaglibInfo;

import org.junit.Test;

/** The Struts portlet JSP template writes a page with its Struts taglibs and the form of its action. */
public class SPFJSPActionFormTest {

	@Test
	public void writesAStrutsPortletPageWithTheFormOfItsAction() {
		StrutsWTRegionData data = new StrutsWTRegionData();
		data.webFileName = "logon.jsp";
		data.actionName = "/logon";
		data.tagLibImports.add(new ITaglibInfo() {
			public String getPrefix() { return "h"; }
			public String getURI() { return "/WEB-INF/struts-html.tld"; }
			public boolean isURIFromTLD() { return false; }
			public boolean isWebXMLEntry() { return true; }
		});
		// With page directives on, the given content type comes out with "; charset=UTF-8"
		// appended.
		data.pageDirectives = true;
		data.contentType = "text/html";
		String text = new SPFJSPActionForm().generate(data);

		assertTrue(text, text.contains("<%@ taglib uri=\"/WEB-INF/struts-html.tld\" prefix=\"h\" %>"));
		assertTrue(text, text.contains("contentType=\"text/html; charset=UTF-8\""));
		// The form tag uses the taglib's prefix h and the region data's actionName as its action,
		// with only whitespace between the opening and closing tags.
		assertTrue(text, text.contains("<h:form action=\"/logon\">  \t\t</h:form>"));
	}
	@Test
	public void aLegacyPortletPageStartsWithTheImportedPortletApisInitTag() {
		StrutsWTRegionData data = new StrutsWTRegionData();
		data.webFileName = "logon.jsp";
		data.actionName = "/logon";
		// The proxy project returns false from every boolean method and null from every other
		// method, so any nature or accessibility check on it answers no.
		data.project = (org.eclipse.core.resources.IProject) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] {org.eclipse.core.resources.IProject.class}, (p, m, a) -> m.getReturnType() == boolean.class ? (Object) false : null);
		data.tagLibImports.add(new ITaglibInfo() {
			public String getPrefix() { return "wp"; }
			public String getURI() { return "/WEB-INF/tld/portlet.tld"; }
			public boolean isURIFromTLD() { return false; }
			public boolean isWebXMLEntry() { return true; }
		});
		String text = new SPFJSPActionForm().generate(data);
		assertTrue(text, text.contains("<wp:init/>"));
	}
}
