package com.ibm.wps.portlets.clipper.editor;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.clipper.common.ClippingConfigImpl;

import java.net.URL;

import org.junit.Test;

/**
 * The web clipping editor starts at its choose page; adding a clipper there opens the basic
 * settings, filled with the defaults of the editor's own settings.
 */
public class ClippingEditorPortletTest
{
    @Test
    public void addingAClipperOpensTheBasicSettingsWithTheDefaults() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ClippingEditorPortlet.class)
        {
            protected void beforeLogin() throws Exception
            {
                ClippingConfigImpl defaults = new ClippingConfigImpl();
                defaults.setContentURL(new URL("http://localhost/news.html"));
                portlet.setInitParameter("com.ibm.wps.portlets.clipper.config-data", defaults.toXML().toString());
                portlet.store();
            }
        };
        try
        {
            app.post("choose", "SubmitType=add");
            assertTrue(app.page, app.page.contains("<p>basic settings of http://localhost/news.html</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
