package com.ibm.wps.portlets.managelog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.logging.TraceLogger;
import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/**
 * The log manager portlet in the portal: its view lists the trace loggers with their switches, and
 * its submit action switches on the loggers that the form names "on" and the others off.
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
            assertTrue(app.page, app.page.contains("<p>managelog.test.on: false</p><p>managelog.test.off: true</p>"));
            String page = app.post("submit", "managelog.test.on=on");
            assertTrue(on.isLogging());
            assertFalse(off.isLogging());
            assertTrue(page, page.contains("<p>managelog.test.on: true</p><p>managelog.test.off: false</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
