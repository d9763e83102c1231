package com.ibm.wps.pdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.Screen;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The legacy document manager portlet (its shipped application): after login it shows the project's
 * root folder; a folder made through its form opens, a file uploaded there (Upload, Next) is listed
 * in it under its own name, opens with its content and type and is found by a search, and locked by the user until he unlocks it among his locked documents; from the
 * library's root the new folder opens again, and so does one named with a space, where a file imported under another name keeps that name.
 */
public class PDMPortletTest
{
    @Test
    public void aFolderIsCreatedAndListsTheDocumentImportedIntoIt() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(PDMPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p class=\"folder\">Folder: /</p>") && !app.page.contains("<ul class=\"folders\">"));
            Screen.click(app, "New folder");
            Screen.submit(app, "newfolder", "newFolderName=Minutes&newFolderDesc=Meetings");
            assertTrue(app.page, app.page.contains("<p class=\"folder\">Folder: Minutes/</p>") && app.page.contains("<p>This folder has no documents.</p>"));
            // Upload > Next (a new document) gives the import form
            Screen.click(app, "Upload");
            Screen.submit(app, "upload", "pdmUploadDocChoice=true");
            // the empty "File name (if another)" keeps the file's own name
            importFile(app, "notes.txt", "", "Notes of May", "the notes");
            assertTrue(app.page, app.page.contains("<p class=\"folder\">Folder: Minutes/</p>") && !app.page.contains("class=\"error\"")
                && app.page.contains(">notes.txt</a></td>\n<td>Notes of May</td><td></td>"));
            // it opens with its content
            Screen.click(app, "notes.txt");
            Matcher open = Pattern.compile("<a href=\"([^\"]*)\" target=\"_blank\">Open Notes of May</a>").matcher(app.page);
            assertTrue(app.page, open.find());
            assertEquals("the notes", app.get(open.group(1).replace("&amp;", "&")));
            assertEquals("text/plain", contentType(app, open.group(1)));
            // a search of all folders finds it by its text; locked there, it is among the user's locked documents until he unlocks it
            Screen.submit(app, "search", "pdmSearchScope=All&pdmSearchType=All&pdmSearchMeta=Title&pdmSearchString=may");
            assertTrue(app.page, app.page.contains(">notes.txt</a></td>\n<td>Notes of May</td>"));
            Screen.click(app, "Lock notes.txt");
            assertTrue(app.page, app.page.contains("<td>Notes of May</td><td>wpsadmin</td>"));
            Screen.click(app, "Locked documents");
            assertTrue(app.page, app.page.contains("<p class=\"folder\">Folder: Locked Documents</p>") && app.page.contains("<td>wpsadmin</td>"));
            Screen.click(app, "Unlock notes.txt");
            assertTrue(app.page, app.page.contains("<p>You have no locked documents.</p>"));
            // the library's root lists the folder, which opens
            Screen.click(app, "Library");
            Screen.click(app, "Leave the search");
            Screen.click(app, "Minutes/");
            assertTrue(app.page, app.page.contains("<p class=\"folder\">Folder: Minutes/</p>") && app.page.contains(">notes.txt</a></td>"));
            // a folder named with a space, stored under a generated id, opens like the others; a file
            // imported there under another name is listed, opened and served under that name
            Screen.click(app, "Library");
            Screen.click(app, "New folder");
            Screen.submit(app, "newfolder", "newFolderName=Bird+Log&newFolderDesc=");
            Screen.click(app, "Library");
            Screen.click(app, "Bird Log/");
            assertTrue(app.page, Pattern.compile("<p class=\"trail\"><a [^>]*>Library</a> / <a [^>]*>Bird Log</a></p>\n<p class=\"folder\">Folder: Bird Log/</p>").matcher(app.page).find());
            Screen.click(app, "Import a document");
            importFile(app, "draft.txt", "map.html", "", "<p>the river</p>");
            assertTrue(app.page, app.page.contains("Folder: Bird Log/</p>") && app.page.contains(">map.html</a></td>"));
            Screen.click(app, "map.html");
            open = Pattern.compile("<a href=\"([^\"]*/wcp/r\\d+/map.html)\" target=\"_blank\">").matcher(app.page);
            assertTrue(app.page, open.find());
            assertEquals("text/html", contentType(app, open.group(1)));
        }
        finally
        {
            app.stop();
        }
    }

    /** Submits the import form as the browser sends it: the file, then the other file name and the title. */
    private static void importFile(LegacyPortletApp app, String file, String otherName, String title, String content) throws Exception
    {
        String b = "----pdm";
        Screen.submit(app, "import", "multipart/form-data; boundary=" + b, ("--" + b + "\r\n"
            + "Content-Disposition: form-data; name=\"newDocFile\"; filename=\"" + file + "\"\r\nContent-Type: text/plain\r\n\r\n"
            + content + "\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"newDocFName\"\r\n\r\n" + otherName + "\r\n--"
            + b + "\r\nContent-Disposition: form-data; name=\"newDocTitle\"\r\n\r\n" + title + "\r\n--" + b + "--\r\n").getBytes("UTF-8"));
    }

    private static String contentType(LegacyPortletApp app, String href) throws Exception
    {
        return new URL(new URL(app.base), href.replace("&amp;", "&")).openConnection().getContentType();
    }
}
