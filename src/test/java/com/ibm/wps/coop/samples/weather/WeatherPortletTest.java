package com.ibm.wps.coop.samples.weather;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/**
 * The cooperative weather sample in its property broker wrapper: its view offers the change-city
 * action, and the city that action posts shows with its weather in the next view.
 */
public class WeatherPortletTest
{
    @Test
    public void theChangedCityShowsWithItsWeather() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WeatherPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p>city: null false</p>"));
            app.post("change city", "City=miami");
            assertTrue(app.page, app.page.contains("<p>city: Miami true</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
