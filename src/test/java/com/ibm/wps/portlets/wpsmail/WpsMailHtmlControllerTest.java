package com.ibm.wps.portlets.wpsmail;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/** The mail portlet asks for its settings before it opens a mail store. */
public class WpsMailHtmlControllerTest
{
    @Test
    public void viewWithoutAHostShowsTheNeedInfoPage() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(wpsmailportlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p>mail: need info, store null</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
