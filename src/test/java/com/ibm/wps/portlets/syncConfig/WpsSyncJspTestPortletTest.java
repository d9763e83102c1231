package com.ibm.wps.portlets.syncConfig;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.Screen;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/** Without a device sync server the sync JSP test portlet's view and edit mode include their plain JSPs. */
public class WpsSyncJspTestPortletTest
{
    @Test
    public void viewWithoutASyncServerIncludesThePlainJsp() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WpsSyncJspTestPortlet.class, Portlet.Mode.EDIT);
        try
        {
            assertTrue(app.page, app.page.contains("<p>Your device synchronizes with this portal as its edit mode sets.</p>"));
            Screen.click(app, "edit");
            assertTrue(app.page, app.page.contains("<p>No sync server is installed: there are no synchronization settings to edit.</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
