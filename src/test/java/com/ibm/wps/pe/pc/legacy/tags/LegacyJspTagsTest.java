package com.ibm.wps.pe.pc.legacy.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.reminder.ReminderMVC;

import org.junit.Test;

/**
 * The legacy JSP tags in a view that the portlet includes through its context: they read the
 * include's portlet request, response and config (the reminder's view runs them).
 */
public class LegacyJspTagsTest
{
    @Test
    public void tagsReadThePortletObjectsOfTheInclude() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ReminderMVC.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p>tags: ReminderMVC View /ReminderMVC/images/bell.gif</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
