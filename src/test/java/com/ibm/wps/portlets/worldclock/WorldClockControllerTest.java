/*
 * Runs the world clock portlet in a LegacyPortletApp that offers edit mode, clicks into edit mode
 * and posts the worldclock form, then reads the portlet instance's preferences from the datastore
 * to see what the OK submit stored. Adding the same zone twice must leave one entry, and a removal
 * changes the stored zones only when it is followed by OK, not by Cancel.
 */
package com.ibm.wps.portlets.worldclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.Screen;

import java.net.URLEncoder;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The world clock (its shipped application): edit mode adds a zone once, its submit stores the
 * zones, and the view shows their times; a removal counts only when submitted.
 */
public class WorldClockControllerTest
{
    @Test
    public void editAddsAZoneOnceSubmitStoresItAndViewShowsIt() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WorldClockController.class, Portlet.Mode.EDIT);
        try
        {
            // Before any zone is chosen the view names Eastern Time as the local zone and lists no
            // zones.
            assertTrue(app.page, app.page.contains("<p class=\"local\">Local time (Eastern Time (US and Canada)): ")
                && app.page.contains("<p>You have chosen no time zones: choose them in edit mode.</p>"));
            String zone = "(GMT-09:00) Alaska";
            Screen.click(app, "edit");
            assertTrue(app.page, app.page.contains("<option>" + zone + "</option>"));
            // AddTimezone.x is the field an image button sends; the same form is posted twice
            // below to show the list keeps the zone once.
            String form = "Timezones=" + URLEncoder.encode(zone, "UTF-8") + "&AddTimezone.x=Add";
            Screen.submit(app, "worldclock", form);
            Screen.submit(app, "worldclock", form);
            assertTrue(app.page, app.page.contains("<select name=\"SelectedTimezones\" size=\"5\"><option>" + zone + "</option></select>"));
            // OK also sets the local zone to the added one, which is why the view's local line
            // then names Alaska.
            String ok = "Submit=OK&LocalTimeZone=" + URLEncoder.encode(zone, "UTF-8");
            Screen.submit(app, "worldclock", ok);

            // Read back by the instance's object ID: INFO_NUM holds the zone count as the string
            // 1, and the first zone, under INFO_NAME plus index 0, equals the stored local zone
            // name.
            PortletInstance data = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
                .find(app.control.getPortletInstanceObjectID());
            assertEquals("1", data.getPreferenceValueAsObject(WorldClockController.INFO_NUM));
            assertEquals(data.getPreferenceValueAsObject(WorldClockController.INFO_NAME + 0),
                         data.getPreferenceValueAsObject(WorldClockController.LOCAL_TIMEZONE_NAME));
            assertTrue(app.page, app.page.contains("<p class=\"local\">Local time (Alaska): ") && app.page.contains("<li>" + zone + ": "));

            // a removal that is cancelled keeps the stored zone; one that is submitted clears the zones
            String remove = "SelectedTimezones=" + URLEncoder.encode(zone, "UTF-8") + "&DelTimezone.x=Remove";
            Screen.click(app, "edit");
            Screen.submit(app, "worldclock", remove);
            // Cancel after a removal discards it, so the view still lists the zone.
            Screen.submit(app, "worldclock", "Cancel=Cancel");
            assertTrue(app.page, app.page.contains("<li>" + zone + ": "));
            // An OK with no removal pending keeps the zone as well.
            Screen.click(app, "edit");
            Screen.submit(app, "worldclock", ok);
            assertTrue(app.page, app.page.contains("<li>" + zone + ": "));
            Screen.click(app, "edit");
            Screen.submit(app, "worldclock", remove);
            Screen.submit(app, "worldclock", ok);
            assertTrue(app.page, app.page.contains("<p>You have chosen no time zones: choose them in edit mode.</p>"));
            // Once the removal is submitted, the count preference is gone altogether rather than
            // set to 0.
            assertEquals(null, ((PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
                .find(app.control.getPortletInstanceObjectID())).getPreferenceValueAsObject(WorldClockController.INFO_NUM));
        }
        finally
        {
            app.stop();
        }
    }
}
