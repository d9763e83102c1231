package com.ibm.wps.portlets.pco.ui;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.pco.PCOOverAllAdmin;
import com.ibm.wps.pco.WorkingSetEditBean;
import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/**
 * The content organizer portlet shows the user's folders and bookmarks the selected content: shared
 * content once, another user's private content not at all.
 */
public class PCOPortletTest
{
    static final String SHARED = "wps/content/My Documents/shared/Plans";
    static final String OTHERS = "wps/content/My Documents/private/someone/Diary";

    @Test
    public void explorerShowsTheFoldersAndBookmarksSharedContentOnly() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(PCOPortlet.class) {
            @Override
            protected void beforeLogin()
            {
                for (String uri : new String[] {SHARED, OTHERS})
                {
                    WorkingSetEditBean content = new WorkingSetEditBean();
                    content.setUri(uri);
                    PCOOverAllAdmin.getPCOOverAllAdmin().getContents().put(uri, content);
                }
            }
        };
        try
        {
            assertTrue(app.page, app.page.contains("<p>folders: wps/ [private, shared]</p>"));
            assertTrue(app.page, app.page.contains("<p>message: null null null</p>"));
            bookmark(app, SHARED);
            assertTrue(app.page, app.page.contains("<p>message: The bookmarks were updated. null null</p>"));
            bookmark(app, SHARED);
            assertTrue(app.page, app.page.contains("<p>message: null The content is bookmarked already. null</p>"));
            bookmark(app, OTHERS);
            assertTrue(app.page, app.page.contains("<p>message: null null You are not allowed to use this content.</p>"));
        }
        finally
        {
            app.stop();
        }
    }

    private static void bookmark(LegacyPortletApp app, String uri) throws Exception
    {
        app.post("explorer", "Add_To_Bookmarks.x=1&currentContentSelection=" + java.net.URLEncoder.encode(uri, "UTF-8"));
    }
}
