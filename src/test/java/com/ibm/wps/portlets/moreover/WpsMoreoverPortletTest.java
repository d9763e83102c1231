package com.ibm.wps.portlets.moreover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portletservice.state.PortletStateManagerService;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The news portlet shows each topic the user selected through its style sheet, with the item
 * count; its edit mode lists the catalog's categories, and its save stores the topics selected in
 * a category and the item count.
 */
public class WpsMoreoverPortletTest
{
    /** The shipped HTML controller, with a link to its edit mode after its view. */
    public static class Controller extends WpsMoreoverHTMLController
    {
        public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
        {
            super.doView(request, response);
            try
            {
                PortletStateManager manager = ((PortletStateManagerService) getPortletConfig().getContext()
                    .getService(PortletStateManagerService.class)).getPortletStateManager(request, response);
                EngineURL url = manager.newURL(Constants.EMPTY_COPY);
                manager.getPortletAccessorController(url.getState()).setPortletMode(javax.portlet.PortletMode.EDIT);
                response.getWriter().print("<p>edit mode: " + url.writeDispose(new StringWriter()) + "</p>");
            }
            catch (Exception e)
            {
                throw new PortletException(e.toString());
            }
        }
    }

    @Test
    public void viewShowsTheSelectedTopicsAndSaveStoresACategorysTopics() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WpsMoreoverPortlet.class, Portlet.Mode.EDIT)
        {
            protected void beforeLogin() throws Exception
            {
                int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
                storeData("topic.Custom Category.Local news", "y",
                          "customtopic.Local news.url", "http://localhost:" + port + "/WpsMoreoverPortlet/feed.xml?o=xml");
            }
        };
        try
        {
            assertTrue(app.page, app.page.contains("<p>topic: Local news, first true: A;B;</p>"));
            app.follow("edit mode");
            assertTrue(app.page, app.page.contains("<p>Tech: 2 topics, selected null, 2 items</p>"));

            app.post("save", "save_category=Tech&SelectedTopics=Web+news&ItemCount=3");
            PortletInstance data = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
                .find(app.control.getPortletInstanceObjectID());
            assertEquals("y", data.getPreferenceValueAsObject("topic.Tech.Web news"));
            assertTrue(app.page, app.page.contains("<p>Tech: 2 topics, selected [Web news], 3 items</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
