/*
 * Copies the web application into a target directory and edits the layered container skin so that,
 * after each title link, two nested identification tags run. The outer one serializes the
 * navigation node into navID, printed in the serialized paragraph. The inner one deserializes
 * navID into oid and prints whether it equals the node's object ID. An anonymous request for the
 * home page must give the home page's serialized ID and "true".
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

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
 * The engine tag identification in the skin: it serializes the ID of the navigation's node to the
 * string of its page, and deserializes such a string to the ID of that page.
 */
public class IdentificationTagTest {

    @Test
    public void theNavigationsNodeIsSerializedAndItsStringDeserialized() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/identification-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // String.replace changes every occurrence, so each title link in the skin gets the tags.
        Path skin = webapp.resolve("skins/html/LayeredContainer.jsp");
        Files.write(skin, new String(Files.readAllBytes(skin), StandardCharsets.UTF_8).replace("<wps:title/></a>",
            "<wps:title/></a><wps:identification action=\"serialize\" object=\"<%= wpsNavNode %>\" var=\"navID\">"
            + "<p id=\"serialized\"><%= navID %></p><wps:identification action=\"deserialize\" object=\"<%= navID %>\" var=\"oid\">"
            + "<p id=\"deserialized\"><%= oid.equals(((com.ibm.portal.Identifiable) wpsNavNode).getObjectID()) %></p></wps:identification></wps:identification>")
            .getBytes(StandardCharsets.UTF_8));
        Server server = PortalLauncher.start(0, "memory:identification", webapp.toString());
        try {
            URL portal = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
            String page = get(portal, "/wps/portal");
            // the home page's ID, and back
            assertEquals("Z6_00000000000000000000000030", found(page, "serialized"));
            assertEquals("true", found(page, "deserialized"));
        } finally {
            server.stop();
        }
    }

    /**
     * Returns the text of the first paragraph with this id; [^<]* takes only plain text, and a
     * missing paragraph fails with the page as the message.
     */
    private static String found(String page, String id) {
        Matcher m = Pattern.compile("<p id=\"" + id + "\">([^<]*)</p>").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    /**
     * Resolves the href against the portal URL, fails on any status other than 200, and reads the
     * whole body.
     */
    private static String get(URL portal, String href) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(portal, href).openConnection();
        assertEquals(200, con.getResponseCode());
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
