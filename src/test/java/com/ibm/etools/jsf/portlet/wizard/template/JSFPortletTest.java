/*
 * Checks the text that the JSF portlet page template writes for a JSR 168 portlet: the portlet
 * taglib directive, a page directive with its import and UTF-8 encoding, the defineObjects tag,
 * and a faces view holding placeholder content. The test fills a JSPRegionData by hand, runs the
 * generator once and checks substrings of its output, passing the whole text as the failure
 * message.
 */
package com.ibm.etools.jsf.portlet.wizard.template;

import static org.junit.Assert.assertTrue;

import com.ibm.etools.taglib.ITaglibInfo;
import com.ibm.etools.webtools.wizards.jspwizard.JSPRegionData;

import org.junit.Test;

/**
 * The JSF portlet page template writes a JSR 168 portlet's JSP: its taglibs, page directive, the portlet's
 * defineObjects tag and the faces view.
 */
public class JSFPortletTest {

	/**
	 * Builds a minimal taglib entry that reports the given prefix and URI and says it comes from
	 * web.xml rather than from a TLD, so no TLD file has to exist.
	 */
	private static ITaglibInfo taglib(final String prefix, final String uri) {
		return new ITaglibInfo() {
			public String getPrefix() { return prefix; }
			public String getURI() { return uri; }
			public boolean isURIFromTLD() { return false; }
			public boolean isWebXMLEntry() { return true; }
		};
	}

	@Test
	public void writesTheJspOfAJsr168Portlet() {
		JSPRegionData data = new JSPRegionData();
		data.webFileName = "View.jsp";
		data.properties.put("portletType", "JSR168");
		data.tagLibImports.add(taglib("portlet", "http://java.sun.com/portlet"));
		data.tagLibImports.add(taglib("f", "http://java.sun.com/jsf/core"));
		data.pageDirectives = true;
		data.contentType = "text/html";
		data.imports.add("java.util.*");
		String text = new JSFPortlet().generate(data);

		assertTrue(text, text.contains("<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\" %>"));
		assertTrue(text, text.contains("<%@ page import=\"java.util.*\""));
		// Only "text/html" was set, so the "; charset=UTF-8" suffix here is added by the template
		// itself.
		assertTrue(text, text.contains("contentType=\"text/html; charset=UTF-8\""));
		assertTrue(text, text.contains("pageEncoding=\"UTF-8\""));
		assertTrue(text, text.contains("<portlet:defineObjects/>"));
		// The exact whitespace after the opening view tag is checked, and the trimmed output must
		// end with the closing tag, so nothing may follow the view.
		assertTrue(text, text.contains("<f:view> \t\t<p>Place content here.</p>") && text.trim().endsWith("</f:view>"));
	}
}
