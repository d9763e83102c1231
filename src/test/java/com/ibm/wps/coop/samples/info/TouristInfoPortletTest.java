package com.ibm.wps.coop.samples.info;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/**
 * The cooperative destination guide sample in its property broker wrapper: the city its
 * change-city action posts shows with its guide data in the next view.
 */
public class TouristInfoPortletTest
{
    @Test
    public void theChangedCityShowsWithItsGuide() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(TouristInfoPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p>city: none</p>"));
            app.post("change city", "City=+denver");
            assertTrue(app.page, app.page.contains("<p>city: Denver " + TourCityData.WEATHER_WARM + "</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
