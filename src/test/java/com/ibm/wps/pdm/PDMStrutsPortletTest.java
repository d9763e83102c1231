package com.ibm.wps.pdm;

import static org.junit.Assert.assertTrue;

import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.services.DMLibraryService;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;
import com.ibm.wps.portlets.Screen;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The document library's Struts portlet in its shipped application (installableApps/DocumentLibrary)
 * as the program's start deploys it, on the Documents page below My Portlets: its welcome action logs
 * the user into the library and shows his folder; he creates a folder there and opens it again
 * through the folder trail and the folder list.
 * Through the same screens: documents are imported, read, locked, edited, replaced, versioned and
 * deleted, drafts are published, accepted and rejected, and the search and a saved query find them.
 */
public class PDMStrutsPortletTest {

    private static LegacyPortletApp app;

    @BeforeClass
    public static void start() throws Exception {
        app = new LegacyPortletApp(PDMStrutsPortlet.class);
    }

    @AfterClass
    public static void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aFolderIsCreatedAndOpened() throws Exception {
        String page = library();
        assertTrue(page, page.contains("<p class=\"folder\">Folder: /DM/Documents</p>") && page.contains("dir=\"ltr\">Library</a>"));
        // the action creates the folder and opens it
        page = Screen.submit(app, "newFolder", "newFolderName=Minutes");
        assertTrue(page, page.contains("<p class=\"folder\">Folder: /DM/Documents/Minutes</p>") && page.contains("<b>Minutes</b>")
            && page.contains("<p>This folder has no documents.</p>"));
        // the library folder, through the trail's link, lists it, and it opens from there
        page = Screen.click(app, "Documents");
        assertTrue(page, page.contains("<p class=\"folder\">Folder: /DM/Documents</p>") && page.contains(">Minutes</a></li>"));
        page = Screen.click(app, "Minutes");
        assertTrue(page, page.contains("<p class=\"folder\">Folder: /DM/Documents/Minutes</p>"));
    }

    /**
     * A document imported into the library folder is listed and read; the user locks it and
     * unlocks it, and deletes it. An empty file is not imported.
     */
    @Test
    public void aDocumentIsImportedReadLockedUnlockedAndDeleted() throws Exception {
        library();
        String page = upload("import", "empty.txt", "", "");
        assertTrue(page, page.contains("<p class=\"message\">The file empty.txt is empty.</p>") && !page.contains(">empty.txt</a>"));
        page = upload("import", "report.txt", "the report", "Quarterly report");
        assertTrue(page, page.contains(">report.txt</a></td><td>Quarterly report</td><td></td>"));
        page = Screen.click(app, "report.txt");
        assertTrue(page, page.contains("<h3 class=\"document\">Quarterly report</h3>") && page.contains("<td>10 bytes</td>")
            && page.contains("<td>Published</td>") && page.contains("<th>Locked by</th><td>nobody</td>"));
        page = Screen.click(app, "Lock");
        assertTrue(page, page.contains("<th>Locked by</th><td>Portal Administrator</td>"));
        page = Screen.click(app, "Unlock");
        assertTrue(page, page.contains("<th>Locked by</th><td>nobody</td>"));
        page = Screen.click(app, "Delete");
        assertTrue(page, page.contains("<p class=\"folder\">Folder: /DM/Documents</p>") && !page.contains("report.txt"));
    }

    /** Editing a document locks it for the user; saving it stores the new title and unlocks it. */
    @Test
    public void anEditedDocumentIsSavedWithItsNewTitle() throws Exception {
        library();
        upload("import", "contract.txt", "terms", "Contract");
        Screen.click(app, "contract.txt");
        String page = Screen.click(app, "Edit");
        assertTrue(page, page.contains("<th>Locked by</th><td>Portal Administrator</td>") && page.contains("name=\"newDocTitle\" value=\"Contract\""));
        page = Screen.submit(app, "edit", "newDocTitle=Signed+contract&newDocDesc=");
        assertTrue(page, page.contains("<h3 class=\"document\">Signed contract</h3>") && page.contains("<th>Locked by</th><td>nobody</td>"));
    }

    /** A description that is longer than 255 characters without its leading spaces is saved as its first 255. */
    @Test
    public void aLongDescriptionIsSavedAsItsFirst255Characters() throws Exception {
        library();
        upload("import", "long.txt", "text", "");
        Screen.click(app, "long.txt");
        Screen.click(app, "Edit");
        String description = "";
        for (int i = 0; i < 30; i++)
            description += "0123456789";
        String page = Screen.submit(app, "edit", "newDocTitle=Long&newDocDesc=++" + description);
        assertTrue(page, page.contains("<th>Description</th><td>" + description.substring(0, 255) + "</td>"));
    }

    /** A document's file replaced by an upload of the same type shows the new file and title. */
    @Test
    public void aDocumentsFileIsReplaced() throws Exception {
        library();
        upload("import", "price.txt", "10 EUR", "");
        Screen.click(app, "price.txt");
        String page = upload("replace", "price2.txt", "12", "New price");
        assertTrue(page, page.contains("<h3 class=\"document\">New price</h3>") && page.contains("<td>/DM/Documents/price.txt</td>")
            && page.contains("<td>2 bytes</td>"));
    }

    /**
     * A document imported as a draft stays out of the folder and is listed among the drafts;
     * read there, it shows as a draft, and published, it stands in the folder.
     */
    @Test
    public void aDraftIsListedAmongTheDraftsAndPublished() throws Exception {
        library();
        String page = upload("importDraft", "memo.txt", "the draft", "");
        assertTrue(page, page.contains("<p class=\"folder\">Folder: /DM/Documents</p>") && !page.contains("memo.txt"));
        page = Screen.click(app, "My drafts");
        assertTrue(page, page.contains("<td>/DM/Documents/memo.txt</td>"));
        page = Screen.click(app, "memo.txt");
        assertTrue(page, page.contains("<h3 class=\"document\">memo.txt</h3>") && page.contains("<td>Draft</td>"));
        page = Screen.click(app, "Publish");
        page = Screen.click(app, "memo.txt");
        assertTrue(page, page.contains("<h3 class=\"document\">memo.txt</h3>") && page.contains("<td>Published</td>"));
    }

    /**
     * With the library's workflow on, an imported document goes to review: it is listed among the
     * submitted drafts, not in the folder; the accepted draft stands in the folder, the rejected one
     * is back among the author's drafts.
     */
    @Test
    public void aSubmittedDraftIsAcceptedAndAnotherRejected() throws Exception {
        ContentLibrary library = ((DMLibraryService) DMServiceManager.getService(DMLibraryService.class)).getDefaultLibrary(null, null);
        List<String> workflow = Arrays.asList("WORKFLOW=ON", "REVIEWERS=reviewers");
        library.getCapability().addAll(workflow);
        try {
            // a new session reads the library's capabilities
            library();
            String page = upload("import", "accepted.txt", "yes", "");
            assertTrue(page, page.contains("<p class=\"folder\">Folder: /DM/Documents</p>") && !page.contains("accepted.txt"));
            upload("import", "rejected.txt", "no", "");
            page = Screen.click(app, "Submitted drafts");
            assertTrue(page, page.contains("<td>/DM/Documents/accepted.txt</td>") && page.contains("<td>/DM/Documents/rejected.txt</td>"));
            page = Screen.click(app, "accepted.txt");
            assertTrue(page, page.contains("<td>Draft</td>"));
            page = Screen.click(app, "Accept");
            assertTrue(page, page.contains(">accepted.txt</a>") && !page.contains("rejected.txt"));
            Screen.click(app, "Submitted drafts");
            Screen.click(app, "rejected.txt");
            page = Screen.click(app, "Reject");
            assertTrue(page, !page.contains("rejected.txt"));
            page = Screen.click(app, "My drafts");
            assertTrue(page, page.contains("<td>/DM/Documents/rejected.txt</td>") && !page.contains("accepted.txt"));
        } finally {
            library.getCapability().removeAll(workflow);
        }
    }

    /** The search in the library folder lists the documents whose title holds the searched word. */
    @Test
    public void theSearchListsTheDocumentsThatHoldTheWord() throws Exception {
        library();
        upload("import", "annual.txt", "a year", "Annual report");
        upload("import", "notes.txt", "notes", "");
        String page = Screen.submit(app, "search", "pdmSearchScope=Current&pdmSearchType=All&pdmSearchString=report");
        assertTrue(page, page.contains("<td>/DM/Documents/annual.txt</td>") && !page.contains("notes.txt"));
    }

    /** A query saved as a view of the library lists the documents whose title holds its word. */
    @Test
    public void aSavedQueryListsTheDocumentsThatHoldItsWord() throws Exception {
        library();
        upload("import", "budget.txt", "budget", "Budget report");
        upload("import", "plan.txt", "plan", "");
        String page = Screen.submit(app, "saveQuery", "viewName=Reports&wpcp_title=report&andOrCondition=AND&wpcp_description=");
        assertTrue(page, page.contains("<td>/DM/Documents/budget.txt</td>") && !page.contains("plan.txt"));
    }

    /** A document's version panel; the version named there becomes the document's version. */
    @Test
    public void aNewVersionOfADocumentIsShownInItsVersionPanel() throws Exception {
        library();
        upload("import", "agenda.txt", "items", "");
        Screen.click(app, "agenda.txt");
        String page = Screen.click(app, "Versions");
        assertTrue(page, page.contains("<p class=\"version\">Current version: none</p>"));
        page = Screen.submit(app, "newVersion", "newVersionName=+1.0+&newVersionNote=first");
        assertTrue(page, page.contains("<p class=\"version\">Current version: 1.0 (first)</p>"));
    }

    /** The user's library folder: he logs in, in a new session, goes to its page, and the portlet's welcome action shows it. */
    private static String library() throws Exception {
        app.page = ActionHelperTest.login(app.base);
        for (String title : LegacyPortletApp.pageTitles(app.control))
            app.page = app.get(PortletScreen.link(app.page, title));
        return app.page;
    }

    /** Submits the page's form of that name as multipart form data: a file (its name and text) and a title. */
    private static String upload(String form, String file, String text, String title) throws Exception {
        String body = "--b1\r\nContent-Disposition: form-data; name=\"newDocFile\"; filename=\"" + file + "\"\r\nContent-Type: text/plain\r\n\r\n"
            + text + "\r\n--b1\r\nContent-Disposition: form-data; name=\"newDocTitle\"\r\n\r\n" + title + "\r\n--b1--\r\n";
        return Screen.submit(app, form, "multipart/form-data; boundary=b1", body.getBytes("UTF-8"));
    }
}
