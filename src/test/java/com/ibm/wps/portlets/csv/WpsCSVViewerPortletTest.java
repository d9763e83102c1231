package com.ibm.wps.portlets.csv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/** The CSV viewer's edit mode stores the file's URI and separator on save and hands them to its view. */
public class WpsCSVViewerPortletTest
{
    @Test
    public void saveTrimsTheSeparatorAndViewFallsBackToTheDefault() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WpsCSVViewerPortlet.class, Portlet.Mode.EDIT);
        try
        {
            assertTrue(app.page, app.page.contains("<p>csv:  ,</p>"));
            app.follow("edit mode");
            app.post("save", "CSV-URI=data%2Fsales.csv&CSV-SEPARATOR=+%3B+");
            PortletInstance data = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
                .find(app.control.getPortletInstanceObjectID());
            assertEquals("data/sales.csv", data.getPreferenceValueAsObject(WpsCSVViewerPortlet.CSV_URI_TAG));
            assertEquals(";", data.getPreferenceValueAsObject(WpsCSVViewerPortlet.CSV_SEPARATOR_TAG));
            assertTrue(app.page, app.page.contains("<p>csv: /data/sales.csv ;</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
