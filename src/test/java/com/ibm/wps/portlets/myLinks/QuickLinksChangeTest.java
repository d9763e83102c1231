/*
 * Stores one link, News, then opens it for change in edit mode and saves it with a URL that has no
 * scheme. The page must show the URL error and still list News under its key %%0.
 */
package com.ibm.wps.portlets.myLinks;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.Screen;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The quick links portlet (its shipped application): a change saved with an invalid URL is refused
 * and the link being changed stays.
 */
public class QuickLinksChangeTest
{
    @Test
    public void aChangeWithAnInvalidUrlKeepsTheLinkBeingChanged() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(QuickLinkswps.class, Portlet.Mode.EDIT) {
            @Override
            protected void beforeLogin() throws Exception
            {
                storeData("%%Key.Index", "1", "%%0.name", "News", "%%0.url", "http://news.example.org/");
            }
        };
        try
        {
            Screen.click(app, "edit");
            // %25%250 is the form-encoded key %%0 of the stored link, so Change loads News into
            // the edit fields.
            Screen.submit(app, "mylinks", "myLinks=%25%250&Edit_button=Change");
            Screen.submit(app, "mylinks", "Add_button.x=Save&Edit_key=%25%250&myLinkName=Press&myLinkUrl=press.example.org");
            assertTrue(app.page, app.page.contains("<p class=\"error\">The URL is not valid: give a full URL such as http://www.example.org/.</p>"));
            assertTrue(app.page, app.page.contains("<option value=\"%%0\">News (http://news.example.org/)</option>"));
        }
        finally
        {
            app.stop();
        }
    }
}
