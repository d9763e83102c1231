package com.ibm.wps.portlets.markup;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The markup administration portlet lists the portal's markups with the first one selected, and
 * its edit action selects the markup whose object ID the list form sends back and opens the
 * edit screen for it (an edit without a selection is warned of); a user who may not manage the
 * markups is refused their deactivation.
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
                revokePortalAdministrator();
            }
        };
        try
        {
            // the data store's one markup
            Matcher html = Pattern.compile("<p>html: (\\w+)</p><p>selected: html</p>").matcher(app.page);
            assertTrue(app.page, html.find());
            // an edit without a selection is warned of; wpsadmin, no manager of the markups, may not deactivate one
            assertTrue(app.page, app.post("form", "action=edit&selection=").contains("<p>message: message.warning.noselection </p>"));
            String page = app.post("form", "action=toggle&selection=" + html.group(1));
            assertTrue(page, page.contains("<p>message: message.error.fatal </p>"));
            assertTrue(new MarkupList(Locale.ENGLISH).getByName("html").isActive());
            page = app.post("form", "action=edit&selection=" + html.group(1));
            assertTrue(page, page.contains("<p>edit: html</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
