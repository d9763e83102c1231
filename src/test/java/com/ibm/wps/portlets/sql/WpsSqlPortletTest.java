/*
 * Runs the SQL portlet in edit mode against the portal's in-memory Derby database. It creates a
 * query named Tables, tests it, saves it, then runs it from the view. Before login it also stores
 * a leftover driver preference that the save must drop.
 */
package com.ibm.wps.portlets.sql;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.Screen;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The SQL portlet (its shipped application, with its HTML controller): edit mode adds a query, which
 * its test runs against the portal's own Derby database before it is saved; the view lists it (an
 * old $$$ test query dropped) and runs it in the maximized window.
 */
public class WpsSqlPortletTest
{
    @Test
    public void aQueryTestedAndSavedInEditModeIsListedAndRunInTheView() throws Exception
    {
        // The subclass hook runs before the harness logs in, so the stored preference is already
        // there when the portlet first reads its data.
        LegacyPortletApp app = new LegacyPortletApp(WpsSqlPortlet.class, Portlet.Mode.EDIT) {
            @Override
            protected void beforeLogin() throws Exception
            {
                // An old entry whose name holds $$$; the assertion after the save checks that it
                // no longer shows up.
                storeData("driver.$$$old", "org.apache.derby.jdbc.EmbeddedDriver");
            }
        };
        try
        {
            assertTrue(app.page, app.page.contains("<p>Please create a query.</p>"));
            Screen.click(app, "edit");
            // The first form only opens the new-query form.
            Screen.submit(app, "newquery", "createQuery=New+query");
            // The Test button runs the select before anything is saved; the query looks up one
            // known portal table by name, so exactly one row is expected.
            Screen.submit(app, "query", "name=Tables&driver=org.apache.derby.jdbc.EmbeddedDriver&database=jdbc%3Aderby%3Amemory%3AWpsSqlPortlet"
                + "&username=any&password=any&sql=select+tablename+from+sys.systables+where+tablename+%3D+%27LNK_USER_ROLE%27&columnnames=Table&test=Test");
            // The column header uses the friendly name Table and is rendered as a link.
            assertTrue(app.page, app.page.contains("<tr><th><a href=") && app.page.contains(">Table</a></th></tr><tr><td>LNK_USER_ROLE</td></tr>"));
            // The test page posts the same fields again, now with Save.
            Screen.submit(app, "test", "name=Tables&driver=org.apache.derby.jdbc.EmbeddedDriver&database=jdbc%3Aderby%3Amemory%3AWpsSqlPortlet"
                + "&username=any&password=any&sql=select+tablename+from+sys.systables+where+tablename+%3D+%27LNK_USER_ROLE%27&columnnames=Table&test_save=Save");
            // The saved query appears in the edit list, and the old $$$ entry is gone.
            assertTrue(app.page, app.page.contains("<option>Tables</option>") && !app.page.contains("$$$old"));
            Screen.click(app, "back");
            assertTrue(app.page, app.page.contains("<ul class=\"queries\"><li><a href="));
            Screen.click(app, "Tables");
            // Running it in the view shows the row range and the one result row.
            assertTrue(app.page, app.page.contains("<p class=\"query\">Tables: rows 1 to 1 of 1</p>") && app.page.contains("<td>LNK_USER_ROLE</td>"));
            assertFalse(app.page, app.page.contains("An error occurred"));
        }
        finally
        {
            app.stop();
        }
    }
}
