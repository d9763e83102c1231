/*
 * Opens the CSV viewer in edit mode, saves a URI and a padded separator, then reads the stored
 * preferences back from the datastore. It also checks the table that the view renders from the
 * sample file.
 */
package com.ibm.wps.portlets.csv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.Screen;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The CSV viewer (its shipped application): edit mode stores the file's URI (a path on this server,
 * here the application's sample) and its separator on save, and the view shows the file as a table.
 */
public class WpsCSVViewerPortletTest
{
    @Test
    public void saveTrimsTheSeparatorAndViewShowsTheFileAsATable() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WpsCSVViewerPortlet.class, Portlet.Mode.EDIT);
        try
        {
            // Before any save no URI is stored, so the first page shows this hint instead of a
            // table.
            assertTrue(app.page, app.page.contains("<p>No CSV file is set: set its URI in edit mode.</p>"));
            Screen.click(app, "edit");
            assertTrue(app.page, app.page.contains("<input type=\"text\" name=\"CSV-SEPARATOR\" size=\"3\" value=\",\"/>"));
            // Form-encoded: CSV%2Fsample.csv decodes to CSV/sample.csv, and +%2C+ decodes to a
            // comma with a space on each side, which the save trims to a single comma.
            Screen.submit(app, "csv", "CSV-URI=CSV%2Fsample.csv&CSV-SEPARATOR=+%2C+");
            // Read from the portlet instance behind the test's control, so the checked values are
            // the stored preferences and not the form's.
            PortletInstance data = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
                .find(app.control.getPortletInstanceObjectID());
            assertEquals("CSV/sample.csv", data.getPreferenceValueAsObject(WpsCSVViewerPortlet.CSV_URI_TAG));
            assertEquals(",", data.getPreferenceValueAsObject(WpsCSVViewerPortlet.CSV_SEPARATOR_TAG));
            assertTrue(app.page, app.page.contains("<table class=\"csv\"><tr><td>Region</td><td>Quarter</td><td>Sales</td></tr>")
                && app.page.contains("<tr><td>South</td><td>Q1</td><td>950</td></tr></table>"));
        }
        finally
        {
            app.stop();
        }
    }
}
