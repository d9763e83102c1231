package com.ibm.wps.coop.samples.info;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;

import org.junit.Test;

/**
 * The shipped cooperative destination guide sample in its property broker wrapper: its form posts a
 * city to its change-city action, and the next view shows that city's guide.
 */
public class TouristInfoPortletTest
{
    @Test
    public void theChangedCityShowsWithItsGuide() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(TouristInfoPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p class=\"city\">Pick a city to read its guide.</p>"));
            PortletScreen.submit(app, "guide", "City=+denver");
            assertTrue(app.page, app.page.contains("<p class=\"city\"><b>Denver</b> (warm climate)</p>") && app.page.contains("State capital of Colorado"));
        }
        finally
        {
            app.stop();
        }
    }
}
