package com.ibm.etools.portal.sample;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.StandardPortletApp;

import org.junit.Test;

/**
 * The portlet wizard's JSR 168 basic sample portlet, shipped as installableApps/JSR168BasicPortlet:
 * the part ships its class with every method throwing "Unresolved compilation problems", so the
 * portlet cannot start; the portal logs that and still draws the page, with the portlet's window empty.
 */
public class JSR168BasicPortletTest {

	@Test
	public void aPortletThatCannotStartLeavesItsWindowEmpty() throws Exception {
		StandardPortletApp app = new StandardPortletApp("JSR168BasicPortlet");
		try {
			assertTrue(app.page, app.page.matches("(?s).*<div class=\"portlet\"><div class=\"title\">JSR168BasicPortlet</div></div>.*</body></html>\\s*"));
		} finally {
			app.stop();
		}
	}
}
