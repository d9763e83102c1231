package com.ibm.wps.portlets.managelog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.logging.TraceLogger;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;

import org.junit.Test;

/**
 * The log manager portlet in the portal (its shipped application): its view lists the trace loggers
 * with their switches, and its submit action switches on the loggers that the form names "on" and
 * the others off.
 */
public class ManageLogTest
{
    @Test
    public void viewListsTheTraceLoggersAndSubmitSwitchesThem() throws Exception
    {
        TraceLogger on = new TraceLogger("managelog.test.on");
        TraceLogger off = new TraceLogger("managelog.test.off");
        off.setLogging(true);
        LegacyPortletApp app = new LegacyPortletApp(ManageLog.class);
        try
        {
            assertTrue(app.page, app.page.contains("<tr><td>managelog.test.off</td><td><input type=\"checkbox\" name=\"managelog.test.off\" value=\"on\" checked></td></tr>"));
            assertTrue(app.page, app.page.contains("<tr><td>managelog.test.on</td><td><input type=\"checkbox\" name=\"managelog.test.on\" value=\"on\"></td></tr>"));
            String page = AdminViews.submit(app, "loggers", "managelog.test.on=on");
            assertTrue(on.isLogging());
            assertFalse(off.isLogging());
            assertTrue(page, page.contains("name=\"managelog.test.on\" value=\"on\" checked>") && page.contains("name=\"managelog.test.off\" value=\"on\">"));
        }
        finally
        {
            app.stop();
        }
    }
}
