/*
 * Puts two content entries into the organizer's content map before login: one under the shared
 * folder and one under another user's private folder. The test then drives the explorer. It opens
 * the shared folder through its rendered link, bookmarks the shared entry twice and the private
 * one once, and checks the message for each outcome and the bookmarks page.
 */
package com.ibm.wps.portlets.pco.ui;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.pco.PCOOverAllAdmin;
import com.ibm.wps.pco.WorkingSetEditBean;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.Screen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The content organizer portlet (its shipped application): its explorer shows the user's folders;
 * the shared folder opened lists its content, which is bookmarked once; another user's private
 * content is refused; the bookmarks page lists the bookmark.
 */
public class PCOPortletTest
{
    /**
     * Both paths lie under My Documents, so the explorer shows shared and private as sibling
     * folders.
     */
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
            Matcher shared = Pattern.compile("<A CLASS=\"pcoUnselectedFolder\" HREF=\"([^\"]+)\"><SPAN CLASS=\"pcoUnselectedFolder\">shared</SPAN>").matcher(app.page);
            assertTrue(app.page, shared.find() && app.page.contains(">private</SPAN>") && !app.page.contains("class=\"infoMessage\""));
            // The href is HTML-escaped in the page, so &amp; is turned back into & before the
            // request.
            app.page = app.get(shared.group(1).replace("&amp;", "&"));
            assertTrue(app.page, app.page.contains("<p class=\"folder\">Folder: wps/content/My Documents/shared/</p>")
                && app.page.contains("<input type=\"radio\" name=\"currentContentSelection\" value=\"" + SHARED + "\"/>"));
            bookmark(app, SHARED);
            assertTrue(app.page, app.page.contains("<p class=\"infoMessage\">The bookmarks were updated.</p>"));
            // The same URI a second time gives a warning instead of a second entry; the bookmarks
            // page then lists SHARED as its first item.
            bookmark(app, SHARED);
            assertTrue(app.page, app.page.contains("<p class=\"warningMessage\">The content is bookmarked already.</p>"));
            bookmark(app, OTHERS);
            assertTrue(app.page, app.page.contains("<p class=\"errorMessage\">You are not allowed to use this content.</p>"));
            Screen.click(app, "Bookmarks");
            assertTrue(app.page, app.page.contains("<ul class=\"bookmarks\"><li><input type=\"radio\" name=\"currentContentSelection\" value=\"" + SHARED + "\"/>"));
        }
        finally
        {
            app.stop();
        }
    }

    private static void bookmark(LegacyPortletApp app, String uri) throws Exception
    {
        // The URI is form-encoded because it holds spaces and slashes.
        Screen.submit(app, "explorer", "Add_To_Bookmarks.x=Bookmark&currentContentSelection=" + java.net.URLEncoder.encode(uri, "UTF-8"));
    }
}
