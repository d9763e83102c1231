package com.ibm.wps.coop.samples.weather;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;

import org.junit.Test;

/**
 * The shipped cooperative weather sample in its property broker wrapper: its form posts a city to
 * its change-city action, and the next view shows that city's weather.
 */
public class WeatherPortletTest
{
    @Test
    public void theChangedCityShowsWithItsWeather() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WeatherPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p class=\"city\">Pick a city to see its weather.</p>"));
            PortletScreen.submit(app, "weather", "City=miami");
            assertTrue(app.page, app.page.contains("<p class=\"city\">Weather in <b>Miami</b>: ") && app.page.contains("<option selected>Miami</option>"));
        }
        finally
        {
            app.stop();
        }
    }
}
