package com.ibm.wps.pdm;

import static org.junit.Assert.assertTrue;

import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.services.DMLibraryService;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;
import com.ibm.wps.util.ListenerConverter;

import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The document manager's Struts portlet on the logged-in user's home page: its welcome action
 * logs the user into the document library and lists the library's folder; the action to create
 * a folder, run through the Struts portlet framework, saves the folder in the library, and the
 * list shows it. The view's folder trail (pdm.tld's folderTrail) links the folders above.
 */
public class PDMStrutsPortletTest {

    /** the portlet application: the portlet, its Struts configuration and its view */
    private static final String APP = "src/test/resources/com/ibm/wps/pdm/app";

    private static Server server;
    private static String base;
    /** the page after the login */
    private static String home;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        server = PortalLauncher.start(0, "memory:pdmstruts", "src/main/webapp");
        PortalLauncher.startPortletApplication(server, "/PDM", APP);
        PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("PDM", PortletAPIVersion.IBM_API,
            PDMStrutsPortlet.class.getName());
        // the listeners the deployment finds on the portlet class (its action listener)
        ServletDescriptor servlet = (ServletDescriptor) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)
            .find(portlet.getServletDescriptorObjectID());
        servlet.setListeners(ListenerConverter.getBitPattern(PDMStrutsPortlet.class));
        servlet.store();
        portlet.setInitParameter("welcome_file", "/login.do");
        portlet.setActive(true);
        portlet.store();
        // the application's settings: the document manager's UI definition (a folder list, no menus)
        ApplicationDescriptor app = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class))
            .findByPortletDescriptor(portlet);
        app.setParameter("dm_ui_id", "pdm");
        app.setParameter("dm_ui_version", "1");
        app.setParameter("dm_ui", new String(Files.readAllBytes(Paths.get(APP, "WEB-INF/dm-ui.xml")), "UTF-8"));
        app.store();
        ComponentRenderTagTest.placeOnHomePage(portlet);
        home = ActionHelperTest.adminHomePage(server, portlet);
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        CookieHandler.setDefault(null);
        server.stop();
    }

    @Test
    public void theFolderListShowsAFolderThatTheActionCreated() throws Exception {
        // the welcome action: the user's library folder, below the library's trail link
        assertTrue(home, home.contains("<p>folder: /DM/Documents</p>") && !home.contains("<p>subfolder: Minutes</p>")
            && home.contains("dir=\"ltr\">Library</a>"));
        String page = library();
        // the action creates the folder and opens it
        page = ActionHelperTest.get(base, link(page, "new folder"));
        assertTrue(page, page.contains("<p>folder: /DM/Documents/Minutes</p>") && page.contains("<b>Minutes</b>"));
        // the library folder, through the trail's link, lists it
        Matcher trail = Pattern.compile("<a href=\"([^\"]+)\" dir=\"ltr\">Documents</a>").matcher(page);
        assertTrue(page, trail.find());
        page = ActionHelperTest.get(base, trail.group(1));
        assertTrue(page, page.contains("<p>folder: /DM/Documents</p>") && page.contains("<p>subfolder: Minutes</p>"));
    }

    /**
     * A document imported into the library folder is listed and read; the user locks it and
     * unlocks it, and deletes it. An empty file is not imported.
     */
    @Test
    public void aDocumentIsImportedReadLockedUnlockedAndDeleted() throws Exception {
        // an empty file is refused
        String page = post(link(library(), "import"), "newDocFile\"; filename=\"empty.txt", "Content-Type: text/plain\r\n", "");
        assertTrue(page, page.contains("<p>message shown</p>") && !page.contains("empty.txt"));
        page = post(link(page, "import"), "newDocFile\"; filename=\"report.txt", "Content-Type: text/plain\r\n", "the report",
            "newDocTitle", "", "Quarterly report");
        assertTrue(page, page.contains("<p>document: report.txt (Quarterly report)</p>"));
        page = ActionHelperTest.get(base, link(page, "read report.txt"));
        assertTrue(page, page.contains("<p>document: /DM/Documents/report.txt (Quarterly report)</p><p>content: the report</p><p>unlocked</p>"));
        page = ActionHelperTest.get(base, link(page, "lockSingleDoc"));
        assertTrue(page, page.contains("<p>locked by "));
        page = ActionHelperTest.get(base, link(page, "unlockSingleDoc"));
        assertTrue(page, page.contains("<p>unlocked</p>"));
        page = ActionHelperTest.get(base, link(page, "deleteSingleDoc"));
        assertTrue(page, page.contains("<p>folder: /DM/Documents</p>") && !page.contains("report.txt"));
    }

    /** Editing a document locks it for the user; saving it stores the new title and unlocks it. */
    @Test
    public void anEditedDocumentIsSavedWithItsNewTitle() throws Exception {
        String page = post(link(library(), "import"), "newDocFile\"; filename=\"contract.txt", "Content-Type: text/plain\r\n", "terms",
            "newDocTitle", "", "Contract");
        page = ActionHelperTest.get(base, link(ActionHelperTest.get(base, link(page, "read contract.txt")), "editDoc"));
        assertTrue(page, page.contains("<p>document: /DM/Documents/contract.txt (Contract)</p><p>content: terms</p><p>locked by "));
        page = ActionHelperTest.get(base, link(page, "save"));
        assertTrue(page, page.contains("<p>document: /DM/Documents/contract.txt (Signed contract)</p><p>content: terms</p><p>unlocked</p>"));
    }

    /** A document's file replaced by an upload of the same type shows the new content and title. */
    @Test
    public void aDocumentsFileIsReplaced() throws Exception {
        String page = post(link(library(), "import"), "newDocFile\"; filename=\"price.txt", "Content-Type: text/plain\r\n", "10 EUR");
        page = ActionHelperTest.get(base, link(page, "read price.txt"));
        page = post(link(page, "replaceSave"), "newDocFile\"; filename=\"price2.txt", "Content-Type: text/plain\r\n", "12",
            "newDocTitle", "", "New price");
        assertTrue(page, page.contains("<p>document: /DM/Documents/price.txt (New price)</p><p>content: 12</p>"));
    }

    /**
     * A document imported as a draft stays out of the folder and is listed among the drafts;
     * read there, it shows as a draft with its content, and published, it stands in the folder.
     */
    @Test
    public void aDraftIsListedAmongTheDraftsAndPublished() throws Exception {
        String page = post(link(library(), "import draft"), "newDocFile\"; filename=\"memo.txt", "Content-Type: text/plain\r\n", "the draft");
        assertTrue(page, page.contains("<p>folder: /DM/Documents</p>") && !page.contains("memo.txt"));
        page = ActionHelperTest.get(base, link(page, "drafts"));
        assertTrue(page, page.contains("<p>result: /DM/Documents/memo.txt</p>"));
        page = ActionHelperTest.get(base, link(page, "read /DM/Documents/memo.txt"));
        assertTrue(page, page.contains("<p>document: /DM/Documents/memo.txt (memo.txt)</p><p>draft</p>"));
        page = ActionHelperTest.get(base, link(page, "publishDraft"));
        page = ActionHelperTest.get(base, link(page, "read memo.txt"));
        assertTrue(page, page.contains("<p>document: /DM/Documents/memo.txt (memo.txt)</p><p>content: the draft</p><p>unlocked</p>"));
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
            ActionHelperTest.login(base);
            String page = post(link(library(), "import"), "newDocFile\"; filename=\"accepted.txt", "Content-Type: text/plain\r\n", "yes");
            assertTrue(page, page.contains("<p>folder: /DM/Documents</p>") && !page.contains("accepted.txt"));
            page = post(link(library(), "import"), "newDocFile\"; filename=\"rejected.txt", "Content-Type: text/plain\r\n", "no");
            assertTrue(page, !page.contains("message shown"));
            page = ActionHelperTest.get(base, link(library(), "submitted drafts"));
            assertTrue(page, page.contains("<p>result: /DM/Documents/accepted.txt</p>") && page.contains("<p>result: /DM/Documents/rejected.txt</p>"));
            page = ActionHelperTest.get(base, link(page, "read /DM/Documents/accepted.txt"));
            assertTrue(page, page.contains("<p>draft</p>"));
            page = ActionHelperTest.get(base, link(page, "acceptDraft"));
            assertTrue(page, page.contains("<p>document: accepted.txt (accepted.txt)</p>") && !page.contains("rejected.txt"));
            page = ActionHelperTest.get(base, link(ActionHelperTest.get(base, link(page, "submitted drafts")), "read /DM/Documents/rejected.txt"));
            page = ActionHelperTest.get(base, link(page, "rejectDraft"));
            assertTrue(page, !page.contains("rejected.txt"));
            page = ActionHelperTest.get(base, link(page, "drafts"));
            assertTrue(page, page.contains("<p>result: /DM/Documents/rejected.txt</p>") && !page.contains("accepted.txt"));
        } finally {
            library.getCapability().removeAll(workflow);
            ActionHelperTest.login(base);
        }
    }

    /** The search in the library folder lists the documents whose title holds the searched word. */
    @Test
    public void theSearchListsTheDocumentsThatHoldTheWord() throws Exception {
        post(link(library(), "import"), "newDocFile\"; filename=\"annual.txt", "Content-Type: text/plain\r\n", "a year",
            "newDocTitle", "", "Annual report");
        String page = post(link(library(), "import"), "newDocFile\"; filename=\"notes.txt", "Content-Type: text/plain\r\n", "notes");
        page = ActionHelperTest.get(base, link(page, "search"));
        assertTrue(page, page.contains("<p>result: /DM/Documents/annual.txt</p>") && !page.contains("notes.txt"));
    }

    /** A query saved as a view of the library lists the documents whose title holds its word. */
    @Test
    public void aSavedQueryListsTheDocumentsThatHoldItsWord() throws Exception {
        post(link(library(), "import"), "newDocFile\"; filename=\"budget.txt", "Content-Type: text/plain\r\n", "budget",
            "newDocTitle", "", "Budget report");
        String page = post(link(library(), "import"), "newDocFile\"; filename=\"plan.txt", "Content-Type: text/plain\r\n", "plan");
        page = ActionHelperTest.get(base, link(page, "save query"));
        assertTrue(page, page.contains("<p>result: /DM/Documents/budget.txt</p>") && !page.contains("plan.txt"));
    }

    /** A document's version panel; the version named there becomes the document's version. */
    @Test
    public void aNewVersionOfADocumentIsShownInItsVersionPanel() throws Exception {
        String page = post(link(library(), "import"), "newDocFile\"; filename=\"agenda.txt", "Content-Type: text/plain\r\n", "items");
        page = ActionHelperTest.get(base, link(ActionHelperTest.get(base, link(page, "read agenda.txt")), "displayVersions"));
        assertTrue(page, page.contains("<p>document: /DM/Documents/agenda.txt, version none</p>"));
        page = ActionHelperTest.get(base, link(page, "new version"));
        assertTrue(page, page.contains("<p>document: /DM/Documents/agenda.txt, version 1.0 (first)</p>"));
    }

    /** The settings action offers the repository's libraries to choose from. */
    @Test
    public void theSettingsOfferTheLibraries() throws Exception {
        String page = ActionHelperTest.get(base, link(library(), "settings"));
        assertTrue(page, page.contains("<p>library choice: /DM/Documents</p>"));
    }

    /** The user's library folder, through the portlet's folder action. */
    private static String library() throws Exception {
        return ActionHelperTest.get(base, link(ActionHelperTest.get(base, "/wps/myportal"), "library"));
    }

    /** Posts the form's fields (name, header lines, value) as multipart form data to the action's URL. */
    private static String post(String url, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 3) {
            body.append("--b1\r\nContent-Disposition: form-data; name=\"").append(fields[i]).append("\"\r\n")
                .append(fields[i + 1]).append("\r\n").append(fields[i + 2]).append("\r\n");
        }
        body.append("--b1--\r\n");
        HttpURLConnection con = (HttpURLConnection) new URL(base + url).openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=b1");
        con.getOutputStream().write(body.toString().getBytes("UTF-8"));
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private static String link(String page, String name) {
        Matcher url = Pattern.compile("<p>" + name + ": ([^<]+)</p>").matcher(page);
        assertTrue(page, url.find());
        return url.group(1);
    }
}
