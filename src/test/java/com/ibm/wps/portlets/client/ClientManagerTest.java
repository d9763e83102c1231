package com.ibm.wps.portlets.client;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.ClientDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The client administration portlet lists the portal's clients in their order with the first one
 * selected, and its edit action opens the edit screen for the client whose object ID the list form
 * sends back, with the markups to choose from, whose OK stores it; its move actions move the selected
 * client up and down, and its delete action removes the selected one.
 */
public class ClientManagerTest
{
    @Test
    public void listsTheClientsAndEditsTheSelectedOne() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ClientManager.class) {
            /** a second client to move */
            @Override
            protected void beforeLogin() throws Exception
            {
                ClientDescriptor client = ((ClientDescriptorHome) ResourceHomeFactory.getResourceHome(ClientDescriptorHome.class)).create();
                client.setOrdinal(2);
                client.setUserAgentPattern("Lynx.*");
                client.setMarkup("html");
                client.store();
            }
        };
        try
        {
            Matcher first = Pattern.compile("<div class=\"title\">ClientManager report</div><p>([^<]+): (\\w+)</p>").matcher(app.page);
            assertTrue(app.page, first.find() && app.page.contains("<p>selected: " + first.group(1) + "</p>"));
            // the second client moved up goes first, and moved down again goes back
            Matcher two = Pattern.compile("report</div>(<p>[^<]+: \\w+</p>)<p>([^<]+): (\\w+)</p>").matcher(app.page);
            assertTrue(app.page, two.find());
            String page = app.post("form", "action=move_up&selection=" + two.group(3));
            assertTrue(page, page.contains("<p>message: message.info.move " + two.group(2) + "</p>"));
            assertTrue(page, page.contains("report</div><p>" + two.group(2) + ": " + two.group(3) + "</p>" + two.group(1)));
            page = app.post("form", "action=move_dn&selection=" + two.group(3));
            assertTrue(page, page.contains("report</div>" + two.group(0).substring(12)));
            page = app.post("form", "action=edit&selection=" + first.group(2));
            assertTrue(page, page.contains("<p>edit: " + first.group(1) + " markup html: true</p>"));
            // its OK stores the edited pattern and goes back to the list
            page = app.post("form", "action=edit_ok&edit_useragent=Links.*&edit_markuptype=html&edit_order=-1&edit_capabilities=HTML_3_2");
            assertTrue(page, page.contains("<p>message: message.info.edit Links.*</p>") && page.contains("<p>Links.*: "));
            // the delete action removes the selected client
            page = app.post("form", "action=delete&selection=" + first.group(2));
            assertTrue(page, page.contains("<p>message: message.info.delete </p>") && !page.contains(first.group(2)));
        }
        finally
        {
            app.stop();
        }
    }
}
