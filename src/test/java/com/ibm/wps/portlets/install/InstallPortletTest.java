/*
 * Points was.install.root at a new temporary directory, starts the install portlet, and posts two
 * multipart uploads with boundary b1: bytes that are no WAR, which are refused, then a WAR built
 * from the other test's portlet.xml with its names changed, whose portlets are listed. The install
 * action is posted with an empty body, so it acts on the WAR kept from the earlier upload. The
 * test ends by looking one level down in the install root for the deployed portlet.xml.
 */
package com.ibm.wps.portlets.install;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.command.applications.InstallPortletApplicationCommandTest;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The install portlet (its shipped application) in the program's own legacy container: it reads a WAR uploaded as multipart
 * form data, shows its application, and installs it on the application server (the stand-in of
 * this process).
 */
public class InstallPortletTest
{
    @Test
    public void theInstallPortletInstallsAnUploadedWar() throws Exception
    {
        File installed = Files.createTempDirectory("installedApps").toFile();
        // Set before the portlet app starts, so installs land in the directory that the loop at
        // the end scans.
        System.setProperty("was.install.root", installed.getPath());
        LegacyPortletApp app = new LegacyPortletApp(InstallPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<input type=\"file\" name=\"parFile\">"));
            // a file that is no WAR is refused with its message
            AdminViews.submit(app, "select", "multipart/form-data; boundary=b1", ("--b1\r\nContent-Disposition: form-data; name=\"parFile\"; "
                + "filename=\"junk.war\"\r\nContent-Type: application/octet-stream\r\n\r\nno war\r\n--b1--\r\n").getBytes("ISO-8859-1"));
            assertTrue(app.page, app.page.contains("<p class=\"error\">The web archive could not be read as a portlet application.</p>"));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The body is written in three parts because the WAR is binary; ISO-8859-1 turns each
            // header character into one byte.
            body.write(("--b1\r\nContent-Disposition: form-data; name=\"parFile\"; filename=\"welcome.war\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes("ISO-8859-1"));
            // The replacements give the WAR its own application name and a portlet name
            // "Welcome…", which the listing check looks for.
            body.write(InstallPortletApplicationCommandTest.war(InstallPortletApplicationCommandTest.PORTLET_XML
                .replace("hello.app", "welcome.app").replace("Hello", "Welcome")));
            body.write("\r\n--b1--\r\n".getBytes("ISO-8859-1"));
            AdminViews.submit(app, "select", "multipart/form-data; boundary=b1", body.toByteArray());
            assertTrue(app.page, app.page.contains("<p>welcome.war holds:</p>") && app.page.contains("<li>Welcome"));

            AdminViews.submit(app, "install", "");
            assertTrue(app.page, app.page.contains("<p class=\"success\">The portlet application was installed.</p>"));
            boolean installedWar = false;
            // Every entry of the install root is checked, and |= keeps the result true once one
            // holds the file.
            for (File ear : installed.listFiles())
                installedWar |= new File(ear, "welcome.war/WEB-INF/portlet.xml").isFile();
            assertTrue(installedWar);
        }
        finally
        {
            app.stop();
        }
    }
}
