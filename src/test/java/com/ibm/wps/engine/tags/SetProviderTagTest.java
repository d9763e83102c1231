/*
 * Copies the web application into target and appends three things to the copied default theme just
 * before </body>. First, a setProvider tag puts a bundle provider into request scope. Next, a
 * setBundle tag reads that provider back into the page attribute b as a JSTL LocalizationContext.
 * Last, a paragraph prints one message of the bundle. The home page rendered by a portal started
 * on the copy must carry that message's text.
 */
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
 * The engine tag setProvider in the theme: the provider of the bundle it names (in each locale it has),
 * which setBundle takes as its provider, giving the bundle in the request's locale.
 */
public class SetProviderTagTest {

    @Test
    public void theThemeReadsTheBundleOfTheProviderItSets() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/setprovider-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path theme = webapp.resolve("themes/html/Default.jsp");
        // setProvider stores its result under p in request scope and setBundle reads it with
        // request.getAttribute, so the scope and the attribute name must agree.
        Files.write(theme, new String(Files.readAllBytes(theme), StandardCharsets.UTF_8).replace("</body>",
            "<wps:setProvider basename=\"com.ibm.wps.services.view.resources.ViewServiceMessages\" var=\"p\" scope=\"request\"/>"
            + "<wps:setBundle provider='<%= (com.ibm.portal.model.ResourceBundleProvider) request.getAttribute(\"p\") %>' var=\"b\"/>"
            + "<p id=\"bundle\"><%= ((javax.servlet.jsp.jstl.fmt.LocalizationContext) pageContext.getAttribute(\"b\"))"
            + ".getResourceBundle().getString(\"NO_RENDERER_EXECUTED\") %></p></body>").getBytes(StandardCharsets.UTF_8));
        Server server = PortalLauncher.start(0, "memory:setprovider", webapp.toString());
        try {
            String page = ComponentRenderTagTest.homePage(server);
            // The paragraph holds the bundle's value for the key NO_RENDERER_EXECUTED in the
            // request's locale.
            assertTrue(page, page.contains("<p id=\"bundle\">EJPEH0004E: No renderer chose to render the component.</p>"));
        } finally {
            server.stop();
        }
    }
}
