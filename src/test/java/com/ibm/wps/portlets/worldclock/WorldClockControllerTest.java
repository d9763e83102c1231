package com.ibm.wps.portlets.worldclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/** The world clock's edit mode adds a zone once, its submit stores the zones, and the view shows them; a removal counts only when submitted. */
public class WorldClockControllerTest
{
    @Test
    public void editAddsAZoneOnceSubmitStoresItAndViewShowsIt() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WorldClockController.class, Portlet.Mode.EDIT);
        try
        {
            assertTrue(app.page, app.page.contains("<p>zones: []</p>"));
            app.follow("edit mode");
            Matcher shown = Pattern.compile("<p>zone: ([^<]+)</p>").matcher(app.page);
            assertTrue(app.page, shown.find());
            String zone = shown.group(1);
            String form = "Timezones=" + URLEncoder.encode(zone, "UTF-8") + "&AddTimezone.x=1";
            app.post("save", form);
            app.post("save", form);
            app.post("save", "Submit=OK&LocalTimeZone=" + URLEncoder.encode(zone, "UTF-8"));

            PortletInstance data = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
                .find(app.control.getPortletInstanceObjectID());
            assertEquals("1", data.getPreferenceValueAsObject(WorldClockController.INFO_NUM));
            assertEquals(data.getPreferenceValueAsObject(WorldClockController.INFO_NAME + 0),
                         data.getPreferenceValueAsObject(WorldClockController.LOCAL_TIMEZONE_NAME));
            assertTrue(app.page, app.page.contains("<p>zones: [" + zone + "]</p>"));

            // a removal that is cancelled keeps the stored zone; one that is submitted clears the zones
            String remove = "SelectedTimezones=" + URLEncoder.encode(zone, "UTF-8") + "&DelTimezone.x=1";
            app.follow("edit mode");
            app.post("save", remove);
            app.post("save", "Cancel=Cancel");
            assertTrue(app.page, app.page.contains("<p>zones: [" + zone + "]</p>"));
            app.follow("edit mode");
            app.post("save", "Submit=OK&LocalTimeZone=" + URLEncoder.encode(zone, "UTF-8"));
            assertTrue(app.page, app.page.contains("<p>zones: [" + zone + "]</p>"));
            app.follow("edit mode");
            app.post("save", remove);
            app.post("save", "Submit=OK&LocalTimeZone=" + URLEncoder.encode(zone, "UTF-8"));
            assertTrue(app.page, app.page.contains("<p>zones: []</p>"));
            assertEquals(null, ((PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
                .find(app.control.getPortletInstanceObjectID())).getPreferenceValueAsObject(WorldClockController.INFO_NUM));
        }
        finally
        {
            app.stop();
        }
    }
}
