package com.ibm.wps.portlets.syncConfig;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/** Without a device sync server the sync JSP test portlet's view includes its plain JSP. */
public class WpsSyncJspTestPortletTest
{
    @Test
    public void viewWithoutASyncServerIncludesThePlainJsp() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WpsSyncJspTestPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p>common view</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
