package com.ibm.wps.portlets.myLinks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The quick links portlet, with its HTML controller, lists the links stored in the user's portlet data. */
public class QuickLinkswpsTest
{
    private LegacyPortletApp app;

    @Before
    public void start() throws Exception
    {
        app = new LegacyPortletApp(QuickLinkswps.class, Portlet.Mode.EDIT) {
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
    }

    @After
    public void stop() throws Exception
    {
        app.stop();
    }

    @Test
    public void viewListsTheUsersLinksAndEditRefusesScriptUrlsReplacesTheEditedLinkAndDeletes() throws Exception
    {
        assertTrue(app.page, app.page.replace("\n", "").contains("<p>link: Mail:%%1 http://mail.example.org/</p><p>link: News:%%0 http://news.example.org/</p>"));

        app.follow("edit mode");
        app.post("save", "Add_button.x=1&Edit_key=&myLinkName=Bad&myLinkUrl=+JavaScript://alert(1)");
        assertFalse(app.page, app.page.contains("Bad:"));
        assertTrue(app.page, app.page.contains("<p>error: invalid url</p>"));

        app.post("save", "Add_button.x=1&Edit_key=%25%250&myLinkName=+Press+&myLinkUrl=http://press.example.org/");
        assertTrue(app.page, app.page.contains("<p>link: Press:%%2 http://press.example.org/</p>"));
        assertFalse(app.page, app.page.contains("News:"));

        app.post("save", "Delete_button.x=1&myLinks=%25%251");
        assertFalse(app.page, app.page.contains("Mail:"));
        assertTrue(app.page, app.page.contains("Press:%%2"));
    }
}
