package com.ibm.portal.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.StandardPortletApp;

import org.junit.Test;

/**
 * The shipped tiles example (installableApps/StrutsTiles): the PIN form posts to the Struts action
 * URL, which runs ValidatePinAction, whose forward names a Tiles definition; the render runs the
 * definition's controller (SetupController) and includes its layout, which inserts the body with
 * the accounts.
 */
public class TilesPortletTest {

    @Test
    public void theForwardsDefinitionRendersItsLayout() throws Exception {
        StandardPortletApp app = new StandardPortletApp("StrutsTiles");
        try {
            app.submit("pinForm", "pin=1234");
            assertTrue(app.page, app.page.matches("(?s).*<p class=\"setup\">setup controller was called</p>\\s*<table class=\"accounts\">"
                + "\\s*<tr><td>Savings</td><td>1001.34</td></tr>\\s*<tr><td>Checking</td><td>1341.34</td></tr>.*"));
        } finally {
            app.stop();
        }
    }
}
