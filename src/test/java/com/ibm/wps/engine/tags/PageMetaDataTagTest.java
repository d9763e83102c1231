/*
 * Copies the shipped webapp into a scratch directory and adds a pageMetaData tag to the default
 * theme just before the closing body tag. It then starts the portal on an in-memory database,
 * stores a keywords parameter on one page, and fetches the portal over HTTP to check that the
 * theme printed that parameter. The helper get reads a whole response after asserting status 200,
 * and found pulls a paragraph's text out of the markup by its id.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The engine tag pageMetaData in the theme: the metadata of the selected page (the parameters stored
 * with the page) in the variable it names.
 */
public class PageMetaDataTagTest {

    @Test
    public void theThemeReadsTheSelectedPagesMetaData() throws Exception {
        // Sends Derby's error log under target, so the embedded database does not write its log
        // into the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/pagemetadata-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Relativizing against the source root and resolving the string form re-roots each
                // walked path under the copy. Files.walk yields a directory before its children,
                // so directories exist before their files are copied.
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path theme = webapp.resolve("themes/html/Default.jsp");
        // Only the copy is edited. The tag body prints the keywords value through the meta
        // variable that the tag declares.
        Files.write(theme, new String(Files.readAllBytes(theme), StandardCharsets.UTF_8).replace("</body>",
            "<wps:pageMetaData varname=\"meta\"><p id=\"keywords\"><%= meta.getValue(\"keywords\") %></p></wps:pageMetaData></body>").getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server pick a free port, which is read back later from its first
        // connector.
        Server server = PortalLauncher.start(0, "memory:pagemetadata", webapp.toString());
        try {
            PageInstance home = (PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class)
                .find(IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030"));
            // The parameter is stored before the request is made, so the rendered page can read
            // it.
            home.setParameter("keywords", "tides, weather");
            home.store();
            URL portal = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
            String page = get(portal, "/wps/portal");
            assertEquals("tides, weather", found(page, "keywords"));
        } finally {
            server.stop();
        }
    }

    private static String found(String page, String id) {
        Matcher m = Pattern.compile("<p id=\"" + id + "\">([^<]*)</p>").matcher(page);
        // Passing the page as the message shows the whole markup when no paragraph with that id
        // matches.
        assertTrue(page, m.find());
        return m.group(1);
    }

    private static String get(URL portal, String href) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(portal, href).openConnection();
        assertEquals(200, con.getResponseCode());
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token.
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
