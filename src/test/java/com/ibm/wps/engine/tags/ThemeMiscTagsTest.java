package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.PortalMetaDataKeys;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptorHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptorHome;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.ThemeDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.puma.User;
import com.ibm.wps.scripting.cmdadapter.composition.CreateCompositionCommandAdapter;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.registry.SkinRegistry;
import com.ibm.wps.util.Properties;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * Engine tags of the theme and skin: bidi writes its body only when its direction is the locale's,
 * constants gives the page the portal's base and doc URLs, urlParent writes the URL of the link tag
 * around it, portletID the id of the skin's portlet window,
 * fragmentID the id its fragment gives (the window's by default), xmlWriter the XML it is given
 * through the style sheet it is given, description the description of the navigation's page, setBundle
 * the localization context of the bundle it names, dump the request or response it is asked for, defineObjects a
 * writer that escapes XML, layoutNodeProperty a meta data value of the layout node it is given,
 * stateSerialize the request's navigational state as XML, component the layout node it is in, portletWindow
 * the window of that node's next control, theme the resource root of the page's theme, stateBase (the
 * theme asks for it) the base element with the URL of the page's state, find the
 * configured find URL, popupMenu its template filled with each item's parameters, favoritesLoop the
 * pages below the root it is given, navigationShift the URL that shows the next window of a page's
 * children where they are more than it shows.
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
            + "<p id=\"bidip\"><wps:bidi dir=\"ltr\" attribute=\"portlet\">P</wps:bidi></p>"
            + "<wps:constants/><p id=\"base\"><%= wpsBaseURL %></p><p id=\"doc\"><%= wpsDocURL %></p>"
            + "<% javax.xml.transform.Source doc = new javax.xml.transform.stream.StreamSource(new java.io.StringReader(\"<a>x</a>\")),"
            + " xsl = new javax.xml.transform.stream.StreamSource(new java.io.StringReader(\"<xsl:stylesheet version='1.0'"
            + " xmlns:xsl='http://www.w3.org/1999/XSL/Transform'><xsl:output method='text'/><xsl:template match='/'>got"
            + " <xsl:value-of select='a'/></xsl:template></xsl:stylesheet>\")); %>"
            + "<p id=\"xml\"><wps:xmlWriter xml=\"<%= doc %>\" xslt=\"<%= xsl %>\"/></p><wps:setBundle basename=\"nls.problem\" var=\"b\"/>"
            + "<p id=\"bundle\"><%= ((javax.servlet.jsp.jstl.fmt.LocalizationContext) pageContext.getAttribute(\"b\"))"
            + ".getResourceBundle().getString(\"portlet.not.active\") %></p><div id=\"dump\"><wps:dump what=\"request\"/></div>"
            + "<div id=\"dumpresp\"><wps:dump what=\"response\"/></div>"
            + "<wps:defineObjects/><p id=\"esc\"><% escapeXmlWriter.write(\"a<b&c\"); escapeXmlWriter.flush(); %></p>"
            + "<p id=\"state\"><wps:stateSerialize/></p><p id=\"theme\"><wps:theme/></p><p id=\"statebase\"><wps:stateBase/></p><p id=\"find\"><wps:find><%= wpsPortalFindURL %></wps:find></p><p id=\"friendly\"><wps:friendlyURL/></p>"
            + "<wps:popupMenuTemplate><a href=\"{0}\">{1}</a></wps:popupMenuTemplate><wps:popupMenuItem item=\"1\"><wps:popupMenuParam param=\"0\">u1</wps:popupMenuParam>"
            + "<wps:popupMenuParam param=\"1\">t1</wps:popupMenuParam></wps:popupMenuItem><p id=\"popup\"><wps:popupMenu/></p>"
            + "<wps:popupMenuTemplate/><wps:popupMenuTemplate><b>{0}</b></wps:popupMenuTemplate><wps:popupMenuItem item=\"2\">"
            + "<wps:popupMenuParam param=\"0\">u2</wps:popupMenuParam></wps:popupMenuItem><p id=\"popup2\"><wps:popupMenu/></p>"
            + "<ul id=\"fav\"><wps:favoritesLoop root=\"wps.content.root\"><li><%= wpsFavoritesTitle %></li></wps:favoritesLoop></ul>"
            + "<p id=\"shift\"><wps:navigationShift by=\"1\" maxPages=\"1\"><wps:urlParent/></wps:navigationShift>"
            + "<wps:navigationShift by=\"1\" maxPages=\"2\">all shown</wps:navigationShift></p></body>")
            .getBytes(StandardCharsets.UTF_8));
        Path skin = webapp.resolve("skins/html/Default.jsp");
        Files.write(skin, new String(Files.readAllBytes(skin), StandardCharsets.UTF_8).replace("<wps:portletRender/>",
            "<wps:portletMaximize><i id=\"up\"><wps:urlParent/></i><i id=\"max\"><%= wpsPortletMaximizeURL %></i></wps:portletMaximize>"
            + "<i id=\"pid\"><wps:portletID/></i><wps:fragment id=\"f1\"><wps:fragment><i id=\"frag\"><wps:fragmentID/></i></wps:fragment>"
            + "<i id=\"f1\"><wps:fragmentID/></i></wps:fragment><wps:portletRender/>").getBytes(StandardCharsets.UTF_8));
        Path container = webapp.resolve("skins/html/LayeredContainer.jsp");
        Files.write(container, new String(Files.readAllBytes(container), StandardCharsets.UTF_8).replace("<wps:title/></a>",
            "<wps:title/></a><i id=\"desc\"><wps:description/></i>").getBytes(StandardCharsets.UTF_8));
        Path view = webapp.resolve("skins/html/UnlayeredContainer-V.jsp");
        Files.write(view, new String(Files.readAllBytes(view), StandardCharsets.UTF_8).replace("<wps:componentLoop>",
            "<wps:component/><wps:component id=\"c\"/><i id=\"tpl\"><wps:layoutNodeProperty propertyname=\"template.name\" varname='<%= c %>'/></i>"
            + "<div id=\"win\"><wps:portletWindow/></div><wps:componentLoop>").getBytes(StandardCharsets.UTF_8));
        Server server = PortalLauncher.start(0, "memory:thememisc", webapp.toString());
        try {
            PageInstance home = (PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class)
                .find(IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030"));
            home.setDescription(Locale.ENGLISH, "Where it starts");
            home.setTheme(plainTheme());
            home.store();
            ((Properties) Config.getParameters()).put("portlet.url.find", "/wps/find");
            // two pages below the home page, made by the administrator
            User admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
            for (String title : new String[] {"One", "Two"}) {
                CreateCompositionCommandAdapter create = new CreateCompositionCommandAdapter();
                create.setUser(admin);
                create.setModelContext(new ModelContextImpl(admin, Collections.singletonList("html"), null, null));
                create.setContentParent(home.getObjectID());
                create.setTitle(Locale.ENGLISH, title);
                create.setMarkups(Collections.singleton("html"));
                create.setParameter(PortalMetaDataKeys.FRIENDLY_NAME, title.toLowerCase());
                create.execute();
            }
            LegacyPortletDataTest.placeLegacyPortlet(server, "Almanac", PortletModeTagsTest.AlmanacPortlet.class, 0);
            String page = ComponentRenderTagTest.homePage(server);
            Matcher up = Pattern.compile("<i id=\"up\">([^<]+)</i><i id=\"max\">([^<]+)</i>").matcher(page);
            assertTrue(page, up.find());
            assertEquals(up.group(2), up.group(1));
            Matcher pid = Pattern.compile("<i id=\"pid\">(Z7_\\w+)</i>").matcher(page);
            assertTrue(page, pid.find());
            assertTrue(page, page.contains("<i id=\"frag\">" + pid.group(1) + "</i><i id=\"f1\">f1</i>"));
            assertTrue(page, page.contains("<i id=\"desc\">Where it starts</i>"));
            assertTrue(page, page.contains("<i id=\"tpl\">UnlayeredContainer-V</i>"));
            assertTrue(page, page.matches("(?s).*<div id=\"win\">\\s*<div class=\"portlet\"><div class=\"title\">Almanac report</div>.*"));
            assertTrue(page, page.matches("(?s).*<p id=\"theme\">Plain</p><p id=\"statebase\"><base href=\"http://localhost:\\d+/wps/portal/!ut/p/[^\"]+\">"
                + "</p><p id=\"find\">/wps/find</p>.*"));
            assertTrue(page, page.contains("<p id=\"popup\"><a href=\"u1\">t1</a>"));
            // a second menu shows its own items only
            assertTrue(page, page.matches("(?s).*<p id=\"popup2\">\\s*<b>u2</b>\\s*</p>.*"));
            assertTrue(page, page.contains("<ul id=\"fav\"><li>Home</li><li>One</li><li>Two</li></ul>"));
            // the next window of the home page's children: its state asks to show them from the second on
            Matcher shift = Pattern.compile("<p id=\"shift\">/wps/portal/!ut/p/[^<]+/dl2/d1/([^/]+)/</p>").matcher(page);
            assertTrue(page, shift.find());
            assertTrue(new String(Base64.getUrlDecoder().decode(shift.group(1).replace('!', '=')), StandardCharsets.UTF_8)
                .contains("/nav-shift/id/Z6_00000000000000000000000030/start-index/1/"));
            assertTrue(page, page.contains("<p id=\"bidi\">LA</p>"));
            assertTrue(page, page.contains("<p id=\"bidip\">P</p>")); // no portlet here: the locale decides
            assertTrue(page, page.contains("<p id=\"base\">/wps</p>"));
            assertTrue(page, page.contains("<p id=\"doc\">/wps/doc/"));
            assertTrue(page, page.contains("<p id=\"xml\">got x</p>"));
            assertTrue(page, page.contains("<p id=\"bundle\">This portlet is temporarily disabled.</p>"));
            assertTrue(page, page.matches("(?s).*<div id=\"dump\"><H2>Request</H2>\\s*<P>\\s*http://localhost:\\d+/wps/portal\\s*</P>.*"));
            assertTrue(page, page.contains("<div id=\"dumpresp\"><H2>Response</H2>"));
            assertTrue(page, page.contains("<p id=\"esc\">a&lt;b&amp;c</p>"));
            assertTrue(page, page.matches("(?s).*<p id=\"state\"><\\?xml [^>]*><root [^>]*><state type=\"navigational\">"
                + "<selection selection-node=\"Z6_00000000000000000000000030\"/>.*</root></p>.*"));
            // a page whose title holds a markup character shows that title in the navigation as text
            CreateCompositionCommandAdapter create = new CreateCompositionCommandAdapter();
            create.setUser(admin);
            create.setModelContext(new ModelContextImpl(admin, Collections.singletonList("html"), null, null));
            create.setContentParent(home.getObjectID());
            create.setTitle(Locale.ENGLISH, "News & Views");
            create.setMarkups(Collections.singleton("html"));
            create.execute();
            page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.contains(">News &amp; Views</a>"));
            // a page with a friendly name is reached by it, and friendlyURL writes its URL with that name
            String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection con = (HttpURLConnection) new URL(base + "/wps/portal/one").openConnection();
            con.setInstanceFollowRedirects(false);
            assertEquals(200, con.getResponseCode());
            page = new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            Matcher friendly = Pattern.compile("<p id=\"friendly\">(/wps/portal/one/!ut/p/[^<]+)</p>").matcher(page);
            assertTrue(page, friendly.find());
            con = (HttpURLConnection) new URL(base + friendly.group(1).replace("&amp;", "&")).openConnection();
            con.setInstanceFollowRedirects(false);
            assertEquals(200, con.getResponseCode());
        } finally {
            server.stop();
        }
    }

    /** A theme (Plain) that writes the base URL, with its default skin, which it allows. */
    private static ThemeDescriptor plainTheme() throws Exception {
        SkinDescriptor skin = ((SkinDescriptorHome) ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class)).create();
        skin.setResourceRoot("Plain");
        skin.setActive(true);
        skin.addMarkup("html");
        skin.store();
        ThemeDescriptor theme = ((ThemeDescriptorHome) ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class)).create();
        theme.setResourceRoot("Plain");
        theme.setActive(true);
        theme.addMarkup("html");
        theme.setDefaultSkin(skin);
        theme.setParameter("com.ibm.portal.theme.hasBaseURL", "true");
        theme.store();
        ((LinkThemeDescriptorToSkinDescriptorHome) ResourceHomeFactory.getResourceHome(LinkThemeDescriptorToSkinDescriptorHome.class))
            .create(theme, skin).store();
        SkinRegistry.refresh();
        return theme;
    }
}
