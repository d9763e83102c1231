package com.ibm.wps.portlets.sql;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/** The SQL portlet, with its HTML controller, lists the user's stored queries and drops an old test query. */
public class WpsSqlPortletTest
{
    @Test
    public void viewListsTheStoredQueries() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WpsSqlPortlet.class) {
            @Override
            protected void beforeLogin() throws Exception
            {
                storeData("driver.Staff", "org.apache.derby.jdbc.EmbeddedDriver", "sql.Staff", "select 1 from sysibm.sysdummy1",
                    "driver.Orders", "org.apache.derby.jdbc.EmbeddedDriver", "driver.$$$test", "org.apache.derby.jdbc.EmbeddedDriver");
            }
        };
        try
        {
            assertTrue(app.page, app.page.contains("<p>queries: [Orders, Staff]</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
