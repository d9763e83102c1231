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
 * Engine tags of the theme: date writes the date it is given in its pattern or style, and the
 * current date when it cannot read the one it is given; time writes the time it is given in its
 * style, in the user's locale.
 */
public class DateTimeTagsTest {

    @Test
    public void theThemeWritesTheDateAndTimeItIsGiven() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/datetime-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path theme = webapp.resolve("themes/html/Default.jsp");
        Files.write(theme, new String(Files.readAllBytes(theme), StandardCharsets.UTF_8).replace("</body>",
            "<p id=\"pattern\"><wps:date style=\"pattern\" pattern=\"yyyy-MM-dd\" date=\"2026-03-01\"/></p>"
            + "<p id=\"now\"><wps:date style=\"pattern\" pattern=\"yyyy\" date=\"soon\"/></p>"
            + "<p id=\"short\"><wps:date style=\"short\" date=\"3/1/26\"/></p>"
            + "<p id=\"medium\"><wps:date date=\"Mar 1, 2026\"/></p>"
            + "<p id=\"time\"><wps:time style=\"short\" time=\"9:30 AM\"/></p></body>").getBytes(StandardCharsets.UTF_8));
        Server server = PortalLauncher.start(0, "memory:datetime", webapp.toString());
        try {
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.contains("<p id=\"pattern\">2026-03-01</p>"));
            assertTrue(page, page.contains("<p id=\"now\">" + java.time.Year.now() + "</p>"));
            assertTrue(page, page.contains("<p id=\"short\">3/1/26</p>"));
            assertTrue(page, page.contains("<p id=\"medium\">Mar 1, 2026</p>")); // no style: MEDIUM
            assertTrue(page, page.contains("<p id=\"time\">9:30 AM</p>"));
        } finally {
            server.stop();
        }
    }
}
