package com.ibm.wps.coop.samples;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.coop.samples.map.ClickMapPortlet;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The cooperative samples on the Samples page as the program's start deploys them: once the page
 * was viewed (the samples register their properties with the property broker), the shipped request
 * config/work/WireSamples.xml wires the click map's outCity property to the City property of the
 * weather portlet and of the destination guide. A city picked on the map then shows in the weather
 * and in the guide.
 */
public class CooperativeSamplesTest
{
    @Test
    public void aCityPickedOnTheMapShowsInTheWeatherAndTheGuide() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ClickMapPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("Pick a city on the map.") && app.page.contains("Pick a city to see its weather."));
            String request = new String(Files.readAllBytes(Paths.get("target/wps/config/work/WireSamples.xml")), StandardCharsets.UTF_8);
            String response = LegacyPortletApp.xmlAccessRequest(app.server, request);
            assertTrue(response, response.contains("<status element=\"all\" result=\"ok\""));

            PortletScreen.submit(app, "map", "City=Miami");
            assertTrue(app.page, app.page.contains("<p class=\"city\">City: Miami</p>"));
            assertTrue(app.page, app.page.contains("<p class=\"city\">Weather in <b>Miami</b>: "));
            assertTrue(app.page, app.page.contains("<p class=\"city\"><b>Miami</b> ("));
        }
        finally
        {
            app.stop();
        }
    }
}
