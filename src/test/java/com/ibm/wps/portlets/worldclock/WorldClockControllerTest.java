package com.ibm.wps.portlets.worldclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyApiFake;

import java.util.Vector;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

public class WorldClockControllerTest
{
    @Test
    public void editAddsAZoneOnceSubmitStoresItAndViewShowsIt() throws Exception
    {
        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.EDIT);
        WorldClockController portlet = new WorldClockController();
        portlet.init(api.config);

        portlet.doEdit(api.request, api.response);
        assertTrue(api.context.calls.contains("include /WEB-INF/worldclock/WorldClockEdit.jsp"));
        String zone = (String) ((Vector) api.attributes.get("timezoneVector")).elementAt(3);

        api.parameters.put("AddTimezone.x", "1");
        api.parameters.put("Timezones", zone);
        portlet.actionPerformed(api.action(new DefaultPortletAction(WorldClockController.SAVE)));
        portlet.actionPerformed(api.action(new DefaultPortletAction(WorldClockController.SAVE)));
        assertEquals(1, ((Vector) api.session.attributes.get("selectedTimezoneVector")).size());

        api.parameters.clear();
        api.parameters.put("Submit", "OK");
        api.parameters.put("LocalTimeZone", zone);
        portlet.actionPerformed(api.action(new DefaultPortletAction(WorldClockController.SAVE)));
        assertEquals("1", api.data.attributes.get(WorldClockController.INFO_NUM));
        assertEquals(api.data.attributes.get(WorldClockController.INFO_NAME + 0),
                     api.data.attributes.get(WorldClockController.LOCAL_TIMEZONE_NAME));

        portlet.doView(api.request, api.response);
        assertEquals(zone, ((Vector) api.attributes.get("timezoneVector")).firstElement());
        assertTrue(api.context.calls.contains("include /WEB-INF/worldclock/WorldClockView.jsp"));
    }
}
