/*
 * Seeds the organizer's content map with two entries before the portlet starts: one marked active
 * and one left unmarked. It then runs the purge and checks the page's counts and the map itself.
 */
package com.ibm.wps.portlets.pcoadmin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.pco.PCOContent;
import com.ibm.wps.pco.PCOOverAllAdmin;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;

import java.util.Map;

import org.junit.Test;

/** The content organizer's resource collection administration (its shipped application) purges deleted content. */
public class PCOAdminRCTest
{
    @Test
    public void resourceCollectionPortletPurgesDeletedContent() throws Exception
    {
        Map contents = PCOOverAllAdmin.getPCOOverAllAdmin().getContents();
        // Only kept is marked active; deleted is never set, and it is the one the purge must
        // remove.
        PCOContent kept = new PCOContent(), deleted = new PCOContent();
        kept.setIsActive(true);
        contents.put("wps/content/My Documents/shared/Kept", kept);
        contents.put("wps/content/My Documents/shared/Deleted", deleted);
        LegacyPortletApp app = new LegacyPortletApp(PCOAdminRC.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p>The content organizer holds 2 documents.</p>"));
            AdminViews.submit(app, "purge", "link=delete");
            assertTrue(app.page, app.page.contains("<p class=\"success\">The deleted content was removed.</p>")
                && app.page.contains("<p>The content organizer holds 1 documents.</p>"));
            // The map fetched before the app started must now lack the deleted entry and keep the
            // active one, matching the count going from 2 to 1.
            assertFalse(contents.containsKey("wps/content/My Documents/shared/Deleted"));
            assertTrue(contents.containsKey("wps/content/My Documents/shared/Kept"));
        }
        finally
        {
            app.stop();
        }
    }
}
