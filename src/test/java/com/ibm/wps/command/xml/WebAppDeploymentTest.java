/*
 * Builds two portlet module folders, a JSR 168 module "tides" and a legacy module "gale", and
 * packs each into a WAR in memory. It writes the WARs to a temporary folder and deploys them by
 * file URL through an XML access update request sent to a portal started with security on. The
 * same request places both portlets on the home page, and the page shown after logging in must
 * carry both portlet views in order. The package-private helpers start, base, module, request,
 * assertShown and PLACE are also used by the predeployed-folder test.
 */
package com.ibm.wps.command.xml;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;
import com.ibm.wps.portlets.JSPPortlet;
import com.ibm.wps.portlets.shipping.TrackingPortlet;
import com.ibm.wps.xmlaccess.XmlAccessTask;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.apache.tools.ant.Project;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Portlet applications deployed through the XML access client on the portal with security on: a JSR
 * 168 and a legacy WAR given by URL are installed on the application server, started in its container
 * and placed on the home page, where wpsadmin sees their views.
 */
public class WebAppDeploymentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void warsGivenByUrlAreInstalledStartedAndShown() throws Exception {
        Server server = start("memory:warDeployment");
        try {
            // A WAR is written to the temporary root; because that root's URI ends with a slash,
            // "tides.war" can be appended to it directly in the request.
            Files.write(tmp.getRoot().toPath().resolve("tides.war"), war(module(tmp, "tides")));
            Files.write(tmp.getRoot().toPath().resolve("gale.war"), war(module(tmp, "gale")));
            request(server, tmp, "<web-app action=\"update\" active=\"true\" uid=\"tides.app.webmod\"><url>" + tmp.getRoot().toURI() + "tides.war</url>"
                + "<portlet-app action=\"update\" active=\"true\" uid=\"tides.app\"><portlet action=\"update\" active=\"true\" name=\"Tides\" objectid=\"tides\"/>"
                + "</portlet-app></web-app><web-app action=\"update\" active=\"true\" uid=\"gale.app\"><url>" + tmp.getRoot().toURI() + "gale.war</url>"
                + "<portlet-app action=\"update\" active=\"true\" uid=\"gale.app.1\"><portlet action=\"update\" active=\"true\" name=\"Gale\" objectid=\"gale\"/>"
                + "</portlet-app></web-app>" + PLACE);
            // The page that the login answers is checked for both views.
            assertShown(ActionHelperTest.login(base(server)));
        } finally {
            server.stop();
        }
    }

    /** Places the portlets Tides and Gale in the home page's container (its object ID in the shipped data). */
    static final String PLACE = "<content-node action=\"locate\" objectid=\"home\" uniquename=\"wps.Home\">"
        + "<component action=\"locate\" objectid=\"Z7_00000000000000000000000040\">"
        + "<component action=\"update\" type=\"control\" ordinal=\"100\"><portletinstance action=\"update\" portletref=\"tides\"/></component>"
        + "<component action=\"update\" type=\"control\" ordinal=\"200\"><portletinstance action=\"update\" portletref=\"gale\"/></component>"
        + "</component></content-node>";

    static void assertShown(String page) {
        // (?s) lets "." match line breaks. Tides must come before Gale, as their ordinals 100 and
        // 200 place them. The Tides line ends with the namespace that portlet:namespace writes,
        // which this regex expects to begin with PC_. The Gale line ends with the context path
        // that view.jsp writes, which begins with a slash.
        assertTrue(page, page.matches("(?s).*<div class=\"title\">Tides</div>\\s*<p>High water at noon in PC_[^<]*</p>"
            + ".*<div class=\"title\">Gale</div><p>Storm warning from /[^<]*</p>.*"));
    }

    /**
     * The folder of the JSR 168 module "tides" (its portlet's view uses the standard portlet tags) or
     * of the legacy module "gale" (the legacy portlet.xml with its DOCTYPE; the portlet's setting
     * names its view). The portlet classes are the launcher's.
     */
    static File module(TemporaryFolder tmp, String name) throws Exception {
        // newFolder fails if the folder already exists, so each module name can be built only once
        // per test.
        File root = tmp.newFolder(name);
        File webInf = new File(root, "WEB-INF");
        // mkdirs creates WEB-INF and WEB-INF/jsp in one call.
        new File(webInf, "jsp").mkdirs();
        // Any name other than "tides" gets the legacy module.
        if (name.equals("tides")) {
            write(webInf, "web.xml", "<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.4\"><display-name>Tides</display-name></web-app>");
            write(webInf, "portlet.xml", "<portlet-app xmlns=\"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd\" version=\"1.0\" id=\"tides.app\">"
                + "<portlet><portlet-name>Tides</portlet-name><portlet-class>" + TrackingPortlet.class.getName() + "</portlet-class>"
                + "<supports><mime-type>text/html</mime-type><portlet-mode>VIEW</portlet-mode></supports>"
                + "<portlet-info><title>Tides</title></portlet-info></portlet></portlet-app>");
            // The tides JSP uses the standard portlet tag library, so its output shows that the
            // portlet container set up the JSR 168 tags.
            write(webInf, "jsp/TrackingDetailEntry.jsp", "<%@ taglib uri=\"http://java.sun.com/portlet\" prefix=\"portlet\" %><portlet:defineObjects/>"
                + "<p>High water at noon in <portlet:namespace/></p>");
        } else {
            // The legacy web.xml declares the portlet as servlet Servlet_1, which the portlet.xml
            // below refers to by href.
            write(webInf, "web.xml", "<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\" \"web-app_2_3.dtd\">"
                + "<web-app id=\"WebApp_1\"><display-name>Gale</display-name><servlet id=\"Servlet_1\"><servlet-name>Gale</servlet-name>"
                + "<servlet-class>" + JSPPortlet.class.getName() + "</servlet-class></servlet>"
                + "<servlet-mapping><servlet-name>Gale</servlet-name><url-pattern>/Gale/*</url-pattern></servlet-mapping></web-app>");
            // The concrete application uid "gale.app.1" is the portlet-app uid that the XML access
            // requests give. The config-param "url" points the JSPPortlet at WEB-INF/jsp/view.jsp.
            write(webInf, "portlet.xml", "<!DOCTYPE portlet-app-def PUBLIC \"-//IBM//DTD Portlet Application 1.1//EN\" \"portlet_1.1.dtd\">"
                + "<portlet-app-def><portlet-app uid=\"gale.app\"><portlet-app-name>Gale</portlet-app-name>"
                + "<portlet id=\"Portlet_1\" href=\"WEB-INF/web.xml#Servlet_1\"><portlet-name>Gale</portlet-name>"
                + "<supports><markup name=\"html\"><view/></markup></supports></portlet></portlet-app>"
                + "<concrete-portlet-app uid=\"gale.app.1\"><portlet-app-name>Gale</portlet-app-name><concrete-portlet href=\"#Portlet_1\">"
                + "<portlet-name>Gale</portlet-name><default-locale>en</default-locale><language locale=\"en\"><title>Gale</title></language>"
                + "<config-param><param-name>url</param-name><param-value>/WEB-INF/jsp/view.jsp</param-value></config-param>"
                + "</concrete-portlet></concrete-portlet-app></portlet-app-def>");
            write(webInf, "jsp/view.jsp", "<p>Storm warning from <%= request.getContextPath() %></p>");
        }
        return root;
    }

    private static void write(File dir, String path, String text) throws Exception {
        Files.write(new File(dir, path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] war(File module) throws Exception {
        ByteArrayOutputStream war = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(war)) {
            // Only these four paths are packed, and only those that exist in the module, so the
            // tides WAR lacks view.jsp and the gale WAR lacks TrackingDetailEntry.jsp. Any other
            // file in a module is left out.
            for (String path : new String[] {"WEB-INF/web.xml", "WEB-INF/portlet.xml", "WEB-INF/jsp/TrackingDetailEntry.jsp", "WEB-INF/jsp/view.jsp"}) {
                if (new File(module, path).isFile()) {
                    zip.putNextEntry(new ZipEntry(path));
                    zip.write(Files.readAllBytes(new File(module, path).toPath()));
                }
            }
        }
        // The bytes are taken after try-with-resources has closed the zip stream, which writes the
        // archive's central directory; taken earlier they would not form a complete archive.
        return war.toByteArray();
    }

    /** Starts the portal with security on (wpsadmin holds the Administrator role on the portal from its start). */
    static Server start(String database) throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // The property is set on the JVM as a whole, so it stays on for every portal started later
        // in the same JVM.
        System.setProperty("was.security.enabled", "true");
        return PortalLauncher.start(0, database, "src/main/webapp");
    }

    static String base(Server server) {
        return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /** Posts an update request with the given items to the portal's config servlet as wpsadmin. */
    static void request(Server server, TemporaryFolder tmp, String items) throws Exception {
        // The response file sits next to the request file and is named after it with ".out" added.
        File in = tmp.newFile(), out = new File(tmp.getRoot(), in.getName() + ".out");
        Files.write(in.toPath(), ("<request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"PortalConfig_1.3.1.xsd\""
            + " type=\"update\"><portal action=\"locate\">" + items + "</portal></request>").getBytes(StandardCharsets.UTF_8));
        Project project = new Project();
        XmlAccessTask task = new XmlAccessTask();
        task.setProject(project);
        task.setSrcfile(in);
        task.setDestfile(out);
        task.setUser("wpsadmin");
        task.setPassword("wpsadmin");
        task.setUrl("localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort());
        // With failonerror off the task does not throw on a failed request. A failure sets the
        // property "failed" instead, which is checked only after the response, so that a failing
        // assertion shows the response text.
        task.setFailonerror(false);
        task.setFailureProperty("failed");
        task.execute();
        String response = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // The response's overall status must be ok for every item of the request.
        assertTrue(response, response.contains("<status element=\"all\" result=\"ok\""));
        assertNull(response, project.getProperty("failed"));
    }
}
