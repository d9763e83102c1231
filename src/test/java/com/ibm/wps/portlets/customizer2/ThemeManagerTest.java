package com.ibm.wps.portlets.customizer2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The theme manager (its shipped application) lists the portal's themes and skins, the default ones
 * that the base configuration stores among them, installs a new one through its add page and shows
 * its name on its edit page, where a skin added to it stays among its skins.
 */
public class ThemeManagerTest
{
    @Test
    public void addsAThemeThroughTheAddPage() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ThemeManager.class);
        try
        {
            assertTrue(app.page, app.page.matches("(?s).*<select name=\"ThemeName\" size=\"5\">\\s*<option value=\"[^\"]+\">Default - \\(default\\)</option>\\s*</select>"
                + ".*<select name=\"SkinName\" size=\"5\">\\s*<option value=\"[^\"]+\">Default - \\(default\\)</option>\\s*</select>.*"));
            assertFalse(app.page, app.page.contains(">Ocean</option>"));
            // editing without a chosen theme is refused with the portlet's text
            AdminViews.submit(app, "main", "whichSubmit=Edit");
            assertTrue(app.page, app.page.contains("<p class=\"error\">Choose a theme.</p>"));
            AdminViews.submit(app, "main", "whichSubmit=Add");
            assertTrue(app.page, app.page.contains("<input name=\"ThemeName\" value=\"\">"));
            AdminViews.submit(app, "add", "whichSubmit=Submit&ThemeName=Ocean&ThemeDirName=ocean");
            Matcher ocean = Pattern.compile("<option value=\"([^\"]+)\" selected>Ocean</option>").matcher(app.page);
            assertTrue(app.page, ocean.find());
            AdminViews.submit(app, "main", "whichSubmit=Edit&ThemeName=" + URLEncoder.encode(ocean.group(1), "UTF-8"));
            assertTrue(app.page, app.page.contains("<tr><td>Theme name</td><td>Ocean</td></tr>"));
            // a skin moved into the theme's skins is kept after OK and listed when it is edited again
            Matcher skin = Pattern.compile("<select name=\"AllSkins\" size=\"5\">\\s*<option value=\"([^\"]+)\">Default").matcher(app.page);
            assertTrue(app.page, skin.find());
            String skinOption = "<option value=\"" + skin.group(1) + "\">Default";
            AdminViews.submit(app, "edit", "AddSkin.x=1&AddSkin.y=1&AllSkins=" + URLEncoder.encode(skin.group(1), "UTF-8"));
            AdminViews.submit(app, "edit", "whichSubmit=Submit");
            assertFalse(app.page, app.page.contains("class=\"error\""));
            AdminViews.submit(app, "main", "whichSubmit=Edit&ThemeName=" + URLEncoder.encode(ocean.group(1), "UTF-8"));
            assertTrue(app.page, app.page.matches("(?s).*<select name=\"Skins\" size=\"5\">\\s*" + Pattern.quote(skinOption) + ".*"));
        }
        finally
        {
            app.stop();
        }
    }
}
