package com.ibm.wps.portlets.docviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/** The document viewer's edit mode checks the file type on save and stores the file; the view then shows it in the portlet. */
public class DocViewerTest
{
    @Test
    public void saveChecksTheFileTypeAndViewShowsTheDocumentInThePortlet() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(DocViewer.class, Portlet.Mode.EDIT)
        {
            protected void beforeLogin() throws Exception
            {
                storeData("file", "old.pdf", "option", "inPortlet");
            }
        };
        try
        {
            assertTrue(app.page, app.page.contains("<p>in portlet: old.pdf 400</p>"));
            app.follow("edit mode");
            assertTrue(app.page, app.page.contains("<p>edit: old.pdf null</p>"));

            app.post("save", "file=sheet.xls&option=inPortlet&width=400&height=300");
            assertTrue(app.page, app.page.contains("<p>edit: old.pdf only pdf,doc</p>"));
            assertEquals("old.pdf", data(app).getPreferenceValueAsObject("file"));

            app.post("save", "file=Report.Pdf&option=inPortlet&width=500&height=300");
            assertEquals("Report.Pdf", data(app).getPreferenceValueAsObject("file"));
            assertTrue(app.page, app.page.contains("<p>in portlet: Report.Pdf 500</p>"));
        }
        finally
        {
            app.stop();
        }
    }

    private static PortletInstance data(LegacyPortletApp app) throws Exception
    {
        return (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class).find(app.control.getPortletInstanceObjectID());
    }
}
