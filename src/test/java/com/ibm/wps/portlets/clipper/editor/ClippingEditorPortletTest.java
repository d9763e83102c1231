package com.ibm.wps.portlets.clipper.editor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.Screen;
import com.ibm.wps.portlets.clipper.common.ClippingConfig;
import com.ibm.wps.portlets.clipper.common.ClippingConfigImpl;
import com.ibm.wps.portlets.managePortlets.ManagePortletsTest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The web clipping editor (its shipped application) starts at its choose page, which lists the
 * clippers of the application Clipping Portlets; adding a clipper there opens the basic
 * settings, empty while the editor has no settings, else filled with the defaults of its own
 * settings; their next step fetches the page of a site on this machine and numbers its elements
 * for HTML clipping, and the preview servlet shows the clipping of the chosen element. Editing or removing takes the clipper chosen in its list
 * by its portlet's object ID: editing opens the clipper's own settings, removing deletes its portlet.
 */
public class ClippingEditorPortletTest
{
    @Test
    public void editingRemovingAndAddingClippers() throws Exception
    {
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/news.html", exchange -> {
            byte[] page = "<html><body><p>Advert</p><div class=\"story\">Rain later</div></body></html>".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        String news = "http://127.0.0.1:" + site.getAddress().getPort() + "/news.html";
        PortletDescriptor[] clipper = new PortletDescriptor[1];
        String[] editorDefaults = new String[1];
        LegacyPortletApp app = new LegacyPortletApp(ClippingEditorPortlet.class)
        {
            protected void beforeLogin() throws Exception
            {
                ClippingConfigImpl defaults = new ClippingConfigImpl();
                defaults.setContentURL(new URL(news));
                defaults.setClippingType(ClippingConfig.CLIPPING_HTML);
                editorDefaults[0] = defaults.toXML().toString();
                // the runtime clipper is not in the build: the test's portlet of its class plays one
                clipper[0] = ComponentRenderTagTest.storedPortlet("Weather", PortletAPIVersion.IBM_API, "com.ibm.wps.portlets.clipper.runtime.Clipper");
                defaults.setContentURL(new URL("http://127.0.0.1:1/weather.html"));
                clipper[0].setInitParameter("com.ibm.wps.portlets.clipper.config-data", defaults.toXML().toString());
                clipper[0].store();
                ApplicationDescriptor clippers = (ApplicationDescriptor) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class)
                    .find(clipper[0].getApplicationDescriptorObjectID());
                clippers.setApplicationName("Clipping Portlets");
                clippers.store();
                ComponentRenderTagTest.placeOnHomePage(clipper[0]);
                ManagePortletsTest.protectApplicationAsItsDeploymentDoes(clipper[0]);
            }
        };
        try
        {
            // without settings of its own the editor adds a clipper with an empty URL field
            Screen.submit(app, "choose_action", "SubmitType=add");
            assertTrue(app.page, app.page.contains("name=\"content_url\" size=\"50\" value=\"\"/>"));
            Screen.submit(app, "basic_settings", "SubmitType=cancel");
            app.configure("com.ibm.wps.portlets.clipper.config-data", editorDefaults[0]);
            Matcher weather = Pattern.compile("<option value=\"([^\"]+)\">Weather</option>").matcher(app.page);
            assertTrue(app.page, weather.find());
            String choice = "&clipper_choice=" + URLEncoder.encode(weather.group(1), "UTF-8");
            Screen.submit(app, "choose_action", "SubmitType=edit" + choice);
            assertTrue(app.page, app.page.contains("name=\"content_url\" size=\"50\" value=\"http://127.0.0.1:1/weather.html\"/>"));
            Screen.submit(app, "basic_settings", "SubmitType=cancel");
            Screen.submit(app, "choose_action", "SubmitType=remove" + choice);
            assertNull(ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null).find(clipper[0].getObjectID()));
            Screen.submit(app, "choose_action", "SubmitType=add");
            assertTrue(app.page, app.page.contains("name=\"content_url\" size=\"50\" value=\"" + news + "\"/>"));
            Screen.submit(app, "basic_settings", "SubmitType=next&portlet_name=News&timeout=10&content_url=" + news);
            assertTrue(app.page, app.page.contains("<input type=\"radio\" name=\"html_clip_elements\" value=\"clipping-0002\"/> DIV: Rain later"));
            Matcher preview = Pattern.compile("href=\"([^\"]*clipping-0002[^\"]*)\"").matcher(app.window());
            assertTrue(app.page, preview.find());
            Screen.click(app, "Preview clipping-0002");
            assertTrue(app.page, app.page.contains("<title>Web clipping preview</title>") && app.page.contains("Rain later"));
            // the preview of an element the page does not hold fails: the client gets no exception details
            app.page = app.get(preview.group(1).replace("&amp;", "&").replace("clipping-0002", "clipping-0099"));
            assertTrue(app.page, app.page.contains("The preview cannot be generated.") && !app.page.contains("Exception"));
        }
        finally
        {
            app.stop();
            site.stop(0);
        }
    }
}
