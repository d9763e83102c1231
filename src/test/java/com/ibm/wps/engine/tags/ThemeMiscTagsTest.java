package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * Engine tags of the theme: bidi writes its body only when its direction is the locale's,
 * constants gives the page the portal's base and doc URLs.
 */
public class ThemeMiscTagsTest {

    @Test
    public void theThemeWritesWhatItsTagsGive() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/thememisc-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path theme = webapp.resolve("themes/html/Default.jsp");
        Files.write(theme, new String(Files.readAllBytes(theme), StandardCharsets.UTF_8).replace("</body>",
            "<p id=\"bidi\"><wps:bidi dir=\"ltr\">L</wps:bidi><wps:bidi dir=\"rtl\">R</wps:bidi>"
            + "<wps:bidi dir=\"rtl\" locale=\"ar\">A</wps:bidi></p>"
            + "<wps:constants/><p id=\"base\"><%= wpsBaseURL %></p><p id=\"doc\"><%= wpsDocURL %></p></body>")
            .getBytes(StandardCharsets.UTF_8));
        Server server = PortalLauncher.start(0, "memory:thememisc", webapp.toString());
        try {
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.contains("<p id=\"bidi\">LA</p>"));
            assertTrue(page, page.contains("<p id=\"base\">/wps</p>"));
            assertTrue(page, page.contains("<p id=\"doc\">/wps/doc/"));
        } finally {
            server.stop();
        }
    }
}
