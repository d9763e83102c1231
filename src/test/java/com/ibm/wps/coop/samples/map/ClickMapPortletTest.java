package com.ibm.wps.coop.samples.map;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;

import org.junit.Test;

/**
 * The shipped cooperative click map sample in its property broker wrapper: a city clicked on the
 * map posts to its change-city action, and the next view shows that city picked.
 */
public class ClickMapPortletTest
{
    @Test
    public void theClickedCityShowsPicked() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ClickMapPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p class=\"city\">Pick a city on the map.</p>"));
            PortletScreen.submit(app, "map", "City=San+Francisco");
            assertTrue(app.page, app.page.contains("<p class=\"city\">City: San Francisco</p>")
                && app.page.contains("<button type=\"submit\" name=\"City\" value=\"San Francisco\" disabled>"));
        }
        finally
        {
            app.stop();
        }
    }
}
