package com.ibm.wps.portlets.customizer2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;

import org.junit.Test;

/** The theme manager (its shipped application) lists the portal's themes and installs a new one through its add page. */
public class ThemeManagerTest
{
    @Test
    public void addsAThemeThroughTheAddPage() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ThemeManager.class);
        try
        {
            assertTrue(app.page, app.page.contains("<select name=\"ThemeName\" size=\"5\">"));
            assertFalse(app.page, app.page.contains(">Ocean</option>"));
            // editing without a chosen theme is refused with the portlet's text
            AdminViews.submit(app, "main", "whichSubmit=Edit");
            assertTrue(app.page, app.page.contains("<p class=\"error\">Choose a theme.</p>"));
            AdminViews.submit(app, "main", "whichSubmit=Add");
            assertTrue(app.page, app.page.contains("<input name=\"ThemeName\" value=\"\">"));
            AdminViews.submit(app, "add", "whichSubmit=Submit&ThemeName=Ocean&ThemeDirName=ocean");
            assertTrue(app.page, app.page.matches("(?s).*<select name=\"ThemeName\" size=\"5\">.*<option value=\"[^\"]+\" selected>Ocean</option>.*"));
        }
        finally
        {
            app.stop();
        }
    }
}
