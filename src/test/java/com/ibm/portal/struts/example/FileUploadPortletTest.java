package com.ibm.portal.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.struts.example.fileupload.FileUploadMenuPortlet;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;
import com.ibm.wps.util.ListenerConverter;

import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The file upload example's legacy Struts portlet: a file posted as multipart form data to the
 * Struts action URL of its view reaches the example's DisplayFileAction as the form's file, and
 * the result view shows its name and size.
 */
public class FileUploadPortletTest {

    /** the portlet application: the portlet, its Struts configuration and its views */
    private static final String APP = "src/test/resources/com/ibm/portal/struts/example/fileupload";

    @Test
    public void anUploadedFileReachesTheAction() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:fileupload", "src/main/webapp");
        try {
            PortalLauncher.startPortletApplication(server, "/FileUpload", APP);
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("FileUpload", PortletAPIVersion.IBM_API,
                FileUploadMenuPortlet.class.getName());
            ServletDescriptor servlet = (ServletDescriptor) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)
                .find(portlet.getServletDescriptorObjectID());
            servlet.setListeners(ListenerConverter.getBitPattern(FileUploadMenuPortlet.class));
            servlet.store();
            portlet.setInitParameter("welcome_file", "/upload.jsp");
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ActionHelperTest.adminHomePage(server, portlet);
            assertTrue(page, page.contains("<p>upload: "));
            String action = page.replaceAll("(?s).*<p>upload: ([^<]+)</p>.*", "$1");
            String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection con = (HttpURLConnection) new URL(action.startsWith("/") ? base + action : action).openConnection();
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
            try (OutputStream out = con.getOutputStream()) {
                out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"formFile\"; filename=\"notes.txt\"\r\n"
                    + "Content-Type: text/plain\r\n\r\nfive!\r\n--XyZ--\r\n").getBytes("UTF-8"));
            }
            page = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("<p>file: notes.txt, 5 bytes</p>"));
        } finally {
            CookieHandler.setDefault(null);
            server.stop();
        }
    }
}
