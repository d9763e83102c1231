package com.ibm.wps.portlets.myLinks;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/** The quick links portlet, with its HTML controller, lists the links stored in the user's portlet data. */
public class QuickLinkswpsTest
{
    @Test
    public void viewListsTheUsersLinks() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(QuickLinkswps.class) {
            @Override
            protected void beforeLogin() throws Exception
            {
                for (String jsp : new String[] {"html.edit.jsp", "html.view.jsp", "html.import.jsp", "html.importerror.jsp"})
                    portlet.setInitParameter(jsp, "/WEB-INF/jsp/view.jsp");
                portlet.setInitParameter("image.base", "/images");
                portlet.store();
                storeData("%%Key.Index", "2", "%%0.name", "News", "%%0.url", "http://news.example.org/",
                    "%%1.name", "Mail", "%%1.url", "http://mail.example.org/");
            }
        };
        try
        {
            assertTrue(app.page, app.page.replace("\n", "").contains("<p>link: Mail:%%1 http://mail.example.org/</p><p>link: News:%%0 http://news.example.org/</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
