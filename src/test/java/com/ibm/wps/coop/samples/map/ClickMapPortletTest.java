package com.ibm.wps.coop.samples.map;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/**
 * The cooperative click map sample in its property broker wrapper: the city its change-city
 * action posts shows with its map image in the next view.
 */
public class ClickMapPortletTest
{
    @Test
    public void theChangedCityShowsWithItsMap() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ClickMapPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p>city: none</p>"));
            app.post("change city", "City=San+Francisco");
            assertTrue(app.page, app.page.contains("<p>city: San Francisco SanFrancisco.gif</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
