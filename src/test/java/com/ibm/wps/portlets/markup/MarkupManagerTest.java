package com.ibm.wps.portlets.markup;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The markup administration portlet lists the portal's markups with the first one selected, and
 * its edit action selects the markup whose object ID the list form sends back and opens the
 * edit screen for it.
 */
public class MarkupManagerTest
{
    @Test
    public void listsTheMarkupsAndEditsTheSelectedOne() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(MarkupManager.class);
        try
        {
            // the data store's one markup
            Matcher html = Pattern.compile("<p>html: (\\w+)</p><p>selected: html</p>").matcher(app.page);
            assertTrue(app.page, html.find());
            String page = app.post("form", "action=edit&selection=" + html.group(1));
            assertTrue(page, page.contains("<p>edit: html</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
