/*
 * Before login, copies two service property files and the settings location file into a temporary
 * wps.home. It rewrites the location to point at the copies and sets the key dispatcher's private
 * location field by reflection. The portlet then reads and saves those copies, so the test checks
 * the saved file on disk.
 */
package com.ibm.wps.portlets.portalsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.Properties;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The portal settings portlet (its shipped application) shows the portal's settings and saves a changed one. The settings are
 * copies below a temporary wps.home, where the settings location finds the files the class path lacks.
 */
public class PortalSettingsPortletTest
{
    @Test
    public void viewShowsTheSettingsAndSaveChangesOne() throws Exception
    {
        final File home = Files.createTempDirectory("wps").toFile();
        // The copies go to this folder below wps.home; the location file's paths are rewritten
        // from /config/services/ to /portalsettings/ to match it.
        final File copies = new File(home, "app/wps.ear/wps.war/portalsettings");
        LegacyPortletApp app = new LegacyPortletApp(PortalSettingsPortlet.class) {
            @Override
            protected void beforeLogin() throws Exception
            {
                copies.mkdirs();
                for (String name : new String[] {"ConfigService", "LocalizerService"})
                    Files.copy(getClass().getResourceAsStream("/config/services/" + name + ".properties"),
                        new File(copies, name + ".properties").toPath());
                // The location file is read as text and written back with each /config/services/
                // prefix replaced, so its entries name the copies.
                String location = new String(Files.readAllBytes(new File(getClass().getResource("/config/PortalSettingsLocation.properties").toURI()).toPath()), "UTF-8");
                Files.write(new File(copies, "PortalSettingsLocation.properties").toPath(),
                    location.replace("/config/services/", "/portalsettings/").getBytes("UTF-8"));
                // KEYLOC_PROPFILE is static (it is set with a null target), and setting it makes
                // the dispatcher load the rewritten location file.
                Field file = Class.forName("com.ibm.wps.command.portalsettings.PortalSettingsKeyDispatcher").getDeclaredField("KEYLOC_PROPFILE");
                file.setAccessible(true);
                file.set(null, "/portalsettings/PortalSettingsLocation.properties");
                ((Properties) Config.getParameters()).put("wps.home", home.getPath());
            }
        };
        try
        {
            assertTrue(app.page, app.page.contains("<option selected>English</option>")
                && app.page.contains("<input type=\"radio\" name=\"noAuthOption\" value=\"display\" checked>"));
            // noAuthOption=noDisplay is the change; the saved ConfigService copy must then hold
            // portlets.unauthorized.visible=false.
            AdminViews.submit(app, "settings", "selectedLanguage=English&noAuthOption=noDisplay&firstPage=visitPage");
            assertTrue(app.page, app.page.contains("<p class=\"success\">The portal settings were saved.</p>")
                && app.page.contains("<input type=\"radio\" name=\"noAuthOption\" value=\"noDisplay\" checked>"));
            java.util.Properties saved = new java.util.Properties();
            saved.load(new FileInputStream(new File(copies, "ConfigService.properties")));
            assertEquals("false", saved.getProperty("portlets.unauthorized.visible"));
        }
        finally
        {
            // Only the app is stopped here; the temporary wps.home stays on disk.
            app.stop();
        }
    }
}
