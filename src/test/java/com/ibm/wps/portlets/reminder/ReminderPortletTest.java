package com.ibm.wps.portlets.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyApiFake;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

public class ReminderPortletTest
{
    @Test
    public void addsAReminderThroughEditModeAndShowsItInView() throws Exception
    {
        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.EDIT);
        api.initParameters.put("controller.html", ReminderHTMLController.class.getName());
        api.initParameters.put("listener.action", ReminderActionListener.class.getName());
        ReminderMVC portlet = new ReminderMVC();
        portlet.init(api.config);

        portlet.actionPerformed(api.action(new DefaultPortletAction("add")));
        portlet.doEdit(api.request, api.response);
        assertEquals("add", api.session.attributes.get("UpdateState"));
        assertTrue(api.context.calls.contains("include /WEB-INF/reminder/ReminderEdit.jsp"));

        // the dialog's cancel button posts the ok action with a "Cancel" parameter
        api.parameters.put("Cancel", "Cancel");
        portlet.actionPerformed(api.action(new DefaultPortletAction("ok")));
        assertEquals("cancel", api.session.attributes.get("ReminderState"));

        api.parameters.remove("Cancel");
        api.parameters.put("msgStatus", "high");
        StringBuilder text = new StringBuilder();
        while (text.length() < 300)
            text.append("call the office ");
        api.parameters.put("msgText", text.toString());
        portlet.actionPerformed(api.action(new DefaultPortletAction("ok")));
        portlet.doEdit(api.request, api.response);

        assertEquals(1, api.data.attributes.size());
        String stored = (String) api.data.attributes.values().iterator().next();
        assertEquals("high|" + text.substring(0, 239) + "|", stored);
        assertTrue(api.data.calls.contains("store"));
        assertEquals(Integer.valueOf(0), api.session.attributes.get("RmdrPos"));

        api.context.calls.clear();
        portlet.doView(api.request, api.response);
        assertTrue(api.context.calls.contains("include /WEB-INF/reminder/ReminderViewAll.jsp"));
        Reminder shown = (Reminder) api.attributes.get("rmdr");
        assertEquals(1, shown.getReminderList().size());
    }
}
