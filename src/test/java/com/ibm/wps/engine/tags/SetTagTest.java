/*
 * Starts a portal, stores a JSR 286 portlet named Harbour and places it on the home page. It then
 * deploys a scratch portlet application whose portlet.xml declares the public render parameter
 * city and whose view.jsp reads it through the set tag. The first render prints null because no
 * URL has set city yet. HarbourPortlet's link, built through the portlet state manager, carries
 * city=Oslo in the shared state, and following it renders the JSP with Oslo. The stored descriptor
 * and the deployed portlet.xml use the same portlet name and class.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessorController;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.launcher.PortalLauncher;

import java.io.IOException;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.InitialContext;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.xml.namespace.QName;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The engine tag set in a standard portlet's JSP: it reads a public render parameter, the state
 * that portlets on the page share, into the page's variable.
 */
public class SetTagTest {

    @Test
    public void portletJspReadsTheSharedPublicRenderParameter() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:settag", "src/main/webapp");
        try {
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Harbour", PortletAPIVersion.JSR_286,
                HarbourPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            Path app = Files.createTempDirectory("harbour");
            Files.createDirectories(app.resolve("WEB-INF/tld"));
            // The JSP's taglib directive resolves /WEB-INF/tld/engine.tld inside this application,
            // so the descriptor is copied there.
            Files.copy(Paths.get("src/main/webapp/WEB-INF/tld/engine.tld"), app.resolve("WEB-INF/tld/engine.tld"));
            // city is listed as a supported public render parameter and declared with identifier
            // and name city, the same local part the set tag and HarbourPortlet's QName use.
            Files.write(app.resolve("WEB-INF/portlet.xml"), ("<portlet-app><portlet><portlet-name>Harbour</portlet-name>"
                + "<portlet-class>" + HarbourPortlet.class.getName() + "</portlet-class>"
                + "<supports><mime-type>text/html</mime-type><portlet-mode>VIEW</portlet-mode></supports>"
                + "<portlet-info><title>Harbour</title></portlet-info>"
                + "<supported-public-render-parameter>city</supported-public-render-parameter></portlet>"
                + "<public-render-parameter><identifier>city</identifier><name>city</name></public-render-parameter>"
                + "</portlet-app>").getBytes("UTF-8"));
            // index 0 asks for the first of the parameter's values. The variable is read back with
            // pageContext.getAttribute, that is, from page scope.
            Files.write(app.resolve("view.jsp"), ("<%@ taglib uri=\"/WEB-INF/tld/engine.tld\" prefix=\"wps\" %>"
                + "<wps:set var=\"city\" localPart=\"city\" index=\"0\"/><p>city: <%= pageContext.getAttribute(\"city\") %></p>")
                .getBytes("UTF-8"));
            // The application starts after the portlet is stored and placed; the first home page
            // request below is what renders it.
            PortalLauncher.startPortletApplication(server, "/Harbour", app.toString());
            String page = ComponentRenderTagTest.homePage(server);
            // Before any link is followed the parameter has no value, so getAttribute returns null
            // and the expression prints "null".
            assertTrue(page, page.contains("<p>city: null</p>"));
            // HarbourPortlet prints this link before it includes the JSP.
            Matcher link = Pattern.compile("<a href=\"([^\"]*)\">to Oslo</a>").matcher(page);
            assertTrue(page, link.find());
            HttpURLConnection con = (HttpURLConnection) new URL(new URL("http://localhost:"
                + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal"), link.group(1)).openConnection();
            assertEquals(200, con.getResponseCode());
            // The \A delimiter reads the whole response body as one token.
            page = new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("<p>city: Oslo</p>"));
        } finally {
            server.stop();
        }
    }

    /**
     * Its URL, written through the portal's portlet state manager, carries city in the page's shared
     * state (pages share the global scope unless their meta data names another); its JSP shows it
     * through the set tag.
     */
    public static class HarbourPortlet extends GenericPortlet {
        /**
         * Every view render does three things in order: it builds a URL whose shared state holds
         * city=Oslo, prints it as a link, then includes view.jsp.
         */
        @Override
        protected void doView(RenderRequest request, RenderResponse response) throws IOException, PortletException {
            response.setContentType("text/html");
            try {
                // Looks up the service home by JNDI name, then gets a state manager bound to this
                // render's request and response.
                PortletStateManager states = ((PortletStateManagerService) ((PortletServiceHome) new InitialContext()
                    .lookup("portletservice/com.ibm.portal.state.service.PortletStateManagerService"))
                    .getPortletService(PortletStateManagerService.class)).getPortletStateManager(request, response);
                // The new URL starts from the state chosen by Constants.SMART_COPY; the accessor
                // below edits that state before the URL is written.
                EngineURL url = states.newURL(Constants.SMART_COPY);
                // Edits the shared state in the global scope inside the URL's state, the scope
                // pages share unless their meta data names another.
                SharedStateAccessorController shared = states.getAccessorFactory(PortletAccessorFactory.class)
                    .getSharedStateAccessorController("global", url.getState());
                // Values are a String array; the QName's local part city matches the portlet.xml
                // identifier.
                shared.getParameters().put(new QName("city"), new String[] {"Oslo"});
                // The controller is disposed before the URL is written; writeDispose then writes
                // and disposes the URL, which is not used again.
                shared.dispose();
                // writeDispose's result is concatenated, so its string form becomes the href.
                response.getWriter().print("<a href=\"" + url.writeDispose(new StringWriter()) + "\">to Oslo</a>");
            } catch (Exception e) {
                // Any lookup or state failure is rethrown as a PortletException, so this render
                // fails and prints no link.
                throw new PortletException(e);
            }
            // The JSP is included after the link, so the page has the link first and then the city
            // paragraph.
            getPortletContext().getRequestDispatcher("/view.jsp").include(request, response);
        }
    }
}
