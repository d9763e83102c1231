package com.ibm.wps.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.StandardPortletApp;
import com.ibm.wps.portlets.struts.WpsStrutsPortlet;

import org.junit.Test;

/**
 * The shipped servlet context example (installableApps/StrutsServletContext) in the legacy Struts
 * portlet: the manufacturer chosen in the manufacturers form runs DisplayKayakModelsAction (with the
 * example's KayakModelsBean and its ManufacturersPlugIn loaded) in the action phase, which keeps the
 * manufacturer's models in a request attribute; the render's view lists them.
 */
public class ServletContextPortletTest {

    @Test
    public void theModelsOfTheActionShowInTheRender() throws Exception {
        LegacyPortletApp app = new LegacyPortletApp(WpsStrutsPortlet.class);
        try {
            app.page = StandardPortletApp.submit(app.base, app.page, "kayakModelsBean", "application/x-www-form-urlencoded",
                "current=TheBestKayaks".getBytes("UTF-8"));
            assertTrue(app.page, app.page.matches("(?s).*<ul class=\"models\">\\s*<li>.*Blue Waters</label></li>\\s*<li>.*Up Stream</label></li>"
                + "\\s*<li>.*Sinks like a rock</label></li>\\s*</ul>.*"));
        } finally {
            app.stop();
        }
    }
}
