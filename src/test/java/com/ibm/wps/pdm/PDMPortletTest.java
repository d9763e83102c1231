package com.ibm.wps.pdm;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/**
 * The legacy document manager portlet: after login it shows the project's root folder; its
 * action creates a folder, which it opens, and a file imported there is listed in it and found by
 * a search, and locked by the user until the user unlocks it.
 */
public class PDMPortletTest
{
    @Test
    public void aFolderIsCreatedAndListsTheDocumentImportedIntoIt() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(PDMPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p>folder: /</p><p>message: null</p>") && !app.page.contains("subfolder:"));
            app.post("new folder", "newFolderName=Minutes&newFolderDesc=Meetings");
            assertTrue(app.page, app.page.contains("<p>folder: Minutes/</p><p>message: null</p>") && !app.page.contains("document:"));
            String b = "----pdm";
            app.post("import", "multipart/form-data; boundary=" + b, ("--" + b + "\r\n"
                + "Content-Disposition: form-data; name=\"newDocFile\"; filename=\"notes.txt\"\r\nContent-Type: text/plain\r\n\r\n"
                + "the notes\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"newDocTitle\"\r\n\r\nNotes of May\r\n--"
                + b + "--\r\n").getBytes("UTF-8"));
            assertTrue(app.page, app.page.contains("<p>folder: Minutes/</p><p>message: null</p><p>document: notes.txt (Notes of May)</p>"));
            // a search of all folders finds it by its title
            app.post("search", "pdmSearchString=may");
            assertTrue(app.page, app.page.contains("<p>folder: /</p><p>message: null</p><p>document: notes.txt (Notes of May)</p>"));
            // locked, it is listed among the user's locked documents until it is unlocked
            app.follow("lock notes.txt");
            assertTrue(app.page, app.page.contains("<p>folder: Locked Documents</p><p>locked: notes.txt by wpsadmin</p>"));
            app.follow("unlock notes.txt");
            assertTrue(app.page, app.page.contains("<p>folder: Locked Documents</p>") && !app.page.contains("locked: notes.txt"));
        }
        finally
        {
            app.stop();
        }
    }
}
