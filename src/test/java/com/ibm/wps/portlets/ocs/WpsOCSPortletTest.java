package com.ibm.wps.portlets.ocs;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/**
 * The syndicated content portlet reads its channel file through its channel style sheet and
 * shows each feed's content transformed by the feed's own style sheet (the files of its
 * application's settings, in the test resources).
 */
public class WpsOCSPortletTest
{
    @Test
    public void showsEachFeedThroughItsStyleSheet() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WpsOCSPortlet.class);
        try
        {
            String page = app.page.replaceAll("\\s*\n\\s*", "");
            assertTrue(page, page.contains("<ul><li>Portal ships</li><li>Feeds work</li></ul>"));
        }
        finally
        {
            app.stop();
        }
    }
}
