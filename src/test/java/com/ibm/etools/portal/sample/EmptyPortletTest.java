package com.ibm.etools.portal.sample;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/** The portlet wizard's legacy sample portlet, shipped as installableApps/EmptyPortlet, renders its view on the home page. */
public class EmptyPortletTest {

	@Test
	public void viewIsRendered() throws Exception {
		LegacyPortletApp app = new LegacyPortletApp(EmptyPortlet.class);
		try {
			assertTrue(app.page, app.page.contains("EmptyPortlet#doView()"));
		} finally {
			app.stop();
		}
	}
}
