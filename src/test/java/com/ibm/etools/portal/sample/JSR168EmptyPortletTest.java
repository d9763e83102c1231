package com.ibm.etools.portal.sample;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.StandardPortletApp;

import org.junit.Test;

/** The portlet wizard's JSR 168 sample portlet, shipped as installableApps/JSR168EmptyPortlet, renders its view on the home page. */
public class JSR168EmptyPortletTest {

	@Test
	public void viewIsRendered() throws Exception {
		StandardPortletApp app = new StandardPortletApp("JSR168EmptyPortlet");
		try {
			assertTrue(app.page, app.page.matches("(?s).*<div class=\"title\">JSR168EmptyPortlet .*</div>JSR168EmptyPortlet#doView\\(\\).*"));
		} finally {
			app.stop();
		}
	}
}
