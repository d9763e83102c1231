/*
 * Drives the document viewer from edit mode with a PDF stored before login. It then submits an
 * unsupported file and a supported one, checking both the stored preference and the rendered page
 * each time.
 */
package com.ibm.wps.portlets.docviewer;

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
 * The document viewer (its shipped application): edit mode checks the file type on save and stores
 * the file; the view then shows it in the portlet.
 */
public class DocViewerTest
{
    @Test
    public void saveChecksTheFileTypeAndViewShowsTheDocumentInThePortlet() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(DocViewer.class, Portlet.Mode.EDIT)
        {
            protected void beforeLogin() throws Exception
            {
                // Stored before login, so the first view already embeds old.pdf; no size is stored
                // here, yet that view shows 400 by 300.
                storeData("file", "old.pdf", "option", "inPortlet");
            }
        };
        try
        {
            assertTrue(app.page, app.page.contains("<object data=\"old.pdf\" width=\"400\" height=\"300\">"));
            Screen.click(app, "edit");
            assertTrue(app.page, app.page.contains("name=\"file\" size=\"50\" value=\"old.pdf\"/>") && !app.page.contains("class=\"error\""));

            // sheet.xls is refused: the error shows, the form keeps old.pdf, and the stored file
            // stays unchanged.
            Screen.submit(app, "docviewer", "file=sheet.xls&option=inPortlet&width=400&height=300");
            assertTrue(app.page, app.page.contains("<p class=\"error\">This file type is not supported; the supported types are pdf,doc.</p>")
                && app.page.contains("name=\"file\" size=\"50\" value=\"old.pdf\"/>"));
            assertEquals("old.pdf", data(app).getPreferenceValueAsObject("file"));

            // Report.Pdf is accepted, so the type check ignores the case of the extension; the new
            // width of 500 reaches the object tag.
            Screen.submit(app, "docviewer", "file=Report.Pdf&option=inPortlet&width=500&height=300");
            assertEquals("Report.Pdf", data(app).getPreferenceValueAsObject("file"));
            assertTrue(app.page, app.page.contains("<object data=\"Report.Pdf\" width=\"500\" height=\"300\">"));
        }
        finally
        {
            app.stop();
        }
    }

    /**
     * Looks the instance up again on each call, so every assertion sees what the latest save
     * stored.
     */
    private static PortletInstance data(LegacyPortletApp app) throws Exception
    {
        return (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class).find(app.control.getPortletInstanceObjectID());
    }
}
