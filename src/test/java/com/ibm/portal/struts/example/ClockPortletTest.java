package com.ibm.portal.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.StandardPortletApp;

import org.junit.Test;

/**
 * The shipped clock example (installableApps/StrutsClock): the Struts portlet's render runs the
 * welcome action (GetTimeAction, a render-phase action) with its form, its forward's view shows the
 * time, and the view's Refresh link runs the action again.
 */
public class ClockPortletTest {

    @Test
    public void renderRunsTheClockActionAndShowsItsView() throws Exception {
        StandardPortletApp app = new StandardPortletApp("StrutsClock");
        try {
            assertTrue(app.page, app.page.matches("(?s).*<div class=\"title\">Clock</div>.*<p class=\"clock\">The time is \\d.*"));
            app.click("Refresh");
            assertTrue(app.page, app.page.matches("(?s).*<p class=\"clock\">The time is \\d.*"));
        } finally {
            app.stop();
        }
    }
}
