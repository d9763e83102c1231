package com.ibm.wps.portlets.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.Screen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The reminder portlet (its shipped application) switched to edit mode adds a reminder to the user's
 * portlet data; the edit mode's list shows the one chosen in its namespaced field, the view lists it.
 */
public class ReminderPortletTest
{
    @Test
    public void addsAReminderThroughEditModeAndShowsItInView() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ReminderMVC.class, Portlet.Mode.EDIT);
        try
        {
            addReminder(app);
            assertReminder(data(app.control.getPortletInstanceObjectID()));
            Matcher position = Pattern.compile("<select name=\"(\\w+selPos)\"").matcher(app.page);
            assertTrue(app.page, position.find() && app.page.contains("<option value=\"0\">high: call the office</option>"));
            Screen.submit(app, "reminders", position.group(1) + "=0");
            assertTrue(app.page, app.page.contains("<p class=\"reminder\">high: call the office</p>"));
            Screen.click(app, "back");
            assertTrue(app.page, app.page.contains("<li>high: call the office</li>"));
        }
        finally
        {
            app.stop();
        }
    }

    static void addReminder(LegacyPortletApp app) throws Exception
    {
        assertTrue(app.page, app.page.contains("<p>You have no reminders.</p>"));
        Screen.click(app, "edit");
        Screen.click(app, "Add a reminder");
        // the dialog's ok button posts the ok action; the edit view stores the reminder
        Screen.submit(app, "reminder", "msgStatus=high&msgText=call+the+office&OK=OK");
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
