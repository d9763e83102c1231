package com.ibm.wps.portlets.client;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The client administration portlet lists the portal's clients in their order with the first one
 * selected, and its edit action opens the edit screen for the client whose object ID the list form
 * sends back, with the markups to choose from.
 */
public class ClientManagerTest
{
    @Test
    public void listsTheClientsAndEditsTheSelectedOne() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ClientManager.class);
        try
        {
            Matcher first = Pattern.compile("<div class=\"title\">ClientManager report</div><p>([^<]+): (\\w+)</p>").matcher(app.page);
            assertTrue(app.page, first.find() && app.page.contains("<p>selected: " + first.group(1) + "</p>"));
            String page = app.post("form", "action=edit&selection=" + first.group(2));
            assertTrue(page, page.contains("<p>edit: " + first.group(1) + " markup html: true</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
