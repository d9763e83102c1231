package com.ibm.wps.portlets.client;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The client administration portlet (its shipped application) lists the portal's clients in their
 * order with the first one selected, its new client screen adds one, and its edit action opens
 * the edit screen for the client whose object ID the list form sends back, with the markups to
 * choose from, whose OK stores it; its move
 * actions move the selected client up and down, and its delete action removes the selected one.
 */
public class ClientManagerTest
{
    private static final String ROW = "<tr><td><input type=\"radio\" name=\"selection\" value=\"([^\"]+)\"( checked)?></td><td>([^<]+)</td>";

    @Test
    public void listsTheClientsAndEditsTheSelectedOne() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ClientManager.class);
        try
        {
            // a second client to move, made with the portlet's new client screen
            AdminViews.submit(app, "clients", "action=create&selection=");
            AdminViews.submit(app, "client", "action=create_ok&edit_useragent=Lynx.*&edit_markuptype=html&edit_order=-1&edit_capabilities=");
            assertTrue(app.page, app.page.contains("The client was created: Lynx.*"));
            Matcher rows = Pattern.compile(ROW).matcher(app.page);
            assertTrue(app.page, rows.find() && " checked".equals(rows.group(2)));
            String first = rows.group(1), firstAgent = rows.group(3);
            assertTrue(app.page, rows.find() && rows.group(2) == null);
            String second = rows.group(1), secondAgent = rows.group(3);
            // the second client moved up goes first, and moved down again goes back
            String page = AdminViews.submit(app, "clients", "action=move_up&selection=" + second);
            assertTrue(page, page.contains("The client was moved: " + secondAgent));
            assertTrue(page, page.indexOf(">" + secondAgent + "<") < page.indexOf(">" + firstAgent + "<"));
            page = AdminViews.submit(app, "clients", "action=move_dn&selection=" + second);
            assertTrue(page, page.indexOf(">" + firstAgent + "<") < page.indexOf(">" + secondAgent + "<"));
            page = AdminViews.submit(app, "clients", "action=edit&selection=" + first);
            assertTrue(page, page.contains("<input name=\"edit_useragent\" value=\"" + firstAgent + "\">")
                && page.contains("<option value=\"html\" selected>html</option>"));
            // its OK stores the edited pattern and goes back to the list
            page = AdminViews.submit(app, "client", "action=edit_ok&edit_useragent=Links.*&edit_markuptype=html&edit_order=-1&edit_capabilities=HTML_3_2");
            assertTrue(page, page.contains("The client was changed: Links.*") && page.contains("<td>Links.*</td>"));
            // the delete action removes the selected client
            page = AdminViews.submit(app, "clients", "action=delete&selection=" + first);
            assertTrue(page, page.contains("The client was deleted.") && !page.contains(first));
        }
        finally
        {
            app.stop();
        }
    }
}
