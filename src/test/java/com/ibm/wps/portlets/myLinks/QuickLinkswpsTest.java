package com.ibm.wps.portlets.myLinks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.Screen;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The quick links portlet (its shipped application, with its settings as its portlet.xml gives them):
 * the view lists the links stored in the user's portlet data; edit mode refuses a script URL,
 * replaces the link being changed and deletes one.
 */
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
        assertTrue(app.page, app.page.contains("<li><a href=\"http://mail.example.org/\" target=\"_blank\">Mail</a></li>"
            + "<li><a href=\"http://news.example.org/\" target=\"_blank\">News</a></li>"));

        Screen.click(app, "edit");
        Screen.submit(app, "mylinks", "Add_button.x=Add&Edit_key=&myLinkName=Bad&myLinkUrl=+JavaScript://alert(1)");
        assertFalse(app.page, app.page.contains(">Bad ("));
        assertTrue(app.page, app.page.contains("<p class=\"error\">The URL is not valid: give a full URL such as http://www.example.org/.</p>"));

        // the link chosen to change shows in the fields; saved, it replaces that link
        Screen.submit(app, "mylinks", "myLinks=%25%250&Edit_button=Change");
        assertTrue(app.page, app.page.contains("value=\"News\"/>") && app.page.contains("<input type=\"hidden\" name=\"Edit_key\" value=\"%%0\"/>"));
        Screen.submit(app, "mylinks", "Add_button.x=Save&Edit_key=%25%250&myLinkName=+Press+&myLinkUrl=http://press.example.org/");
        assertTrue(app.page, app.page.contains("<option value=\"%%2\">Press (http://press.example.org/)</option>"));
        assertFalse(app.page, app.page.contains(">News ("));

        Screen.submit(app, "mylinks", "Delete_button.x=Delete&myLinks=%25%251");
        assertFalse(app.page, app.page.contains(">Mail ("));
        Screen.submit(app, "done", "Ok_button=OK");
        assertTrue(app.page, app.page.contains("<ul class=\"links\"><li><a href=\"http://press.example.org/\" target=\"_blank\">Press</a></li></ul>"));
    }
}
