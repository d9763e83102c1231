package com.ibm.wps.portlets.exchange;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/** The Exchange portlet's view frames the user's folder of the configured Exchange server. */
public class WpsExchangeHtmlPortletTest
{
    @Test
    public void viewBuildsTheFolderUrlWithTheStoredCredentials() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WpsExchangeHtmlPortlet.class) {
            @Override
            protected void beforeLogin() throws Exception
            {
                storeData("servername", "https://mail.example.org", "username", "ann", "password", "pw");
            }
        };
        try
        {
            assertTrue(app.page, app.page.contains("<p>frame: https://ann:pw@mail.example.org/exchange/ann/Calendar height 300 auth UsePW</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
