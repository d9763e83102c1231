package com.ibm.wps.portlets.markup;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;
import com.ibm.wps.services.ac.VirtualResources;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The markup administration portlet (its shipped application) lists the portal's markups with the
 * first one selected, and its edit action selects the markup whose object ID the list form sends
 * back and opens the edit screen for it (an edit without a selection is warned of); a user who may
 * not manage the markups is refused their deactivation.
 */
public class MarkupManagerTest
{
    @Test
    public void listsTheMarkupsAndEditsTheSelectedOne() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(MarkupManager.class)
        {
            protected void beforeLogin() throws Exception
            {
                // the markups no longer inherit the portal administrator's role
                String response = xmlAccess(server, "<virtual-resource action=\"update\" objectid=\""
                    + id(ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.MARKUPS)) + "\"><access-control>"
                    + "<role-block actionset=\"Administrator\" type=\"inheritance\"/></access-control></virtual-resource>");
                assertTrue(response, response.contains("<status element=\"all\" result=\"ok\""));
            }
        };
        try
        {
            // the data store's one markup, the client's
            Matcher html = Pattern.compile("<input type=\"radio\" name=\"selection\" value=\"([^\"]+)\" checked></td><td>html \\(your client's\\)</td><td>text/html</td>").matcher(app.page);
            assertTrue(app.page, html.find());
            // an edit without a selection is warned of; wpsadmin, no manager of the markups, may not deactivate one
            assertTrue(app.page, AdminViews.submit(app, "markups", "action=edit&selection=").contains("<p class=\"warning\">Select a markup first.</p>"));
            String page = AdminViews.submit(app, "markups", "action=toggle&selection=" + html.group(1));
            assertTrue(page, page.contains("<p class=\"error\">The action failed.</p>") && page.contains("<td>yes</td>"));
            assertTrue(new MarkupList(Locale.ENGLISH).getByName("html").isActive());
            page = AdminViews.submit(app, "markups", "action=edit&selection=" + html.group(1));
            assertTrue(page, page.contains("<input name=\"edit_name\" value=\"html\">") && page.contains("<form name=\"markup\""));
        }
        finally
        {
            app.stop();
        }
    }
}
