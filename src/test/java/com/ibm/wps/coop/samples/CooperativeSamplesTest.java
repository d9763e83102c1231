package com.ibm.wps.coop.samples;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.coop.samples.map.ClickMapPortlet;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;

import org.junit.Test;

/**
 * The cooperative samples on the Samples page as the program's start deploys and wires them: the
 * deployment registers the properties that their WSDL files declare, and the base configuration
 * wires the click map's outCity property to the City property of the weather portlet and of the
 * destination guide. A city picked on the map then shows in the weather and in the guide.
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
