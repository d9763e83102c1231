package com.ibm.wps.pdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.Screen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The legacy document manager portlet (its shipped application): after login it shows the project's
 * root folder; a folder made through its form opens, a file uploaded there (Upload, Next) is listed
 * in it, opens with its content and is found by a search, and locked by the user until he unlocks it among his locked documents; from the
 * library's root the new folder opens again.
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
            String b = "----pdm";
            Screen.submit(app, "import", "multipart/form-data; boundary=" + b, ("--" + b + "\r\n"
                + "Content-Disposition: form-data; name=\"newDocFile\"; filename=\"notes.txt\"\r\nContent-Type: text/plain\r\n\r\n"
                + "the notes\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"newDocTitle\"\r\n\r\nNotes of May\r\n--"
                + b + "--\r\n").getBytes("UTF-8"));
            assertTrue(app.page, app.page.contains("<p class=\"folder\">Folder: Minutes/</p>") && !app.page.contains("class=\"error\"")
                && app.page.contains(">notes.txt</a></td>\n<td>Notes of May</td><td></td>"));
            // it opens with its content
            Screen.click(app, "notes.txt");
            Matcher open = Pattern.compile("<a href=\"([^\"]*)\" target=\"_blank\">Open Notes of May</a>").matcher(app.page);
            assertTrue(app.page, open.find());
            assertEquals("the notes", app.get(open.group(1).replace("&amp;", "&")));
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
        }
        finally
        {
            app.stop();
        }
    }
}
