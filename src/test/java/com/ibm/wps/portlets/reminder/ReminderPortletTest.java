package com.ibm.wps.portlets.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/** The reminder portlet's window switched to edit mode adds a reminder to the user's portlet data. */
public class ReminderPortletTest
{
    @Test
    public void addsAReminderThroughEditModeAndShowsItInView() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ReminderMVC.class, Portlet.Mode.EDIT);
        try
        {
            addReminder(app);
            assertTrue(app.page, app.page.contains("<p>edit list: [high|call the office|]</p>"));
            assertReminder(data(app.control.getPortletInstanceObjectID()));
        }
        finally
        {
            app.stop();
        }
    }

    static void addReminder(LegacyPortletApp app) throws Exception
    {
        assertTrue(app.page, app.page.contains("<p>reminders: []</p>"));
        app.follow("edit mode");
        assertTrue(app.page, app.page.contains("<p>edit list: []</p>"));
        app.follow("add");
        // the dialog's ok button posts the ok action; the edit view stores the reminder
        app.post("ok", "msgStatus=high&msgText=call+the+office");
    }

    static void assertReminder(PortletInstance data)
    {
        assertEquals(1, data.getPreferenceNames().size());
        String name = (String) data.getPreferenceNames().iterator().next();
        assertTrue(name, name.startsWith("msg"));
        assertEquals("high|call the office|", data.getPreferenceValueAsObject(name));
    }

    static PortletInstance data(com.ibm.portal.ObjectID id) throws Exception
    {
        return (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class).find(id);
    }
}
