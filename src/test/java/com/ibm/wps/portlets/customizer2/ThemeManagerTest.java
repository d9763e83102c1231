package com.ibm.wps.portlets.customizer2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/** The theme manager lists the portal's themes and installs a new one through its add page. */
public class ThemeManagerTest
{
    @Test
    public void addsAThemeThroughTheAddPage() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ThemeManager.class);
        try
        {
            assertFalse(app.page, app.page.matches("(?s).*<p>themes: \\[[^<]*Ocean.*"));
            app.post("main", "whichSubmit=Add");
            assertTrue(app.page, app.page.contains("<p>new theme: </p>"));
            app.post("add", "whichSubmit=Submit&ThemeName=Ocean&ThemeDirName=ocean");
            assertTrue(app.page, app.page.matches("(?s).*<p>themes: \\[[^<]*Ocean.*"));
        }
        finally
        {
            app.stop();
        }
    }
}
