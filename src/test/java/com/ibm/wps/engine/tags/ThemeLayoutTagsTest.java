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
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * Engine tags of the theme: layoutTemplateInclude includes the template its folder and name give
 * (and shows its body when it names none); localeInfo gives the text direction of the locale it is
 * given; navigationNodePriming writes the JSON priming of the navigation node it names.
 */
public class ThemeLayoutTagsTest {

    @Test
    public void theThemesTagsIncludeTheLayoutTemplateAndDescribeLocaleAndNode() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/themelayout-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.createDirectories(webapp.resolve("layouts"));
        Files.write(webapp.resolve("layouts/Columns.jsp"), "<p id=\"template\">two columns</p>".getBytes(StandardCharsets.UTF_8));
        Path theme = webapp.resolve("themes/html/Default.jsp");
        Files.write(theme, new String(Files.readAllBytes(theme), StandardCharsets.UTF_8).replace("</body>",
            "<wps:layoutTemplateInclude templateFolder=\"/layouts\" templateName=\"Columns\">no template</wps:layoutTemplateInclude>"
            + "<wps:layoutTemplateInclude><p id=\"body\">no template</p></wps:layoutTemplateInclude>"
            + "<% request.setAttribute(\"info\", \"kept\"); %>"
            + "<wps:localeInfo var=\"info\" locale=\"<%= new java.util.Locale(\\\"ar\\\") %>\"><p id=\"dir\"><%= "
            + "((com.ibm.wps.engine.tags.LocaleInfoTag.LocaleInfoBean) pageContext.getAttribute(\"info\")).getDirection() %></p></wps:localeInfo>"
            + "<wps:localeInfo var=\"info\" locale=\"<%= java.util.Locale.ENGLISH %>\"><p id=\"dir\"><%= "
            + "((com.ibm.wps.engine.tags.LocaleInfoTag.LocaleInfoBean) pageContext.getAttribute(\"info\")).getDirection() %></p></wps:localeInfo>"
            + "<p id=\"kept\"><%= request.getAttribute(\"info\") %></p>"
            + "<p id=\"priming\"><wps:navigationNodePriming navigationNode=\"Z6_00000000000000000000000030\"/></p></body>")
            .getBytes(StandardCharsets.UTF_8));
        Server server = PortalLauncher.start(0, "memory:themelayout", webapp.toString());
        try {
            String page = ComponentRenderTagTest.homePage(server);
            // the template instead of the first tag's body, the second tag's body
            assertTrue(page, page.contains("<p id=\"template\">two columns</p><p id=\"body\">no template</p>"));
            assertTrue(page, page.contains("<p id=\"dir\">rtl</p><p id=\"dir\">ltr</p>"));
            // the tag removes only its own page attribute, not the request attribute of the same name
            assertTrue(page, page.contains("<p id=\"kept\">kept</p>"));
            assertTrue(page, page.contains("\"id\":\"Z6_00000000000000000000000030\"") && page.contains("\"title\":\"Home\""));
        } finally {
            server.stop();
        }
    }
}
